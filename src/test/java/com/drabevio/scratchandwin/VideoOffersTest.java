/*
 * Covers video offers. Home tile 3 lists two videos, and tapping one starts YTVideoActivity with
 * its video_id. Letting the watch timer run out credits the video's coins, while leaving before it
 * ends asks for nothing. The credit still arrives with Facebook off, and a refused list shows the
 * empty text. Time passes through the looper's fake clock, not real waiting.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevio.scratchandwin.ads.AdConfig;
import com.drabevio.scratchandwin.fragments.VideoOffersFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoOffersTest {
    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    @Test
    public void watchingAVideoUntilTheTimerEndsCreditsItsCoins() throws Exception {
        MainActivity main = Api.startMain();
        Api.tapTile(main, 3);
        // Tile 3 replaces the container's fragment rather than starting an activity.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VideoOffersFragment);
        RecyclerView videos = main.findViewById(R.id.recyclerView);
        // The two rows come from the stub data on Volley's threads, so the test waits for them.
        Api.await(() -> videos.getChildCount() == 2);
        Api.tap(videos.getChildAt(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("M7lc1UVf-VE", intent.getStringExtra("video_id"));

        // The player activity is built from the intent the row started, so it gets the row's
        // extras.
        YTVideoActivity video = Robolectric.buildActivity(YTVideoActivity.class, intent).setup().get();
        assertNotNull(video.findViewById(R.id.youtube_player_view));
        int before = Api.coins();
        // Advancing the looper's clock 4 seconds lets the watch timer run out; the credit reply
        // then arrives from Volley.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Api.await(() -> Api.dialogText() != null);
        assertEquals("You earned 5 coins!", Api.dialogText());
        assertEquals(before + 5, Api.coins());

        Api.tap(video.findViewById(R.id.back));
        assertTrue(video.isFinishing());
    }

    private static Intent firstVideo() {
        // These are the extras a row passes. A timer of "3" runs out within the 4 seconds the
        // tests advance.
        return new Intent(Api.context(), YTVideoActivity.class)
                .putExtra("id", "1").putExtra("video_id", "M7lc1UVf-VE").putExtra("point", "5").putExtra("timer", "3");
    }

    @Test
    public void leavingBeforeTheTimerEndsAsksForNoReward() {
        // The activity is destroyed before any time passes, so advancing the clock afterward must
        // raise no dialog.
        Robolectric.buildActivity(YTVideoActivity.class, firstVideo()).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withAdMobNotLoadedAndFacebookOffTheTimerStillCredits() throws Exception {
        // Facebook is turned off while AdMob and StartApp stay on, and the timer must still credit
        // the coins.
        AdConfig.facebookRewardedEnabled = false;
        Robolectric.buildActivity(YTVideoActivity.class, firstVideo()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Api.await(() -> Api.dialogText() != null);
        assertEquals("You earned 5 coins!", Api.dialogText());
    }

    @Test
    public void aRefusedListShowsTheEmptyText() throws Exception {
        // The server refuses the unknown token, so the list stays empty and the empty text
        // appears.
        SessionPrefs.saveUserSession(Api.context(), Api.USER, "", "", "Asha", "", "", "wrong-token");
        MainActivity main = Api.startMain();
        Api.tapTile(main, 3);
        View empty = main.findViewById(R.id.emptyText);
        Api.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
