/*
 * Opens the history tab through the bottom navigation. For coin history, it checks that ten rows
 * load first and that the next page is fetched only when the list is scrolled to its last row. It
 * also checks that a refused request shows the empty text on both the coin tab and the reward tab.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    private static MainActivity openHistory() {
        MainActivity main = Api.startMain();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_history);
        // Idling lets the fragment transaction started by the selection commit and its first
        // request go out.
        Api.idle();
        return main;
    }

    @Test
    public void coinHistoryLoadsTheNextPageWhenScrolledToTheEnd() throws Exception {
        MainActivity main = openHistory();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals("Coin History", tabs.getTabAt(0).getText().toString());
        assertEquals("Reward History", tabs.getTabAt(1).getText().toString());
        RecyclerView history = main.findViewById(R.id.recyclerView);
        // The first page holds 10 rows, and the oldest entry in the stub data comes first.
        Api.await(() -> history.getAdapter().getItemCount() == 10);
        assertEquals(10, history.getAdapter().getItemCount());
        assertEquals("Signup bonus", ((TextView) history.getChildAt(0).findViewById(R.id.remarks)).getText().toString());

        history.smoothScrollToPosition(3);
        // The pause gives any request this scroll might start time to come back from Volley; the
        // count of 10 then proves none was made.
        Thread.sleep(500);
        Api.idle();
        assertEquals(10, history.getAdapter().getItemCount());
        history.smoothScrollToPosition(9);
        // Reaching row 9, the last of the ten, fetches the next page, which holds one more row, so
        // the count becomes 11.
        Api.await(() -> history.getAdapter().getItemCount() > 10);
        // The sleep and idle let any further page request settle, so the count checked next is
        // final.
        Thread.sleep(500);
        Api.idle();
        assertEquals(11, history.getAdapter().getItemCount());
        // The jump is instant rather than smooth, so one idle lays out row 10 and
        // findViewByPosition can return it.
        history.scrollToPosition(10);
        Api.idle();
        View eleventh = history.getLayoutManager().findViewByPosition(10);
        assertEquals("Referral bonus", ((TextView) eleventh.findViewById(R.id.remarks)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheNoDataText() throws Exception {
        // The server rejects the unknown token, so both history lists come back empty.
        SessionPrefs.saveUserSession(Api.context(), Api.USER, "", "", "Asha", "", "", "wrong-token");
        MainActivity main = openHistory();
        Api.await(() -> main.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nodata).getVisibility());
        ViewPager pager = main.findViewById(R.id.catviewpager);
        pager.setCurrentItem(1);
        Api.idle();
        // Each tab has its own empty-text id: nodata for coins and emptyText for rewards. The
        // reward fragment is taken from the pager's adapter so its view can be searched.
        View rewardsEmpty = ((com.drabevio.scratchandwin.adapters.TabsPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.emptyText);
        Api.await(() -> rewardsEmpty.getVisibility() == View.VISIBLE);
        assertTrue(rewardsEmpty.getVisibility() == View.VISIBLE);
    }
}
