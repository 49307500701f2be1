/*
 * Global mutable switches: paused mutes CompassSensor output; enabled is cleared when sensors are
 * missing.
 */
package com.sysalor.media.gps.compass.map.ui;

public class AppFlags {
    public static boolean paused = false;
    public static boolean enabled = true;
}
