/*
 * Dialog button handler that only writes an error log line, tagged "err", saying the camera has no
 * flash, whichever button was pressed.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.content.DialogInterface;
import android.util.Log;

class MainFlashErrorListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    MainFlashErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("err", "The device's camera doesn't support flash.");
    }

}
