/*
 * Lists the web offers the server returns for the saved user. A reply with success 1 replaces
 * offers and builds one row title per entry. The list adapter and emptyText are set on every
 * successful reply. A tap uses the row position to index offers, so rows and entries must stay in
 * the same order.
 */
package com.drabevio.scratchandwin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.api.client.ResponseCallback;
import app.http.api.client.request.ApiRequest;

/**
 * Lists the web offers; a pick opens the page in WebviewActivity for its timer.
 */
public class WeburlActivity extends AppCompatActivity {
    Activity activity;
    ListView listView;
    TextView emptyText;
    /**
     * Starts empty so openOffer always has an array to index. It is replaced only when a reply
     * reports success 1.
     */
    JSONArray offers = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weburl);
        activity = this;
        listView = findViewById(R.id.list);
        emptyText = findViewById(R.id.emptyText);
        listView.setOnItemClickListener((parent, view, position, id) -> openOffer(position));

        if (AppUtils.isNetworkConnected(this)) {
            loadOffers();
        } else {
            AppUtils.showAlert(activity, getString(R.string.no_internet));
        }
    }

    private void loadOffers() {
        new ApiRequest(this)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token", this))
                .setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f))
                .setUrl(AppConstants.webUrl + SessionPrefs.getSavedString("user_id", this))
                .execute(String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String json, Map<String, String> headers, boolean fromCache, long responseTime, String url) {
                        List<String> titles = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Any other success value, a parse failure or an empty data array
                            // leaves titles empty. That shows emptyText over an empty list.
                            if (jsonObject.getInt("success") == 1) {
                                offers = jsonObject.getJSONArray("data");
                                for (int i = 0; i < offers.length(); i++) {
                                    JSONObject offer = offers.getJSONObject(i);
                                    // For example, title "Read" with point 5 becomes "Read (5
                                    // coins)".
                                    titles.add(offer.getString("title") + " (" + offer.getString("point") + " coins)");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        emptyText.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
                        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
                    }

                    @Override
                    public void onFailure(int statusCode, String data, Map<String, String> headers, boolean fromCache, long responseTime, String error) {
                        // Shows emptyText but keeps whatever adapter the list already has.
                        emptyText.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void openOffer(int position) {
        try {
            // If any of id, url, point or timer is missing, a JSONException is printed and no
            // screen opens. getString returns numbers as text, so all four extras are strings.
            JSONObject offer = offers.getJSONObject(position);
            startActivity(new Intent(this, WebviewActivity.class)
                    .putExtra("id", offer.getString("id"))
                    .putExtra("url", offer.getString("url"))
                    .putExtra("point", offer.getString("point"))
                    .putExtra("timer", offer.getString("timer")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
