/*
 * Rating prompt built from the dialog_rate layout, with a "later" and a "rate" text view. Later
 * only dismisses the dialog. Rate stores check=1 in the "launchMarket" preferences, then opens
 * this app's store page through the market scheme, falls back to the web store page, and shows a
 * toast if neither can be opened.
 */
package com.sysalor.media.gps.compass.map.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.sysalor.media.gps.compass.map.R;
import com.sysalor.media.gps.compass.map.util.MyTextView;

public class RateDialog extends AlertDialog implements View.OnClickListener {

    private View dialogView;
    private MyTextView laterView;
    private MyTextView rateView;
    private Context context;

    public RateDialog(final Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent is passed, so the layout is inflated without being attached and setView
        // places it in the dialog.
        dialogView = inflater.inflate(R.layout.dialog_rate, null);
        setView(dialogView);
        bindViews();
    }

    private void bindViews() {
        this.laterView = (MyTextView) dialogView.findViewById(R.id.dialog_start__tv_later);
        this.rateView = (MyTextView) dialogView.findViewById(R.id.dialog_start__tv_rate);
        rateView.setOnClickListener(this);
        laterView.setOnClickListener(this);
    }


    public void openMarket() {
        // The page is chosen by the context's package name, so it always points at the running
        // app.
        Uri uri = Uri.parse("market://details?id=" + this.context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                this.context.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + this.context.getPackageName())));
            } catch (Exception ex) {
                Toast.makeText(this.context, "unable to find market app",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_start__tv_later:
                dismiss();
                break;
            case R.id.dialog_start__tv_rate:
                // commit writes synchronously before the store is opened, so the flag is saved
                // even if no store page appears.
                SharedPreferences.Editor editor = this.context.getSharedPreferences("launchMarket", Context.MODE_PRIVATE).edit();
                editor.putInt("check", 1);
                editor.commit();
                openMarket();
                // Dismisses the dialog after the launch attempt, whatever its outcome.
                dismiss();
                break;
        }
    }
}
