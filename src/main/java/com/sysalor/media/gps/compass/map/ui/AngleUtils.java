/*
 * Keeps a static table of sample bearing lists and computes the circular mean of angles given in
 * degrees.
 */
package com.sysalor.media.gps.compass.map.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AngleUtils {
    private static final List<List<Double>> BEARING_GROUPS = new ArrayList<>();

    static {
        BEARING_GROUPS.add(Arrays.asList(350D, 10D));
        BEARING_GROUPS.add(Arrays.asList(90D, 180D, 270D, 360D));
        BEARING_GROUPS.add(Arrays.asList(10D, 20D, 30D));
        BEARING_GROUPS.add(Arrays.asList(370D));
        BEARING_GROUPS.add(Arrays.asList(180D));
    }

    //计算圆形平均角度
    public double averageAngle(List<Double> angles) {
        // Each angle is summed as a unit vector rather than as a number. For example, 350 and 10
        // give a mean of 0 instead of 180.
        double sumX = 0, sumY = 0;
        for (double angle : angles) {
            double angleInRadians = Math.toRadians(angle);
            sumX += Math.cos(angleInRadians);
            sumY += Math.sin(angleInRadians);
        }
        double averageX = sumX / angles.size();
        double averageY = sumY / angles.size();
        // atan2 returns a value from -180 to 180, so 270 alone comes back as -90. An empty list
        // divides by zero and gives NaN.
        return Math.toDegrees(Math.atan2(averageY, averageX));
    }
}
