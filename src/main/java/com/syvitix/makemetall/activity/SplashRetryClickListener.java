/*
 * Retry action on the splash screen. It fetches ads with a new AdsFetchTask when online, and
 * otherwise falls back to the activity's loadAdData.
 */
package com.syvitix.makemetall.activity;

import android.view.View;

import com.syvitix.makemetall.share.NetworkUtil;

 class SplashRetryClickListener implements View.OnClickListener {

    final SplashHomeActivity activity;

    SplashRetryClickListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    public void onClick(View view) {
        if (NetworkUtil.isOnline(this.activity)) {
            // A new task is made for each click, since an AsyncTask can be executed only once.
            new AdsFetchTask(this.activity).execute(new String[0]);
        } else {
            this.activity.loadAdData();
        }
    }
}
