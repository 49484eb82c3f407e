/*
 * Lists app-install offers fetched from the server and rewards the user once an offered app
 * appears on the device, while showing banner, rewarded and interstitial ads around the list.
 * onCreateView loads the enabled rewarded ads, adds a banner, builds one reusable offer dialog and
 * wires the list. Each onResume refetches the list, and each fetch first tries to show a rewarded
 * ad. Tapping an offer opens the dialog unless the app is already installed. The download button
 * records the offer in shared pending fields before leaving, and a later onResume claims it with
 * claimReward once the package is found installed.
 */
package com.drabevio.scratchandwin.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.FragmentHomeBinding;

import app.http.api.client.ResponseCallback;
import app.http.api.client.request.ApiRequest;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.drabevio.scratchandwin.AppConstants;
import com.drabevio.scratchandwin.AppUtils;
import com.drabevio.scratchandwin.ProgressDialogHelper;
import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.RecyclerItemClickListener;
import com.drabevio.scratchandwin.SessionPrefs;
import com.drabevio.scratchandwin.ads.AdConfig;
import com.drabevio.scratchandwin.adapters.AppOffersAdapter;
import com.drabevio.scratchandwin.models.AppItem;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppOffersFragment extends Fragment {

    /**
     * Set in onCreateView; the network callbacks and item clicks all reach the views through it,
     * so they rely on onCreateView having run first.
     */
    FragmentHomeBinding binding;

    private final String screenName = "Home";

    /**
     * The three rewarded ad objects are created only when the matching AdConfig rewarded flag is
     * true in onCreateView, and stay null otherwise.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;
    private RewardedVideoAd facebookRewardedAd;
    private StartAppAd startAppAd;
    private boolean adsLoaded = true;

    /**
     * rewardPending and the two strings below form the pending offer. openOfferLink sets them,
     * onResume reads them, and only a successful claim resets them to false and empty strings.
     */
    Boolean rewardPending=false;
    String  pendingPackageName="", pendingOfferId="";

    ProgressDialogHelper progressDialog;
    ArrayList<AppItem> appItems;
    Dialog appDialog;
    private AppOffersAdapter adapter;

    Boolean admobEnabled=true,facebookEnabled=true;

    public AppOffersFragment() {
        // empty public constructor
    }
    /**
     * Starts true and is only ever set to false in this class, so showRewardedAd shows a rewarded
     * or fallback ad at most once for each fragment instance.
     */
    Boolean readyToShowAd=true;

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
     * is turned into false instead of being passed on.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Records the offer before leaving for the link, so the check in onResume can claim it once the
     * package is installed. A newer call replaces any offer still pending.
     */
    private void openOfferLink(String pname,String offerId,String link,View view){
        pendingPackageName=pname;
        pendingOfferId=offerId;
        rewardPending=true;
        // Uri.parse does no validation. If no activity can handle the link, startActivity throws
        // ActivityNotFoundException, but the pending fields above are already set.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }

    /**
     * Adds at most one banner, picking the first enabled network in the order AdMob, Facebook,
     * StartApp. If no banner flag is on, nothing is added.
     */
    private void showBannerAd(){
        if(AdConfig.admobBannerEnabled){
            AppUtils.addAdmobBanner(getActivity(),binding.BANNER);
        }else if(AdConfig.facebookBannerEnabled){
            AppUtils.addFacebookBanner(getActivity(),binding.BANNER);
        }else if(AdConfig.startAppBannerEnabled){
            AppUtils.addBannerAd(getActivity(),binding.BANNER);
        }
    }

    /**
     * Interstitial used when no rewarded ad is ready. Its order, Facebook then AdMob then
     * StartApp, differs from the rewarded order, and it does nothing when all three flags are off.
     */
    private void showFallbackAd(){
        if(AdConfig.facebookInterstitialEnabled){
            AppUtils.showFacebookInterstitial(getActivity());
        }else if (AdConfig.admobInterstitialEnabled){
            AppUtils.loadAdmobInterstitial(getActivity());
        }else if (AdConfig.startAppInterstitialEnabled){
            AppUtils.showStartAppAd(getActivity());
        }
    }

    /**
     * Reuses the one dialog built in onCreateView. Each call replaces the name, description, icon and click
     * listener, so the download button opens the offer shown last.
     */
    private void showAppDialog(String aName, String icon, String pak, String offerId, String link, String desc){
        // The dialog is shown before its views are filled. The views come from the appdialog
        // layout that onCreateView set as the dialog's content.
        appDialog.show();
        TextView appName=appDialog.findViewById(R.id.appname);
        TextView appDesc=appDialog.findViewById(R.id.appdesc);
        ImageView appImg=appDialog.findViewById(R.id.appimg);
        Button download=appDialog.findViewById(R.id.download);
        // The icon value from the offer is appended after "/images/" to a fixed string prefix.
        // Glide shows the placeholder drawable while the image loads.
        String url="DprmiHt7aFIkbMBjCxibvH6rB2kEMbEwB+mLjyekCvLcFUS/b/k1NA==/images/"+icon;
        Glide.with(getActivity())
                .load(url)
                .placeholder(R.drawable.placdeholder)
                .into(appImg);

        appName.setText(aName);
        // The description is parsed as HTML, so markup in the server text shows as formatting and
        // is not displayed as raw tags.
        appDesc.setText(Html.fromHtml(desc));
        // The lambda captures this offer's package, id and link, so a click always records the
        // offer currently shown in the dialog.
        download.setOnClickListener(argView -> openOfferLink(pak,offerId,link,argView));
    }

    /**
     * Tries rewarded sources in the order AdMob, Facebook, StartApp. A source is used only if its
     * ad is already loaded; nothing waits for loading. The enabled checks must come before the
     * readiness calls, because each ad object exists only if onCreateView created it under the same flag.
     */
    private void showRewardedAd(){
        if (readyToShowAd) {
            // The progress dialog opens first, and each branch that shows an ad or the fallback
            // hides it again.
            progressDialog.showProgress();
            if (AdConfig.admobRewardedEnabled) {
                // Example: with AdMob and Facebook both enabled, an AdMob ad still loading and a
                // Facebook ad loaded, this check fails, the next one passes, and the Facebook ad
                // is shown.
                if (adMobRewardedAd.isLoaded()) {
                    readyToShowAd=false;
                    progressDialog.hideProgress();
                    adMobRewardedAd.show();

                } else if (AdConfig.facebookRewardedEnabled) {
                    if (facebookRewardedAd.isAdLoaded()) {
                        readyToShowAd=false;
                        progressDialog.hideProgress();
                        facebookRewardedAd.show();
                    } else if(AdConfig.startAppRewardedEnabled){
                        if (startAppAd.isReady()) {
                            readyToShowAd=false;
                            progressDialog.hideProgress();
                            startAppAd.showAd();
                        } else {
                            progressDialog.hideProgress();
                            readyToShowAd=false;
                            // No enabled rewarded source is ready, so the guard is turned off and
                            // an interstitial is tried instead.
                            showFallbackAd();
                        }
                    }
                }
            }else if (AdConfig.facebookRewardedEnabled){
                    if (facebookRewardedAd.isAdLoaded()) {
                        readyToShowAd=false;
                        progressDialog.hideProgress();
                        facebookRewardedAd.show();
                    } else if(AdConfig.startAppRewardedEnabled){
                        if (startAppAd.isReady()) {
                            readyToShowAd=false;
                            progressDialog.hideProgress();
                            startAppAd.showAd();
                        } else {
                            progressDialog.hideProgress();
                            readyToShowAd=false;
                            showFallbackAd();
                        }
                    }
            }else if(AdConfig.startAppRewardedEnabled){
                if (startAppAd.isReady()) {
                    readyToShowAd=false;
                    progressDialog.hideProgress();
                    startAppAd.showAd();
                } else {
                    progressDialog.hideProgress();
                    readyToShowAd=false;
                    showFallbackAd();
                }
            } else {
                progressDialog.hideProgress();
                readyToShowAd=false;
                showFallbackAd();
            }
        }
    }

    /**
     * Each call replaces startAppAd with a fresh object. The load and video listeners are empty,
     * so readiness is only learned through isReady in showRewardedAd.
     */
    private  void loadStartAppAd (){
        startAppAd = new StartAppAd(getActivity());
        startAppAd.setVideoListener(() -> {
        });
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {

            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });

    }

    private void loadAdMobRewardedAd() {

        // Gets the rewarded video instance for the activity and starts loading with the configured
        // unit id. Every listener callback below is empty, so no reward is granted from this ad
        // here.
        adMobRewardedAd = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(getActivity());
        adMobRewardedAd.loadAd(AdConfig.admobRewardedAdUnitId,
                new com.google.android.gms.ads.AdRequest.Builder()
                        .build());
        adMobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int loadAdError) {
            }

            @Override
            public void onRewardedVideoCompleted() {}

            @Override
            public void onRewardedVideoAdClosed() {

            }
        });
    }


    /**
     * Creates a new Facebook rewarded ad for the configured placement and starts loading it with
     * the listener attached through the load config.
     */
    private void loadFacebookRewardedAd() {
        facebookRewardedAd = new RewardedVideoAd(getActivity(),AdConfig.facebookRewardedPlacementId);

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {
                // On any error the same ad object is asked to load again, this time without the
                // load config that holds the listener.
                facebookRewardedAd.loadAd();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onRewardedVideoClosed() {

            }

            @Override
            public void onRewardedVideoCompleted() {


            }
        };

        RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig = facebookRewardedAd.buildLoadAdConfig()
                .withAdListener(rewardedVideoAdListener)
                .build();

        facebookRewardedAd.loadAd(loadAdConfig);
    }

