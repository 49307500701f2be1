/*
 * Receives each new compass bearing, rounded to whole degrees, from CompassSensor.
 */
package com.sysalor.media.gps.compass.map.geocoding;

public interface AngleListener {
    void onBearingChanged(float value);
}
