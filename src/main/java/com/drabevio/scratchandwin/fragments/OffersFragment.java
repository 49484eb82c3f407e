/*
 * Builds the offers screen: it shows the saved user name, preloads the rewarded video ads that
 * AdConfig enables, adds one banner, and fills an expanded list with one row per task from
 * AppConstants. Tapping a row routes by its task key to an activity, to a sibling fragment swapped
 * into R.id.container, or, for the daily check-in, to the rewarded-ad fallback chain. That chain,
 * together with the AdMob and Facebook reward callbacks, ends in claimReward, which posts the
 * daily claim and shows the server's message. The canShowAd flag is cleared when a check-in starts
 * and set again only when a claim request returns, so repeat taps in between do nothing.
 */
package com.drabevio.scratchandwin.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.binding.FragmentHomeNewBinding;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.drabevio.scratchandwin.AppConstants;
import com.drabevio.scratchandwin.AppUtils;
import com.drabevio.scratchandwin.ProgressDialogHelper;
import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.SessionPrefs;
import com.drabevio.scratchandwin.SpinActivity;
import com.drabevio.scratchandwin.WeburlActivity;
import com.drabevio.scratchandwin.WithdrawActivity;
import com.drabevio.scratchandwin.ads.AdConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OffersFragment extends Fragment {

    FragmentHomeNewBinding binding;
    ProgressDialogHelper progressDialog;
    /**
     * Set false by every branch of showRewardedAd and back to true only in the claimReward
     * callbacks, so if a shown ad never reaches its reward callback the flag stays false until a
     * later claim finishes.
     */
    boolean canShowAd = true;

    /**
     * Each ad object is created only by its load method, and only when the matching AdConfig flag
     * is on; showRewardedAd checks the same flag before it touches the object.
     */
    private RewardedVideoAd facebookRewardedAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd googleRewardedAd;
    private StartAppAd startAppAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeNewBinding.inflate(getLayoutInflater());

        // Used only by claimReward, which shows it for the length of the claim request.
        progressDialog = new ProgressDialogHelper(getActivity());

        binding.tvName.setText(SessionPrefs.getSavedString("name", getActivity()));

        // Several networks may be enabled at once, and each enabled one is loaded here so that
        // showRewardedAd can later test whether it is ready.
        if (AdConfig.admobRewardedEnabled) {
            loadGoogleRewardedAd();
        }

        if (AdConfig.facebookRewardedEnabled) {
            loadFacebookRewardedAd();
        }

        if (AdConfig.startAppRewardedEnabled) {
            loadStartAppRewardedAd();
        }

        showBannerAd();

        binding.listView.setExpanded(true);
        // The three AppConstants arrays are read in parallel by position, so a title, its
        // background and its task key must share an index; the row count comes from titles, which
        // the adapter passes to its superclass.
        OfferAdapter offerAdapter = new OfferAdapter(getActivity(), AppConstants.taskTitles, AppConstants.backgroundImages, AppConstants.taskKeys);
        binding.listView.setAdapter(offerAdapter);

        return binding.getRoot();
    }

    /**
     * Creates the Facebook rewarded video for the configured placement and loads it with a
     * listener that reloads after an error and claims the reward once playback completes.
     */
    private void loadFacebookRewardedAd() {
        facebookRewardedAd = new RewardedVideoAd(getActivity(), AdConfig.facebookRewardedPlacementId);

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {

                // Rewarded video ad failed to load, try again
                facebookRewardedAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d("TAG", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The video has been played to the end, grant the reward
                claimReward();
            }

            @Override
            public void onRewardedVideoClosed() {
                // The rewarded video ad was closed
                Log.d("TAG", "Rewarded video ad closed!");
            }
        };

        facebookRewardedAd.loadAd(
                facebookRewardedAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Picks at most one interstitial network, the first enabled one in the order Facebook, AdMob,
     * StartApp; this differs from the rewarded chain and the banner, which both try AdMob first.
     */
    private void showInterstitialAd() {

        if (AdConfig.facebookInterstitialEnabled) {
            AppUtils.showFacebookInterstitial(getActivity());
        } else if (AdConfig.admobInterstitialEnabled) {
            AppUtils.loadAdmobInterstitial(getActivity());
        } else if (AdConfig.startAppInterstitialEnabled) {
            AppUtils.showStartAppAd(getActivity());
        }
    }

    // Tries the enabled rewarded ads in order: AdMob, Facebook, StartApp
    private void showRewardedAd() {

        // Every branch below clears canShowAd, so each tap starts at most one ad or claim.
        // Example: AdMob enabled but not loaded, Facebook enabled and loaded, so Facebook is shown
        // and the reward waits for its completion callback.
        if (canShowAd) {

            if (AdConfig.admobRewardedEnabled) {
                if (googleRewardedAd.isLoaded()) {
                    canShowAd = false;
                    // No claim is made here; for AdMob the reward is claimed from onRewarded in
                    // loadGoogleRewardedAd.
                    googleRewardedAd.show();
                } else {
                    if (AdConfig.facebookRewardedEnabled && facebookRewardedAd.isAdLoaded()) {
                        canShowAd = false;
                        facebookRewardedAd.show();
                    } else {
                        if (AdConfig.startAppRewardedEnabled && startAppAd.isReady()) {
                            canShowAd = false;
                            // StartApp has no reward callback wired in this class, so the claim
                            // starts in the same call as the ad.
                            claimReward();
                            startAppAd.showAd();
                        } else {
                            // When no rewarded ad is ready, the reward is still claimed and an
                            // interstitial is shown in its place.
                            canShowAd = false;
                            claimReward();
                            showInterstitialAd();
                        }
                    }
                }
            } else if (AdConfig.facebookRewardedEnabled) {
                if (facebookRewardedAd.isAdLoaded()) {
                    canShowAd = false;
                    facebookRewardedAd.show();
                } else {
                    // This branch shows the StartApp ad before starting the claim, while the
                    // AdMob-first branch above starts the claim first.
                    if (AdConfig.startAppRewardedEnabled && startAppAd.isReady()) {
                        canShowAd = false;
                        startAppAd.showAd();
                        claimReward();
                    } else {
                        canShowAd = false;
                        claimReward();
                        showInterstitialAd();
                    }
                }
            } else if (AdConfig.startAppRewardedEnabled) {
                if (startAppAd.isReady()) {
                    canShowAd = false;
                    claimReward();
                    startAppAd.showAd();
                } else {
                    canShowAd = false;
                    claimReward();
                    showInterstitialAd();
                }
            } else {
                canShowAd = false;
                claimReward();
                showInterstitialAd();
            }
        }
    }

    /**
     * Preloads a StartApp rewarded video; its video and load listeners take no action, so
     * readiness is observed only through isReady in showRewardedAd.
     */
    private void loadStartAppRewardedAd() {

        startAppAd = new StartAppAd(getActivity());

        startAppAd.setVideoListener(() -> {
        });

        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {

            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

            }

        });
    }

    /**
     * Loads the AdMob rewarded video for the configured unit id through the shared MobileAds
     * instance; of its listener's callbacks only onRewarded acts, by starting the claim.
     */
    private void loadGoogleRewardedAd() {

        googleRewardedAd = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(getActivity());

        googleRewardedAd.loadAd(AdConfig.admobRewardedAdUnitId, new com.google.android.gms.ads.AdRequest.Builder().build());

        googleRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                claimReward();
            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
    }

    /**
     * Shows the progress dialog and sends the daily claim for the saved user id, with the saved
     * token as the Authorization header. Both callbacks hide the dialog and set canShowAd back to
     * true; failure shows an alert, while success shows the response's data string in the greeting
     * dialog.
     */
    private void claimReward() {

        progressDialog.showProgress();

        // The saved user id is appended directly to crDailyUrl, so that constant has to end
        // exactly where the id belongs.
        new app.http.api.client.request.ApiRequest(getActivity())
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token", getActivity()))
                .setUrl(AppConstants.crDailyUrl + SessionPrefs.getSavedString("user_id", getActivity()))
                .execute(String.class, new app.http.api.client.ResponseCallback<String>() {
                    @Override
                    public void onFailure(int code, String error, Map<String, String> headers, boolean fromCache, long cacheTTL, String url) {

                        progressDialog.hideProgress();

                        canShowAd = true;

                        AppUtils.showAlert(getActivity(), "Try Again Later");
                    }

                    @Override
                    public void onSuccess(int code, String response, Map<String, String> headers, boolean fromCache, long cacheTTL, String url) {

                        progressDialog.hideProgress();

                        canShowAd = true;

                        try {
                            JSONObject object = new JSONObject(response);

                            // If the body is not JSON or has no data string, the exception is only
                            // printed; the dialog is already hidden and no message is shown.
                            AppUtils.showGreetingDialog(getActivity(), object.getString("data"), "show", "close");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds one banner to the BANNER container from the first enabled network, in the order AdMob,
     * Facebook, StartApp.
     */
    private void showBannerAd() {

        if (AdConfig.admobBannerEnabled) {
            AppUtils.addAdmobBanner(getActivity(), binding.BANNER);
        } else if (AdConfig.facebookBannerEnabled) {
            AppUtils.addFacebookBanner(getActivity(), binding.BANNER);
        } else if (AdConfig.startAppBannerEnabled) {
            AppUtils.addBannerAd(getActivity(), binding.BANNER);
        }
    }

    /**
     * List adapter over the task arrays; each row takes its background and title by position, and
     * its click handler is bound to that row's task key.
     */
    class OfferAdapter extends ArrayAdapter<String> {

        String[] titles;
        int[] backgrounds;
        /**
         * Task keys matched by onOfferClicked; getView indexes this and backgrounds at the same
         * positions as titles, so both must be at least as long as titles.
         */
        String[] types;
        Context context;

        public OfferAdapter(Context context, String[] titles, int[] backgrounds, String[] types) {
            super(context, R.layout.item_offer, titles);

            this.context = context;
            this.titles = titles;
            this.backgrounds = backgrounds;
            this.types = types;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            // A new row view is inflated on every call and convertView is ignored, so each
            // returned row carries a listener bound to its own key.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v = inflater.inflate(R.layout.item_offer, viewGroup, false);

            final TextView textView = v.findViewById(R.id.title);
            RelativeLayout layout = v.findViewById(R.id.layout);

            layout.setBackgroundResource(backgrounds[i]);
            textView.setText(titles[i]);

            String type = types[i];

            v.setOnClickListener(v1 -> onOfferClicked(type, v1));

            return v;
        }

        /**
         * Each key except daily_checkin shows an interstitial before it navigates; daily_checkin
         * runs showRewardedAd instead. A key not listed here does nothing, and a null key throws,
         * because switching on a null String throws NullPointerException.
         */
        private void onOfferClicked(String type, View v) {

            switch (type) {
                case "spin":
                    showInterstitialAd();
                    startActivity(new Intent(getActivity(), SpinActivity.class));
                    break;

                case "video":
                    showInterstitialAd();
                    openFragment(new VideoOffersFragment());
                    break;

                case "app":
                    showInterstitialAd();
                    openFragment(new AppOffersFragment());
                    break;

                case "visit":
                    showInterstitialAd();
                    startActivity(new Intent(getActivity(), WeburlActivity.class));
                    break;

                case "daily_checkin":
                    showRewardedAd();
                    break;

                case "reward":
                    showInterstitialAd();
                    startActivity(new Intent(getActivity(), WithdrawActivity.class));
                    break;
            }
        }
    }

    /**
     * Replaces the contents of R.id.container in the parent fragment manager with the given
     * fragment; no back-stack entry is added.
     */
    private void openFragment(Fragment fragment) {
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * These lifecycle overrides only call through to Fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
