/*
 * Robolectric tests for the home screen, with the geocoder shadow installed. They cover the views
 * and the no-network warning, the compass heading and the level bubble and ball from sensor
 * events, the address shown after a network broadcast, the location settings offer, the torch, the
 * notes screen, the rate and warning dialogs, the screens started from the label and the map
 * button, and the start counter. start builds MainActivity through setup, meaning create, start
 * and resume, and the other screen tests use it as their way in too.
 */
package com.sysalor.media.gps.compass.map.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.sysalor.media.gps.compass.map.R;
import com.sysalor.media.gps.compass.map.ui.AppFlags;
import com.sysalor.media.gps.compass.map.ui.RateDialog;
import com.sysalor.media.gps.compass.map.ui.WarningDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.HostGeocoder.class)
public class MainActivityTest {

    @Before
    public void sensorsPresentUntilCheckedAgain() {
        // AppFlags.enabled is static, so it is set back to true before each test, and every test
        // starts from the same value whatever an earlier test or screen left in it.
        AppFlags.enabled = true;
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithItsViewsAndWarnsWithoutNetwork() {
        // Set before start, so the screen finds no active network when it first looks.
        Host.network(-1);

        MainActivity activity = start();

        assertNotNull(activity.findViewById(R.id.home_iv_compass));
        assertNotNull(activity.findViewById(R.id.home__fab_menu));
        // The no-network warning is the most recent dialog and is a SweetAlertDialog.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please!", dialog.getTitleText());
    }

    @Test
    public void compassShowsTheHeading() {
        // The sensors are added before start, because the screen can only listen to default
        // sensors that exist at that point.
        Host.addSensors();
        MainActivity activity = start();

        Host.sense(Host.FLAT, Host.FIELD_TO_EAST, 30);

        assertEquals("90°E", text(activity, R.id.home__tv_c));
        assertNotNull(activity.findViewById(R.id.home_iv_compass).getAnimation());
    }

    @Test
    public void tiltingMovesTheBubbleAndTheLevelPoseShowsTheBall() {
        Host.addSensors();
        MainActivity activity = start();
        View banner = activity.findViewById(R.id.home__iv_banner_level);
        View bubble = activity.findViewById(R.id.home_iv_ball_level);
        // Gravity tipped toward x.
        float[] tilted = {3f, 0f, 4f};
        Host.accelerate(tilted);
        Animation move = bubble.getAnimation();
        Transformation end = new Transformation();
        // Sizes of 0 are enough, since only the translation is read.
        move.initialize(0, 0, 0, 0);
        move.getTransformation(0, end);
        // Calls at time 0 and then at a much later time, so the transformation reports where the
        // move ends.
        move.getTransformation(10000, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // Checking for a positive width first keeps the next assertion from passing trivially in a
        // zero-sized layout, where both sides would be 0.
        assertTrue(banner.getWidth() > 0);
        // The two divisions are integer divisions. For example, widths 300 and 40 give 150 - 20 =
        // 130, so the expected translation is 0.6×130 = 78.
        assertEquals(0.6f * (banner.getWidth() / 2 - bubble.getWidth() / 2), values[Matrix.MTRANS_X], 0.01f);

        View ball = activity.findViewById(R.id.home_iv_ball);
        View line = activity.findViewById(R.id.home_iv_line_center);

        Host.sense(Host.FLAT, Host.FIELD_TO_EAST, 26);
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertEquals(View.GONE, line.getVisibility());

        Host.sense(Host.UPRIGHT, Host.FIELD_TO_EAST, 26);
        assertEquals(View.GONE, ball.getVisibility());
        assertEquals(View.VISIBLE, line.getVisibility());
    }

    @Test
    public void networkBroadcastShowsTheAddress() {
        // Location and address are set before start; the label is filled only after the network
        // broadcast.
        Host.location(Host.fix(48.8584, 2.2945));
        Host.address("Champ de Mars, Paris");
        MainActivity activity = start();

        Host.network(ConnectivityManager.TYPE_WIFI);

        assertEquals("Champ de Mars, Paris", text(activity, R.id.home__tv_location));
    }

    @Test
    public void locationOffOffersTheLocationSettings() {
        Host.location(null);
        MainActivity activity = start();

        Host.network(ConnectivityManager.TYPE_MOBILE);
        // With location off, GpsTracker reports no provider, so the network refresh shows its
        // settings dialog; pressing the positive button reaches onRefresh.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(1, settings.requestCode);
    }

    @Test
    public void torchTurnsOnAndOffAndGoesOffWhenTheScreenCloses() {
        // The flash feature has to be declared; without it the button shows the no-flash dialog
        // instead, as the next test checks.
        shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View torch = controller.get().findViewById(R.id.home__fab_3);

        torch.performClick();
        // These checks read the flash mode back through Camera.open, so they rely on it returning
        // the camera whose parameters the screen changed.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, Camera.open().getParameters().getFlashMode());
        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Camera.open().getParameters().getFlashMode());

        // The torch is left on before the activity is torn down, so the last check shows that
        // closing the screen turns it off.
        torch.performClick();
        controller.pause().stop().destroy();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Camera.open().getParameters().getFlashMode());
    }

