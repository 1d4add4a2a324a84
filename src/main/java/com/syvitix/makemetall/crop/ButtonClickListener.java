/*
 * Routes each click on the crop screen's buttons to one action, chosen by the clicked view's id:
 * leaving the screen, rotating the image, changing the crop frame's shape, or saving. It keeps the
 * owning CropFragment and works on that fragment's cropView field directly. This only works after
 * bindViews has assigned cropView, which it does before it registers this listener. Saving is
 * passed to CropSaver together with the fragment.
 */
package com.syvitix.makemetall.crop;

import android.content.Intent;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.CropImageActivity;
import com.syvitix.makemetall.activity.Splash_MenuActivity;
import com.syvitix.makemetall.helper.CropSaver;
import com.syvitix.makemetall.share.SharedState;

class ButtonClickListener implements View.OnClickListener {
    final CropFragment fragment;

    ButtonClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // The host activity is finished in both branches. When returnToMenu is set, the
                // menu activity is started first with CLEAR_TOP and NEW_TASK, so an existing menu
                // instance comes forward and the activities above it are cleared. The host must be
                // a CropImageActivity, or the cast throws.
                if (SharedState.returnToMenu){
                    Intent intent = new Intent(fragment.getActivity(), Splash_MenuActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                    ((CropImageActivity) fragment.getActivity()).finish();
                }else {
                    ((CropImageActivity) fragment.getActivity()).finish();
                }
                break;
            case R.id.buttonRotateLeft:
                // The left button rotates by minus 90 degrees and the right button by plus 90
                // degrees. Each click adds to the current rotation.
                fragment.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                fragment.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonDone:
                CropSaver.save(fragment);
                break;
            case R.id.buttonFitImage:
                fragment.cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.button1_1:
                fragment.cropView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.button3_4:
                fragment.cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button4_3:
                fragment.cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button9_16:
                fragment.cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.button16_9:
                fragment.cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonCustom:
                // Instead of a preset mode, the custom button fixes a width-to-height ratio of 7
                // to 5.
                fragment.cropView.setCustomRatio(7, 5);
                break;
            case R.id.buttonFree:
                fragment.cropView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.buttonCircle:
                fragment.cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.buttonShowCircleButCropAsSquare:
                fragment.cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                break;
            // Any other id does nothing.
            default:
        }
    }
}
