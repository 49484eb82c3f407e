/*
 * Shows the user's referral code and lets them copy it or share an invite message. Copying runs
 * the rewarded-ad chain first and sharing shows an interstitial first. No reward is claimed
 * anywhere here, so the rewarded ads act only as ads. The rewarded ads of each enabled network are
 * preloaded in onCreateView so that showRewardedAd can test them. canShowAd starts true, and every
 * branch of that chain sets it false with nothing setting it back, so the chain runs at most once
 * per fragment instance.
 */
package com.drabevio.scratchandwin.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.binding.FragmentInviteBinding;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.drabevio.scratchandwin.ProgressDialogHelper;
import com.drabevio.scratchandwin.AppUtils;
import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.SessionPrefs;
import com.drabevio.scratchandwin.ads.AdConfig;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class ReferFragment extends Fragment {

    FragmentInviteBinding binding;
    ProgressDialogHelper progressDialog;

    private RewardedVideoAd facebookRewardedAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd googleRewardedAd;
    private StartAppAd startAppAd;

    private boolean canShowAd = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentInviteBinding.inflate(getLayoutInflater());

        progressDialog = new ProgressDialogHelper(getActivity());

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

        // The code is read through getPrefString under the key referid, not through the
        // getSavedString accessor used for the token and user id.
        binding.txtcode.setText(SessionPrefs.getPrefString("referid", getContext()));

        binding.txtcopy.setOnClickListener(this::copyReferCode);

        binding.txtinvite.setOnClickListener(this::shareApp);

        return binding.getRoot();
    }

    private void showBannerAd() {

        if (AdConfig.admobBannerEnabled) {
            AppUtils.addAdmobBanner(getActivity(), binding.BANNER);
        } else if (AdConfig.facebookBannerEnabled) {
            AppUtils.addFacebookBanner(getActivity(), binding.BANNER);
        } else if (AdConfig.startAppBannerEnabled) {
            AppUtils.addBannerAd(getActivity(), binding.BANNER);
        }
    }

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

        // The progress dialog is shown here, and every branch below hides it again within this
        // same call, before any ad or fallback starts.
        if (canShowAd) {

            progressDialog.showProgress();

            if (AdConfig.admobRewardedEnabled) {
                if (googleRewardedAd.isLoaded()) {
                    canShowAd = false;
                    progressDialog.hideProgress();
                    googleRewardedAd.show();
                } else {
                    if (AdConfig.facebookRewardedEnabled && facebookRewardedAd.isAdLoaded()) {
                        canShowAd = false;
                        progressDialog.hideProgress();
                        facebookRewardedAd.show();
                    } else {
                        if (AdConfig.startAppRewardedEnabled && startAppAd.isReady()) {
                            canShowAd = false;
                            progressDialog.hideProgress();
                            startAppAd.showAd();
                        } else {
                            // Nothing rewarded is ready, so an interstitial is shown instead and,
                            // as with every branch here, nothing is granted.
                            progressDialog.hideProgress();
                            canShowAd = false;
                            showInterstitialAd();
                        }
                    }
                }
            } else if (AdConfig.facebookRewardedEnabled) {
                if (facebookRewardedAd.isAdLoaded()) {
                    canShowAd = false;
                    progressDialog.hideProgress();
                    facebookRewardedAd.show();
                } else {
                    if (AdConfig.startAppRewardedEnabled && startAppAd.isReady()) {
                        canShowAd = false;
                        progressDialog.hideProgress();
                        startAppAd.showAd();
                    } else {
                        progressDialog.hideProgress();
                        canShowAd = false;
                        showInterstitialAd();
                    }
                }
            } else if (AdConfig.startAppRewardedEnabled) {
                if (startAppAd.isReady()) {
                    canShowAd = false;
                    progressDialog.hideProgress();
                    startAppAd.showAd();
                } else {
                    progressDialog.hideProgress();
                    canShowAd = false;
                    showInterstitialAd();
                }
            } else {
                progressDialog.hideProgress();
                canShowAd = false;
                showInterstitialAd();
            }
        }
    }

    /**
     * Preloads a StartApp rewarded video; its listeners take no action, so readiness is checked
     * only through isReady in showRewardedAd.
     */
    private void loadStartAppRewardedAd() {

        startAppAd = new StartAppAd(getActivity());

        startAppAd.setVideoListener(() -> {
        });

        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {

            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }

        });
    }

    /**
     * Loads the AdMob rewarded video for the configured unit id; every callback of its listener,
     * onRewarded included, is empty, so showing it grants nothing.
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
     * Creates and loads the Facebook rewarded video; on error it reloads and logs the message, and
     * its other callbacks only log.
     */
    private void loadFacebookRewardedAd() {
        facebookRewardedAd = new RewardedVideoAd(getActivity(), AdConfig.facebookRewardedPlacementId);

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {

                // Rewarded video ad failed to load, try again
                facebookRewardedAd.loadAd();
                Log.e("TAG", "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d("TAG", "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Rewarded video ad clicked
                Log.d("TAG", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Rewarded video ad impression
                Log.d("TAG", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The video has been played to the end
                Log.d("TAG", "Rewarded video completed!");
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
     * Starts the rewarded chain, then copies the displayed code to the clipboard under the label
     * link and shows a toast; the copy happens in the same call, without waiting for any ad to
     * finish.
     */
    private void copyReferCode(View v) {

        showRewardedAd();

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("link", binding.txtcode.getText().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(getActivity(), "Code coppied to clipboard!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows an interstitial, then opens a chooser for a plain-text ACTION_SEND whose subject is
     * the app name and whose text carries the displayed referral code and a store link built from
     * this package's name.
     */
    private void shareApp(View v) {

        showInterstitialAd();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("") + " Download Reward App and earn daliy pocket money. Hurry! Use my referral code " + binding.txtcode.getText().toString() + " on signup.\n" +
                "\n" +
                "Download link: https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());

        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share"));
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
