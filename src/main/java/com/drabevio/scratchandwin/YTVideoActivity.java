/*
 * Plays a YouTube video named in Intent extras while a countdown runs. When the countdown ends it
 * tries a rewarded ad and credits the user through crVideoUrl. onCreate preloads enabled rewarded
 * providers, adds a banner, ties the player to the activity lifecycle and loads the video once the
 * player is ready. The CountDownTimer's onFinish calls showRewardedAd. Crediting comes either from
 * an ad's reward callback (AdMob, Facebook) or directly, before StartApp's ad or when no rewarded
 * ad is ready. Leaving through back or any menu item cancels the timer, so the credit step is
 * never reached.
 */
package com.drabevio.scratchandwin;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.YoutubeVideoBinding;

import com.android.volley.DefaultRetryPolicy;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.drabevio.scratchandwin.ads.AdConfig;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.api.client.ResponseCallback;
import app.http.api.client.request.ApiRequest;

public class YTVideoActivity extends AppCompatActivity {
    CircularProgressBar circleProgress;

    TextView timerText;

    int timerSeconds;
    int timerMillis;
    /**
     * Read from Intent extras and preferences in onCreate; videoId is what the player loads and
     * rewardId ends the credit URL.
     */
    String videoId, points, rewardId, userId;
    Activity activity;

    private RewardedVideoAd facebookRewardedAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;
    private StartAppAd startAppAd;
    YoutubeVideoBinding binding;
    ProgressDialogHelper progressDialog;
    /**
     * Starts true and is cleared by whichever branch of showRewardedAd runs, so one countdown
     * yields one attempt.
     */
    private boolean canShowAd = true;
    YouTubePlayerView playerView;

    CountDownTimer timer;

