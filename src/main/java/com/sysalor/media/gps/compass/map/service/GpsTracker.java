/*
 * The constructor decides once whether a provider is on and picks a last known fix; the getters
 * report that fix. showGpsSettingsDialog registers this object as the click handler of both
 * buttons, so a Settings press reaches the listener's onRefresh. Because nothing is read again
 * later, callers make a new tracker when they want fresh state.
 */
package com.sysalor.media.gps.compass.map.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.sysalor.media.gps.compass.map.geocoding.RefreshListener;

/**
 * Reads the location providers once, when built: whether one is enabled and the last known
 * position, from GPS first, else from the network.
 */
public class GpsTracker implements DialogInterface.OnClickListener {

    private final Context context;
    private final RefreshListener listener;
    private final boolean providerAvailable;
    /**
     * Null when neither enabled provider has a last fix, or when both are off.
     */
    private Location location;

    public GpsTracker(Context context, RefreshListener listener) {
        this.context = context;
        this.listener = listener;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // A provider counts as available even without a fix, so a caller can see true and still
        // get 0,0 from the getters.
        providerAvailable = gpsEnabled || networkEnabled;
        if (gpsEnabled) {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // GPS is preferred. The network fix is read only when GPS gave nothing: for example, GPS
        // on without a fix and network on gives the network's last position.
        if (location == null && networkEnabled) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    public boolean isProviderAvailable() {
        return providerAvailable;
    }

    /**
     * 0 when no provider has a position yet.
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * "Settings" hands over to the listener, which opens the location settings; "Cancel" closes.
     */
    public void showGpsSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("GPS settings");
        builder.setMessage("Location is off. Do you want to go to the settings menu?");
        builder.setPositiveButton("Settings", this);
        builder.setNegativeButton("Cancel", this);
        builder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onRefresh();
        } else {
            dialog.cancel();
        }
    }
}
