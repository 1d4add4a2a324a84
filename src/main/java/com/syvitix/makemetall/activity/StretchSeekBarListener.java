/*
 * Maps the stretch seek bar's progress to a stretch factor for the stretch view, and shows
 * progress as a percentage of seekMax.
 */
package com.syvitix.makemetall.activity;

import android.util.Log;
import android.widget.SeekBar;

 class StretchSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final StretchActivity activity;

    StretchSeekBarListener(StretchActivity stretchActivity) {
        this.activity = stretchActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer math: progress 50 with seekMax 125 shows 40; seekMax must be non-zero for this
        // division.
        Log.e("progress", "" + ((progress * 100) / this.activity.seekMax));
        this.activity.progressText.setText("" + ((progress * 100) / this.activity.seekMax));
        // Progress is offset by 75 so the factor starts at 0.75
        float factor = (progress + 75.0f) / 100.0f;
        // Only factors strictly between 0 and 2 reach the view, so progress of 125 or more is not
        // applied.
        if (factor > 0.0f && factor < 2.0f) {
            this.activity.stretchView.setStretchFactor(factor);
        }
        Log.e("onProgressChanged", String.valueOf(factor));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
