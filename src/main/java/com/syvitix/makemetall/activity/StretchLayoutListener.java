/*
 * Global layout callback for StretchActivity. It loads the source bitmap into the stretch view
 * and, while created is set, sets up vertical-stretch selection mode with the slider shown and
 * saving disabled.
 */
package com.syvitix.makemetall.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.cache.BitmapCache;
import com.syvitix.makemetall.widget.StretchView;

 class StretchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {


    final StretchActivity activity;

    StretchLayoutListener(StretchActivity stretchActivity) {
        this.activity = stretchActivity;
    }

    public void onGlobalLayout() {
        // The first layout with introEnabled keeps the existing sourceBitmap and clears the flag;
        // later layouts reload the "original" bitmap from BitmapCache.
        if (this.activity.introEnabled) {
            this.activity.introEnabled = false;
        } else {
            this.activity.sourceBitmap = BitmapCache.getInstance().getBitmap("original");
        }
        // This runs on every layout pass, since the listener does not unregister itself.
        this.activity.stretchView.setBitmap(this.activity.sourceBitmap);
        // created stays true until StretchTabSelectedListener clears it, so this setup repeats on
        // each layout pass until then.
        if (this.activity.created) {
            this.activity.stretchView.setSelectionMode(true);
            this.activity.stretchView.setStretchType(StretchView.STRETCH_VERTICAL);
            this.activity.showSlider(this.activity.stretchSeekBar);
            // Saving stays disabled until tab position 2 is selected in
            // StretchTabSelectedListener.
            this.activity.saveButton.setEnabled(false);
            this.activity.saveButton.setColorFilter(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.disable_save));
            this.activity.verticalSeekLayout.setVisibility(View.GONE);
            this.activity.stretchView.resetSelection();
        }
    }
}
