/*
 * On each broadcast, asks NetworkState for the current connection type and has MainActivity fetch
 * the location when a mobile or Wi-Fi network is reported.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysalor.media.gps.compass.map.service.NetworkState;

class MainConnectivityReceiver extends BroadcastReceiver {

    private final MainActivity activity;

    MainConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = NetworkState.getNetworkState(activity);
        // Any other network state is ignored.
        if (status == NetworkState.NETWORK_MOBILE || status == NetworkState.NETWORK_WIFI) {
            activity.fetchLocation();
        }
    }

}
