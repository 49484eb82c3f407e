/*
 * Keeps the signed-in user's details, session flags and spin-wheel data in the app's default
 * SharedPreferences. saveUserSession writes the user fields and token, clearSession removes them
 * again, and the getters return null for keys never stored. checkSession asks the server whether
 * the session is still valid and switches the ENABLE_SESSION flag off when it is not. After that,
 * isSessionEnabled returns false and later checks send no request.
 */
package com.drabevio.scratchandwin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import app.http.api.client.ResponseCallback;
import app.http.api.client.request.ApiRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionPrefs {

    /**
     * Removes six user keys, each with its own apply. token, login and ENABLE_SESSION keep their
     * stored values.
     */
    public static void clearSession(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            preferences.edit().remove("user_id").apply();
            preferences.edit().remove("email").apply();
            preferences.edit().remove("phone").apply();
            preferences.edit().remove("password").apply();
            preferences.edit().remove("name").apply();
            preferences.edit().remove("referid").apply();
        }
    }

    /**
     * Reads ENABLE_SESSION, which defaults to false when it was never saved.
     */
    public static boolean isSessionEnabled(Context context, boolean i){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ENABLE_SESSION",false);
    }

    /**
     * Returns null when the key was never saved. getSavedString below reads the same store in the
     * same way.
     */
    public static String getPrefString(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }


    public static String getSavedString(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }


    /**
     * Reads the "login" flag, which defaults to false when it was never saved.
     */
    public static boolean isLoggedIn(Context context, boolean i){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("login",false);
    }

    /**
     * Runs only while ENABLE_SESSION is true. It sends the package name, with the saved token in
     * the Authorization header, to AppConstants.checkUrl.
     */
    public static void checkSession(Activity activity){
        if (isSessionEnabled(activity, true)){
            new ApiRequest(activity)
                    .setContentType("application/json")
                    .addParameter("package", "com.drabevio.scratchandwin")
                    .addHeader("Authorization",getSavedString("token", activity))
                    .setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f))
                    .setUrl(AppConstants.checkUrl)
                    .execute(String.class, new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(int statusCode, String data, Map<String, String> headers, boolean fromCache, long responseTime, String message) {
                            System.out.println("check res"+ data);
                            try {
                                JSONObject object = new JSONObject(data);
                                // Any success value other than 201 turns the flag off. A body
                                // without a numeric success field throws JSONException, which is
                                // caught and leaves the flag unchanged.
                                if (object.getInt("success") != 201){
                                    saveBoolean("ENABLE_SESSION",false, activity);
                                }
                            } catch (
                                    JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A network or server failure changes nothing, so the flag stays on and
                        // the check runs again on the next call.
                        @Override
                        public void onFailure(int statusCode, String rawData, Map<String, String> headers, boolean fromCache, long responseTime, String message) {
                        }

                    });
        }
    }


    /**
     * Stores the eight b values under position_1 to position_8 and the eight r values under pc_1
     * to pc_8, so b3 and r3 share slot 3. A single apply writes all sixteen.
     */
    public static void saveSpinPositions(Context context, String b1, String b2, String b3, String b4, String b5, String b6, String b7, String b8,
                                         String r1, String r2, String r3, String r4, String r5, String r6, String r7, String r8){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("position_1", b1);
        editor.putString("position_2", b2);
        editor.putString("position_3", b3);
        editor.putString("position_4", b4);
        editor.putString("position_5", b5);
        editor.putString("position_6", b6);
        editor.putString("position_7", b7);
        editor.putString("position_8", b8);
        editor.putString("pc_1", r1);
        editor.putString("pc_2", r2);
        editor.putString("pc_3", r3);
        editor.putString("pc_4", r4);
        editor.putString("pc_5", r5);
        editor.putString("pc_6", r6);
        editor.putString("pc_7", r7);
        editor.putString("pc_8", r8);
        editor.apply();
    }


    public static void saveUserSession(Context context, String user_id, String email,
                                       String phone, String name, String password,
                                       String referid, String token){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_id", user_id);
        editor.putString("email", email);
        editor.putString("phone", phone);
        // The password argument is not stored. Any previously saved password is removed in the
        // same apply.
        editor.remove("password");
        editor.putString("name", name);
        editor.putString("referid", referid);
        editor.putString("token", token);
        editor.apply();
    }


    /**
     * checkSession uses this to switch ENABLE_SESSION off.
     */
    public static void saveBoolean(String key, boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


}
