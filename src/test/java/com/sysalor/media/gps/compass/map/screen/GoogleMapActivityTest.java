/*
 * Robolectric tests that reach the map screen the way a user does. openMapAt sets a GPS fix,
 * starts MainActivity, taps its second action button, builds GoogleMapActivity from the intent
 * that tap queued, and then reports a mobile network so the activity's receiver refreshes and the
 * map becomes ready. move feeds a fix through the shadow location manager and runs the main
 * looper. The tests cover the camera, the magenta walked path and its marker, tracking after GPS
 * is toggled and after destroy, and the red route drawn from a local directions server after a
 * tap.
 */
package com.sysalor.media.gps.compass.map.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sun.net.httpserver.HttpServer;
import com.sysalor.media.gps.compass.map.R;

import directions.DirectionsServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapActivityTest {

    static ActivityController<GoogleMapActivity> openMapAt(double latitude, double longitude) {
        Host.location(Host.fix(latitude, longitude));
        MainActivity main = MainActivityTest.start();
        main.findViewById(R.id.home__fab_2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<GoogleMapActivity> map = Robolectric.buildActivity(GoogleMapActivity.class, intent).setup();
        // The network is reported only after setup, because a broadcast sent earlier would find no
        // receiver registered and the map would never be requested.
        Host.network(ConnectivityManager.TYPE_MOBILE);
        return map;
    }

    static void move(Location fix) {
        LocationManager manager = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // idle runs whatever the update posted to the main thread, so the map is current before
        // the caller asserts.
        Host.idle();
    }

    @Test
    public void centresOnThePositionAndDrawsTheWalkedPath() {
        GoogleMapActivity map = openMapAt(51.5007, -0.1246).get();

        assertEquals(new LatLng(51.5007, -0.1246), map.googleMap.getCameraPosition().target);
        assertEquals(15f, map.googleMap.getCameraPosition().zoom, 0f);

        // The opening position is not part of the path; only fixes delivered after opening are,
        // which is why the expected list starts at 51.5010.
        move(Host.fix(51.5010, -0.1240));
        Location twoSecondsOn = Host.fix(51.5020, -0.1230);
        // The second fix gets an elapsed time two seconds after the first fix's default of zero.
        twoSecondsOn.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(2));
        move(twoSecondsOn);

        assertEquals(1, map.googleMap.getPolylines().size());
        PolylineOptions path = map.googleMap.getPolylines().get(0);
        assertEquals(Color.MAGENTA, path.getColor());
        assertEquals(Arrays.asList(new LatLng(51.5010, -0.1240), new LatLng(51.5020, -0.1230)), path.getPoints());
        // The first marker follows the latest fix.
        assertEquals(new LatLng(51.5020, -0.1230), map.googleMap.getMarkers().get(0).getPosition());
    }

    @Test
    public void pathGoesOnWhenGpsComesBackAndStopsWhenTheScreenCloses() {
        ActivityController<GoogleMapActivity> controller = openMapAt(51.5007, -0.1246);
        GoogleMapActivity map = controller.get();
        LocationManager manager = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);

        // GPS is switched off and on again to check that tracking resumes; the next fix becomes
        // the only point of the path.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        move(Host.fix(51.5010, -0.1240));
        assertEquals(Collections.singletonList(new LatLng(51.5010, -0.1240)),
                map.googleMap.getPolylines().get(0).getPoints());

        // onDestroy stops the tracker, so the fix delivered after destroy must leave the path at
        // its single point.
        controller.pause().stop().destroy();
        Location twoSecondsOn = Host.fix(51.5020, -0.1230);
        twoSecondsOn.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(2));
        move(twoSecondsOn);
        assertEquals(1, map.googleMap.getPolylines().get(0).getPoints().size());
    }

    @Test
    public void tapOnTheMapDrawsTheRouteInRed() throws Exception {
        // The server is stopped in finally, so a failing assertion does not leave the port held
        // for later tests.
        HttpServer directions = DirectionsServer.start(80);
        try {
            // Background tasks run at once, so DirectionsTask's request finishes during the tap
            // and idle delivers its result.
            Host.tasksInline();
            GoogleMapActivity map = openMapAt(51.5007, -0.1246).get();

            map.googleMap.click(new LatLng(51.5033, -0.1196));
            Host.idle();

            PolylineOptions route = map.googleMap.getPolylines().get(0);
            assertEquals(Color.RED, route.getColor());
            // Three points mean the server's answer has two steps, following RouteParser's n+1
            // rule.
            assertEquals(Arrays.asList(new LatLng(51.5007, -0.1246), new LatLng(51.5007, -0.1196),
                    new LatLng(51.5033, -0.1196)), route.getPoints());
        } finally {
            directions.stop(0);
        }
    }
}
