package com.syvitix.makemetall.activity;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.b.a.b.g_2;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileTracker;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.d_2;
import com.onesignal.bb;
import com.syvitix.makemetall.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Process-wide holder for the interstitial ad, the Facebook callback manager and the trackers. The
 * static instance is set at the start of onCreate.
 */
public class MainApplication extends Application {
    private static MainApplication instance;
    public AccessTokenTracker accessTokenTracker;
    public d_2 adRequest;
    public CallbackManager callbackManager;
    public com.google.android.gms.ads.j interstitialAd;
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
        // Done in attachBaseContext so it has already run before onCreate and any other startup
        // code.
        android.support.c.a_2.a(this);
    }

    public AccessTokenTracker getAccessTokenTracker() {
        return this.accessTokenTracker;
    }

    public ProfileTracker getProfileTracker() {
        return this.profileTracker;
    }

    /**
     * Each call creates a new ad object and drops the earlier one. Failures are swallowed, so
     * interstitialAd may stay unloaded.
     */
    public void loadInterstitialAd() {
        try {
            this.interstitialAd = new com.google.android.gms.ads.j(this);
            this.interstitialAd.a(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));
            this.adRequest = new com.google.android.gms.ads.f().b(d_2.a).b("67F459F428BA080AC0E5D48751A42AD7").b("03E2207FBED3E8811B414918D8077E25").b("74527FD0DD7B0489CFB68BAED192733D").b("7D27AE6CC478DBF13BAEFEB9F873562B").b("E65765D74A642A5F0993F9107AE0B307").b("86021572C8EFA2DD0DB69DB2BA2CA050").b("EC0086E4DD57398BD70018389A92BB9A").b("790037035108AEA31323422EBA149D03").b("3A9619098ED320FC729B6ED2972C7536").b("EC45B6A428CFB26E69ED771307C929D3").b("65B441DD003840F64A6DD2C4AB4911DC").b("7377159F8453DCC60F4109F19FA52FFE").b("6951A7DFDC016130A7C94F5568794431").b("F2AA27AFF8597B00E7124AC5F4BA0DDA").b("AE74B0C567C2121A613144D22D3B0554").b("8A188E0C7B18819160E9C64D672BFC5B").b("8A188E0C7B18819160E9C64D672BFC5B").b("657179176DE7AB836E2FEBEE00545FD4").a();
            this.interstitialAd.a(this.adRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when a loaded ad was actually shown. If no ad is ready, or anything
     * throws, it returns false so callers can carry on their own way.
     */
    public boolean showInterstitialAd() {
        try {
            if (this.interstitialAd.a()) {
                this.interstitialAd.b();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isInterstitialLoaded() {
        try {
            if (this.interstitialAd.a() && this.interstitialAd != null) {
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
        loadInterstitialAd();
        bb.a(this).a(new NotificationLaunchHandler(this)).a(true).a();
        try {
            FacebookSdk.sdkInitialize(getApplicationContext());
            Fresco.initialize(this);
            // Logs the SHA hash of each signing certificate
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), 64).signatures) {
                MessageDigest instance = MessageDigest.getInstance("SHA");
                instance.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(instance.digest(), 0));
            }
            // If the package lookup or the digest throws, these three lines are skipped and
            // callbackManager and both trackers stay null.
            this.callbackManager = CallbackManager.Factory.create();
            this.accessTokenTracker = new AppAccessTokenTracker(this);
            this.profileTracker = new AppProfileTracker(this);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        // This is outside the try, so it still runs when the Facebook or Fresco setup above fails.
        g_2.a().a(new com.b.a.b.j(getApplicationContext()).a(480, 800, null).a(104857600).b(100).a());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // These calls throw if the trackers were never created in onCreate.
        getProfileTracker().stopTracking();
        getAccessTokenTracker().stopTracking();
    }
}
