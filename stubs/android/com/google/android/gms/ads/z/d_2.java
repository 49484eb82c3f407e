// Stand-in for the AdMob SDK (not served by the registry): an ad never loads. The rewarded ad's listener; the stand-in never calls it.
package com.google.android.gms.ads.z;

public interface d_2 {
    void k0();
    void M0(b_2 rewardItem);
    void f0(int errorCode);
    void G0();
    void L0();
    void H0();
    void E();
    void onRewardedVideoCompleted();
}
