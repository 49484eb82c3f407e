// Stand-in for the Facebook Audience Network SDK (not served by the registry): an ad never loads. A banner is a plain empty view; with no ad loaded it takes no space.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {}
}
