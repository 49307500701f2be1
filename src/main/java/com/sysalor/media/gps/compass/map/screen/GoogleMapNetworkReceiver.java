/*
 * Handles broadcasts for the map screen by re-reading the current network state rather than the
 * intent's contents, and asks that activity to refresh its location only when Wi-Fi or mobile data
 * is up.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysalor.media.gps.compass.map.service.NetworkState;

class GoogleMapNetworkReceiver extends BroadcastReceiver {
    final GoogleMapActivity activity;

    GoogleMapNetworkReceiver(GoogleMapActivity self) {
        super();
        this.activity = self;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast delivered here triggers the check, because the state is queried afresh
        // from the activity.
        int status = NetworkState.getNetworkState(activity);
        if (status == NetworkState.NETWORK_WIFI
                || status == NetworkState.NETWORK_MOBILE) {
            activity.refreshLocation();

        }
    }
}
