/*
 * Ad callback that writes load, failure and close events to the log at info level; the open and
 * leave-application callbacks are left empty.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Ad events are only logged under the HOME tag. The activity never reacts to them.
 */
class BannerAdListener extends AdListener {

    private final AppCompatActivity activity;

    BannerAdListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Log.i("HOME", "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The error code i is not logged, so every failure gives the same message.
        Log.i("HOME", "onAdFailedToLoad");
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        Log.i("HOME", "onAdLoaded");
    }

    @Override
    public void onAdOpened() {
    }
}
