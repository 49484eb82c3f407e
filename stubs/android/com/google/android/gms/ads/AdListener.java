// Stand-in for the AdMob SDK (not served by the registry): an ad never loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void w() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void k() {}
    public void l() {}
    public void g() {}
    public void j() {}
}
