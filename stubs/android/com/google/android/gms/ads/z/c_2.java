// Stand-in for the AdMob SDK (not served by the registry): an ad never loads. The rewarded ad: a(id, request) loads, b(listener) listens; it is never loaded.
package com.google.android.gms.ads.z;

import com.google.android.gms.ads.AdRequest;

public class c_2 {
    public void a(String adUnitId, AdRequest request) {}

    public void b(d_2 listener) {}

    public boolean isLoaded() {
        return false;
    }

    public void show() {}
}
