/*
 * Serializable named coordinate; the fields keep their defaults until the setters change them.
 */
package com.sysalor.media.gps.compass.map.ui;

import java.io.Serializable;

public class Place implements Serializable {

    /**
     * Starts as an empty string, so getName returns "" before setName is called.
     */
    private String name = "";
    /**
     * Latitude and longitude default to 0.0.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
