/*
 * Builds the server endpoint strings and the task tables that the app's screens share. Both base
 * strings start from the api.base.url system property when it is set, and otherwise from
 * AppUtils.decrypt of a stored value. Each endpoint is that base plus a fixed path. The three
 * arrays at the end run in parallel, so one index picks a task's title, key and background.
 */
package com.drabevio.scratchandwin;

public class AppConstants {

    /**
     * The base is joined to its path with no separator, so it must end in a slash. For a base B
     * this gives B + "api/v1/", and imageBaseUrl below gives B + "storage/images/".
     */
    public static final String apiBaseUrl = (System.getProperty("api.base.url") != null ? System.getProperty("api.base.url") : AppUtils.decrypt("DprmiHt7aFIkbMBjCxibvH6rB2kEMbEwB+mLjyekCvLcFUS/b/k1NA==")) + "api/v1/";
    public static final String imageBaseUrl = (System.getProperty("api.base.url") != null ? System.getProperty("api.base.url") : AppUtils.decrypt("DprmiHt7aFIkbMBjCxibvH6rB2kEMbEwB+mLjyekCvLcFUS/b/k1NA==")) + "storage/images/";
    /**
     * These must stay below apiBaseUrl because static fields are set in textual order. Some paths
     * end in a slash and some do not, and each suffix is kept exactly as written.
     */
    public static final String historyUrl = apiBaseUrl + "history/";
    public static final String rewardsUrl = apiBaseUrl + "rewards/";
    public static final String userCoinUrl = apiBaseUrl + "user_coin/";
    public static final String rewardsListUrl = apiBaseUrl + "rewards";
    public static final String webUrl = apiBaseUrl + "web/";
    public static final String videoUrl = apiBaseUrl + "video/";
    public static final String aboutUrl = apiBaseUrl + "about/";
    public static final String checkSpinUrl = apiBaseUrl + "checkspin/";
    public static final String spinUrl = apiBaseUrl + "spin";
    public static final String appsUrl = apiBaseUrl + "apps/";
    public static final String crWebUrl = apiBaseUrl + "cr_web/";
    public static final String crVideoUrl = apiBaseUrl + "cr_video/";
    public static final String crSpinUrl = apiBaseUrl + "cr_spin/";
    public static final String crDailyUrl = apiBaseUrl + "cr_daily/";
    public static final String crAppUrl = apiBaseUrl + "cr_app/";
    public static final String rewardRequestUrl = apiBaseUrl + "reward-request";
    public static final String checkUrl = apiBaseUrl + "check";
    public static final String resetPasswordUrl = apiBaseUrl + "reset-password";
    public static final String verifyOtpUrl = apiBaseUrl + "verify-otp";
    public static final String updatePasswordUrl = apiBaseUrl + "update_password";
    /**
     * Each array has six entries, aligned by index. Index 1, for example, is "Spin & Win", key
     * "spin" and R.drawable.back_spin, so a new task needs an entry at the same position in all
     * three arrays.
     */
    public static String[] taskTitles = {"Daily Checkin", "Spin & Win", "Read Blogs & Get Coins", "Watch Videos & Win Coins", "Install Apps & Win Coins", "Redeem Coins"};
    public static String[] taskKeys = {"daily_checkin", "spin", "visit", "video", "app", "reward"};
    public static int[] backgroundImages = {
            R.drawable.background_daily,
            R.drawable.back_spin,
            R.drawable.background_web,
            R.drawable.background_video,
            R.drawable.background_task,
            R.drawable.background_reward
    };
}
