/*
 * Each call to initFirstOpen reads the launch count from private shared preferences, treats a
 * missing entry as 0, and stores one more.
 */
package com.sysalor.media.gps.compass.map.masterad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's starts under COUNT_OPEN_APP in "SharedPrefFile", where MainActivity reads them.
 */
public class AdManager {

    public static void initFirstOpen(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("SharedPrefFile", Context.MODE_PRIVATE);
        int count = sharedPref.getInt("COUNT_OPEN_APP", 0);
        // apply() updates the in-memory value at once and writes to disk later, so a read made
        // right after the call already sees the new count.
        sharedPref.edit().putInt("COUNT_OPEN_APP", count + 1).apply();
    }
}
