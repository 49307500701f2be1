/*
 * Makes a click on the attached view behave like the back key by calling NotebookActivity's
 * onBackPressed.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.view.View;

class NotebookBackClickListener implements View.OnClickListener {

    private final NotebookActivity activity;

    NotebookBackClickListener(NotebookActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
