/*
 * Home screen with a start button, a grid of promoted apps read from a JSON string cached in
 * preferences, and a custom exit dialog on back. loadAdData chooses between the app grid and a
 * fallback layout from that cached data and records in SharedState.adEnabled whether ads may be
 * shown. onCreate only binds views, sets up the three-column grid and registers listeners on the
 * start button, the retry text and the grid's global layout; loadAdData is not called from
 * onCreate itself. The static urls table holds store links, and its first entry is kept as
 * defaultUrl.
 */
package com.syvitix.makemetall.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.gallery.AdAdapter;
import com.syvitix.makemetall.model.AdItem;
import com.syvitix.makemetall.share.Preferences;
import com.syvitix.makemetall.share.ScreenUtils;
import com.syvitix.makemetall.share.ShareConstants;
import com.syvitix.makemetall.share.SharedState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashHomeActivity extends AppCompatActivity {
    LinearLayout adContainer;
    LinearLayout adDataLayout;
    ArrayList<AdItem> adItems = new ArrayList();
    RecyclerView adRecyclerView;
    private FirebaseAnalytics analytics;
    private InterstitialAd interstitialAd;
    private LinearLayout noConnectionLayout;
    private TextView retryText;
    private Button startButton;
    /**
     * Store links; defaultUrl takes the first entry.
     */
    static String[] urls = new String[]{"market://search?q=pub:Example+Studio+%26+Labs", ShareConstants.APP_LINK, "market://search?q=pub:Sample%20Apps%20%26%20Co"};
    static String defaultUrl = urls[0];

    /**
     * Expects the preference "splash_ad_data" to hold an object with "status" and, unless status
     * is "0", a "data" array whose entries carry package_name, app_link, thumb_image and name.
     */
    final void loadAdData() {
        int i = 0;
        String adData = Preferences.getString(this, "splash_ad_data");
        // Cleared so repeated calls never stack duplicate items.
        this.adItems.clear();
        if (Preferences.getString(this, "splash_ad_data").equals("")) {
            // No cached data: ads stay enabled, but the fallback layout replaces the app grid.
            SharedState.adEnabled = true;
            this.adContainer.setVisibility(View.VISIBLE);
            this.adDataLayout.setVisibility(View.GONE);
            this.noConnectionLayout.setVisibility(View.VISIBLE);
        } else if (!Preferences.getString(this, "splash_ad_data").equals("")) {
            try {
                // Status "0": hide the promoted apps and show the fallback layout
                if (new JSONObject(adData).getString("status").equals("0")) {
                    SharedState.adEnabled = false;
                    this.adContainer.setVisibility(View.VISIBLE);
                    this.adDataLayout.setVisibility(View.GONE);
                    this.noConnectionLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Any status other than "0", such as "1", enables ads and shows the grid.
                SharedState.adEnabled = true;
                this.adDataLayout.setVisibility(View.VISIBLE);
                this.noConnectionLayout.setVisibility(View.GONE);
                this.adContainer.setVisibility(View.VISIBLE);
                try {
                    // A JSONException inside the loop keeps the items read so far, and the adapter
                    // below is still created with them.
                    JSONArray jsonArray = new JSONObject(adData).getJSONArray("data");
                    // For example, three entries where the second names this app's package give
                    // two items, in the same order as the array.
                    while (i < jsonArray.length()) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Skip the entry that points to this app itself
                        if (!getApplicationContext().getPackageName().equals(jsonObject.getString("package_name"))) {
                            AdItem adItem = new AdItem();
                            adItem.setAppLink(jsonObject.getString("app_link"));
                            adItem.setThumbImage(jsonObject.getString("thumb_image"));
                            adItem.setName(jsonObject.getString("name"));
                            this.adItems.add(adItem);
                        }
                        i++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.adRecyclerView.setAdapter(new AdAdapter(this, this.adItems));
            } catch (JSONException e) {
                // Malformed JSON or a missing status leaves every view and the adEnabled flag as
                // they were.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity stays open and the exit dialog decides what
        // happens next.
        Dialog dialog = new Dialog(this);
        // It has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        // Only the dialog layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        Button yesButton = (Button) dialog.findViewById(R.id.btnYes);
        Button ratingButton = (Button) dialog.findViewById(R.id.btnRating);
        noButton.setOnClickListener(new SplashExitClickListener(this, dialog));
        yesButton.setOnClickListener(new SplashHomeLinkListener(this, dialog));
        ratingButton.setOnClickListener(new SplashRatingClickListener(this, dialog));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is 90% of the screen, e.g. a screen 1080 px wide gives (int)(1080 × 0.9) = 972 px.
        window.setLayout((int) (((double) ScreenUtils.getScreenWidth()) * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    @TargetApi(17)
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_home);
        Log.e("DPI", "" + ScreenUtils.getDensity());
        this.interstitialAd = new InterstitialAd(this);
        this.analytics = FirebaseAnalytics.getInstance(this);
        this.adContainer = (LinearLayout) findViewById(R.id.ll_adview);
        this.adRecyclerView = (RecyclerView) findViewById(R.id.rv_load_ads);
        this.adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        this.startButton = (Button) findViewById(R.id.start);
        this.retryText = (TextView) findViewById(R.id.tv_retry_start);
        this.noConnectionLayout = (LinearLayout) findViewById(R.id.ll_no_connection);
        // Three promoted apps per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.adRecyclerView.setLayoutManager(gridLayoutManager);
        ViewTreeObserver viewTreeObserver = this.adRecyclerView.getViewTreeObserver();
        // The listener is added only while the observer is alive, since registering on a dead
        // observer throws.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new SplashLayoutListener(this));
        }
        this.startButton.setOnClickListener(new SplashMenuClickListener(this));
        this.retryText.setOnClickListener(new SplashRetryClickListener(this));
    }
}
