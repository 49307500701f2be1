/*
 * The activity takes its starting Place from the MY_LOCATION extra and registers a connectivity
 * receiver in onCreate. When that receiver reports a network, refreshLocation reads the position
 * through a fresh GpsTracker and asks the map fragment for its map, and GoogleMapReadyCallback
 * takes over from there. If no provider is on, GpsTracker's dialog calls back onRefresh, which
 * opens the system location settings. A tap on the map goes to onMapClick, which starts a
 * DirectionsTask whose result goes to RouteHandler. onDestroy undoes the registration and stops
 * locationTracker if there is one.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.sysalor.media.gps.compass.map.R;
import com.sysalor.media.gps.compass.map.geocoding.RefreshListener;
import com.sysalor.media.gps.compass.map.service.GpsTracker;
import com.sysalor.media.gps.compass.map.ui.DirectionsTask;
import com.sysalor.media.gps.compass.map.ui.MyLocationTracker;
import com.sysalor.media.gps.compass.map.ui.Place;

/**
 * Map screen: centres on the current position, draws the walked path and, on a tap, the route from
 * the position to the tapped point.
 */
public class GoogleMapActivity extends AppCompatActivity implements RefreshListener, GoogleMap.OnMapClickListener {

    private MapFragment mapFragment;
    private BroadcastReceiver networkReceiver;
    /**
     * Null when the starting intent had no MY_LOCATION extra; refreshLocation creates it in that
     * case.
     */
    Place myLocation;
    LatLng origin;
    GoogleMap googleMap;
    MyLocationTracker locationTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // The fragment is looked up before the receiver is registered, because any delivered
        // broadcast calls refreshLocation, which needs mapFragment.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map__map_view);
        myLocation = (Place) getIntent().getSerializableExtra("MY_LOCATION");

        // GoogleMapNetworkReceiver calls refreshLocation once a wifi or mobile network is reported.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.networkReceiver = new GoogleMapNetworkReceiver(this);
        this.registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate; a receiver left registered would keep the
        // destroyed activity reachable.
        unregisterReceiver(networkReceiver);
        if (locationTracker != null) {
            locationTracker.stop();
        }
    }

    /**
     * Stores the GPS position in myLocation, then centres the map on it once the map is ready.
     */
    final void refreshLocation() {
        // A new tracker on every call, so each refresh reads the providers' current state and last
        // fix; passing this as the listener routes the dialog's Settings button to onRefresh.
        GpsTracker gpsTracker = new GpsTracker(this, this);
        if (gpsTracker.isProviderAvailable()) {
            if (myLocation == null) {
                myLocation = new Place();
            }
            // If a provider is on but has no fix yet, GpsTracker returns 0 for both values, so the
            // place becomes 0,0.
            myLocation.setLatitude(gpsTracker.getLatitude());
            myLocation.setLongitude(gpsTracker.getLongitude());
            // getMapAsync runs the callback on the main thread once the map is ready.
            mapFragment.getMapAsync(new GoogleMapReadyCallback(this));
        } else {
            gpsTracker.showGpsSettingsDialog();
        }
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 1 identifies this settings launch if its result is read.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onMapClick(LatLng point) {
        // Every tap starts a separate driving-mode request from origin to the tapped point;
        // RouteHandler receives each result.
        new DirectionsTask(new RouteHandler(this), origin, point, "driving").execute();
    }
}
