/*
 * Fuses accelerometer and magnetometer readings into a compass heading and a level check. start
 * registers this listener for both sensors and stop unregisters it. Each event is low-pass
 * filtered into accelValues or magnetValues and turned into a rotation matrix and azimuth. The
 * azimuth is reported to the AngleListener and animated on arrowView. After that, the matrix is
 * remapped, and on every 52nd event its pitch and roll decide whether the SensorStateListener
 * hears level reached or lost, which also turns the secondary arrow on or off. AppFlags.paused
 * mutes both outputs while the sensor math keeps running.
 */
package com.sysalor.media.gps.compass.map.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sysalor.media.gps.compass.map.geocoding.AngleListener;
import com.sysalor.media.gps.compass.map.geocoding.SensorStateListener;

public class CompassSensor implements SensorEventListener {

    /**
     * Filtered sensor vectors. They start at zero and only approach real readings after many
     * events.
     */
    private float[] accelValues = new float[3];
    private final float[] gravityBuffer = new float[3];
    private float[] magnetValues = new float[3];
    private final float[] rotationMatrix = new float[16];
    private final float[] inclinationMatrix = new float[16];
    private final float[] orientationValues = new float[3];

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;

    private SensorStateListener levelListener;
    private AngleListener compassListener;

    /**
     * Current heading in degrees, in the range [0, 360). lastAzimuth is the start angle of the
     * next animation.
     */
    private float azimuth = 0f;
    private float lastAzimuth = 0f;

    public ImageView arrowView = null;
    public ImageView secondaryArrowView = null;

    /**
     * Counts events between level checks and is reset after each check.
     */
    private int sampleCounter;
    private boolean secondaryArrowVisible;

    public CompassSensor(Context context, SensorStateListener levelListener, AngleListener compassListener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A device lacking either sensor cannot produce a heading, so the shared flag is cleared
        // for other screens to read.
        if (accelerometer == null || magnetometer == null) {
            AppFlags.enabled = false;
        }
        this.levelListener = levelListener;
        this.compassListener = compassListener;
    }

    private void animateArrow() {
        if (arrowView == null) {
            Log.i("YYY", "arrow view is not set");
        } else {
            // Angles are negated so that the image turns opposite to the device heading. The pivot
            // is the view's centre.
            RotateAnimation ra = new RotateAnimation(
                    -lastAzimuth,
                    -azimuth,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);

            // how long the animation will take place
            ra.setDuration(500);

            ra.setRepeatCount(0);

            // keep the final rotation after the animation ends
            ra.setFillAfter(true);

            // Start the animation
            arrowView.startAnimation(ra);

            // The second arrow only follows the heading while the last level check found the
            // device level.
            if (secondaryArrowVisible && secondaryArrowView != null) {
                RotateAnimation ra2 = new RotateAnimation(
                        -lastAzimuth,
                        -azimuth,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);

                ra2.setDuration(500);
                ra2.setRepeatCount(0);
                ra2.setFillAfter(true);
                secondaryArrowView.startAnimation(ra2);
            }

            // Must follow building both animations, which need the previous angle as their start.
            lastAzimuth = azimuth;
        }
    }

    /**
     * SENSOR_DELAY_GAME gives frequent events; the heavy smoothing below damps their jitter.
     */
    public void start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Guards the filter arrays and azimuth against overlapping callbacks.
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Exponential smoothing where the old value keeps 97% weight and the new sample
                // adds 3%. For example, from 0 with a steady 9.81, the first step gives about
                // 0.29.
                accelValues[0] = accelValues[0] * 0.97f + event.values[0] * (1 - 0.97f);
                accelValues[1] = accelValues[1] * 0.97f + event.values[1] * (1 - 0.97f);
                accelValues[2] = accelValues[2] * 0.97f + event.values[2] * (1 - 0.97f);
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magnetValues[0] = magnetValues[0] * 0.97f + event.values[0] * (1 - 0.97f);
                magnetValues[1] = magnetValues[1] * 0.97f + event.values[1] * (1 - 0.97f);
                magnetValues[2] = magnetValues[2] * 0.97f + event.values[2] * (1 - 0.97f);
            } else {
                return;
            }

            // Returns false while the filtered gravity is still near zero, as in free fall, so
            // early events produce no heading.
            boolean success = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelValues, magnetValues);

            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientation);
                // orientation[0] is the azimuth in radians from -π to π, which gives degrees from
                // -180 to 180.
                azimuth = (float) Math.toDegrees(orientation[0]); // orientation
                // Shifts the angle into [0, 360), so -90 becomes 270 and 45 stays 45.
                azimuth = (azimuth + 360) % 360;

                if (!AppFlags.paused) {
                    // Math.round can give 360 for headings from 359.5 upward.
                    compassListener.onBearingChanged(Math.round(azimuth));
                    animateArrow();
                }
            }
        }

        // The two remaps reorient the matrix axes before pitch and roll are read for the level
        // check.
        SensorManager.remapCoordinateSystem(rotationMatrix,
                SensorManager.AXIS_X, SensorManager.AXIS_Z,
                rotationMatrix);

        SensorManager.remapCoordinateSystem(rotationMatrix,
                SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X,
                rotationMatrix);

        // Express the updated rotation matrix as three orientation angles.
        SensorManager.getOrientation(rotationMatrix, orientationValues);
        // Post-increment compares the old value, so counts 0 to 50 pass by and the 52nd event runs
        // the check before the counter resets.
        if (sampleCounter++ > 50) {
            sampleCounter = 0;
            // Pitch and roll converted from radians to degrees.
            final double incl_fb = ((orientationValues[1] * (180f / (float) Math.PI)) * 1f);
            final double incl_lr = ((orientationValues[2] * (180f / (float) Math.PI)) * 1f);

            if (!AppFlags.paused) {
                // Level means pitch within ±10° and roll between -105° and -70°. For example,
                // pitch 3 with roll -90 counts as level, while roll -60 does not.
                if (incl_fb < 10 && incl_fb > -10 && incl_lr < -70 && incl_lr > -105) {
                    levelListener.onLevelReached();
                    secondaryArrowVisible = true;
                } else {
                    levelListener.onLevelLost();
                    secondaryArrowVisible = false;
                    secondaryArrowView.clearAnimation();
                }
            }
        }
    }
}
