// Stand-in for the AdMob SDK (not served by the registry): an ad never loads. Loads call no listener; show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {}

    public void setAdUnitId(String id) {}

    public void loadAd(AdRequest request) {}

    public void setAdListener(AdListener listener) {}

    public void show() {}
}
