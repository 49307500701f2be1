/*
 * Stand-in for the outside ad SDK's interstitial listener, under the SDK's obfuscated method names
 * (not served).
 */
package com.facebook.ads;

public interface InterstitialAdListener {

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);

    void onError(Ad ad, AdError adError);
}
