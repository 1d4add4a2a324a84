package com.syvitix.makemetall.activity;

import android.support.v4.view.ViewPager;

 class FullScreenPageChangeListener implements ViewPager.OnPageChangeListener {

    final FullScreenImageActivity activity;

    FullScreenPageChangeListener(FullScreenImageActivity fullScreenImageActivity) {
        this.activity = fullScreenImageActivity;
    }

    public void onPageSelected(int position) {
    }

    /**
     * Runs on every scroll step rather than on selection; position is the first page currently shown
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.activity.updateCurrentImage(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
