package com.drabevio.scratchandwin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Test helper: runs the stub API server on the port of api.base.url (set by surefire), resets its
 * data before each test, and puts the data's first user in place as the session.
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
        JSONObject u = server.user(USER);
        SessionPrefs.saveUserSession(RuntimeEnvironment.getApplication(), u.getString("id"), u.getString("email"),
                u.getString("phone"), u.getString("name"), "", u.getString("referid"), u.getString("token"));
        return server;
    }

    public static int coins() throws Exception {
        return server.user(USER).getInt("coins");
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
