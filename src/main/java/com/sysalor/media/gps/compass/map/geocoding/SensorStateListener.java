/*
 * Notified by CompassSensor whenever its tilt check finds the device inside or outside its level
 * range.
 */
package com.sysalor.media.gps.compass.map.geocoding;

public interface SensorStateListener {

    void onLevelLost();

    void onLevelReached();

}
