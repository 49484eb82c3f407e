// Stand-in for the AdMob SDK (not served by the registry): an ad never loads. A banner is a plain empty view; with no ad loaded it takes no space.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdSize(AdSize size) {}

    public void setAdUnitId(String id) {}

    public void loadAd(AdRequest request) {}
}
