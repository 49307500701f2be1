/*
 * Shows the details of one place: its formatted latitude and longitude, its name or address, a
 * banner ad and an embedded map. The place arrives as a serialized extra. When it is missing or
 * still unnamed, refreshLocation reads a fresh fix from the GPS tracker and starts a
 * reverse-geocoding task whose result comes back through onAddressResolved. A connectivity
 * receiver registered in onCreate drives refreshLocation, the ad and the map once Wi-Fi or mobile
 * data is available. The location settings screen, opened from onRefresh, loops back into
 * refreshLocation through onActivityResult.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.sysalor.media.gps.compass.map.R;
import com.sysalor.media.gps.compass.map.service.GpsTracker;
import com.sysalor.media.gps.compass.map.service.NetworkState;
import com.sysalor.media.gps.compass.map.geocoding.AddressCallback;
import com.sysalor.media.gps.compass.map.geocoding.RefreshListener;
import com.sysalor.media.gps.compass.map.geocoding.ReverseGeocodeTask;
import com.sysalor.media.gps.compass.map.ui.MyLocationTracker;
import com.sysalor.media.gps.compass.map.ui.Place;
import com.sysalor.media.gps.compass.map.util.GeoUtils;

/**
 * Acts as its own RefreshListener and AddressCallback, so the GPS tracker and geocoding task built
 * in refreshLocation call back into this activity.
 */
public class InfomationActivity extends AppCompatActivity implements RefreshListener, AddressCallback {

    private ImageView backButton;
    private TextView latitudeText;
    private TextView longitudeText;
    private MapFragment mapFragment;
    private LinearLayout topLayout;
    private LinearLayout lineLayout;
    private TextView locationText;
    private BroadcastReceiver networkReceiver;
    /**
     * The place being shown; refreshLocation swaps in a new empty Place before filling it with a
     * fresh fix.
     */
    Place myLocation;

    private GpsTracker gpsTracker;
    private ReverseGeocodeTask addressTask;
    private double latitude;
    private double longitude;
    private boolean fetching;
    LatLng position;
    GoogleMap googleMap;
    /**
     * These fields are package-visible so helpers in this package, such as the map callback, can
     * set them; onDestroy stops the tracker only if one was created.
     */
    MyLocationTracker locationTracker;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // The ads SDK is initialised with the app's id before the banner is ever requested from
        // initAdView.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.ad_id));
        Intent intent = getIntent();
        // The key must match the one the home screen uses when starting this activity; the result
        // is null when the extra is absent, and bindViews and refreshLocation both handle that.
        myLocation =  (Place) intent.getSerializableExtra("MY_LOCATION");


        // bindViews reads myLocation, so the extra has to be unpacked first.
        bindViews();

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.networkReceiver = new InfomationNetworkReceiver(this);
        // Stays registered until onDestroy; because the connectivity action is sticky, the
        // receiver can fire right after registering with the current state, which is what first
        // loads the location, ad and map.
        this.registerReceiver(networkReceiver, intentFilter);
        // The dialog is only a warning: the screen stays open, and the receiver does the work once
        // a connection appears.
        if (NetworkState.getNetworkState(this) == NetworkState.NETWORK_NONE) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Please!");
            dialog.setContentText("Turn on network for get information location !");
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws for a receiver that was never registered, so it is only called
        // when one was created.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        // The tracker exists only if a map callback created one, so it is null when the map never
        // became ready.
        if (locationTracker != null) {
            locationTracker.stop();
        }
    }

    /**
     * Called from the network receiver on each Wi-Fi or mobile broadcast, so a new banner request
     * can be made more than once per visit.
     */
    final void initAdView() {
        AdView mAdView = (AdView)findViewById(R.id.info__ad_view_express);
        mAdView.setAdListener(new BannerAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    final  void initMap() {
        // The map arrives asynchronously in InfomationMapCallback; mapFragment must already have
        // been bound by bindViews.
        mapFragment.getMapAsync(new InfomationMapCallback(this));
    }

    private void bindViews() {

        latitudeText = (TextView) findViewById(R.id.info__tv_lati);
        longitudeText = (TextView) findViewById(R.id.info__tv_longti);
        locationText = (TextView) findViewById(R.id.info__tv_location);
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.info__map_view);


        if (myLocation != null) {
            // formatCoordinates returns the latitude text at index 0 and the longitude text at
            // index 1.
            String[] geoLocationArray = GeoUtils.formatCoordinates(myLocation.getLatitude(), myLocation.getLongitude());
            latitudeText.setText(geoLocationArray[0]);
            longitudeText.setText(geoLocationArray[1]);
            // A place passed in before its address resolved shows its placeholder or empty name
            // here, and refreshLocation treats those names as a request to look it up again.
            locationText.setText(myLocation.getName());
        }

        backButton = (ImageView) findViewById(R.id.info__iv_back);
        backButton.setOnClickListener(new InfomationBackClickListener(this));
        topLayout = (LinearLayout) findViewById(R.id.linearLayout_top);
        lineLayout = (LinearLayout) findViewById(R.id.info__line);
    }

    final void refreshLocation() {
        // Runs only when there is no usable place: null, the placeholder "Wait...", or an empty
        // name. A place with a real name is kept as is, and getName must not return null here.
        if (myLocation == null || myLocation.getName().equals("Wait...") || myLocation.getName().equals("")) {
            fetching = false;
            addressTask = new ReverseGeocodeTask(this, this);
            // The old place is replaced, so the new coordinates and later the address are written
            // to a fresh object.
            myLocation = new Place();
            gpsTracker = new GpsTracker(this, this);
            // With no available provider nothing is read, and the tracker's settings dialog is
            // shown instead.
            if(gpsTracker.isProviderAvailable()) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
                String[] geoLocationArray = GeoUtils.formatCoordinates(latitude, longitude);
                latitudeText.setText(geoLocationArray[0]);
                longitudeText.setText(geoLocationArray[1]);
                myLocation.setLongitude(longitude);
                myLocation.setLatitude(latitude);
                // The task is created fresh above because an AsyncTask can be executed only once.
                // The address arrives in onAddressResolved, so this thread does not wait for it.
                addressTask.execute(Double.valueOf(latitude), Double.valueOf(longitude));

            } else {
                gpsTracker.showGpsSettingsDialog();
            }
        }
    }

    @Override
    public void onAddressResolved(String address) {
        // Updates both the label and the Place, so a later refreshLocation sees a real name and
        // skips the lookup.
        locationText.setText(address);
        myLocation.setName(address);
    }

    @Override
    public void onRefresh() {
        // Request code 1 marks the location settings screen so onActivityResult can retry the
        // lookup on return.
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            // Returning from the settings screen retries whatever the result code, since the user
            // may have enabled location there.
            case 1:
                refreshLocation();

                break;
            default:
                break;
        }
    }
}
