/*
 * Delete-all action in MyPhotosActivity. It deletes each entry directly inside the saved images
 * folder, then dismisses the dialog and switches the screen to its empty state.
 */
package com.syvitix.makemetall.activity;

import android.view.View;

import com.syvitix.makemetall.share.SharedState;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

 class MyPhotosDeleteClickListener implements View.OnClickListener {


    final MyPhotosActivity activity;
    final MaterialDialog dialog;

    MyPhotosDeleteClickListener(MyPhotosActivity myPhotosActivity, MaterialDialog dialog) {
        this.activity = myPhotosActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        File file = new File(SharedState.savedImagesPath);
        // A missing folder skips deletion, but the list and views are still cleared below.
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O error, so the loop is guarded.
            if (listFiles != null) {
                for (File delete : listFiles) {
                    // Each delete result is ignored; File.delete does not remove a subfolder that
                    // still has content.
                    delete.delete();
                }
            }
        }
        this.dialog.dismiss();
        this.activity.photoPaths.clear();
        this.activity.photoAdapter.notifyDataSetChanged();
        // With nothing left to delete, the delete-all button is dimmed to half alpha and disabled.
        this.activity.deleteAllButton.setAlpha(0.5f);
        this.activity.deleteAllButton.setEnabled(false);
        this.activity.photosLayout.setVisibility(View.GONE);
        this.activity.noPhotosLayout.setVisibility(View.VISIBLE);
    }
}
