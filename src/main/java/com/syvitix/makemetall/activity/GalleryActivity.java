/*
 * Hosts the photo-picking screen: a toolbar titled with the Photo string, a strip of three tabs
 * (Photo, Facebook, Instagram), a banner ad, and a frame whose fragment is swapped by
 * showFragment. onCreate builds it in a fixed order (toolbar, views, ads, content) because
 * setupAds and setupContent use the views that setupViews looks up. The first tab is selected
 * before the tab listener is attached, so setupContent places the photo album fragment itself. A
 * static reference to the activity is published from setupViews for code that reaches it through
 * getInstance.
 */
package com.syvitix.makemetall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.crop.PhotoAlbumFragment;

public class GalleryActivity extends AppCompatActivity {
    /**
     * Assigned in setupViews, so it is null until an instance's onCreate has run that far, and it
     * holds the most recently created activity because nothing here clears it.
     */
    public static GalleryActivity instance;
    private static final String TAG = GalleryActivity.class.getSimpleName();
    private FirebaseAnalytics analytics;
    AdView adView;
    private FrameLayout fragmentContainer;
    private TabLayout tabLayout;
    TextView titleView;
    private ImageView closeButton;

    /**
     * Replaces whatever fragment occupies the frame with the given one; the transaction is not
     * added to the back stack, so the back key leaves the activity instead of returning to the
     * fragment of a previous tab.
     */
    void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.simpleFrameLayout, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    /**
     * Returns null when called before any gallery activity has run setupViews.
     */
    public static GalleryActivity getInstance() {
        return instance;
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The title is set on a text view inside the toolbar layout rather than through the
        // toolbar's own title.
        this.titleView = (TextView) toolbar.findViewById(R.id.tv_title);
        this.titleView.setText(getResources().getString(R.string.Photo));
        setSupportActionBar(toolbar);
    }

    private void setupViews() {
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.adView = (AdView) findViewById(R.id.adView);
        this.fragmentContainer = (FrameLayout) findViewById(R.id.simpleFrameLayout);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tabs are added in the order Photo, Facebook, Instagram, giving them positions 0, 1 and
        // 2.
        TabLayout.Tab tab = this.tabLayout.newTab();
        tab.setText(getResources().getString(R.string.Photo));
        tab.setIcon(R.drawable.tab_photo_selector);
        this.tabLayout.addTab(tab);
        // This selection happens before any listener is registered, so it only highlights the
        // Photo tab and triggers no fragment change.
        tab.select();
        tab = this.tabLayout.newTab();
        tab.setText(getResources().getString(R.string.Facebook));
        tab.setIcon(R.drawable.tab_facebook_selector);
        this.tabLayout.addTab(tab);
        tab = this.tabLayout.newTab();
        tab.setText(getResources().getString(R.string.Instagram));
        tab.setIcon(R.drawable.tab_instagram_selection);
        this.tabLayout.addTab(tab);
        instance = this;
    }

    private void setupContent() {
        // From here on, tab selections go through the listener; the album fragment is shown
        // directly because the Photo tab is already selected and would not fire a selection event.
        this.tabLayout.setOnTabSelectedListener(new GalleryTabSelectedListener(this));
        showFragment(PhotoAlbumFragment.newInstance());
    }

    private void setupAds() {
        try {
            // Registers the emulator and a fixed list of device identifiers as test devices so
            // those devices get test ads; any exception from loading is printed and the screen
            // carries on without the banner.
            this.adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("67AB57C48914D48B9DD9A648596B730D").addTestDevice("035E6572B83684F82474A01781822A90").addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA").addTestDevice("7D5FB84766BE51CBE0F8B96D74269FFA").addTestDevice("E6ACDE7FDE2DF15F7066A12DAC87B269").addTestDevice("86D815AAA17A988295AAEDD44C233C36").addTestDevice("EC03551956129E69D2C90166A005ECBE").addTestDevice("790037035108AEA31323422EBA149D03").addTestDevice("3ADD92C114D38ABA7E97088B4A82E8C9").addTestDevice("EC2076EE7F44D56594D251B96C936EB3").addTestDevice("65A0D091A0638575FA3B25DBA2F37CBB").addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC").addTestDevice("69D1CE6BBCF6C47D165F299D63683220").addTestDevice("F2B4EAEBEDA0CE123501EFE2EF81101C").addTestDevice("AE105BD184749361A85E57D77C60BA43").addTestDevice("65DAD20DF0F677A51B4316C905E6B4A7").build());
            this.adView.setAdListener(new GalleryAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a plain-text share with the app name as subject and a store link built from the
     * package name.
     */
    public void AppShare(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", "It's awesome, check out this app at \n https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("text/plain");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is finished explicitly and the slide animation replaces the default exit
        // transition.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Click handler for the close icon; it leaves the gallery exactly as the back key does.
     */
    public void onCloseGallery(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
        this.analytics = FirebaseAnalytics.getInstance(this);
        setupToolbar();
        setupViews();
        setupAds();
        setupContent();
    }
}
