/*
 * Receives the address line or placeholder text that ReverseGeocodeTask produces.
 */
package com.sysalor.media.gps.compass.map.geocoding;

public interface AddressCallback {

    void onAddressResolved(String result);

}
