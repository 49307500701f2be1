/*
 * Maps the connectivity service's active network to one of three int codes, for callers that
 * branch on the kind of connection.
 */
package com.sysalor.media.gps.compass.map.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells which kind of network is active: none, wifi or mobile.
 */
public class NetworkState {

    /**
     * Callers compare results against these constants, so the three values must stay distinct.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * No active network, or one that is not connected, gives NETWORK_NONE; so does any other type.
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // isConnected is false for a network that exists but is still connecting or has dropped,
        // so such a network counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_NONE;
    }
}
