/*
 * Drives the stretch editor's three tabs. Position 0 opens the image-source dialog. Position 1
 * enters vertical selection mode with saving disabled. Position 2 leaves selection mode, shows the
 * vertical seek layout and enables saving. The created flag, also read by StretchLayoutListener,
 * marks the first pass after setup, and tabs 1 and 2 both clear it. Tab 2 shows the "s2" tutorial
 * once, gated by a preference.
 */
package com.syvitix.makemetall.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.widget.StretchView;
import com.syvitix.makemetall.share.Preferences;

 class StretchTabSelectedListener implements TabLayout.OnTabSelectedListener {


    final StretchActivity activity;

    StretchTabSelectedListener(StretchActivity stretchActivity) {
        this.activity = stretchActivity;
    }

    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                this.activity.showImageSourceDialog();
                return;
            case 1:
                Log.e("Selection", "Selection");
                Log.e("isFromInit", "" + this.activity.created);
                // On the first selection while created is set, this setup is skipped and only the
                // flag is cleared; StretchLayoutListener does the same setup while created is
                // true.
                if (!this.activity.created) {
                    this.activity.saveButton.setEnabled(false);
                    this.activity.saveButton.setColorFilter(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.disable_save));
                    this.activity.stretchView.setSelectionMode(true);
                    this.activity.stretchView.setStretchType(StretchView.STRETCH_VERTICAL);
                    this.activity.showSlider(this.activity.stretchSeekBar);
                    this.activity.verticalSeekLayout.setVisibility(View.GONE);
                    this.activity.stretchView.resetSelection();
                    return;
                }
                this.activity.created = false;
                return;
            case 2:
                // The first pass here also clears created, so a later tab 1 selection runs its
                // full setup.
                if (this.activity.created) {
                    // The tutorial runs only while "show_s2" does not read as true; the preference
                    // is written before showTutorial runs.
                    if (!Preferences.getBoolean(this.activity, "show_s2")) {
                        Preferences.putString(this.activity, "show_s2", "true");
                        this.activity.showTutorial("s2");
                    }
                    // Unlike tab 1, save is enabled here with a white tint.
                    this.activity.saveButton.setEnabled(true);
                    this.activity.saveButton.setColorFilter(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.white));
                    this.activity.stretchView.setSelectionMode(false);
                    this.activity.verticalSeekLayout.setVisibility(View.VISIBLE);
                    this.activity.saveButton.setVisibility(View.VISIBLE);
                    this.activity.created = false;
                    return;
                }
                // Later visits to tab 2 repeat the same view changes without the tutorial check.
                this.activity.saveButton.setEnabled(true);
                this.activity.saveButton.setColorFilter(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.white));
                this.activity.saveButton.setVisibility(View.VISIBLE);
                this.activity.verticalSeekLayout.setVisibility(View.VISIBLE);
                this.activity.stretchView.setSelectionMode(false);
                return;
            default:
                return;
        }
    }

    /**
     * Leaving a tab undoes nothing; the newly selected tab's case sets the state.
     */
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }
}
