/*
 * Drives the app-install offers list. setUp starts the stub server and opens Home tile 4, then
 * waits for both rows to arrive. The tests tap a row with synthetic touch events and fake an
 * install through the shadow package manager. They then pause and resume the same activity so that
 * the pending claim is sent, and read the reply as a dialog. The order matters: tap the row, press
 * download, install the package, then resume.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevio.scratchandwin.fragments.AppOffersFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppOffersTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView apps;

    @Before
    public void setUp() throws Exception {
        Api.start();
        // The controller is kept rather than only the activity, so resume() can pause and resume
        // this exact instance.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Api.tapTile(main, 4);
        apps = main.findViewById(R.id.recycler_viewApps);
        // Rows arrive from the stub server on Volley's threads, so the looper is run until both
        // exist; tapRow indexes into these two children.
        Api.await(() -> apps.getChildCount() == 2);
    }

    /** A finger's tap on row i, which the fragment's RecyclerItemClickListener turns into a pick. */
    private void tapRow(int i) {
        View row = apps.getChildAt(i);
        // The point is 5 pixels inside the row's top-left corner, so it falls on that row and not
        // on a neighbour.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        apps.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The DOWN and the UP land at the same point 50 ms apart. This makes a short press the
        // listener can treat as one tap.
        apps.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Api.idle();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(Api.context().getPackageManager()).installPackage(info);
    }

    private void resume() throws Exception {
        // Pausing and then resuming runs the activity's resume path. The reply comes from Volley,
        // so the test waits until a dialog message shows.
        controller.pause().resume();
        Api.await(() -> Api.dialogText() != null);
    }

    @Test
    public void installingAnOfferedAppCreditsItsCoinsOnResume() throws Exception {
        tapRow(0);
        assertEquals("Notes Pad", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.appname)).getText().toString());
        Api.tap(ShadowDialog.getLatestDialog().findViewById(R.id.download));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/apps/notespad", link.getDataString());

        // The package is installed after download is pressed and before resume, so the resume
        // check finds it.
        install("com.example.notespad");
        int before = Api.coins();
        resume();
        assertEquals("You earned 25 coins!", Api.dialogText());
        assertEquals(before + 25, Api.coins());
    }

    @Test
    public void anInstalledAppGetsTheAlertInstead() {
        // Installing the package before the row is tapped makes the tap show the alert instead of
        // the offer dialog.
        install("com.example.steps");
        tapRow(1);
        assertEquals("This App is already installed in this device!", Api.dialogText());
    }

    @Test
    public void aFailedClaimStaysPendingForTheNextResume() throws Exception {
        tapRow(0);
        Api.tap(ShadowDialog.getLatestDialog().findViewById(R.id.download));
        install("com.example.notespad");
        // A token the server does not know makes it refuse the claim, so no coins move.
        SessionPrefs.saveUserSession(Api.context(), Api.USER, "", "", "Asha", "", "", "wrong-token");
        int before = Api.coins();
        resume();
        assertEquals("Try Again Later", Api.dialogText());
        assertEquals(before, Api.coins());

        // Start resets the data and saves the real token again. Coins return to their initial
        // value, which is the same number held in before, so the later before + 25 holds.
        Api.start();
        // Without this, dialogText would still return the showing failure text and the wait in
        // resume() would end at once.
        ShadowDialog.getLatestDialog().dismiss();
        resume();
        assertEquals("You earned 25 coins!", Api.dialogText());
        assertEquals(before + 25, Api.coins());
    }
}
