/*
 * Switches GalleryActivity's content when a tab is chosen. Each of the first three tab positions
 * sets the title from a string resource and passes a newly created fragment, for photos, Facebook
 * or Instagram, to showFragment. Unselecting or reselecting a tab does nothing.
 */
package com.syvitix.makemetall.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.crop.FacebookFragment;
import com.syvitix.makemetall.crop.InstagramFragment;
import com.syvitix.makemetall.crop.PhotoAlbumFragment;

 class GalleryTabSelectedListener implements TabLayout.OnTabSelectedListener {


    final GalleryActivity activity;

    GalleryTabSelectedListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public void onTabSelected(TabLayout.Tab tab) {
        // Any tab position beyond 2 leaves fragment null, and that null is still passed to
        // showFragment.
        Fragment fragment = null;
        switch (tab.getPosition()) {
            case 0:
                this.activity.titleView.setText(this.activity.getResources().getString(R.string.Photo));
                fragment = PhotoAlbumFragment.newInstance();
                break;
            case 1:
                this.activity.titleView.setText(this.activity.getResources().getString(R.string.Facebook));
                fragment = FacebookFragment.newInstance();
                break;
            case 2:
                this.activity.titleView.setText(this.activity.getResources().getString(R.string.Instagram));
                fragment = InstagramFragment.newInstance();
                break;
        }
        this.activity.showFragment(fragment);
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the tab that is already selected does not recreate or reload its fragment.
     */
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
