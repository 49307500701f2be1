/*
 * Shows the notebook screen with a banner ad and a back button. onCreate initialises the ads SDK,
 * attaches a BannerAdListener and loads a banner, then hands the back image to
 * NotebookBackClickListener with this activity.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.sysalor.media.gps.compass.map.R;

public class NotebookActivity extends AppCompatActivity {
    private ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // The SDK is initialised before this screen's banner is requested a few lines below.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.ad_id));

        AdView mAdView = (AdView)findViewById(R.id.av_banner_note);
        mAdView.setAdListener(new BannerAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        backButton = (ImageView) findViewById(R.id.iv_note__back);
        backButton.setOnClickListener(new NotebookBackClickListener(this));
    }
}
