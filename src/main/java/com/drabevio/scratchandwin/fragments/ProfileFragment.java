/*
 * Shows the saved email, name and phone from SessionPrefs, adds a banner from the first enabled
 * network and, each time its view is created, runs the interstitial chain once.
 */
package com.drabevio.scratchandwin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.ProfileBinding;

import com.drabevio.scratchandwin.AppUtils;
import com.drabevio.scratchandwin.SessionPrefs;
import com.drabevio.scratchandwin.ads.AdConfig;
import com.startapp.sdk.adsbase.StartAppAd;

public class ProfileFragment extends Fragment {

    private StartAppAd startAppAd;
    ProfileBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ProfileBinding.inflate(getLayoutInflater());

        startAppAd = new StartAppAd(getActivity());

        showBannerAd();

        // Because this runs from onCreateView, every rebuild of this screen's view triggers the
        // interstitial chain again.
        showInterstitialAd();

        binding.emailText.setText(SessionPrefs.getSavedString("email", getActivity()));
        binding.nameText.setText(SessionPrefs.getSavedString("name", getActivity()));
        binding.phoneText.setText(SessionPrefs.getSavedString("phone", getActivity()));

        return binding.getRoot();
    }

    /**
     * Only the first enabled network is used, in the order AdMob, Facebook, StartApp.
     */
    private void showBannerAd() {

        if (AdConfig.admobBannerEnabled) {
            AppUtils.addAdmobBanner(getActivity(), binding.banner);
        } else if (AdConfig.facebookBannerEnabled) {
            AppUtils.addFacebookBanner(getActivity(), binding.banner);
        } else if (AdConfig.startAppBannerEnabled) {
            AppUtils.addBannerAd(getActivity(), binding.banner);
        }
    }

    /**
     * The interstitial order is Facebook, AdMob, StartApp, which is not the banner order above.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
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
