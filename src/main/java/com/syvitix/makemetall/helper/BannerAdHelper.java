package com.syvitix.makemetall.helper;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAdHelper {

    /**
     * Adds a banner to the end of layout and loads an ad into it.
     */
    public static void apply(LinearLayout layout) {
        AdView adView = new AdView(layout.getContext());
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
