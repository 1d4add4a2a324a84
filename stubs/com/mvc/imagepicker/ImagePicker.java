// Stand-in for the image picker library: a chooser of a camera capture (into a temp file) and a
// gallery pick, and the picked image's Uri from its result.
package com.mvc.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class ImagePicker {
    /** Request code of the chooser that pickImage starts. */
    public static final int PICK_IMAGE_ID = 234;

    private ImagePicker() {
    }

    public static void pickImage(Activity activity, String chooserTitle) {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(activity)));
        Intent chooser = Intent.createChooser(galleryIntent, chooserTitle);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        activity.startActivityForResult(chooser, PICK_IMAGE_ID);
    }

    /**
     * The picked image: the result's data for a gallery pick, the temp file for a camera capture
     * (which returns no data). Null unless resultCode is RESULT_OK.
     */
    public static Uri getImageUriFromResult(Context context, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data == null || data.getData() == null) {
            return Uri.fromFile(getTempFile(context));
        }
        return data.getData();
    }

    private static File getTempFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, "picked_image.jpg");
    }
}
