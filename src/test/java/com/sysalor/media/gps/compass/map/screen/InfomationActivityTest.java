package com.sysalor.media.gps.compass.map.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.sysalor.media.gps.compass.map.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.HostGeocoder.class)
public class InfomationActivityTest {

    static String text(InfomationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertShowsThePlace(InfomationActivity info) {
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
        Host.network(ConnectivityManager.TYPE_WIFI);

        main.findViewById(R.id.home__fab_1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        InfomationActivity info = Robolectric.buildActivity(InfomationActivity.class, intent).setup().get();
        Host.network(ConnectivityManager.TYPE_WIFI);

        assertShowsThePlace(info);
        info.findViewById(R.id.info__iv_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void unresolvedPlaceIsReadFromGps() {
        Host.location(Host.fix(48.8584, 2.2945));
        Host.address("Champ de Mars, Paris");
        InfomationActivity info = Robolectric.buildActivity(InfomationActivity.class).setup().get();

        Host.network(ConnectivityManager.TYPE_MOBILE);

        assertShowsThePlace(info);
    }
}
