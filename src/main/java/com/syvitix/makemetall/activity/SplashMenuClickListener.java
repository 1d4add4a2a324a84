/*
 * Opens Splash_MenuActivity from the splash screen and finishes the splash, so back does not
 * return to it; the slide transition is set after both calls.
 */
package com.syvitix.makemetall.activity;

import android.content.Intent;
import android.view.View;

import com.syvitix.makemetall.R;

 class SplashMenuClickListener implements View.OnClickListener {

    final SplashHomeActivity activity;

    SplashMenuClickListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, Splash_MenuActivity.class));
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
