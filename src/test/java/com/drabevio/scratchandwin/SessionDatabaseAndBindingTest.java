/*
 * Covers local storage and one generated binding. The session check at start must keep a known
 * token's session on and turn an unknown one off. Clearing the session must remove saved keys.
 * Each inserted message must get its own increasing id, readable back by that id. The
 * forgot-password binding must bind each view.
 */
package com.drabevio.scratchandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;

import app.ui.binding.DialogForgotPasswordBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionDatabaseAndBindingTest {
    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    private static boolean sessionAfterStart() throws Exception {
        // The session is switched on first so the start-up check has something to turn off.
        SessionPrefs.saveBoolean("ENABLE_SESSION", true, Api.context());
        Api.startMain();
        // With a valid token the flag never turns off, so this wait runs the full 10 s and the
        // result is true. With the wrong token it returns quickly and the result is false.
        Api.await(() -> !SessionPrefs.isSessionEnabled(Api.context(), true));
        return SessionPrefs.isSessionEnabled(Api.context(), true);
    }

    @Test
    public void checkSessionKeepsAKnownTokenAndTurnsAnUnknownOneOff() throws Exception {
        assertTrue(sessionAfterStart());
        SessionPrefs.saveUserSession(Api.context(), Api.USER, "", "", "Asha", "", "", "wrong-token");
        assertFalse(sessionAfterStart());
    }

    @Test
    public void saveAndClearSession() {
        // Api.start saved referid from the stub user, so a value is present before the session is
        // cleared.
        assertEquals("ASHA100", SessionPrefs.getSavedString("referid", Api.context()));
        SessionPrefs.clearSession(Api.context());
        // After clearSession, a removed key reads back as null.
        assertNull(SessionPrefs.getSavedString("user_id", Api.context()));
        assertNull(SessionPrefs.getSavedString("referid", Api.context()));
    }

    @Test
    public void insertMessageStoresEachMessageUnderANewId() {
        DatabaseHelper db = new DatabaseHelper(Api.context());
        String[] titles = {"Welcome", "Bonus"};
        long previous = 0;
        for (String title : titles) {
            Message message = new Message();
            message.setTitle(title);
            message.setMessage(title + " text");
            // insertMessage returns the new row's id as text. Each id must be greater than the one
            // before, starting above 0 for the first insert.
            long id = Long.parseLong(db.insertMessage(message));
            assertTrue(id > previous);
            previous = id;
            // try-with-resources closes both the cursor and the readable database after each
            // check.
            try (SQLiteDatabase read = db.getReadableDatabase();
                 Cursor c = read.rawQuery("SELECT title, message FROM messages WHERE ID = ?", new String[]{String.valueOf(id)})) {
                assertTrue(c.moveToFirst());
                assertEquals(title, c.getString(0));
                assertEquals(title + " text", c.getString(1));
            }
        }
    }

    @Test
    public void forgotPasswordBindingBindsEveryView() {
        DialogForgotPasswordBinding binding = DialogForgotPasswordBinding.inflate(LayoutInflater.from(Api.startMain()));
        assertNotNull(binding.getRoot());
        // Each field is checked for null, which would mean its view id is missing from the layout.
        assertNotNull(binding.activityContact);
        assertNotNull(binding.close);
        assertNotNull(binding.imageView);
        assertNotNull(binding.submit);
        assertNotNull(binding.supportInputLayoutName);
        assertNotNull(binding.useremail);
    }
}
