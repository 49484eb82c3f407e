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

    private StartAppAd startAppAd = new StartAppAd(h());
    ProfileBinding binding;

    @Override
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ProfileBinding.inflate(w());

        showBannerAd();

        showInterstitialAd();

        binding.emailText.setText(SessionPrefs.getSavedString("email", h()));
        binding.nameText.setText(SessionPrefs.getSavedString("name", h()));
        binding.phoneText.setText(SessionPrefs.getSavedString("phone", h()));

        return binding.getRoot();
    }

    private void showBannerAd() {

        if (AdConfig.admobBannerEnabled) {
            AppUtils.addAdmobBanner(h(), binding.banner);
        } else if (AdConfig.facebookBannerEnabled) {
            AppUtils.addFacebookBanner(h(), binding.banner);
        } else if (AdConfig.startAppBannerEnabled) {
            AppUtils.addBannerAd(h(), binding.banner);
        }
    }

    private void showInterstitialAd() {

        if (AdConfig.facebookInterstitialEnabled) {
            AppUtils.showFacebookInterstitial(h());
        } else if (AdConfig.admobInterstitialEnabled) {
            AppUtils.loadAdmobInterstitial(h());
        } else if (AdConfig.startAppInterstitialEnabled) {
            AppUtils.showStartAppAd(h());
        }
    }

    @Override
    public void h0() {
        super.h0();
    }

    @Override
    public void s0() {
        super.s0();
    }

    @Override
    public void x0() {
        super.x0();
    }
}
