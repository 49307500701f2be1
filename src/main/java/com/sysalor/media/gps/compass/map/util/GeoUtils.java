/*
 * Static helpers: one asks the package manager whether the device has a camera flash, the other
 * turns decimal latitude and longitude into hemisphere-lettered degree, minute and second strings.
 */
package com.sysalor.media.gps.compass.map.util;

import android.content.pm.PackageManager;

public class GeoUtils {

    public static boolean hasCameraFlash(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static String[] formatCoordinates(double lat, double lon) {

        String[] coordinates = new String[2];
        try {
            // Rounding to whole arc-seconds first makes minutes and seconds come out exact, e.g.
            // 12.5 gives 45000 s, so 12 degrees, 30 minutes, 0 seconds.
            int seconds = (int) Math.round(lat * 3600);
            int degrees = seconds / 3600;
            // Integer division truncates toward zero and abs keeps the remainder positive; the
            // letter comes from lat's sign, so -0.5 gives S 0°30'0.
            seconds = Math.abs(seconds % 3600);
            int minutes = seconds / 60;
            seconds %= 60;

            int seconds2 = (int) Math.round(lon * 3600);
            int degrees2 = seconds2 / 3600;
            seconds2 = Math.abs(seconds2 % 3600);
            int minutes2 = seconds2 / 60;
            seconds2 %= 60;

            String direction1 = "N";
            String direction2 = "E";

            if (lat < 0) {
                direction1 = "S";
            }
            if (lon < 0) {
                direction2 = "W";
            }

            coordinates[0] = direction1 + " " + Math.abs(degrees) + "°"
                    + minutes + "'" + seconds;
            coordinates[1] = direction2 + "  " + Math.abs(degrees2) + "°"
                    + minutes2 + "'" + seconds2;
        } catch (Exception e) {

            // On any exception the result holds a single element with both values to five
            // decimals.
            coordinates = new String[]{String.format("%8.5f", lat) + "  "
                    + String.format("%8.5f", lon)};
        }
        return coordinates;
    }
}
