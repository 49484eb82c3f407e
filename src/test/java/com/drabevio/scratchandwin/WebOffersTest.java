/*
 * Robolectric tests of the web-offer flow: tapping tile 2 on the main screen gives the intent for
 * WeburlActivity's list of pages, and tapping a page yields an intent for WebviewActivity carrying
 * id, url, point and timer extras. Each test advances the paused main looper past the timer and
 * then reads the resulting dialog text and coin balance through Api. The cases are a normal
 * credit, leaving early, ads unavailable, and a refused session token. setUp calls Api.start()
 * before every test.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.drabevio.scratchandwin.ads.AdConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebOffersTest {
    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    /** Lets the page's countdown run out, then waits for the dialog that ends it. */
    private static void readUntilTheTimerEnds(int seconds) throws Exception {
        // idleFor runs every main-looper task due within the given span, here one second past the
        // timer (4 s for a 3 s timer), so a task posted for the deadline has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds + 1));
        // The dialog can appear after further work beyond the looper advance, so this polls until
        // a dialog text exists instead of asserting at once.
        Api.await(() -> Api.dialogText() != null);
    }

    @Test
    public void readingAPageUntilTheTimerEndsCreditsItsCoins() throws Exception {
        Intent intent = Api.tapTile(Api.startMain(), 2);
        WeburlActivity list = Robolectric.buildActivity(WeburlActivity.class, intent).setup().get();
        ListView listView = list.findViewById(R.id.list);
        // The adapter is set only once the list has loaded, so reading item 0 earlier would fail.
        Api.await(() -> listView.getAdapter() != null);
        assertEquals("Saving tips (4 coins)", listView.getAdapter().getItem(0));

        listView.performItemClick(null, 0, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals("3", page.getStringExtra("timer"));
        WebviewActivity webview = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        assertEquals("http://127.0.0.1/blog/saving", shadowOf((WebView) webview.findViewById(R.id.webview)).getLastLoadedUrl());
        // The balance is read just before the timer runs, so the expected credit is exactly before
        // + 4.
        int before = Api.coins();
        readUntilTheTimerEnds(3);
        assertEquals("You earned 4 coins!", Api.dialogText());
        assertEquals(before + 4, Api.coins());
    }

    /**
     * Same extras as the list's first item ("Saving tips", 4 coins, 3 s), letting the other tests
     * skip the list screen.
     */
    private static Intent firstPage() {
        return new Intent(Api.context(), WebviewActivity.class)
                .putExtra("id", "1").putExtra("url", "http://127.0.0.1/blog/saving").putExtra("point", "4").putExtra("timer", "3");
    }

    @Test
    public void leavingBeforeTheTimerEndsAsksForNoReward() {
        // The activity is destroyed before its 3 s timer ends; idling 4 s afterwards still shows
        // no dialog at all.
        Robolectric.buildActivity(WebviewActivity.class, firstPage()).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withFacebookNotLoadedAndStartAppOffTheTimerStillCredits() throws Exception {
        AdConfig.startAppRewardedEnabled = false;
        Robolectric.buildActivity(WebviewActivity.class, firstPage()).setup();
        readUntilTheTimerEnds(3);
        assertEquals("You earned 4 coins!", Api.dialogText());
    }

    @Test
    public void aRefusedTokenShowsTryAgainLaterAndNoProgressStaysOpen() throws Exception {
        // Stores a session for the test user with a token that does not match, so the credit step
        // is refused: the dialog says "Try Again Later", the progress dialog is closed and coins
        // stay unchanged.
        SessionPrefs.saveUserSession(Api.context(), Api.USER, "", "", "Asha", "", "", "wrong-token");
        Robolectric.buildActivity(WebviewActivity.class, firstPage()).setup();
        int before = Api.coins();
        readUntilTheTimerEnds(3);
        assertEquals("Try Again Later", Api.dialogText());
        assertFalse(ProgressDialogHelper.progressDialog.isShowing());
        assertEquals(before, Api.coins());
    }
}
