/*
 * Stand-in for the outside ad SDK's Ad type (obfuscated SDK, not served).
 */
package com.facebook.ads;

public interface Ad {
}
