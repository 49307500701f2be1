/*
 * Test helper that sets device state through Robolectric shadows and replays input: network type
 * plus its broadcast, location state with a GPS last fix, a fixed geocoder answer, and sensor
 * events. It also controls when background tasks and main-thread work run. Most setters only
 * change shadow state; network and idle run the main looper, so receivers and posted results take
 * effect before the caller asserts. HostGeocoder is a shadow that test classes install through
 * @Config; its static answer lasts until the resetter clears it.
 */
package com.sysalor.media.gps.compass.map.screen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Gives the app the host's input through Robolectric's shadows: network, location, addresses and
 * sensors.
 */
final class Host {

    /**
     * Gravity along z at standard gravity, as for a device lying flat.
     */
    static final float[] FLAT = {0f, 0f, 9.81f};
    /**
     * Gravity along y, as for a device held upright.
     */
    static final float[] UPRIGHT = {0f, 9.81f, 0f};
    /**
     * Paired with FLAT, this magnetometer reading is expected to show as 90°E in the compass test.
     */
    static final float[] FIELD_TO_EAST = {-20f, 0f, -40f};

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Connects a network of the given type, or none with -1, and tells the receivers. */
    static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type gives no active network; otherwise the network is connected and
        // available, with subtype 0.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        // Receivers re-check only on this broadcast; changing the shadow alone notifies nobody.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Turns location and GPS on with a last fix there, or turns location off for null. */
    static void location(Location fix) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(fix != null);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, fix != null);
        // The network provider is always off, so GpsTracker can only use GPS. With null both
        // providers are off, providerAvailable is false, and screens show the settings dialog.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static Location fix(double latitude, double longitude) {
        // Time and elapsed realtime stay at 0 unless a test sets them, as the two-second fixes do.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** The address line the geocoder finds for any position. */
    static void address(String line) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        // Kept in a static field because Robolectric creates the shadow instance itself;
        // tasksInline follows, so the lookup task runs and its answer arrives on the next idle.
        HostGeocoder.found = Collections.singletonList(address);
        tasksInline();
    }

    /** Background tasks run at once; their results reach the main thread on idle(). */
    static void tasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
    }

    static void addSensors() {
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /** Sends pairs of accelerometer and magnetometer readings. */
    static void sense(float[] gravity, float[] field, int pairs) {
        SensorManager manager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // Each pair sends the accelerometer reading before the magnetometer reading. The arrays
        // are cloned per event, so a listener that changes its values cannot alter the shared
        // constants.
        for (int i = 0; i < pairs; i++) {
            accelerate(gravity);
            sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), field.clone()).build());
        }
    }

    static void accelerate(float[] gravity) {
        SensorManager manager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), gravity.clone()).build());
    }

    static void idle() {
        // Runs all main-looper work that is due, such as broadcasts and results posted by tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Empty by default, so a lookup finds no address unless a test calls address.
         */
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return found;
        }

        @Resetter
        public static void reset() {
            found = Collections.emptyList();
        }
    }
}
