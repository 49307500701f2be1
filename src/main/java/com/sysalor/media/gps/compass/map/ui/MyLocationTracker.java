/*
 * Draws the user's movement on a GoogleMap as a magenta polyline that ends in a blue "My Location"
 * marker. Construction sets up map controls, gets the LocationManager (opening location settings
 * when GPS is off), clears the map and registers for updates through setupTracking. Fixes from
 * LocationManager or from the map's my-location callback both add to the shared polylineOptions
 * and redraw the whole overlay. stop unregisters the listener. markerOptions and polylineOptions
 * are only created in setupTracking, so it must run before any fix is drawn.
 */
package com.sysalor.media.gps.compass.map.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class MyLocationTracker implements LocationListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationChangeListener {

    private GoogleMap map;
    private Context context;
    private LocationManager locationManager;
    private MarkerOptions markerOptions;
    private PolylineOptions polylineOptions;
    /**
     * Distinct coordinates seen by onLocationChanged; onMyLocationChange never adds to it.
     */
    private ArrayList<LatLng> pathPoints = new ArrayList<>();
    private PolygonOptions polygonOptions;
    /**
     * Holds the earliest time of the next allowed redraw, not the time of the last one.
     */
    private long lastUpdateTime;
    private LayoutInflater inflater;

    public MyLocationTracker(Context context, GoogleMap map) {
        this.map = map;
        this.context = context;
        configureMap();
        initLocationManager();
        this.map.clear();
        inflater = LayoutInflater.from(this.context);
        // Must come after initLocationManager, because it uses locationManager, and it creates the
        // options objects that the callbacks draw with.
        setupTracking();
    }

    private void setupTracking() {
        // These criteria rank providers for getBestProvider: fine accuracy, low power, no cost,
        // and no altitude.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setCostAllowed(false);
        criteria.setAltitudeRequired(false);
        polygonOptions = new PolygonOptions();
        markerOptions = new MarkerOptions();
        markerOptions.title("My Location");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
        // enabledOnly is true, so only a currently enabled provider is chosen. With none enabled,
        // GPS is asked for, so that onProviderEnabled starts tracking once it is switched on.
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) {
            provider = LocationManager.GPS_PROVIDER;
        }
        // Updates arrive at most every 2000 ms and only after a move of at least 10 metres.
        locationManager.requestLocationUpdates(provider, 2000, 10, this);
        // A new polyline options object, so any path built before this call is no longer drawn.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.MAGENTA);
        polylineOptions.width(10.0f);
    }

    /**
     * Unregisters the location listener; the screen calls it when it is done with this tracker.
     */
    public void stop() {
        locationManager.removeUpdates(this);
    }

    private void initLocationManager() {
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        //检查GPS是否开启
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!ok) {
            // Opens the settings screen; construction continues without waiting for the user.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            this.context.startActivity(intent);
        }
    }

    private void configureMap() {
        this.map.getUiSettings().setAllGesturesEnabled(true);
        this.map.getUiSettings().setZoomControlsEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        this.map.getUiSettings().setMapToolbarEnabled(true);
        this.map.setMyLocationEnabled(true);
        // Routes marker taps to onMarkerClick.
        this.map.setOnMarkerClickListener(this);
    }


    private void onPointAdded() {
    }


    @Override
    public void onLocationChanged(Location location) {
        // Clearing removes every overlay, so the whole path is redrawn from the accumulated
        // polyline each time.
        this.map.clear();
        try {
            // LatLng compares coordinates exactly, so the contains check below only rejects
            // identical fixes.
            LatLng newLocation = new LatLng(location.getLatitude(), location.getLongitude());
            this.markerOptions.position(newLocation);
            // pathPoints skips exact duplicate coordinates, while the polyline receives every fix,
            // duplicates included.
            if (!pathPoints.contains(newLocation)) {
                pathPoints.add(newLocation);
                onPointAdded();
            }
            polylineOptions.add(newLocation);
            // The options object keeps every point added so far, so each redraw shows the full
            // path.
            this.map.addPolyline(polylineOptions);
            this.map.addMarker(markerOptions);
        } catch (NullPointerException ex) {
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // The listener stays registered, so onProviderEnabled resumes tracking.
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Builds new marker and polyline options and registers for updates again, so the line
        // drawn afterwards starts at the next fix.
        setupTracking();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, which skips the map's default handling, so the info
        // window is opened here.
        marker.showInfoWindow();
        return true;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // redraw at most once every two seconds
        if (lastUpdateTime < System.currentTimeMillis()) {
            this.map.clear();
            LatLng newLocation = new LatLng(location.getLatitude(), location.getLongitude());
            this.markerOptions.position(newLocation);
            // Adds to the same polyline as onLocationChanged, so fixes from both sources share one
            // line.
            polylineOptions.add(newLocation);
            this.map.addPolyline(polylineOptions);
            this.map.addMarker(markerOptions);
            lastUpdateTime = System.currentTimeMillis() + 2000;
        }
    }
}
