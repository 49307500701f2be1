/*
 * Handles the interstitial ad's lifecycle for MainActivity: closing the ad moves on to the next
 * screen, while a load or a failure clears interstitialRequested.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

    private final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // With no location pending the map opens; otherwise InfomationActivity starts with
        // myLocation under the MY_LOCATION key.
        if (!activity.locationPending) {
            activity.openGoogleMap();
        } else {
            Intent intent = new Intent(activity, InfomationActivity.class);
            intent.putExtra("MY_LOCATION", activity.myLocation);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        activity.interstitialRequested = false;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.interstitialRequested = false;
    }
}
