/*
 * Launches MainActivity with the stub user as the session. Home must show OffersFragment, the
 * user's name and six tiles titled in AppConstants.taskTitles order. Selecting each bottom tab in
 * turn must put the matching fragment in the container, and the last selection goes back to Home.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabevio.scratchandwin.fragments.HistoryTabsFragment;
import com.drabevio.scratchandwin.fragments.OffersFragment;
import com.drabevio.scratchandwin.fragments.ProfileFragment;
import com.drabevio.scratchandwin.fragments.ReferFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    private static Fragment shown(MainActivity activity) {
        // The container holds the fragment currently shown, so looking it up by id tells which tab
        // is active.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startShowsGreetingAndTilesAndEachTabOpensItsFragment() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the posted work so the tiles and the name are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof OffersFragment);
        assertEquals("Asha Verma", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        GridView tiles = activity.findViewById(R.id.listView);
        // The grid has six children only when every tile is laid out on screen, since GridView
        // creates child views for visible items alone.
        assertEquals(6, tiles.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(AppConstants.taskTitles[i], ((TextView) tiles.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The two arrays pair by index. Home comes last, which checks that the app can return to
        // the starting fragment.
        int[] tabs = {R.id.navigation_history, R.id.navigation_refer, R.id.navigation_profile, R.id.navigation_home};
        Class<?>[] fragments = {HistoryTabsFragment.class, ReferFragment.class, ProfileFragment.class, OffersFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Selecting a tab posts a fragment transaction, so the looper must run before the
            // container is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(activity).getClass());
        }
    }
}