    @Test
    public void torchWithoutFlashSaysSo() {
        shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        MainActivity activity = start();

        activity.findViewById(R.id.home__fab_3).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Camera Flash", shadowOf(dialog).getTitle());
        // A window type below the first system type means an ordinary application window, not a
        // system overlay.
        assertTrue(dialog.getWindow().getAttributes().type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW);
    }

    @Test
    public void notesScreenOpensAndGoesBack() {
        MainActivity activity = start();

        activity.findViewById(R.id.home__fab_4).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotebookActivity.class.getName(), intent.getComponent().getClassName());
        NotebookActivity notes = Robolectric.buildActivity(NotebookActivity.class, intent).setup().get();
        // The back image on the notes screen finishes that screen.
        notes.findViewById(R.id.iv_note__back).performClick();
        assertTrue(notes.isFinishing());
    }

    @Test
    public void rateStoresTheFlagAndOpensTheStoreAndLaterCloses() {
        MainActivity activity = start();

        activity.findViewById(R.id.home__iv_show_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog);
        rate.findViewById(R.id.dialog_start__tv_rate).performClick();

        assertEquals(1, activity.getSharedPreferences("launchMarket", Context.MODE_PRIVATE).getInt("check", 0));
        assertEquals("market://details?id=com.sysalor.media.gps.compass.map",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        activity.findViewById(R.id.home__iv_show_rate).performClick();
        Dialog later = ShadowDialog.getLatestDialog();
        later.findViewById(R.id.dialog_start__tv_later).performClick();
        assertFalse(later.isShowing());
        // Later started nothing, so no further intent is queued.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateWithoutAnyStoreShowsAToast() {
        MainActivity activity = start();
        // checkActivities(true) makes startActivity fail for intents that no activity resolves,
        // which sends openMarket down its toast path.
        shadowOf(activity.getApplication()).checkActivities(true);

        new RateDialog(activity).openMarket();

        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void warningWithoutSensorsExitsOrCloses() {
        // No sensors were added in this test, and the latest dialog is the WarningDialog; Exit
        // finishes the activity.
        MainActivity exiting = start();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof WarningDialog);
        warning.findViewById(R.id.dialog_warring__exit).performClick();
        assertTrue(exiting.isFinishing());

        // A second, unfinished activity is started to check the OK path separately.
        MainActivity staying = start();
        Dialog ok = ShadowDialog.getLatestDialog();
        ok.findViewById(R.id.dialog_warring__ok).performClick();
        assertFalse(ok.isShowing());
        assertFalse(staying.isFinishing());
    }

    @Test
    public void interstitialCloseOpensTheTappedScreen() {
        // Each case uses its own fresh activity, so an intent queued by one cannot satisfy the
        // other's check.
        MainActivity label = start();
        label.findViewById(R.id.home__tv_location).performClick();
        assertEquals(InfomationActivity.class.getName(),
                shadowOf(label).getNextStartedActivity().getComponent().getClassName());

        // The second action button is the same one openMapAt uses to reach the map screen.
        MainActivity map = start();
        map.findViewById(R.id.home__fab_2).performClick();
        assertEquals(GoogleMapActivity.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachStartIsCounted() {
        // Robolectric clears shared preferences between tests, so two starts from an empty store
        // give a count of 2.
        start();
        start();

        assertEquals(2, Host.app().getSharedPreferences("SharedPrefFile", Context.MODE_PRIVATE)
                .getInt("COUNT_OPEN_APP", 0));
    }
}
