/*
 * Connects a ready Google map to InfomationActivity: stops and replaces the location tracker,
 * stores the map and a LatLng built from myLocation, then animates the camera to that point.
 */
package com.sysalor.media.gps.compass.map.screen;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.sysalor.media.gps.compass.map.ui.MyLocationTracker;

class InfomationMapCallback implements OnMapReadyCallback {

    private final InfomationActivity activity;

    InfomationMapCallback(InfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Each connect readies the map again; the tracker it replaces stops listening.
        if (activity.locationTracker != null) {
            activity.locationTracker.stop();
        }
        activity.locationTracker = new MyLocationTracker(activity, googleMap);
        // myLocation must be set before this runs; if it is null this line throws, so googleMap is
        // never stored on the activity.
        activity.position = new LatLng(activity.myLocation.getLatitude(), activity.myLocation.getLongitude());
        activity.googleMap = googleMap;
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(activity.position, 15));
    }

}
