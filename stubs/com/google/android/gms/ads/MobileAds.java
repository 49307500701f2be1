/*
 * Stand-in for Google Mobile Ads (the ad service is not served here): the stand-ins in this
 * package report loads and closes to their listeners and show no ad content.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
