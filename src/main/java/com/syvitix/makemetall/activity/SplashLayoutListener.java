/*
 * Runs after the splash layout is measured. It stores half the ad list's height as the "item_size"
 * preference, then fetches ads when online or loads stored ad data when offline.
 */
package com.syvitix.makemetall.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.syvitix.makemetall.share.NetworkUtil;
import com.syvitix.makemetall.share.Preferences;

 class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SplashHomeActivity activity;

    SplashLayoutListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    public void onGlobalLayout() {
        // Below API 16, removeOnGlobalLayoutListener does not exist, so the listener stays
        // registered and only hides the ad area on each layout.
        if (Build.VERSION.SDK_INT >= 16) {
            // Removing itself first keeps later layout passes from repeating the fetch.
            this.activity.adRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // A measured height of 800 pixels stores 400.
            Preferences.putInt(this.activity, "item_size", this.activity.adRecyclerView.getMeasuredHeight() / 2);
            if (NetworkUtil.isOnline(this.activity)) {
                new AdsFetchTask(this.activity).execute(new String[0]);
                this.activity.adDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.loadAdData();
            return;
        }
        this.activity.adDataLayout.setVisibility(View.GONE);
    }
}
