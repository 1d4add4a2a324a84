/*
 * Checks how CropSaver.save handles the storage write permission in a CropImageActivity: held, it
 * crops at once; with a rationale due, it asks through a dialog first; otherwise it requests the
 * permission and crops only after a granted result. A finished crop is seen as a bitmap appearing
 * under the "original" key of the shared BitmapCache.
 */
package com.syvitix.makemetall.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.CropImageActivity;
import com.syvitix.makemetall.cache.BitmapCache;
import com.syvitix.makemetall.crop.CropFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CropSaverTest {

    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    CropImageActivity activity;
    CropFragment fragment;

    @Before
    public void setUp() {
        // The cache is a singleton shared by all tests, so the key is emptied first; a bitmap left
        // by an earlier test would make cropped() return at once.
        BitmapCache.getInstance().putBitmap("original", null);
        activity = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        fragment = (CropFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ((ImageView) activity.findViewById(R.id.cropImageView)).setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    /** Runs the main looper until the crop reaches the editor's cache, or gives up. */
    Bitmap cropped() throws InterruptedException {
        // At most 100 rounds of idling and 20 ms sleeps, about 2 seconds, with the sleeps letting
        // work on other threads finish; on giving up it returns null, so assertNotNull fails.
        for (int i = 0; i < 100 && BitmapCache.getInstance().getBitmap("original") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return BitmapCache.getInstance().getBitmap("original");
    }

    @Test
    public void heldPermissionCropsAtOnce() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(WRITE);
        CropSaver.save(fragment);
        assertNotNull(cropped());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rationaleDialogDenyCancelsAllowAsksAndroid() {
        // With a rationale due, save shows a dialog before any permission request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        CropSaver.save(fragment);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Each save shows the dialog again; allowing passes the request on with REQUEST_STORAGE.
        CropSaver.save(fragment);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CropSaver.REQUEST_STORAGE, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutRationaleAsksAndroidAndCropsOnceGranted() throws Exception {
        CropSaver.save(fragment);
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric never answers a permission request itself, so results are delivered by hand;
        // a denial leaves the cache empty.
        activity.onRequestPermissionsResult(CropSaver.REQUEST_STORAGE, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BitmapCache.getInstance().getBitmap("original"));
        activity.onRequestPermissionsResult(CropSaver.REQUEST_STORAGE, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(cropped());
    }
}
