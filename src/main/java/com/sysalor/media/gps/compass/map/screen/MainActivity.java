/*
 * Runs the home compass screen, showing the heading in degrees with a compass-point label, a
 * spirit-level ball and the current address. Its floating buttons lead to the information, map and
 * notebook screens and toggle the flashlight. Sensor readings arrive in onSensorChanged, where
 * gravity is low-pass filtered, turned into a ball offset by updateBallOffset and animated onward
 * from the previous offset. The heading text comes separately through onBearingChanged from the
 * CompassSensor. Location comes from GpsTracker plus a ReverseGeocodeTask whose address lands in
 * onAddressResolved, and a connectivity receiver stays registered for the activity's lifetime.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.common.A;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.sysalor.media.gps.compass.map.R;
import com.sysalor.media.gps.compass.map.service.GpsTracker;
import com.sysalor.media.gps.compass.map.service.NetworkState;
import com.sysalor.media.gps.compass.map.geocoding.ActionListener;
import com.sysalor.media.gps.compass.map.geocoding.AddressCallback;
import com.sysalor.media.gps.compass.map.geocoding.AngleListener;
import com.sysalor.media.gps.compass.map.geocoding.ReverseGeocodeTask;
import com.sysalor.media.gps.compass.map.geocoding.RefreshListener;
import com.sysalor.media.gps.compass.map.geocoding.SensorStateListener;
import com.sysalor.media.gps.compass.map.masterad.AdManager;
import com.sysalor.media.gps.compass.map.ui.AngleUtils;
import com.sysalor.media.gps.compass.map.ui.AppFlags;
import com.sysalor.media.gps.compass.map.ui.CompassSensor;
import com.sysalor.media.gps.compass.map.ui.Place;
import com.sysalor.media.gps.compass.map.ui.RateDialog;
import com.sysalor.media.gps.compass.map.ui.WarningDialog;
import com.sysalor.media.gps.compass.map.util.GeoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, AngleListener,
        ActionListener, SensorStateListener, RefreshListener,
        AddressCallback {
    SensorManager sensorManager;
    float[] geomagnetic;
    /**
     * Last filtered accelerometer vector; null until the first reading, which lowPassFilter then
     * stores unchanged.
     */
    float[] gravity;
    private GpsTracker gpsTracker;
    private double latitude;
    private double longitude;
    private CompassSensor compassRenderer;
    private TextView locationText;
    private TextView degreeText;
    private ReverseGeocodeTask locationTask;
    private ImageView compassImage;
    private ImageView centerImage;
    private ImageView lineCenterImage;
    private ImageView ballImage;

    private FloatingActionButton fabMap;
    private FloatingActionButton fabInfo;
    private FloatingActionButton fabNotebook;
    private FloatingActionButton fabFlash;
    private FloatingActionMenu fabMenu;
    Place myLocation;

    /**
     * Set true before the information screen opens, or before an interstitial is shown in its
     * place; set false for the map button and at the start of each fetchLocation.
     */
    boolean locationPending;
    /**
     * Once set, loadInterstitial issues no further load; only loadInterstitial sets it in this
     * class.
     */
    boolean interstitialRequested;
    private BroadcastReceiver networkReceiver;

    Sensor orientationSensor;
    Sensor accelerometer;
    Sensor magneticSensor;
    private ImageView ballLevelView;
    private ImageView bannerLevelView;
    private ImageView rateButton;

    private double prevX;
    /**
     * End offset of the last ball animation, used as the start of the next so the ball moves on
     * from where it stopped.
     */
    private double prevY;

    private double nextX;
    /**
     * Target offset in pixels computed by updateBallOffset.
     */
    private double nextY;
    /**
     * When true, readings still update the target offset, but the ball view is neither moved nor
     * its start point advanced.
     */
    private boolean needleLocked;

    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd facebookAd;

    /**
     * 0 selects the path that filters accelerometer readings directly in onSensorChanged.
     */
    int mode = 0;
    /**
     * Weight of the newest sample in lowPassFilter: with 0.3, a jump from 0 to 10 gives 3 after
     * one reading and 3 + 0.3 × 7 = 5.1 after the next.
     */
    float filterFactor = 0.3f;
    private Camera camera;
    /**
     * Mirrors whether setTorch last turned the flash on; onClick flips it and onDestroy reads it
     * to release the camera.
     */
    boolean torchOn = false;

    /**
     * Sliding window of the most recent headings in degrees, filled by smoothAngle.
     */
    List<Double> azimuthHistory = new ArrayList<>();
    AngleUtils angleAverager = new AngleUtils();

    /**
     * Keeps at most five samples, dropping the oldest, and returns the AngleUtils average once two
     * or more are held; the very first sample is returned raw. For example, after 10, 12, 14, 16
     * and 18, a sixth value of 20 drops the 10 and averages 12 to 20.
     */
    private double smoothAngle(double rawAngle) {
        azimuthHistory.add(rawAngle);
        if (azimuthHistory.size() > 5) azimuthHistory.remove(0);
        if (azimuthHistory.size() > 1) return angleAverager.averageAngle(azimuthHistory);
        return rawAngle;
    }

    /**
     * TranslateAnimation takes fromX, toX, fromY, toY, so the pairs are reordered here. Fill-after
     * keeps the view at the end offset rather than snapping back, which is why each new animation
     * must start from the previous end.
     */
    private void animateNeedle(View needle, double[] fromXY, double[] toXY, int time) {
        TranslateAnimation an = new TranslateAnimation((float) fromXY[0],
                (float) toXY[0], (float) fromXY[1], (float) toXY[1]);
        an.setDuration(time);
        an.setFillEnabled(true);
        an.setFillAfter(true);
        needle.startAnimation(an);
    }

    /**
     * Reads the open counter from the private prefs file, defaulting to 0 when unset; onAppOpened
     * runs only for a positive count.
     */
    private void checkOpenCount() {
        SharedPreferences sharedPref = getSharedPreferences("SharedPrefFile", Context.MODE_PRIVATE);
        int currentValue = sharedPref.getInt("COUNT_OPEN_APP", 0);
        if(currentValue > 0) {
            onAppOpened();
        }
    }

    private void onAppOpened() {


    }

    /**
     * Only looks sensors up; listeners are attached in onResume. The level views are bound here
     * because updateBallOffset sizes the ball's travel from their widths.
     */
    private void initSensors() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        bannerLevelView = (ImageView) findViewById(R.id.home__iv_banner_level);
        ballLevelView = (ImageView) findViewById(R.id.home_iv_ball_level);

        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

    }

    /**
     * Must run after setContentView because it looks views up; it also starts the ads. The Place
     * name starts empty while the label shows "Wait...", and onResume uses that label to decide a
     * lookup is still needed.
     */
    private void initViews() {
        this.initAds();
        myLocation = new Place();
        myLocation.setName("");
        locationText = (TextView) findViewById(R.id.home__tv_location);
        locationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        locationText.setSelected(true);
        locationText.setText("Wait...");
        locationText.setOnClickListener(this);
        centerImage = (ImageView) findViewById(R.id.home_iv_center);
        ballImage = (ImageView) findViewById(R.id.home_iv_ball);
        lineCenterImage = (ImageView) findViewById(R.id.home_iv_line_center);
        rateButton = (ImageView) findViewById(R.id.home__iv_show_rate);
        rateButton.setOnClickListener(this);
        degreeText = (TextView) findViewById(R.id.home__tv_c);
        compassImage = (ImageView) findViewById(R.id.home_iv_compass);

        // The CompassSensor reports back through this activity; its arrow views are assigned right
        // after construction and before start is first called in onStart.
        compassRenderer = new CompassSensor(this, this, MainActivity.this);
        if(!AppFlags.enabled) {
            new WarningDialog(MainActivity.this, this).show();
        }
        compassRenderer.arrowView = (ImageView) findViewById(R.id.home_iv_compass);
        compassRenderer.secondaryArrowView = ballImage;

        fabMap = (FloatingActionButton) findViewById(R.id.home__fab_2);
        fabInfo = (FloatingActionButton) findViewById(R.id.home__fab_1);

        fabFlash = (FloatingActionButton) findViewById(R.id.home__fab_3);
        fabNotebook = (FloatingActionButton) findViewById(R.id.home__fab_4);

        fabMenu = (FloatingActionMenu) findViewById(R.id.home__fab_menu);

        fabFlash.setOnClickListener(this);
        fabInfo.setOnClickListener(this);
        fabMap.setOnClickListener(this);
        fabNotebook.setOnClickListener(this);
    }

    /**
     * The SDK is initialised before either ad is requested, and the interstitial gets its listener
     * before its first load so no load event is missed.
     */
    private void initAds() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.ad_id));

        bannerAd = (AdView) findViewById(R.id.av_banner_home);
        bannerAd.setAdListener(new BannerAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_full));
        interstitialAd.setAdListener(new MainAdListener(this));

        loadInterstitial();
    }

    /**
     * Skips when a request is already out or an ad is already loaded, so repeated calls do not
     * stack loads; the flag is set before loadAd is issued.
     */
    private void loadInterstitial() {
        if (!interstitialRequested && !interstitialAd.isLoaded()) {
            interstitialRequested = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Builds a new geocoding task on every call because an AsyncTask can run only once. With a
     * provider, it stores the fix in myLocation and resolves the address off the main thread;
     * otherwise it shows the GPS settings dialog.
     */
    final void fetchLocation() {
        locationPending = false;
        locationTask = new ReverseGeocodeTask(this, this);
        gpsTracker = new GpsTracker(MainActivity.this, this);
        if(gpsTracker.isProviderAvailable()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            myLocation.setLongitude(longitude);
            myLocation.setLatitude(latitude);
            locationTask.execute(Double.valueOf(latitude), Double.valueOf(longitude));
        } else {
            gpsTracker.showGpsSettingsDialog();
        }
    }

    /**
     * The current Place travels as a serializable extra under MY_LOCATION, the same key the
     * information screen reads.
     */
    final void openGoogleMap() {
        Intent googleMap = new Intent(this, GoogleMapActivity.class);
        googleMap.putExtra("MY_LOCATION", myLocation);
        startActivity(googleMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        A.setdebug(this);
        setContentView(R.layout.activity_main);
        MultiDex.install(this);
        initViews();
        initSensors();

        checkOpenCount();
        AdManager.initFirstOpen(this);

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.networkReceiver = new MainConnectivityReceiver(this);
        // Registered in onCreate and unregistered in onDestroy, so broadcasts keep arriving while
        // the screen is stopped.
        this.registerReceiver(networkReceiver, intentFilter);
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
        unregisterReceiver(networkReceiver);
        // Turning the torch off releases the camera for other apps.
        if (torchOn) {
            setTorch(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the renderer and drops every sensor registration for this listener, so no readings
        // arrive while paused.
        compassRenderer.stop();
        sensorManager.unregisterListener(MainActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        compassRenderer.start();

        // Retries only when the label still shows the placeholder and fetchLocation has run before
        // (a tracker exists); this is how returning from the settings screen opened by onRefresh
        // gets its new lookup.
        if (locationText.getText().toString().equals("Wait...") && gpsTracker != null) {
            fetchLocation();
        }

        // in this mode we will use the device provider orientation
        if (mode == 0) {
            sensorManager.registerListener(this, orientationSensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }

        // in this way we will create the orientaion ourself
        // by using both accelerometer and magnetic field sensor
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);



    }

    private void updateBallOffset() {
        double gl = Math.sqrt(gravity[0] * gravity[0] + gravity[1] * gravity[1] + gravity[2] * gravity[2]);
        double[] g = new double[3];
        g[0] = gravity[0] / gl;
        g[1] = gravity[1] / gl;
        g[2] = gravity[2] / gl;
        nextX = -Math.toDegrees(Math.asin(g[0]));
        nextY = Math.toDegrees(Math.asin(g[1]));
        double wd = (bannerLevelView.getWidth() / 2) - (ballLevelView.getWidth() / 2);
        nextX = -g[0] * wd;
        nextY = g[1] * wd;

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // In mode 0, each accelerometer reading is filtered and moves the ball straight away.
        if (mode == 0) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // the sensor works better with a low pass filter, in this way
                    // we get smoother motions
                    gravity = lowPassFilter(event.values.clone(), gravity, filterFactor);
                    // The ball is animated to the negated offsets, and those same negated values
                    // become the start of the next animation.
                    updateBallOffset();
                    if (!needleLocked) {
                        animateNeedle(ballLevelView, new double[]{prevX, prevY},
                                new double[]{-nextX, -nextY}, 210);
                        prevX = -nextX;
                        prevY = -nextY;
                    }
                    break;

            }
        }

        // getRotationMatrix returns false for readings it cannot use, such as free fall, and the
        // update is then skipped.
        if (gravity != null && geomagnetic != null) {
            // A local array named R hides the resource class R inside this block, so R.id lookups
            // cannot be written here.
            float[] R = new float[9];
            float[] I = new float[9];
            if (SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)) {
                float[] orientation = new float[3];
                // orientation[0] is the azimuth in radians from -π to π, so the degrees computed
                // from it range from -180 to 180.
                SensorManager.getOrientation(R, orientation);
                smoothAngle(Math.toDegrees(orientation[0]));
                updateBallOffset();
                if (!needleLocked) {
                    animateNeedle(ballLevelView, new double[]{prevX, prevY},
                            new double[]{-nextX, -nextY}, 210);
                    prevX = -nextX;
                    prevY = -nextY;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * On the first call output is null, and the input array itself is returned and becomes the
     * stored state; after that the old array is updated in place and returned. Callers pass a
     * clone so the stored state is never the sensor event's own array.
     */
    protected float[] lowPassFilter(float[] input, float[] output, float a) {
        if (output == null) {
            return input;
        }
        // Here, input is the new data target, output is the old data.
        for (int i = 0; i < input.length; i++) {
            // Calculate the running average as:
            // a = low pass filter factor. Range: ]0,1]. Bigger values make it
            // less noise-proof but more responsive.
            output[i] = output[i] + a * (input[i] - output[i]);
        }
        return output;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d("CompassActivity", "start digitalcompass");
        // The renderer is started here and again in onResume, and stopped in both onPause and
        // onStop.
        compassRenderer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("CompassActivity", "stop digitalcompass");
        compassRenderer.stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBearingChanged(float degree) {
        // Maps the bearing to eight sectors about 45° wide centred on each compass point, with
        // north wrapping across 0: 337.5 gives N, 300 gives NW and 45 gives NE. The number is
        // truncated, so 359.9 reads 359°N. A value between integer bounds, such as 292.5, matches
        // no branch and leaves the old text in place.
        if ((degree >= 0 && degree < 23) || (degree <= 360 && degree > 337)) {

            degreeText.setText((int) degree + "°N");
        } else if (degree >= 293 && degree <= 337) {
            degreeText.setText((int) degree + "°NW");
        } else if (degree >= 248 && degree <= 292) {
            degreeText.setText((int) degree + "°W");
        } else if (degree >= 203 && degree <= 247) {
            degreeText.setText((int) degree + "°SW");
        } else if (degree >= 158 && degree <= 202) {
            degreeText.setText((int) degree + "°S");
        } else if (degree >= 113 && degree <= 157) {
            degreeText.setText((int) degree + "°SE");
        } else if (degree >= 68 && degree <= 112) {
            degreeText.setText((int) degree + "°E");
        } else if (degree >= 23 && degree <= 67) {
            degreeText.setText((int) degree + "°NE");
        }
    }

    @Override
    public void onClick(View v) {
        // The information and map entries show a loaded interstitial in place of navigating;
        // without a loaded ad, the chosen screen opens directly.
        switch (v.getId()) {
            case R.id.home__tv_location:
                locationPending = true;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent locationTrackerIntent = new Intent(this, InfomationActivity.class);
                    locationTrackerIntent.putExtra("MY_LOCATION", myLocation);
                    startActivity(locationTrackerIntent);
                }
                break;
            case R.id.home__iv_show_rate:
                new RateDialog(this).show();
                break;
            case R.id.home__fab_1:
                locationPending = true;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    fabMenu.close(true);

                } else {
                    Intent locationTrackerIntent = new Intent(this, InfomationActivity.class);
                    locationTrackerIntent.putExtra("MY_LOCATION", myLocation);
                    startActivity(locationTrackerIntent);
                    fabMenu.close(true);
                }
                break;
            case R.id.home__fab_2:
                locationPending = false;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    fabMenu.close(true);

                } else {
                    openGoogleMap();
                    fabMenu.close(true);
                }
                break;
            case R.id.home__fab_3:
                // torchOn is flipped only after setTorch returns, so an exception from the camera
                // leaves the flag unchanged.
                if (GeoUtils.hasCameraFlash(getPackageManager())) {
                    if (torchOn) {
                        setTorch(false);
                        torchOn = false;
                    } else {
                        setTorch(true);
                        torchOn = true;
                    }
                } else {
                    AlertDialog alert = new AlertDialog.Builder(this).create();
                    alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                    alert.setTitle("No Camera Flash");
                    alert.setMessage("The device's camera doesn't support flash.");
                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new MainFlashErrorListener(this));
                    alert.show();

                }
                fabMenu.close(true);
                break;

            case R.id.home__fab_4:
                startActivity(new Intent(this, NotebookActivity.class));
                fabMenu.close(true);

                break;
        }
    }

    /**
     * Opens the default camera on first use and keeps it in camera. Turning on sets torch mode and
     * starts a preview on an offscreen SurfaceTexture, so nothing is displayed. Turning off stops
     * the preview, releases the camera and clears the field, so the next call opens it again; a
     * call with false while no camera is held opens one first.
     */
    public void setTorch(boolean torchStatus) {

        if (camera == null) {
            camera = Camera.open();
        }
        Camera.Parameters params = camera.getParameters();
        if (torchStatus) {
            Log.i("info", "torch is turn on!");
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            SurfaceTexture mPreviewTexture = new SurfaceTexture(0);
            try {
                camera.setPreviewTexture(mPreviewTexture);
            } catch (IOException ex) {
                // Ignore
            }
            camera.startPreview();
        } else {
            Log.i("info", "torch is turn off!");
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }

    @Override
    public void onLevelLost() {
        // The centre line shows while level is lost, and onLevelReached swaps it back for the
        // ball.
        lineCenterImage.setVisibility(View.VISIBLE);
        ballImage.setVisibility(View.GONE);
    }

    @Override
    public void onLevelReached() {
        lineCenterImage.setVisibility(View.GONE);
        ballImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddressResolved(String address) {
        // Replacing the "Wait..." label here is what stops onResume from repeating the lookup.
        locationText.setText(address);
        myLocation.setName(address);
    }

    @Override
    public void onRefresh() {
        // Request code 1 opens location settings; the retry after returning comes from the
        // placeholder check in onResume.
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDone() {
        // ActionListener callback that closes the home screen.
        finish();
    }
}
