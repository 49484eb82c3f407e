/*
 * Robolectric tests of reward redemption in WithdrawActivity, opened from the intent of
 * main-screen tile 5. setUp waits until both reward rows are shown, and pick taps a row and
 * returns the dialog text. One test checks that redeeming lowers the balance and adds an entry to
 * the history tab; the other checks that a reward costing too much leaves the balance unchanged.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabevio.scratchandwin.adapters.TabsPagerAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private WithdrawActivity activity;
    private RecyclerView rewards;

    @Before
    public void setUp() throws Exception {
        Api.start();
        Intent intent = Api.tapTile(Api.startMain(), 5);
        activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        rewards = activity.findViewById(R.id.recycler_view);
        // The list fills asynchronously; the tests index rows 0 and 1, so both must exist first.
        Api.await(() -> rewards.getChildCount() == 2);
    }

    private String pick(int i) throws Exception {
        Api.tap(rewards.getChildAt(i));
        Api.await(() -> Api.dialogText() != null);
        return Api.dialogText();
    }

    @Test
    public void redeemingTakesTheCoinsAndTheRequestShowsInRewardHistory() throws Exception {
        assertEquals("Gift card 10", ((TextView) rewards.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(60, Api.coins());
        assertEquals("Request received: Gift card 10", pick(0));
        // 60 - 40 = 20, so "Gift card 10" costs 40 coins, not 10.
        assertEquals(20, Api.coins());

        Api.tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());

        // WithdrawActivity has finished, so a fresh main screen is started to reach the history
        // tab at pager page 1.
        MainActivity main = Api.startMain();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_history);
        Api.idle();
        ViewPager pager = main.findViewById(R.id.catviewpager);
        pager.setCurrentItem(1);
        Api.idle();
        RecyclerView history = ((TabsPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerView);
        // Exactly one entry is expected: the request just made, whose remarks are the reward's
        // title.
        Api.await(() -> history.getChildCount() == 1);
        assertEquals("Gift card 10", ((TextView) history.getChildAt(0).findViewById(R.id.remarks)).getText().toString());
    }

    @Test
    public void notEnoughCoinsTakesNothingAndSaysWhy() throws Exception {
        // 60 < 200, so the request is refused with that reason and nothing is taken.
        assertEquals("Not enough coins: Gift card 50 needs 200, you have 60", pick(1));
        assertEquals(60, Api.coins());
    }
}