private void loadApps(){

    // The rewarded attempt comes before the fetch, and because loadApps runs on every onResume,
    // its once-only guard decides whether anything is shown.
    showRewardedAd();

    binding.pb.setVisibility(View.VISIBLE);
    // The saved user id is appended directly to appsUrl with no separator, and the saved token is
    // sent unchanged as the Authorization header.
    String userId=SessionPrefs.getSavedString("user_id",getActivity());
    new ApiRequest(getActivity())
            .setContentType("application/json")
            .addHeader("Authorization", SessionPrefs.getSavedString("token",getActivity()))

            .setUrl(AppConstants.appsUrl+userId)

            .execute(String.class, new ResponseCallback<String>() {
                @Override
                public void onFailure(int statusCode, String errorMessage, Map<String, String> headers, boolean isInternetError, long requestTime, String url) {
                    // On failure the old items stay in the list, and the "no data" view is shown
                    // over them.
                    binding.pb.setVisibility(View.GONE);
                    binding.nodata.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean isInternetError, long requestTime, String url) {
                    JSONObject jsonObject = null;
                    if (response != null) {
                        try {
                            jsonObject = new JSONObject(response);

                            // If "data" is missing, the exception is thrown before the clear
                            // below, so the previous items stay. A bad element inside the array is
                            // skipped and the rest are still added.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            System.out.println("app data"+jsonArray);
                            // Cleared only after the array has parsed, so repeated loads from
                            // onResume replace the list rather than appending to it.
                            appItems.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    AppItem appItem = new AppItem(jsonObject);
                                    appItems.add(appItem);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        binding.pb.setVisibility(View.GONE);
                        // The adapter holds the same appItems list that was just changed, so it
                        // only has to be told to redraw.
                        adapter.notifyDataSetChanged();
                    }


                }

            });

}


    /**
     * The pending offer is cleared only when the response has a "data" string. On failure or a
     * parse error it stays pending, so the next onResume tries the claim again.
     */
    private void claimReward(Context context, String offerId){
        progressDialog.showProgress();
        new ApiRequest(getActivity())
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token",getActivity()))

                .setUrl(AppConstants.crAppUrl+SessionPrefs.getSavedString("user_id",getActivity()) + "/" +offerId)

                .execute(String.class, new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int statusCode, String errorMessage, Map<String, String> headers, boolean isInternetError, long requestTime, String url) {
                        progressDialog.hideProgress();
                        // A failed request leaves the pending offer in place, so the next onResume
                        // with the package still installed sends the claim again.
                        AppUtils.showAlert(getActivity(),"Try Again Later");

                    }

                    @Override
                    public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean isInternetError, long requestTime, String url) {
                        progressDialog.hideProgress();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // getString throws JSONException when "data" is missing, which skips
                            // the reset below.
                            AppUtils.showGreetingDialog(getActivity(),jsonObject.getString("data"),"show","close");
                            rewardPending=false;
                            pendingPackageName="";
                            pendingOfferId="";

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 12 with result Activity.RESULT_OK. data must
        // be non-null here because its "result" extra is read.
        if (requestCode == 12) {
            if(resultCode == Activity.RESULT_OK) {
                Log.d("result",data.getStringExtra("result"));
                // The list is reloaded only when the device reports a network connection, and
                // nothing is retried otherwise.
                if (AppUtils.isNetworkConnected(getActivity())) {
                    loadApps();
                } 
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding= FragmentHomeBinding.inflate(getLayoutInflater());
        progressDialog = new ProgressDialogHelper(getActivity());
        // Rewarded loads start here, ahead of onResume, because showRewardedAd only uses ads that
        // are already loaded and never waits for one.
        if(AdConfig.admobRewardedEnabled) {
            loadAdMobRewardedAd();
        }
        if(AdConfig.facebookRewardedEnabled) {
            loadFacebookRewardedAd();
        }
        if(AdConfig.startAppRewardedEnabled) {
            loadStartAppAd();
        }

        showBannerAd();

        // Built once and reused by showAppDialog. setLayout and the background are applied after
        // setContentView, and the transparent background lets the layout draw its own.
        appDialog = new Dialog(getActivity());
        appDialog.setContentView(R.layout.appdialog);
        appDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        appDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        appDialog.setCancelable(true);


        // Created once and handed to the adapter. loadApps then changes this same list in place,
        // never a new one.
        appItems = new ArrayList<>();
        adapter = new AppOffersAdapter(appItems, getActivity());

        binding.recyclerViewApps.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        Log.d("setAdapter", appItems.size() + "");
        binding.recyclerViewApps.setAdapter(adapter);
        binding.recyclerViewApps.setNestedScrollingEnabled(false);
        binding.recyclerViewApps.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), binding.recyclerViewApps, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes appItems directly, so it depends on the adapter
                // showing exactly this list in order.
                AppItem item = appItems.get(position);
                String pak = item.getPackageName();
                String link = item.getLink();
                String desc = item.getDescription();
                String aName = item.getName();
                String icon = item.getIcon();
                // An app that is already installed gets only an alert; no dialog opens and no
                // pending offer is recorded.
                if (isAppInstalled(getActivity(), pak)) {
                    AppUtils.showAlert(getActivity(), "This App is already installed in this device!");
                } else {
                    String offerId = item.getOfferId();
                    showAppDialog(aName, icon, pak, offerId, link, desc);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));


        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        // The list fetch runs on every resume, including the first one after onCreateView.
        if (AppUtils.isNetworkConnected(getActivity())) {
            loadApps();
        }
        // The trim check skips claims when no package is recorded. Example: a user opens an offer
        // link, installs the app and returns; the package is now found and the claim is sent. If
        // it is not installed yet, the offer stays pending.
        if (rewardPending && pendingPackageName.trim().length() > 0) {
            if (isAppInstalled(getActivity(), pendingPackageName)) {
                claimReward(getActivity(), pendingOfferId);
            }

        }
        super.onResume();
    }
}
