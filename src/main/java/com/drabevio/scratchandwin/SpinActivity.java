/*
 * Runs the spin screen: when the network is up, it fetches the segment list and the user's
 * remaining spins at the same time. The spin button stays disabled until loadSegments has passed
 * the eight coin amounts and chances to SessionPrefs.saveSpinPositions, because pickSegment and
 * spin read those values back from SessionPrefs and not from fields. A spin picks a segment here,
 * shows its coins, sends them to the credit endpoint and then refreshes the count. All requests go
 * through get, and all replies go through Callback.
 */
package com.drabevio.scratchandwin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;

import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.api.client.ResponseCallback;
import app.http.api.client.request.ApiRequest;

/**
 * Spin & Win: the eight segments come from the spin list and are saved with their chances; a spin
 * picks one by those chances and asks the server to credit its coins.
 */
public class SpinActivity extends AppCompatActivity {
    Activity activity;
    TextView spinsLeftText, segmentsText, resultText;
    Button spinButton;
    ProgressDialogHelper progressDialog;
    final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        activity = this;
        progressDialog = new ProgressDialogHelper(this);
        spinsLeftText = findViewById(R.id.spinsLeft);
        segmentsText = findViewById(R.id.segments);
        resultText = findViewById(R.id.result);
        spinButton = findViewById(R.id.spin);
        spinButton.setEnabled(false);
        spinButton.setOnClickListener(v -> spin());

        if (AppUtils.isNetworkConnected(this)) {
            loadSegments();
            loadSpinsLeft();
        } else {
            AppUtils.showAlert(activity, getString(R.string.no_internet));
        }
    }

    /**
     * Sends a JSON content type and the saved token as Authorization, with Volley's
     * DefaultRetryPolicy set to a 20000 ms first timeout and two retries.
     */
    private void get(String url, ResponseCallback<String> callback) {
        new ApiRequest(this)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token", this))
                .setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f))
                .setUrl(url)
                .execute(String.class, callback);
    }

    /**
     * Parses the body into a JSONObject before calling onData. A body that is not JSON, or a key
     * missing inside onData, only prints the stack trace, so the screen keeps its current state.
     */
    private abstract static class Callback implements ResponseCallback<String> {
        abstract void onData(JSONObject json) throws JSONException;

        @Override
        public void onSuccess(int statusCode, String json, Map<String, String> headers, boolean fromCache, long responseTime, String url) {
            try {
                onData(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadSegments() {
        get(AppConstants.spinUrl, new Callback() {
            @Override
            void onData(JSONObject json) throws JSONException {
                JSONArray data = json.getJSONArray("data");
                // The first eight slots hold each segment's coins and the last eight its chance,
                // so segment i+1 uses s[i] and s[i + 8]. If data has fewer than eight entries, a
                // JSONException is thrown and the button stays disabled.
                String[] s = new String[16];
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    s[i] = data.getJSONObject(i).getString("coins");
                    s[i + 8] = data.getJSONObject(i).getString("percent");
                    text.append(i + 1).append(". ").append(s[i]).append(" coins\n");
                }
                SessionPrefs.saveSpinPositions(activity, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7],
                        s[8], s[9], s[10], s[11], s[12], s[13], s[14], s[15]);
                // trim drops the newline after the last row.
                segmentsText.setText(text.toString().trim());
                spinButton.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, String data, Map<String, String> headers, boolean fromCache, long responseTime, String error) {
                AppUtils.showAlert(activity, "Try Again Later");
            }
        });
    }

    private void loadSpinsLeft() {
        get(AppConstants.checkSpinUrl + SessionPrefs.getSavedString("user_id", this), new Callback() {
            @Override
            void onData(JSONObject json) throws JSONException {
                // Shows data as sent. A failed request leaves the old text in place, because
                // onFailure below does nothing.
                spinsLeftText.setText("Spins left: " + json.getString("data"));
            }

            @Override
            public void onFailure(int statusCode, String data, Map<String, String> headers, boolean fromCache, long responseTime, String error) {
            }
        });
    }

    /** Picks segment 1 to 8 by the saved chances: r in [0, 1) falls in one segment's share. */
    int pickSegment(double r) {
        // Each saved chance is parsed as an integer, so a value such as a decimal throws
        // NumberFormatException.
        int[] chances = new int[8];
        int total = 0;
        for (int i = 0; i < 8; i++) {
            chances[i] = Integer.parseInt(SessionPrefs.getSavedString("pc_" + (i + 1), this));
            total += chances[i];
        }
        // With chances 10, 20, 30, 40, 0, 0, 0, 0 the total is 100. r = 0.25 gives target 25,
        // which falls to 15 after segment 1 and to -5 after segment 2, so 2 is returned. A zero
        // chance never lowers target, so its segment is not picked here.
        double target = r * total;
        for (int i = 0; i < 8; i++) {
            target -= chances[i];
            if (target < 0) {
                return i + 1;
            }
        }
        // Reached when total is 0, because target then stays at 0 and never drops below it.
        return 1;
    }

    private void spin() {
        // The coins come from the saved position and are sent in the URL path after the user id,
        // so the amount credited is the one chosen on this device.
        String coins = SessionPrefs.getSavedString("position_" + pickSegment(random.nextDouble()), this);
        resultText.setText("You landed on " + coins + " coins");
        progressDialog.showProgress();
        get(AppConstants.crSpinUrl + SessionPrefs.getSavedString("user_id", this) + "/" + coins, new Callback() {
            @Override
            void onData(JSONObject json) throws JSONException {
                // The dialog closes before the greeting opens. loadSpinsLeft then refreshes the
                // count after the credit.
                progressDialog.hideProgress();
                AppUtils.showGreetingDialog(activity, json.getString("data"), "show", "close");
                loadSpinsLeft();
            }

            @Override
            public void onFailure(int statusCode, String data, Map<String, String> headers, boolean fromCache, long responseTime, String error) {
                progressDialog.hideProgress();
                AppUtils.showAlert(activity, "Try Again Later");
            }
        });
    }
}
