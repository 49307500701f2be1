package com.sysalor.media.gps.compass.map.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GpsTrackerTest {

    @Test
    public void withoutGpsFixTheNetworkPositionIsUsed() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(-22.9519);
        network.setLongitude(-43.2105);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);

        GpsTracker tracker = new GpsTracker(context, null);

        assertTrue(tracker.isProviderAvailable());
        assertEquals(-22.9519, tracker.getLatitude(), 0);
        assertEquals(-43.2105, tracker.getLongitude(), 0);
    }
}
