package com.sysalor.media.gps.compass.map.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysalor.media.gps.compass.map.network.NetworkState;

class MainConnectivityReceiver extends BroadcastReceiver {

    private final MainActivity activity;

    MainConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The status is re-read from the activity on every broadcast. Location is fetched only for
     * mobile or Wi-Fi, so other statuses do nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        int status = NetworkState.getConnectivityStatus(activity);
        if (status == NetworkState.TYPE_MOBILE || status == NetworkState.TYPE_WIFI) {
            activity.fetchLocation();
        }
    }

}
