// Stand-in for the AdMob SDK (not served by the registry): an ad never loads. The reward item.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
