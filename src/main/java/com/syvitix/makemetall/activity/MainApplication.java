/*
 * Process-wide setup and shared services. onCreate publishes the static instance, starts loading
 * an interstitial ad, then initializes push notifications, the Facebook SDK, Fresco, the Facebook
 * callback manager with token and profile trackers, and the universal image loader. Activities
 * reach the interstitial through getInstance: isInterstitialLoaded and loadInterstitialAd let a
 * screen request a fresh ad, and showInterstitialAd displays one only when it is loaded.
 * onTerminate stops the two trackers.
 */
package com.syvitix.makemetall.activity;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.multidex.MultiDex;
import android.util.Base64;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileTracker;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.onesignal.OneSignal;
import com.syvitix.makemetall.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainApplication extends Application {
    /**
     * Assigned at the start of onCreate, so getInstance returns null before the application object
     * has been created.
     */
    private static MainApplication instance;
    public AccessTokenTracker accessTokenTracker;
    public AdRequest adRequest;
    public CallbackManager callbackManager;
    public InterstitialAd interstitialAd;
    public ProfileTracker profileTracker;

    public static MainApplication getInstance() {
        return instance;
    }

    public CallbackManager getCallbackManager() {
        return this.callbackManager;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installs the secondary dex files as soon as the base context is attached, before
        // onCreate touches classes that may live in them.
        MultiDex.install(this);
    }

    public AccessTokenTracker getAccessTokenTracker() {
        return this.accessTokenTracker;
    }

    public ProfileTracker getProfileTracker() {
        return this.profileTracker;
    }

    /**
     * Each call replaces the previous interstitial with a new one bound to the ad unit id from
     * resources; any exception is silently dropped, leaving the fields as far as they got.
     */
    public void loadInterstitialAd() {
        try {
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));
            // The built request is kept in the adRequest field as well as passed to loadAd.
            this.adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("67AB57C48914D48B9DD9A648596B730D").addTestDevice("035E6572B83684F82474A01781822A90").addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA").addTestDevice("7D5FB84766BE51CBE0F8B96D74269FFA").addTestDevice("E6ACDE7FDE2DF15F7066A12DAC87B269").addTestDevice("86D815AAA17A988295AAEDD44C233C36").addTestDevice("EC03551956129E69D2C90166A005ECBE").addTestDevice("790037035108AEA31323422EBA149D03").addTestDevice("3ADD92C114D38ABA7E97088B4A82E8C9").addTestDevice("EC2076EE7F44D56594D251B96C936EB3").addTestDevice("65A0D091A0638575FA3B25DBA2F37CBB").addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC").addTestDevice("69D1CE6BBCF6C47D165F299D63683220").addTestDevice("F2B4EAEBEDA0CE123501EFE2EF81101C").addTestDevice("AE105BD184749361A85E57D77C60BA43").addTestDevice("8A9F02BC1EDB4C5EBE1D0C21ADC07C48").addTestDevice("8A9F02BC1EDB4C5EBE1D0C21ADC07C48").addTestDevice("65DAD20DF0F677A51B4316C905E6B4A7").build();
            this.interstitialAd.loadAd(this.adRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when an ad was loaded and show was called; an ad that is not ready, or any
     * exception, gives false.
     */
    public boolean showInterstitialAd() {
        try {
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isInterstitialLoaded() {
        try {
            // Any exception, including one from an ad object that was never created, ends in a
            // false result.
            if (this.interstitialAd.isLoaded() && this.interstitialAd != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The instance is assigned first so code reached from these calls can already use
        // getInstance.
        loadInterstitialAd();
        // Opened notifications are handled by NotificationLaunchHandler, and the device is
        // unsubscribed while notifications are disabled in system settings.
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationLaunchHandler(this)).unsubscribeWhenNotificationsAreDisabled(true).init();
        try {
            FacebookSdk.sdkInitialize(getApplicationContext());
            Fresco.initialize(this);
            // Logs the SHA hash of each signing certificate
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                // "SHA" is the standard Java name for SHA-1; each signing certificate's digest is
                // logged as Base64 text.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
            // Created after the SDK setup above; if either caught exception is thrown first, these
            // three fields stay null.
            this.callbackManager = CallbackManager.Factory.create();
            this.accessTokenTracker = new AppAccessTokenTracker(this);
            this.profileTracker = new AppProfileTracker(this);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        // The disk cache is limited to 104857600 bytes (100 × 1024 × 1024, that is 100 MiB) and
        // 100 files, and images written to it are capped at 480 × 800 pixels with no extra
        // processor.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplicationContext()).diskCacheExtraOptions(480, 800, null).diskCacheSize(104857600).diskCacheFileCount(100).build());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Stops the trackers created in onCreate.
        getProfileTracker().stopTracking();
        getAccessTokenTracker().stopTracking();
    }
}
