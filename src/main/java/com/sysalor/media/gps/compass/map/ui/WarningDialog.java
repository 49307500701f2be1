/*
 * Two-choice warning dialog built from the dialog_warring layout. Exit calls ActionListener.onDone
 * and then cancels the dialog; ok only cancels it.
 */
package com.sysalor.media.gps.compass.map.ui;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.sysalor.media.gps.compass.map.R;
import com.sysalor.media.gps.compass.map.geocoding.ActionListener;
import com.sysalor.media.gps.compass.map.util.MyTextView;

public class WarningDialog extends AlertDialog implements View.OnClickListener {

    private View dialogView;
    private MyTextView exitView;
    private MyTextView okView;
    private ActionListener listener;

    public WarningDialog(final Context context, ActionListener listener) {
        super(context);

        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        dialogView = inflater.inflate(R.layout.dialog_warring, null);
        setView(dialogView);
        bindViews();
    }

    private void bindViews() {
        this.exitView = (MyTextView) dialogView.findViewById(R.id.dialog_warring__exit);
        this.okView = (MyTextView) dialogView.findViewById(R.id.dialog_warring__ok);

        exitView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_warring__exit:
                // onDone runs before cancel, so the listener acts while the dialog is still
                // showing.
                listener.onDone();
                // cancel rather than dismiss, so any cancel listener set on the dialog also fires.
                cancel();
                break;
            case R.id.dialog_warring__ok:
                cancel();
                break;
        }
    }
}
