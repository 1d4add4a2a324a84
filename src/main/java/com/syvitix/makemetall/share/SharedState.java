package com.syvitix.makemetall.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

/**
 * State shared between screens.
 */
public class SharedState {

    public static boolean adEnabled = true;

    /**
     * The one folder where saved PNGs go and that My Photos lists.
     */
    public static String savedImagesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MakeMeTall";

    /**
     * The stretched image that SaveImageTask writes.
     */
    public static Bitmap resultBitmap;

    public static boolean returnToMenu;

    /**
     * The image handed to the crop screen.
     */
    public static Uri selectedImageUri;

    public static int selectedPosition;

    public static String instagramAccessToken;

    public static String instagramId;

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /**
     * A non-cancelable progress dialog showing message; the caller shows it.
     */
    public static Dialog createProgressDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
