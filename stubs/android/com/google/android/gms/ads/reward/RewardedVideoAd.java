// Stand-in for the AdMob SDK (not served by the registry): an ad never loads. The rewarded ad; it is never loaded.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public void loadAd(String adUnitId, AdRequest request) {}

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {}

    public boolean isLoaded() {
        return false;
    }

    public void show() {}
}
