// Stand-in for the AdMob SDK (not served by the registry): an ad never loads. m.a(context) hands out a rewarded ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.z.c_2;

public class m {
    public static c_2 a(Context context) {
        return new c_2();
    }
}
