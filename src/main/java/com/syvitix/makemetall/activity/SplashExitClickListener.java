/*
 * Confirms exit from SplashHomeActivity. It dismisses the dialog, starts Exitclass as a fresh task
 * excluded from recents, then finishes the splash with a downward slide.
 */
package com.syvitix.makemetall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.Exitclass;

 class SplashExitClickListener implements View.OnClickListener {

    final Dialog dialog;
    final SplashHomeActivity activity;

    SplashExitClickListener(SplashHomeActivity splashHomeActivity, Dialog dialog) {
        this.activity = splashHomeActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // NEW_TASK with CLEAR_TASK removes the task's other activities, so back cannot return to
        // the splash.
        this.activity.startActivity(new Intent(this.activity, Exitclass.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
        this.activity.finish();
        // The transition is set after finish so it applies to this activity's exit.
        this.activity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }
}
