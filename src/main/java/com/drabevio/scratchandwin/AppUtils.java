/*
 * Static helpers shared by the app's screens: snackbars, alert and greeting dialogs, keyboard and
 * network checks, string decoding and hashing, and banner and interstitial ads from three ad SDKs.
 * Most methods stand alone. showGreetingDialog keeps the dialog it built in the static dialog
 * field, so a later "hide" call can find it. showFacebookInterstitial falls back to
 * loadAdmobInterstitial when its ad fails. decrypt is also called while AppConstants initializes,
 * so it runs before any endpoint URL is read.
 */
package com.drabevio.scratchandwin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import de.mateware.snacky.Snacky;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AppUtils {
    /**
     * Holds the greeting dialog last built by showGreetingDialog. It is shared by all callers, so
     * only one greeting can be tracked at a time.
     */
    public static AlertDialog dialog;

    /**
     * Shows an error-styled snackbar in the given activity for 6000 ms.
     */
    public static void showErrorSnackbar(Activity context, String text){
        Snacky.builder()
                .setActivity(context)
                .setText(text)
                .setDuration(6000)
                .error()
                .show();
    }

    /**
     * Adds a StartApp banner, sized to its content, at the bottom centre of the given
     * RelativeLayout.
     */
    public static void addBannerAd(Context context, RelativeLayout layout) {
        Banner banner = new Banner(context);
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(banner, bannerParameters);
    }


    public static void showStartAppAd(Context context){
        StartAppAd startAppAd = new StartAppAd(context);
        startAppAd.showAd();
    }


    @SuppressLint("SetTextI18n")
    public static void showGreetingDialog(Context context, String point, String showOrHide, String action){
        // Every call builds a new dialog before the branch, so the previous one is saved here for
        // the "hide" path to restore and dismiss.
        AlertDialog shown = dialog;
        dialog = new AlertDialog.Builder(context).setView(LayoutInflater.from(context).inflate(R.layout.greeting_dialog, null)).create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        dialog.setCancelable(false);
        final Intent intent = ((Activity)context).getIntent();
        // show() comes before the findViewById calls below because the dialog installs its content
        // view when it is first shown.
        if (showOrHide.equals("show")){
            dialog.show();
        }else if (showOrHide.equals("hide")){
            dialog = shown;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            return;
        }
        ((TextView)dialog.findViewById(R.id.point)).setText(point);
        // "restart" dismisses the dialog and relaunches the current activity's own intent, and
        // "close" only dismisses it. Any other action leaves the dialog open.
        dialog.findViewById(R.id.skip).setOnClickListener(view -> {
            if (action.equals("restart")){
                dialog.dismiss();
                context.startActivity(intent);
            }else if (action.equals("close")){
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share).setOnClickListener(view -> {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,context.getString( R.string.app_name));
            // The referral code comes from the saved "referid". If none is stored, string
            // concatenation puts the text "null" into the message.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("")+" Download "+context.getString( R.string.app_name)+" and earn daliy pocket money. Hurry! Use my referral code "+SessionPrefs.getSavedString("referid",context)+" on signup.\n\nDownload link: https://play.google.com/store/apps/details?id="+context.getApplicationContext().getPackageName());
            sharingIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sharingIntent, "Share"));
        });
    }

    public static void showAlert(Activity activity, String message){
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage(message)
                .setPositiveButton("ok", (dialog, count) -> dialog.dismiss())
                .create()
                .show();
    }


    /**
     * Base64-decodes the input, DES-decrypts it with the fixed key spec, and turns the bytes into
     * text with the platform default charset. On any exception, including bad Base64 or bad
     * padding, it prints the stack trace and returns the input unchanged. Callers therefore get
     * the raw string rather than an error.
     */
    public static String decrypt(String textData) {
        String decryptedText;
        try {
            // DES key
            DESKeySpec keySpec = new DESKeySpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey key = factory.generateSecret(keySpec);
            byte[] data = Base64.decode(textData, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plaintext = cipher.doFinal(data);
            decryptedText = new String(plaintext);
        } catch (Exception e) {
            decryptedText = textData;
            e.printStackTrace();
        }
        return decryptedText;
    }

    /**
     * Hashes the Settings.Secure ANDROID_ID with md5 and uppercases it, giving 32 uppercase hex
     * characters. The ID must be non-null, because md5 calls getBytes on it.
     */
    public static String getDeviceId(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return md5(android_id).toUpperCase();
    }


    /**
     * Decodes Base64 and then decodes the result again, so "WVdKag==" gives "YWJj" and then "abc".
     * Malformed Base64 at either step makes Base64.decode throw IllegalArgumentException, which is
     * not caught here.
     */
    public static String decodeBase64Twice(String text){
        text = decodeBase64(text);
        byte[] data = {};
        try{
            data = Base64.decode(text.getBytes("UTF-8"), Base64.DEFAULT);
        }catch (UnsupportedEncodingException e){}
        text = new String(data);
        return text;
    }

    /**
     * Performs a single Base64 decode and turns the bytes into text in the platform default
     * charset.
     */
    public static String decodeBase64(String text){
        byte[] data = {};
        try{
            data = Base64.decode(text.getBytes("UTF-8"), Base64.DEFAULT);
        }catch (UnsupportedEncodingException e){}

        text = new String(data);
        return text;
    }

    public static void hideKeyboard(View v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state.
     * A missing ConnectivityManager, no connected network or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (cm == null) {
                return false;
            }
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the MD5 of s's default-charset bytes as 32 lowercase hex characters.
     */
    public static String md5(final String s) {

        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a signed byte into 0 to 255, so -1 becomes "ff" rather
                // than a sign-extended value. The loop below pads single digits, so 0x0A gives
                // "0a" and every byte adds exactly two characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Initializes the Mobile Ads SDK, requests an interstitial for AdConfig.admobInterstitialId
     * and shows it from onAdLoaded, so it appears as soon as it arrives. A failed load does
     * nothing.
     */
    public static void loadAdmobInterstitial(Context context) {
        com.google.android.gms.ads.MobileAds.initialize(context, initializationStatus -> {
        });
        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(context);
        interstitial.setAdUnitId(com.drabevio.scratchandwin.ads.AdConfig.admobInterstitialId);
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
                interstitial.show();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }


    /**
     * Makes the container visible first, then adds a 50 dp Audience Network banner for
     * AdConfig.facebookBannerId and starts loading it.
     */
    public static void addFacebookBanner(Context context, RelativeLayout layout){
        layout.setVisibility(View.VISIBLE);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, com.drabevio.scratchandwin.ads.AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        layout.addView(adView);
    }


    /**
     * Loads an Audience Network interstitial and shows it as soon as it loads. On error it falls
     * back to loadAdmobInterstitial when AdConfig.admobInterstitialEnabled is true.
     */
    public static void showFacebookInterstitial(Context context){
        AudienceNetworkAds.initialize(context);

        final InterstitialAd interstitialAd = new InterstitialAd(context, com.drabevio.scratchandwin.ads.AdConfig.facebookInterstitialId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                if (com.drabevio.scratchandwin.ads.AdConfig.admobInterstitialEnabled){
                    loadAdmobInterstitial(context);
                }
            }
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Adds a standard AdMob banner for AdConfig.admobBannerId to the layout and starts loading it.
     */
    public static void addAdmobBanner(Context context, RelativeLayout layout){
        AdView adView = new AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(com.drabevio.scratchandwin.ads.AdConfig.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        layout.addView(adView);
    }


}
