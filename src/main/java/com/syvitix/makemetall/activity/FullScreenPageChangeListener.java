package com.syvitix.makemetall.activity;

import android.support.v4.view.ViewPager;

 class FullScreenPageChangeListener implements ViewPager.OnPageChangeListener {

    final FullScreenImageActivity activity;

    FullScreenPageChangeListener(FullScreenImageActivity fullScreenImageActivity) {
        this.activity = fullScreenImageActivity;
    }

    public void onPageSelected(int i) {
    }

    /**
     * Runs on every scroll step rather than on selection; i is the first page currently shown
     */
    public void onPageScrolled(int i, float f, int i2) {
        this.activity.updateCurrentImage(i);
    }

    public void onPageScrollStateChanged(int i) {
    }
}
