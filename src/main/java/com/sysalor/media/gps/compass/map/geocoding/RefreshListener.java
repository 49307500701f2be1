/*
 * Declares a single no-argument callback, onRefresh, that returns nothing.
 */
package com.sysalor.media.gps.compass.map.geocoding;

public interface RefreshListener {

    void onRefresh();

}
