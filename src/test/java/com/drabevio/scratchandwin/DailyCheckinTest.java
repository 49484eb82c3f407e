/*
 * Exercises the check-in tile, Home tile 0. A first tap credits 10 coins and opens the greeting
 * dialog, whose share and skip buttons are pressed. A second tap is refused and leaves coins
 * unchanged. A bad token shows the failure text, and the credit still arrives with an ad source
 * turned off. Each test starts from freshly reset server data.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.drabevio.scratchandwin.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyCheckinTest {
    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    private static void tapCheckinTile(MainActivity activity) throws Exception {
        Api.tap(((GridView) activity.findViewById(R.id.listView)).getChildAt(0));
        // The reply comes from Volley's threads, so the test waits until a dialog message appears.
        Api.await(() -> Api.dialogText() != null);
    }

    @Test
    public void checkinCreditsOnceAndTheDialogSharesTheInvite() throws Exception {
        MainActivity activity = Api.startMain();
        int before = Api.coins();
        tapCheckinTile(activity);
        assertEquals("You earned 10 coins!", Api.dialogText());
        assertEquals(before + 10, Api.coins());

        // AppUtils.dialog holds the greeting dialog shown last, which here is the one holding the
        // share and skip buttons.
        Api.tap(AppUtils.dialog.findViewById(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and that inner intent carries
        // the referral code in its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("ASHA100"));

        Api.tap(AppUtils.dialog.findViewById(R.id.skip));
        assertFalse(AppUtils.dialog.isShowing());

        // A second claim on the same data is refused, so the balance stays at before + 10.
        tapCheckinTile(activity);
        assertEquals("Already claimed: Daily check-in", Api.dialogText());
        assertEquals(before + 10, Api.coins());
    }

    @Test
    public void aFailedRequestShowsTryAgainLater() throws Exception {
        SessionPrefs.saveUserSession(Api.context(), Api.USER, "", "", "Asha", "", "", "wrong-token");
        MainActivity activity = Api.startMain();
        int before = Api.coins();
        tapCheckinTile(activity);
        assertEquals("Try Again Later", Api.dialogText());
        assertEquals(before, Api.coins());

        // The failure dialog is dismissed first so dialogText returns null and the next wait
        // really waits for the new reply.
        ShadowDialog.getLatestDialog().dismiss();
        // Start saves the valid token again and resets the data, so the retry is credited.
        Api.start();
        tapCheckinTile(activity);
        assertEquals("You earned 10 coins!", Api.dialogText());
    }

    @Test
    public void withAdMobNotLoadedAndFacebookOffTheCheckinStillCredits() throws Exception {
        // Only Facebook is switched off; AdMob and StartApp stay on as Api.start left them.
        AdConfig.facebookRewardedEnabled = false;
        tapCheckinTile(Api.startMain());
        assertEquals("You earned 10 coins!", Api.dialogText());
    }

    @Test
    public void hidingTheGreetingClosesTheOneShown() {
        MainActivity activity = Api.startMain();
        AppUtils.showGreetingDialog(activity, "You earned 10 coins!", "show", "close");
        // The first dialog is captured here because the next call may replace AppUtils.dialog.
        Dialog shown = AppUtils.dialog;
        // With the "hide" argument, the call closes the dialog kept from the previous call.
        AppUtils.showGreetingDialog(activity, "", "hide", "close");
        assertFalse(shown.isShowing());
    }
}
