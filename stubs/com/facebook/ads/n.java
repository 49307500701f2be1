/*
 * Stand-in for the outside ad SDK's interstitial ad, under its obfuscated name (not served). b()
 * would show the ad; no ad service is reached here.
 */
package com.facebook.ads;

public class n {

    public void b() {
    }
}
