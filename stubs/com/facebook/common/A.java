/*
 * Stand-in for a class of an outside ad SDK that ships under obfuscated names and is not served.
 * Its debug switch does nothing here.
 */
package com.facebook.common;

import android.content.Context;

public class A {

    public static void setdebug(Context context) {
    }
}
