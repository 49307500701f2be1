package com.sysalor.media.gps.compass.map.ui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class AngleUtilsTest {

    @Test
    public void averageAcrossNorthIsNorth() {
        assertEquals(0, new AngleUtils().averageAngle(Arrays.asList(350D, 10D)), 1e-9);
    }
}
