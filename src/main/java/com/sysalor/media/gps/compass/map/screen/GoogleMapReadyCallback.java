/*
 * Wires a ready map into the map screen. It stops and replaces the activity's location tracker,
 * records the starting point from the activity's current place, stores the map, and centres the
 * camera there.
 */
package com.sysalor.media.gps.compass.map.screen;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.sysalor.media.gps.compass.map.ui.MyLocationTracker;

class GoogleMapReadyCallback implements OnMapReadyCallback {
    final GoogleMapActivity activity;
    GoogleMapReadyCallback(GoogleMapActivity self) {
        activity = self;
    }
    @Override
    public void onMapReady(GoogleMap map) {
        // Each connect readies the map again; the tracker it replaces stops listening.
        if (activity.locationTracker != null) {
            activity.locationTracker.stop();
        }
        activity.locationTracker = new MyLocationTracker(activity, map);
        // The activity's myLocation must already be set when the map becomes ready, because its
        // coordinates are read with no null check.
        activity.origin = new LatLng(activity.myLocation.getLatitude(), activity.myLocation.getLongitude());
        activity.googleMap = map;
        // The activity itself receives map taps.
        map.setOnMapClickListener(activity);
        // Zoom 15 on the maps library's scale, where larger numbers are closer.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(activity.origin, 15));
    }
}
