/*
 * Lists withdraw options fetched from the server in a single-column grid, and tries to show a
 * rewarded ad when the user leaves. onCreate binds the adapter to the shared items list, preloads
 * each enabled rewarded provider and adds a banner. Only when a network is connected does it
 * request the list. The request appends parsed entries to items and then notifies the adapter.
 * Leaving goes through onBackPressed, which calls showRewardAd before finishing. Every ad listener
 * body here is empty, so no server credit is sent from this screen.
 */
package com.drabevio.scratchandwin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.WithdrawBinding;

import com.android.volley.DefaultRetryPolicy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.drabevio.scratchandwin.adapter.WithdrawAdapter2;
import com.drabevio.scratchandwin.ads.AdConfig;
import com.drabevio.scratchandwin.model.WithdrawItem2;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.api.client.ResponseCallback;
import app.http.api.client.request.ApiRequest;

public class WithdrawActivity extends AppCompatActivity {
    WithdrawBinding binding;
    Activity activity;
    /**
     * Built over items in onCreate; the same list instance must be kept, since loadWithdrawItems
     * appends to it and only calls notifyDataSetChanged.
     */
    WithdrawAdapter2 adapter;
    List<WithdrawItem2> items;

    private RewardedVideoAd facebookRewardedAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;
    private StartAppAd startAppAd;

    /**
     * Preloads the AdMob rewarded video for showRewardAd; every listener method is empty, so
     * showing it only displays the ad.
     */
    private void loadAdMobRewardedAd() {
        adMobRewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        String id = AdConfig.admobRewardedAdUnitId;

        adMobRewardedAd.loadAd(id,
                new com.google.android.gms.ads.AdRequest.Builder().build());
        adMobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

    }
    /**
     * Cleared only when an ad is actually shown; if no provider is ready it stays true.
     */
    boolean canShowAd = true;

    private void loadFacebookRewardedAd(){
        facebookRewardedAd = new RewardedVideoAd(activity, AdConfig.facebookRewardedPlacementId);
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                    // On any error a new load is started at once.
                    facebookRewardedAd.loadAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoClosed() {

            }
        };
        facebookRewardedAd.loadAd(facebookRewardedAd.buildLoadAdConfig().withAdListener(listener).build());
    }
    //Back
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The ad attempt runs first, then super finishes the activity whether or not an ad was
        // shown.
        showRewardAd();
        super.onBackPressed();
    }
    /**
     * Expects a JSON reply with an integer "success" and, when it equals 1, a "data" array. Each
     * array object holds the string fields id, title, image, description, points and pointvalue.
     */
    private void loadWithdrawItems() {

        ApiRequest apiRequest = new ApiRequest(this)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token", this))
                .setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f))
                .setUrl(AppConstants.rewardsListUrl);
        apiRequest.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onFailure(int statusCode, String data, Map<String, String> headers, boolean fromCacheMemory, long responseRecievedTime, String error) {
                // On request failure the spinner is hidden and the empty-state view shown; items
                // stays as it was.
                binding.pb.setVisibility(View.GONE);
                binding.nodata.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(int statusCode, String json, Map<String, String> headers, boolean fromCache, long responseTime, String url) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // If "success" is missing or not a number, getInt throws into the outer catch.
                    // The spinner is then hidden and the adapter redrawn with no new rows, but
                    // nodata is not shown.
                    if (jsonObject.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Per-item try: an object missing any of the six keys is skipped and
                            // the rest still load. Example: three objects where the second lacks
                            // "image" yield two rows.
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                WithdrawItem2 item = new WithdrawItem2();
                                item.setId(object.getString("id"));
                                item.setTitle(object.getString("title"));
                                item.setImage(object.getString("image"));
                                item.setDescription(object.getString("description"));
                                item.setPoints(object.getString("points"));
                                item.setPointValue(object.getString("pointvalue"));

                                items.add(item);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // Any "success" value other than 1 shows the empty-state view and adds
                        // nothing.
                        binding.nodata.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every success-path outcome, including parse errors, so the spinner
                // always hides and the list redraws with whatever was added.
                binding.pb.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }
    //Load Banner Ad
    private void showBannerAd() {
        // Adds at most one banner, from the first enabled of AdMob, Facebook and StartApp.
        if (AdConfig.admobBannerEnabled) {
            AppUtils.addAdmobBanner(activity, binding.BANNER);

        } else if (AdConfig.facebookBannerEnabled) {
            AppUtils.addFacebookBanner(activity, binding.BANNER);
        }else if (AdConfig.startAppBannerEnabled) {
            AppUtils.addBannerAd(activity, binding.BANNER);
        }
    }
    //Show Reward Ad
    private void showRewardAd(){

        if (canShowAd) {
            if (AdConfig.admobRewardedEnabled) {
                if (adMobRewardedAd.isLoaded()) {
                    canShowAd = false;
                    adMobRewardedAd.show();
                } else if (AdConfig.facebookRewardedEnabled) {
                    if (facebookRewardedAd.isAdLoaded()) {
                        canShowAd = false;
                        facebookRewardedAd.show();
                    }else if (AdConfig.startAppRewardedEnabled) {
                        if (startAppAd.isReady()) {
                            canShowAd = false;
                            startAppAd.showAd();
                        }
                    }
                }
            } else if (AdConfig.facebookRewardedEnabled) {
                if (facebookRewardedAd.isAdLoaded()) {
                    canShowAd = false;
                    facebookRewardedAd.show();
                }else if (AdConfig.startAppRewardedEnabled) {
                    if (startAppAd.isReady()) {
                        canShowAd = false;
                        startAppAd.showAd();
                    }
                }
            } else if (AdConfig.startAppRewardedEnabled) {
                if (startAppAd.isReady()) {
                    canShowAd = false;
                    startAppAd.showAd();
                }
            }
        }
    }

    private void loadStartAppAd(){
        // Created only when StartApp rewarded is enabled, matching the flag check around each
        // startAppAd use in showRewardAd.
        startAppAd = new StartAppAd(activity);
        startAppAd.setVideoListener(() -> {
            // video completed
        });
        // Both load callbacks are empty; showRewardAd checks isReady later to see whether loading
        // succeeded.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;

        // Created before the adapter so both share this one list.
        items = new ArrayList<>();

        // A span count of 1 lays the grid out as a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter  = new WithdrawAdapter2(this, items);
        binding.recyclerView.setAdapter(adapter);

        if (AdConfig.admobRewardedEnabled) {
            loadAdMobRewardedAd();
        }
        if (AdConfig.facebookRewardedEnabled) {
            loadFacebookRewardedAd();
        }
        if (AdConfig.startAppRewardedEnabled) {
            loadStartAppAd();
        }
        showBannerAd();

        // Only requests the list when connected; otherwise an alert is shown and no request is
        // made.
        if (AppUtils.isNetworkConnected(this)) {
            loadWithdrawItems();
        } else {
            AppUtils.showAlert(activity, getString(R.string.no_internet));
        }


    }
}
