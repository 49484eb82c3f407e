/*
 * Shows a web page named in the launching Intent while a countdown runs, then tries to show a
 * rewarded video and credits the user through a server call. onCreate preloads each enabled
 * rewarded ad provider and adds a banner. It then reads the timer, url and id extras, starts the
 * CountDownTimer and loads the page. When the countdown ends, showRewardedAd picks the first ready
 * provider in the order AdMob, Facebook, StartApp. Either that ad's reward callback calls
 * rewardUser, or rewardUser is called directly. The canShowAd flag limits this to one attempt per
 * activity instance.
 */
package com.drabevio.scratchandwin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.WebviewBinding;

import com.android.volley.DefaultRetryPolicy;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.drabevio.scratchandwin.ads.AdConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.api.client.ResponseCallback;
import app.http.api.client.request.ApiRequest;

public class WebviewActivity extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;
    TextView timerText;
    CircularProgressBar circleProgress;
    /**
     * Filled from Intent extras in onCreate; url is what the WebView loads and rewardId becomes
     * the last path segment of the credit request.
     */
    String rewardId, point, url;
    /**
     * Whole seconds taken from the "timer" extra; onTick divides by it to turn remaining time into
     * a percentage.
     */
    int timerSeconds;
    Activity activity;
    /**
     * timerSeconds times 1000, the total length handed to CountDownTimer.
     */
    int timerMillis;
    /**
     * Starts true and is cleared by whichever branch of showRewardedAd runs first, so any later
     * call does nothing.
     */
    boolean canShowAd = true;
    WebviewBinding binding;
    ProgressDialogHelper loader;
    CountDownTimer timer;
    private RewardedVideoAd facebookRewardedAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;
    private StartAppAd startAppAd;
    /**
     * Shown for the whole credit request and hidden in both the success and failure callbacks.
     */
    ProgressDialogHelper progressDialog;

    //Admob
    private void loadAdMobRewardedAd() {
        adMobRewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        String id = AdConfig.admobRewardedAdUnitId;


        // The load starts before the listener is attached; the listener is only needed for the
        // reward callback, which comes after show.
        adMobRewardedAd.loadAd(id,
                new com.google.android.gms.ads.AdRequest.Builder().build());
        adMobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Credit is sent only when AdMob reports the reward as earned, not merely when the
                // video opens or closes.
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

    /**
     * Sends the credit request to crWebUrl, followed by the saved user_id, "/" and rewardId, with
     * the saved token as the Authorization header. Example: user_id 42 and rewardId 7 give
     * crWebUrl + "42/7". The progress dialog stays up until one of the two callbacks hides it.
     */
    private void rewardUser(){
        progressDialog.showProgress();
        ApiRequest apiRequest = new ApiRequest(this)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token", this))
                .setRetryPolicy(new DefaultRetryPolicy(20000, 2,
                        1f))
                .setUrl(AppConstants.crWebUrl + SessionPrefs.getSavedString("user_id", this) + "/" + rewardId);
        apiRequest.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onFailure(int statusCode, String data, Map<String, String> headers, boolean fromCacheMemory, long responseRecievedTime, String error) {
                AppUtils.showAlert(activity, "Try Again Later");
                progressDialog.hideProgress();
            }

            @Override
            public void onSuccess(int statusCode, String json, Map<String, String> headers, boolean fromCache, long responseTime, String url) {
                // Hidden before parsing, so a bad reply cannot leave the dialog on screen.
                progressDialog.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    // The server's "data" string is shown as-is in the greeting dialog; a reply
                    // that is not JSON or lacks "data" only prints the stack trace.
                    String news = jsonObject.getString("data");

                    AppUtils.showGreetingDialog(activity, news,"show", "close");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    //Facebook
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
        // The listener travels inside the load config; readiness is checked later by
        // showRewardedAd through isAdLoaded.
        facebookRewardedAd.loadAd(facebookRewardedAd.buildLoadAdConfig().withAdListener(listener).build());
    }
    //Load Banner Ad
    private void showBannerAd() {
        if (AdConfig.admobBannerEnabled) {
            AppUtils.addAdmobBanner(activity, binding.banner);

        } else if (AdConfig.facebookBannerEnabled) {
            AppUtils.addFacebookBanner(activity, binding.banner);
        }else if (AdConfig.startAppBannerEnabled) {
            AppUtils.addBannerAd(activity, binding.banner);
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
                // adMobRewardedAd is only created when admobRewardedEnabled is set, which this
                // branch already requires.
                if (adMobRewardedAd.isLoaded()) {
                    canShowAd = false;
                    adMobRewardedAd.show();
                } else {
                    // The flag check comes first so isAdLoaded is never called on
                    // facebookRewardedAd when Facebook loading was skipped in onCreate and the
                    // field is still null.
                    if (AdConfig.facebookRewardedEnabled && facebookRewardedAd.isAdLoaded()) {
                        canShowAd = false;
                        facebookRewardedAd.show();
                    }else {
                        if (AdConfig.startAppRewardedEnabled && startAppAd.isReady()) {
                            canShowAd = false;
                            // StartApp's video listener has an empty body, so credit is sent
                            // before the ad is shown rather than on completion.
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
    //STARTAPP Ad
    private void loadStartAppAd(){
        startAppAd = new StartAppAd(activity);
        // Empty body; crediting for StartApp is done in showRewardedAd instead.
        startAppAd.setVideoListener(() -> {
            // video completed
        });
        // Both load callbacks are empty; showRewardedAd later checks isReady to see whether this
        // load succeeded.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        loader = new ProgressDialogHelper(this);
        // Rewarded ads are preloaded now so they have the whole countdown to become ready. A
        // disabled provider keeps a null field, which showRewardedAd only touches behind the same
        // flag.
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

        // Must exist before the countdown can finish, since rewardUser shows it.
        progressDialog = new ProgressDialogHelper(activity);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.pb);
        timerText = findViewById(R.id.tvTimer);
        circleProgress = findViewById(R.id.progressBars);

        setSupportActionBar(binding.toolbar);
        // The toolbar was just installed as the action bar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Integer.parseInt throws on a missing or non-numeric "timer" extra, so the caller must
        // always pass whole seconds as text.
        timerSeconds = Integer.parseInt(getIntent().getStringExtra("timer"));
        timerMillis = timerSeconds * 1000;
        point = (getIntent().getStringExtra("point"));
        url = getIntent().getStringExtra("url");
        rewardId = (getIntent().getStringExtra("id"));
        // Ticks once per second from onCreate, whether or not the page has loaded.
        timer = new CountDownTimer(timerMillis, 1000) {

            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;

                // Example: timerSeconds 30 and millisUntilFinished 14500 give seconds 14 (integer
                // division) and progress 100*14/30 ≈ 46.7. The 100f keeps the division in floating
                // point.
                circleProgress.setProgress(100f * seconds / timerSeconds);

                if (timerText != null) {
                    timerText.setText(String.valueOf(seconds));

                }
            }

            public void onFinish() {
                // Reached only when the full countdown runs; onDestroy cancels the timer, so
                // leaving early never triggers an ad or credit.
                showRewardedAd();
            }

        }.start();
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                progressBar.setVisibility(View.VISIBLE);

                progressBar.setProgress(progress);

                if(progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot start an ad or a credit request after the
        // activity is gone.
        timer.cancel();
        super.onDestroy();
    }

}
