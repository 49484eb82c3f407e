// Stand-in for the Facebook Audience Network SDK (not served by the registry): an ad never loads. Loads call no listener; isAdLoaded() answers false.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    public RewardedVideoAd(Context context, String placementId) {}

    public RewardedVideoLoadAdConfig buildLoadAdConfig() {
        return new RewardedVideoLoadAdConfig();
    }

    public void loadAd() {}

    public void loadAd(RewardedVideoLoadAdConfig config) {}

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {}

    public static class RewardedVideoLoadAdConfig {
        public RewardedVideoLoadAdConfig withAdListener(RewardedVideoAdListener listener) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return this;
        }
    }
}
