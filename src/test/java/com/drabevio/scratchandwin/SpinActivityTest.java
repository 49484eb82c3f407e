/*
 * Opens SpinActivity from Home tile 1 and waits until it is ready. A spin must credit the coins of
 * the segment it lands on and lower the count of spins left. Saved chances must decide the segment
 * for a given random value. A spin beyond the three allowed must be refused with no credit.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinActivityTest {
    private SpinActivity activity;

    @Before
    public void setUp() throws Exception {
        Api.start();
        // The intent the tile started is replayed to build SpinActivity, so the activity gets the
        // same extras the app gives it.
        Intent intent = Api.tapTile(Api.startMain(), 1);
        assertEquals(SpinActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SpinActivity.class, intent).setup().get();
        // The test waits until the spin button is enabled and the spins-left text has loaded from
        // the server.
        Api.await(() -> activity.spinButton.isEnabled() && text(R.id.spinsLeft).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String spin() throws Exception {
        // Clearing the field makes the wait below stop only on the dialog from this spin, not an
        // earlier one.
        AppUtils.dialog = null;
        Api.tap(activity.spinButton);
        Api.await(() -> AppUtils.dialog != null && AppUtils.dialog.isShowing());
        return Api.dialogText();
    }

    @Test
    public void aSpinCreditsTheSegmentItLandsOn() throws Exception {
        assertEquals("Spins left: 3", text(R.id.spinsLeft));
        assertTrue(text(R.id.segments).startsWith("1. 1 coins"));
        int before = Api.coins();
        String answer = spin();
        // All non-digits are stripped from the result text, so a result naming 8 coins gives "8".
        String coins = text(R.id.result).replaceAll("\\D", "");
        assertEquals("You won " + coins + " coins!", answer);
        assertEquals(before + Integer.parseInt(coins), Api.coins());
        // The spins-left label updates after its own reply, so the test waits for the new count.
        Api.await(() -> text(R.id.spinsLeft).equals("Spins left: 2"));
        assertEquals("Spins left: 2", text(R.id.spinsLeft));
    }

    @Test
    public void theSavedChancesDecideTheSegment() {
        // The first eight values are segment rewards and the last eight are chances. Here segments
        // 1 and 3 get 50 each, so values below 0.5 pick 1 and the rest pick 3.
        SessionPrefs.saveSpinPositions(activity, "1", "2", "3", "5", "8", "10", "15", "20",
                "50", "0", "50", "0", "0", "0", "0", "0");
        for (double r = 0; r < 1; r += 0.01) {
            assertEquals(r < 0.5 ? 1 : 3, activity.pickSegment(r));
        }
        // With only the eighth chance at 100, any r, from 0 up to 0.999, picks segment 8.
        SessionPrefs.saveSpinPositions(activity, "1", "2", "3", "5", "8", "10", "15", "20",
                "0", "0", "0", "0", "0", "0", "0", "100");
        assertEquals(8, activity.pickSegment(0));
        assertEquals(8, activity.pickSegment(0.999));
    }

    @Test
    public void noSpinsLeftIsRefusedAndNothingIsCredited() throws Exception {
        // Three spins use up the day's allowance, which started as "Spins left: 3".
        for (int i = 0; i < 3; i++) {
            spin();
        }
        int before = Api.coins();
        assertEquals("No spins left today", spin());
        assertEquals(before, Api.coins());
    }
}
