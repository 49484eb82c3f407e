/*
 * Each test starts from reset data and a running MainActivity. It covers the refer screen, where
 * the code is copied to the clipboard and shared through a chooser. It checks that copying leaves
 * no progress dialog open under two different ad settings. It also checks that saving a session
 * drops the password and that the profile shows the session's fields.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.drabevio.scratchandwin.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferAndProfileTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Api.start();
        activity = Api.startMain();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void referCopiesTheCodeAndSharesTheInvite() {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_refer);
        Api.idle();
        // The code shown is the referid that Api.start saved from the stub user.
        assertEquals("ASHA100", text(R.id.txtcode));

        Api.tap(activity.findViewById(R.id.txtcopy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ASHA100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The expected text matches the toast exactly as the app spells it.
        assertEquals("Code coppied to clipboard!", ShadowToast.getTextOfLatestToast());

        Api.tap(activity.findViewById(R.id.txtinvite));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("ASHA100"));
    }

    @Test
    public void copyingTheCodeLeavesNoProgressOpenWhicheverRewardedAdIsOff() {
        // In the first round Facebook is off while AdMob and StartApp stay on.
        AdConfig.facebookRewardedEnabled = false;
        copyCodeOnAFreshReferScreen();
        // progressDialog is a static field, so it is read directly after the copy to check it is
        // not showing.
        assertFalse(ProgressDialogHelper.progressDialog.isShowing());

        // In the second round Facebook is the only rewarded source left on.
        AdConfig.admobRewardedEnabled = AdConfig.startAppRewardedEnabled = false;
        AdConfig.facebookRewardedEnabled = true;
        copyCodeOnAFreshReferScreen();
        assertFalse(ProgressDialogHelper.progressDialog.isShowing());
    }

    private void copyCodeOnAFreshReferScreen() {
        // Each round uses a fresh activity, and the field is reassigned so that text() reads from
        // the new screen.
        activity = Api.startMain();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_refer);
        Api.idle();
        Api.tap(activity.findViewById(R.id.txtcopy));
    }

    @Test
    public void theSessionKeepsNoPassword() {
        // The fifth argument, "secret", is given as a password, yet nothing may be stored under
        // the "password" key.
        SessionPrefs.saveUserSession(Api.context(), Api.USER, "asha@example.com", "5550100", "Asha Verma", "secret", "ASHA100", "demo-token-1");
        assertNull(SessionPrefs.getSavedString("password", Api.context()));
    }

    @Test
    public void profileShowsTheSession() {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        Api.idle();
        // These values come from the stub data's first user, which Api.start saved as the session.
        assertEquals("Asha Verma", text(R.id.nameText));
        assertEquals("asha@example.com", text(R.id.emailText));
        assertEquals("5550100", text(R.id.phoneText));
    }
}
