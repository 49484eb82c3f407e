/*
 * Keeps ad switches and ad unit ids as public static fields that any code can read or reassign. A
 * value changed at runtime lasts only for the current process, and a new process starts from these
 * defaults.
 */
package com.drabevio.scratchandwin.ads;

public class AdConfig {
    /**
     * All nine switches start as true.
     */
    public static boolean admobBannerEnabled = true;
    public static boolean facebookBannerEnabled = true;
    public static boolean startAppBannerEnabled = true;
    public static boolean admobInterstitialEnabled = true;
    public static boolean facebookInterstitialEnabled = true;
    public static boolean startAppInterstitialEnabled = true;
    public static boolean admobRewardedEnabled = true;
    public static boolean facebookRewardedEnabled = true;
    public static boolean startAppRewardedEnabled = true;

    /**
     * The ids are plain strings, passed on as given wherever they are read.
     */
    public static String admobBannerId = "admob-banner";
    public static String admobInterstitialId = "admob-interstitial";
    public static String admobRewardedAdUnitId = "admob-rewarded";
    public static String facebookBannerId = "facebook-banner";
    public static String facebookInterstitialId = "facebook-interstitial";
    public static String facebookRewardedPlacementId = "facebook-rewarded";
}
