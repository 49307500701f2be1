package com.sysalor.media.gps.compass.map.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class GeoUtilsTest {

    @Test
    public void southernAndWesternValuesKeepPositiveMinutesAndSeconds() {
        assertArrayEquals(new String[]{"S 33°52'8", "W  151°12'33"},
                GeoUtils.formatCoordinates(-33.8688, -151.2093));
    }
}