    /**
     * Every menu selection is handled as back, so the interstitial and the timer cancel in
     * onBackPressed run too; returning true marks it consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
//ADMOB REWARDED AD
    private void loadAdMobRewardedAd() {
        adMobRewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        String id = AdConfig.admobRewardedAdUnitId;


        adMobRewardedAd.loadAd(id,
                new com.google.android.gms.ads.AdRequest.Builder().build());
        adMobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Credit is sent only when AdMob reports the reward as earned.
                rewardUser();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

    }
//REWARD  USER
    private void rewardUser(){

        progressDialog.showProgress();
        ApiRequest apiRequest = new ApiRequest(this)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token", this))
                .setRetryPolicy(new DefaultRetryPolicy(20000, 2,
                        1f))
                .setUrl(AppConstants.crVideoUrl + SessionPrefs.getSavedString("user_id", this) + "/" + rewardId);
        apiRequest.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onFailure(int statusCode, String data, Map<String, String> headers, boolean fromCacheMemory, long responseRecievedTime, String error) {
                AppUtils.showAlert(activity, "Try Again Later");
                progressDialog.hideProgress();

            }

            @Override
            public void onSuccess(int statusCode, String json, Map<String, String> headers, boolean fromCache, long responseTime, String url) {
                // Hidden before parsing, so a reply that is not JSON or lacks "data" only prints
                // the stack trace and leaves no dialog open.
                progressDialog.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String news = jsonObject.getString("data");
                    AppUtils.showGreetingDialog(activity, news, "show", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

//FACEBOOK AD
    private void loadFacebookRewardedAd(){
        facebookRewardedAd = new RewardedVideoAd(activity, AdConfig.facebookRewardedPlacementId);
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On any error a new load is started at once.
                facebookRewardedAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                // Credit is sent when the Facebook video reports completion.
                rewardUser();
            }

            @Override
            public void onRewardedVideoClosed() {

            }
        };
        facebookRewardedAd.loadAd(facebookRewardedAd.buildLoadAdConfig().withAdListener(listener).build());
    }
    //Load Banner Ad
    private void showBannerAd() {
        if (AdConfig.admobBannerEnabled) {
            AppUtils.addAdmobBanner(activity, binding.BANNER);

        } else if (AdConfig.facebookBannerEnabled) {
            AppUtils.addFacebookBanner(activity, binding.BANNER);
        }else if (AdConfig.startAppBannerEnabled) {
            AppUtils.addBannerAd(activity, binding.BANNER);
        }
    }
    //Show Interstitial Ad
    private void showOtherAd(){
        if (AdConfig.facebookInterstitialEnabled){
            AppUtils.showFacebookInterstitial(activity);
        }else if (AdConfig.admobInterstitialEnabled){
            AppUtils.loadAdmobInterstitial(activity);
        }else if (AdConfig.startAppInterstitialEnabled) {
            AppUtils.showStartAppAd(activity);
        }
    }
//Show Reward Ad
    private void showRewardedAd(){
        if (canShowAd) {
            if (AdConfig.admobRewardedEnabled) {
                // adMobRewardedAd exists only when admobRewardedEnabled is set, which this branch
                // requires.
                if (adMobRewardedAd.isLoaded()) {
                    canShowAd = false;
                    adMobRewardedAd.show();
                } else {
                    // The flag is checked first so isAdLoaded is never called on
                    // facebookRewardedAd when it was never created.
                    if (AdConfig.facebookRewardedEnabled && facebookRewardedAd.isAdLoaded()) {
                        canShowAd = false;
                        facebookRewardedAd.show();
                    }else {
                        if (AdConfig.startAppRewardedEnabled && startAppAd.isReady()) {
                            canShowAd = false;
                            // StartApp's video listener does nothing, so credit is sent before the
                            // ad is shown rather than on completion.
                            rewardUser();
                            startAppAd.showAd();
                        }else {
                            canShowAd = false;
                            rewardUser();
                            //no rewarded ad ready, show other ad
                            showOtherAd();
                        }
                    }
                }
            } else if (AdConfig.facebookRewardedEnabled) {
                if (facebookRewardedAd.isAdLoaded()) {
                    canShowAd = false;
                    facebookRewardedAd.show();
                }else {
                    if (AdConfig.startAppRewardedEnabled && startAppAd.isReady()) {
                        canShowAd = false;
                        rewardUser();
                        startAppAd.showAd();
                    }else {
                        canShowAd = false;
                        rewardUser();
                        //no rewarded ad ready, show other ad
                        showOtherAd();
                    }
                }
            } else if (AdConfig.startAppRewardedEnabled) {
                if (startAppAd.isReady()) {
                    canShowAd = false;
                    rewardUser();
                    startAppAd.showAd();
                }else {
                    canShowAd = false;
                    rewardUser();
                    //no rewarded ad ready, show other ad
                    showOtherAd();
                }
            }else {
                canShowAd = false;
                rewardUser();
                //no rewarded ad enabled, show other ad
                showOtherAd();
            }
        }
    }
    private void loadStartAppAd(){
        startAppAd = new StartAppAd(activity);
        // Empty body; StartApp crediting happens in showRewardedAd.
        startAppAd.setVideoListener(() -> {
            // video completed
        });
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
            }
        });
    }
//BACk
    public void back(View view) {
        showOtherAd();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        showOtherAd();
        // Cancelled before finishing so onFinish cannot fire later and start a reward after the
        // user left.
        timer.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also covers exits that do not go through onBackPressed, such as the system destroying
        // the activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = YoutubeVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        // Must exist before the countdown can end, since rewardUser shows it.
        progressDialog = new ProgressDialogHelper(this);
        if (AdConfig.admobRewardedEnabled) {
            loadAdMobRewardedAd();
        }
        if (AdConfig.facebookRewardedEnabled) {
            loadFacebookRewardedAd();
        }
        if (AdConfig.startAppRewardedEnabled) {
            loadStartAppAd();
        }
        showBannerAd();

        timerText = findViewById(R.id.tvTimer);
        circleProgress = findViewById(R.id.progressBars);

        // Integer.parseInt throws on a missing or non-numeric "timer" extra, so the caller must
        // pass whole seconds as text.
        timerSeconds = Integer.parseInt(getIntent().getStringExtra("timer"));
        points = (getIntent().getStringExtra("point"));
        videoId = getIntent().getStringExtra("video_id");
        rewardId = (getIntent().getStringExtra("id"));
        userId = SessionPrefs.getSavedString("user_id", this);
        // A timerSeconds above 2,147,483 would overflow this int product.
        timerMillis = timerSeconds * 1000;

        playerView =  findViewById(R.id.youtube_player_view);

        // Register the player with the activity lifecycle
        getLifecycle().addObserver(playerView);

        // Start the video once the player is available
        playerView.addYouTubePlayerListener(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
            @Override
            public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                // Starts the given video at 1 second in, once the player reports ready.
                youTubePlayer.loadVideo(videoId, 1);
            }
        });
        // The countdown starts in onCreate, independent of whether the video has loaded or is
        // playing.
        timer = new CountDownTimer(timerMillis, 1000) {

            public void onTick(long millisUntilFinished) {

                long seconds = millisUntilFinished / 1000;

                // Example: timerSeconds 20 and millisUntilFinished 9800 give seconds 9 and
                // progress 100*9/20 = 45. The float factor keeps the fraction.
                circleProgress.setProgress(100f * seconds / timerSeconds);

                if (timerText != null) {
                    timerText.setText(String.valueOf(seconds));

                }
            }

            public void onFinish() {
                // Reached only if the full countdown runs without a back exit or destroy
                // cancelling the timer.
                showRewardedAd();
            }

        }.start();

    }
}
