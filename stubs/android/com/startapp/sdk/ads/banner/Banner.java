// Stand-in for the StartApp SDK (not served by the registry): an ad never loads. A banner is a plain empty view that layouts can inflate; with no ad loaded it takes no space.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
