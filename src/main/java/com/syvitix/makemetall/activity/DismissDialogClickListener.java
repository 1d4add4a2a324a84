/*
 * Closes the given dialog shown from StretchActivity when its view is clicked; the stored activity
 * reference is not used by the click.
 */
package com.syvitix.makemetall.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {


    final StretchActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(StretchActivity stretchActivity, Dialog dialog) {
        this.activity = stretchActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
