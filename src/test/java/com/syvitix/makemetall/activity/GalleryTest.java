/*
 * Drives the photo-picking flow under Robolectric with native graphics. Media rows inserted into a
 * registered MediaProvider become albums in GalleryActivity, an album opens AlbumImagesActivity,
 * and a tapped photo leads to CropImageActivity. A second test checks the empty state. A third
 * loads a real PNG into the crop screen, crops it in every mode and rotation, and checks that each
 * result lands in BitmapCache under "original" and finally in StretchActivity. Clicks and loads
 * post work to the main looper, so each step is followed by idling it; SplashTest also reuses
 * idleUntil.
 */
package com.syvitix.makemetall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.isseiaoki.simplecropview.CropImageView;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.cache.BitmapCache;
import com.syvitix.makemetall.share.SharedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * Polls up to 500 times, checking done before each round, then idling the main looper and
     * sleeping 10 ms so work on other threads can post back, which caps the wait near five
     * seconds. The final assertTrue fails the test if done never became true.
     */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    /**
     * Only holders the RecyclerView has laid out are found, so the position must be on screen; the
     * idle afterwards runs whatever the click posted.
     */
    private static void clickItem(View grid, int position) {
        ((RecyclerView) grid).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumsByBucketThenTappedPhotoOpensCrop() {
        // Registers the media provider under the "media" authority so the resolver's inserts below
        // land in it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String[][] images = {{"/sdcard/DCIM/a.jpg", "Camera"}, {"/sdcard/DCIM/b.jpg", "Camera"}, {"/sdcard/Pictures/c.png", "Screenshots"}};
        for (int i = 0; i < images.length; i++) {
            ContentValues values = new ContentValues();
            values.put("_data", images[i][0]);
            values.put("bucket_display_name", images[i][1]);
            // date_modified is the loop index, so a.jpg gets 0, b.jpg 1 and c.png 2: c is the
            // newest and a the oldest.
            values.put("date_modified", i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gallery.adView.getVisibility());
        View albums = gallery.findViewById(R.id.rcv_album);
        // Three rows in two buckets give two albums.
        assertEquals(2, ((RecyclerView) albums).getAdapter().getItemCount());
        // The same fragment's view made again lists each album once
        Fragment photoTab = gallery.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout);
        gallery.getSupportFragmentManager().beginTransaction().detach(photoTab).commitNow();
        gallery.getSupportFragmentManager().beginTransaction().attach(photoTab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The view was rebuilt, so the list is looked up again rather than reusing the old
        // reference.
        albums = gallery.findViewById(R.id.rcv_album);
        assertEquals(2, ((RecyclerView) albums).getAdapter().getItemCount());

        // Newest first: Screenshots, then Camera with b and a
        clickItem(albums, 1);
        // The album tap only recorded a start, so its intent is used here to build the real
        // AlbumImagesActivity.
        Intent albumIntent = shadowOf(gallery).getNextStartedActivity();
        AlbumImagesActivity album = Robolectric.buildActivity(AlbumImagesActivity.class, albumIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camera", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        View photos = album.findViewById(R.id.rcv_photos);
        // Camera holds b and a, newest first, so position 1 is a.
        assertEquals(2, ((RecyclerView) photos).getAdapter().getItemCount());

        // The preloaded interstitial shows; its close opens the crop screen
        clickItem(photos, 1);
        Intent cropIntent = shadowOf(album).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The chosen photo is handed over in SharedState.selectedImageUri, and its path must be
        // a.jpg, the photo at position 1.
        assertEquals("/sdcard/DCIM/a.jpg", new File(SharedState.selectedImageUri.getPath()).getPath());
        // Both list screens finish on the way to cropping.
        assertTrue(gallery.isFinishing() && album.isFinishing());
    }

    @Test
    public void emptyProviderShowsNoPhotos() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // With no rows, the no-photos layout replaces the album list.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.ll_no_photos).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.rcv_album).getVisibility());
    }

    /** Clicks the buttons, then Done, and returns what reached the editor's "original". */
    private static Bitmap crop(View root, int... buttons) throws Exception {
        // The key is cleared first, so the wait below ends only when this Done press stores a new
        // bitmap and not on the previous crop's result.
        BitmapCache.getInstance().putBitmap("original", null);
        for (int button : buttons) {
            root.findViewById(button).performClick();
        }
        root.findViewById(R.id.buttonDone).performClick();
        // The result may arrive only after several looper rounds, hence the polling.
        idleUntil(() -> BitmapCache.getInstance().getBitmap("original") != null);
        return BitmapCache.getInstance().getBitmap("original");
    }

    @Test
    public void cropModesAndRotationsThenDoneReachesTheEditor() throws Exception {
        // 400x300, blue with a red top-left corner
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(source).drawRect(0, 0, 20, 20, red);
        // PNG is lossless, so the decoded pixels, red corner included, match exactly.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The editor is kept as a controller so its state can still be read after the crop screen
        // finishes.
        ActivityController<StretchActivity> editor = Robolectric.buildActivity(StretchActivity.class,
                new Intent().putExtra("imagePath", file.getPath())).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The crop screen is built with no extras and takes its image from SharedState, so the URI
        // is set first.
        SharedState.selectedImageUri = Uri.parse("file:///" + file.getPath());
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        View root = cropScreen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Waits until the crop view holds the decoded image before any button is pressed.
        idleUntil(() -> ((CropImageView) root.findViewById(R.id.cropImageView)).getImageBitmap() != null);

        // Expected sizes for a 400x300 source: 1:1 gives the largest square, 300x300; 3:4 keeps
        // height 300 with width 300*3/4 = 225; 9:16 gives 300*9/16 = 168.75, rounded to 169; 16:9
        // keeps width 400 with height 400*9/16 = 225; the fit, 4:3 and free modes cover the whole
        // image.
        int[][] modes = {{R.id.buttonFitImage, 400, 300}, {R.id.button1_1, 300, 300}, {R.id.button3_4, 225, 300},
                {R.id.button4_3, 400, 300}, {R.id.button9_16, 169, 300}, {R.id.button16_9, 400, 225},
                {R.id.buttonCustom, 400, 286}, {R.id.buttonCircle, 300, 300},
                {R.id.buttonShowCircleButCropAsSquare, 300, 300}, {R.id.buttonFree, 400, 300}};
        // Every mode makes a full Done round trip on the same crop screen.
        for (int[] mode : modes) {
            Bitmap cropped = crop(root, mode[0]);
            assertEquals(mode[1] + "x" + mode[2], cropped.getWidth() + "x" + cropped.getHeight());
        }
        // Rotation carries on from the last mode, Free, so the whole image is taken and its width
        // and height swap.
        Bitmap left = crop(root, R.id.buttonRotateLeft);
        assertEquals("300x400", left.getWidth() + "x" + left.getHeight());
        // A left turn moves the red top-left corner to the bottom-left, pixel (0, 399).
        assertEquals(Color.RED, left.getPixel(0, 399));
        // Rotations add up: one left, then two rights, is a net quarter turn right, which puts the
        // corner at the top-right, (299, 0).
        Bitmap right = crop(root, R.id.buttonRotateRight, R.id.buttonRotateRight);
        assertEquals("300x400", right.getWidth() + "x" + right.getHeight());
        assertEquals(Color.RED, right.getPixel(299, 0));
        assertTrue(cropScreen.isFinishing());

        // Back in the editor, its next layout shows the crop
        editor.get().getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks identity: the editor holds the very bitmap last stored under
        // "original".
        assertSame(right, editor.get().sourceBitmap);
    }
}
