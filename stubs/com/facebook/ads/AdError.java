/*
 * Stand-in for the outside ad SDK's AdError (obfuscated SDK, not served).
 */
package com.facebook.ads;

public class AdError {
}
