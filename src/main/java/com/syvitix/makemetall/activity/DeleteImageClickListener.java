/*
 * Confirms deletion of one image in FullScreenImageActivity. It removes the file from disk and
 * from imageFiles, then either leaves the screen when no images remain or rebuilds the pager one
 * page back.
 */
package com.syvitix.makemetall.activity;

import android.view.View;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

 class DeleteImageClickListener implements View.OnClickListener {


    final FullScreenImageActivity activity;
    final int position;
    final MaterialDialog dialog;

    DeleteImageClickListener(FullScreenImageActivity fullScreenImageActivity, MaterialDialog dialog, int position) {
        this.activity = fullScreenImageActivity;
        this.dialog = dialog;
        this.position = position;
    }

    /**
     * dismiss() on dialog runs first; nothing more happens when the list is empty or the file at
     * position fails to delete
     */
    public void onClick(View view) {
        this.dialog.dismiss();
        // The size check short-circuits before get, so an empty list never indexes; if the delete
        // fails, nothing else changes.
        if (this.activity.imageFiles.size() > 0 && ((File) this.activity.imageFiles.get(this.position)).delete()) {
            // Along with the file at position, the file at the pager's current item is deleted
            // when it exists, and again through a new File built from its path.
            if (((File) this.activity.imageFiles.get(this.activity.viewPager.getCurrentItem())).exists()) {
                ((File) this.activity.imageFiles.get(this.activity.viewPager.getCurrentItem())).delete();
            }
            new File(String.valueOf(this.activity.imageFiles.get(this.activity.viewPager.getCurrentItem()))).delete();
            this.activity.imageFiles.remove(this.position);
            // With the last image gone, the pager has nothing to show, so the activity backs out
            // through onBackPressed.
            if (this.activity.imageFiles.size() == 0) {
                this.activity.onBackPressed();
                return;
            }
            this.activity.imagePagerAdapter.notifyDataSetChanged();
            // Setting the adapter again rebuilds every page from the shortened list.
            this.activity.viewPager.setAdapter(this.activity.imagePagerAdapter);
            // Deleting position 3 moves to item 2; deleting position 0 asks for -1, which
            // ViewPager clamps to 0.
            this.activity.viewPager.setCurrentItem(this.position - 1);
            // The title is updated from the item the pager actually selected, after any clamping.
            this.activity.updateCurrentImage(this.activity.viewPager.getCurrentItem());
        }
    }
}
