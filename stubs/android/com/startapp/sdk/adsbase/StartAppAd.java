// Stand-in for the StartApp SDK (not served by the registry): an ad never loads. Loads call no listener; isReady() answers false.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd implements Ad {
    public enum AdMode { REWARDED_VIDEO }

    public StartAppAd(Context context) {}

    public void setVideoListener(VideoListener listener) {}

    public void loadAd(AdMode mode, AdEventListener listener) {}

    public boolean isReady() {
        return false;
    }

    public void showAd() {}
}
