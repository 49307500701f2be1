/*
 * Declares one no-argument callback, which WarningDialog invokes when exit is chosen.
 */
package com.sysalor.media.gps.compass.map.geocoding;

public interface ActionListener {

    void onDone();

}
