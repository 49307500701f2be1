package com.sysalor.media.gps.compass.map.screen;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Only onAdLoaded acts. Errors and every other event are ignored.
 */
class MainFacebookAdListener implements InterstitialAdListener {

    private final MainActivity activity;

    MainFacebookAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * Relies on facebookAd already being set when loading completes.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Show the ad when it's done loading.
        activity.facebookAd.show();
    }
}
