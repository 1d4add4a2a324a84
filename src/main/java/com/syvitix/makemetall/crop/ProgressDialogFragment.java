package com.syvitix.makemetall.crop;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.syvitix.makemetall.R;

/**
 * Progress shown while the crop view loads or crops. It can't be cancelled: a touch outside does
 * nothing and ConsumeKeyListener swallows back and search; CropFragment.hideProgress removes it.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.crop_progress));
        dialog.setOnKeyListener(new ConsumeKeyListener(this));
        return dialog;
    }
}
