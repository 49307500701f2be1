/*
 * Routes a click on the attached view to InfomationActivity's onBackPressed, so it acts like the
 * back key.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.view.View;

class InfomationBackClickListener implements View.OnClickListener {

    private final InfomationActivity activity;

    InfomationBackClickListener(InfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
