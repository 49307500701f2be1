/*
 * Reacts to broadcasts for the information screen. When the current network is Wi-Fi or mobile
 * data, it refreshes the location, then loads the banner ad and requests the map, in that order.
 * With no connection it does nothing.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysalor.media.gps.compass.map.service.NetworkState;

class InfomationNetworkReceiver extends BroadcastReceiver {
    final InfomationActivity activity;
    InfomationNetworkReceiver(InfomationActivity self) {
        super();
        activity = self;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int networkStatus = NetworkState.getNetworkState(activity);
        if (networkStatus == NetworkState.NETWORK_WIFI ||
                networkStatus == NetworkState.NETWORK_MOBILE) {
            activity.refreshLocation();
            activity.initAdView();
            activity.initMap();
        }
    }
}
