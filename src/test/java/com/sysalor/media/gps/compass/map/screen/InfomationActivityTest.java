/*
 * Robolectric tests for the information screen, with the geocoder shadow installed so lookups
 * answer from Host. Each test sets a position and possibly an address, then opens the screen from
 * MainActivity's first action button, directly, or with a MY_LOCATION extra. It then reports a
 * network, which is what makes the screen resolve and show the place. assertShowsThePlace checks
 * the two coordinate labels, the address label, and that the map is centred on the place at zoom
 * 15.
 */
package com.sysalor.media.gps.compass.map.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.sysalor.media.gps.compass.map.R;
import com.sysalor.media.gps.compass.map.ui.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.HostGeocoder.class)
public class InfomationActivityTest {

    static String text(InfomationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertShowsThePlace(InfomationActivity info) {
        // 48.8584 is 48° plus 0.8584×60 = 51.504 minutes, and 0.504×60 = 30.24 seconds, shown as
        // 48°51'30. 2.2945 gives 17.67 minutes and 40.2 seconds, and its one-digit degree is
        // padded with a space.
        assertEquals("N 48°51'30", text(info, R.id.info__tv_lati));
        assertEquals("E  2°17'40", text(info, R.id.info__tv_longti));
        assertEquals("Champ de Mars, Paris", text(info, R.id.info__tv_location));
        assertEquals(new LatLng(48.8584, 2.2945), info.googleMap.getCameraPosition().target);
        assertEquals(15f, info.googleMap.getCameraPosition().zoom, 0f);
    }

    @Test
    public void fabOneOpensThePlaceAndBackClosesIt() {
        Host.location(Host.fix(48.8584, 2.2945));
        Host.address("Champ de Mars, Paris");
        MainActivity main = MainActivityTest.start();
        // Reported after the main screen has started, so its receiver is registered and resolves
        // the place before the button is tapped.
        Host.network(ConnectivityManager.TYPE_WIFI);

        main.findViewById(R.id.home__fab_1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        InfomationActivity info = Robolectric.buildActivity(InfomationActivity.class, intent).setup().get();
        // Reported again once the information screen is running, so that screen's own receiver
        // hears it.
        Host.network(ConnectivityManager.TYPE_WIFI);

        assertShowsThePlace(info);
        info.findViewById(R.id.info__iv_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void unresolvedPlaceIsReadFromGps() {
        Host.location(Host.fix(48.8584, 2.2945));
        Host.address("Champ de Mars, Paris");
        // Built without an extra, so the place has to come from the GPS fix.
        InfomationActivity info = Robolectric.buildActivity(InfomationActivity.class).setup().get();

        Host.network(ConnectivityManager.TYPE_MOBILE);

        assertShowsThePlace(info);
    }

    @Test
    public void addressLookupLeavesTheScreenFreeUntilItAnswers() throws Exception {
        Host.location(Host.fix(48.8584, 2.2945));
        Host.address("Champ de Mars, Paris");
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> lookups = new ArrayList<>();
        // Every background task runs on its own thread, which waits on the latch for at most five
        // seconds, so the address lookup cannot finish until the test counts down.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread lookup = new Thread(() -> {
                try {
                    answer.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Wrapped as unchecked because the Runnable body cannot throw
                    // InterruptedException.
                    throw new IllegalStateException(e);
                }
                task.run();
            });
            lookups.add(lookup);
            lookup.start();
        });
        InfomationActivity info = Robolectric.buildActivity(InfomationActivity.class).setup().get();

        Host.network(ConnectivityManager.TYPE_MOBILE);
        // While the lookup waits, the address label is still empty, which shows the screen was set
        // up without blocking on the lookup.
        assertEquals("", text(info, R.id.info__tv_location));

        answer.countDown();
        // join waits for the task body to finish; idle then delivers its result on the main
        // thread.
        lookups.get(0).join();
        Host.idle();
        assertShowsThePlace(info);
        assertEquals("Champ de Mars, Paris", info.myLocation.getName());
    }

    @Test
    public void withEveryProviderOffThePathStartsOnceGpsIsOn() {
        // With every provider off, the screen has only the extra's place to show.
        Host.location(null);
        Place place = new Place();
        place.setName("Champ de Mars, Paris");
        place.setLatitude(48.8584);
        place.setLongitude(2.2945);
        Intent intent = new Intent(Host.app(), InfomationActivity.class).putExtra("MY_LOCATION", place);
        InfomationActivity info = Robolectric.buildActivity(InfomationActivity.class, intent).setup().get();
        Host.network(ConnectivityManager.TYPE_WIFI);
        assertShowsThePlace(info);

        // GPS must be turned on before the fix is delivered; the new fix then becomes the path's
        // only point.
        Host.location(Host.fix(48.8590, 2.2950));
        GoogleMapActivityTest.move(Host.fix(48.8590, 2.2950));
        assertEquals(Collections.singletonList(new LatLng(48.8590, 2.2950)),
                info.googleMap.getPolylines().get(0).getPoints());
    }
}
