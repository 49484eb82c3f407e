package com.drabevio.scratchandwin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import com.drabevio.scratchandwin.ads.AdConfig;

/**
 * Test helper: runs the stub API server on the port of api.base.url (set by surefire), resets its
 * data and turns every rewarded ad source back on before each test, and puts the data's first
 * user in place as the session.
 */
public final class Api {
    public static final String USER = "1";
    private static ApiServer server;

    public static ApiServer start() throws Exception {
        if (server == null) {
            server = new ApiServer(URI.create(System.getProperty("api.base.url")).getPort(), "stubs/server/api-data.json");
            server.start();
        }
        server.reset();
        AdConfig.admobRewardedEnabled = AdConfig.facebookRewardedEnabled = AdConfig.startAppRewardedEnabled = true;
        JSONObject u = server.user(USER);
        SessionPrefs.saveUserSession(RuntimeEnvironment.getApplication(), u.getString("id"), u.getString("email"),
                u.getString("phone"), u.getString("name"), "", u.getString("referid"), u.getString("token"));
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static int coins() throws Exception {
        return server.user(USER).getInt("coins");
    }

    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and runs what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps Home tile i (AppConstants.taskKeys order) and returns the activity it starts, if any. */
    public static Intent tapTile(MainActivity activity, int i) {
        tap(((GridView) activity.findViewById(R.id.listView)).getChildAt(i));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The message of the dialog shown last (an alert or the greeting dialog). */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return null;
        }
        TextView text = dialog.findViewById(dialog.findViewById(R.id.point) != null ? R.id.point : android.R.id.message);
        return dialog.isShowing() && text != null && text.length() > 0 ? text.getText().toString() : null;
    }

    /** Runs the main looper until done holds (replies arrive from Volley's threads), 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
