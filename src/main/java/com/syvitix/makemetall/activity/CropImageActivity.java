package com.syvitix.makemetall.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.cache.BitmapCache;
import com.syvitix.makemetall.crop.CropFragment;
import com.syvitix.makemetall.helper.CropSaver;

/**
 * Hosts CropFragment, which crops SharedState.selectedImageUri. The editor that opened the gallery
 * lies below this screen (the gallery and album screens finish on a pick), so finishing returns to
 * it.
 */
public class CropImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop_image);
        // The fragment is retained, so after a recreation the fragment manager brings it back.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, CropFragment.newInstance()).commit();
        }
    }

    /**
     * The crop becomes the editor's "original"; StretchLayoutListener loads it on the editor's next
     * layout.
     */
    public void onImageCropped(Bitmap bitmap) {
        BitmapCache.getInstance().putBitmap("original", bitmap);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * CropFragment has no handler of its own, so the storage permission's answer goes to CropSaver.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CropSaver.onRequestPermissionsResult((CropFragment) getSupportFragmentManager().findFragmentById(R.id.container), requestCode, grantResults);
    }
}
