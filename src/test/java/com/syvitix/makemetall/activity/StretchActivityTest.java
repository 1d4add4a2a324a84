/*
 * Tests the stretch editor end to end. An image picked in MainActivity opens StretchActivity,
 * whose tabs switch modes and start one-time tutorials and whose save button writes the stretched
 * PNG. Its picker dialog hands gallery or camera results on to CropImageActivity. Each image is a
 * 60x90 green PNG in a temporary folder, and native graphics let decoded pixels and sizes be
 * checked. Tutorials are separate activity starts, so the tests pop them from the shadow before
 * looking for the start they care about.
 */
package com.syvitix.makemetall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.SeekBar;

import com.android.providers.media.MediaProvider;
import com.isseiaoki.simplecropview.CropImageView;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.SharedState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StretchActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A green 60x90 PNG: the default band is its rows 30 to 59. */
    private File image() throws Exception {
        // newFile rejects a name that already exists, so this is called at most once per test.
        File file = tmp.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static StretchActivity editor(Intent intent) {
        StretchActivity activity = Robolectric.buildActivity(StretchActivity.class, intent).setup().get();
        // Idles so that work the editor posted while starting has run before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String tutorial(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Pops the next recorded start and returns its "s" extra, or null when nothing was
        // started.
        return next == null ? null : next.getStringExtra("s");
    }

    @Test
    public void chosenImageIsStretchedAndSaved() throws Exception {
        File image = image();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_select_image).performClick();
        ShadowActivity shadowMain = shadowOf(main);
        // The select button started a chooser for a result; answering it with a file URI plays the
        // user's pick.
        ShadowActivity.IntentForResult chooser = shadowMain.getNextStartedActivityForResult();
        shadowMain.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent toEditor = shadowMain.getNextStartedActivity();
        assertEquals(StretchActivity.class.getName(), toEditor.getComponent().getClassName());
        // The editor receives the file's path, not the URI.
        assertEquals(image.getPath(), toEditor.getStringExtra("imagePath"));

        File saved = tmp.newFolder("saved");
        SharedState.savedImagesPath = saved.getPath();
        StretchActivity editor = editor(toEditor);
        ((TabLayout) editor.findViewById(R.id.stretch_tabs)).getTabAt(2).select();
        // Progress 75 is factor 1.5: the 30 rows of the band become 45
        ((SeekBar) editor.findViewById(R.id.vertical_seek_bar)).setProgress(75);
        // Drains every recorded start, tutorials included, so that the next read finds only what
        // saving starts.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        // Runs AsyncTasks at once on the calling thread, so the save completes within the click
        // and the idle after it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        // The band's 30 rows become 45 and the 30 rows above and below are kept: 30 + 45 + 30 =
        // 105.
        assertEquals(105, BitmapFactory.decodeFile(files[0].getPath()).getHeight());
        // After saving, the editor opens the viewer.
        assertEquals(FullScreenImageActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchModesAndTutorialsShowOnce() throws Exception {
        Intent intent = new Intent().putExtra("imagePath", image().getPath());
        StretchActivity editor = editor(intent);
        // The s1 tutorial started first
        tutorial(editor);
        TabLayout tabs = (TabLayout) editor.findViewById(R.id.stretch_tabs);
        // Tab index 2 starts the s2 tutorial the first time, enables Save and shows the vertical
        // seek bar.
        tabs.getTabAt(2).select();
        assertEquals("s2", tutorial(editor));
        assertTrue(editor.saveButton.isEnabled());
        assertEquals(View.VISIBLE, editor.verticalSeekLayout.getVisibility());
        // Tab index 1 disables Save and swaps the vertical bar for the stretch bar.
        tabs.getTabAt(1).select();
        assertFalse(editor.saveButton.isEnabled());
        assertEquals(View.GONE, editor.verticalSeekLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.stretchSeekBar.getVisibility());

        // A second editor on the same image does not start the tutorial again, so the tutorial's
        // shown state outlives the first activity.
        StretchActivity again = editor(intent);
        ((TabLayout) again.findViewById(R.id.stretch_tabs)).getTabAt(2).select();
        assertNull(tutorial(again));
        assertTrue(again.saveButton.isEnabled());
    }

    /** With camera and storage granted, the editor's Image tab, then Camera: the chooser that the picker started. */
    private Intent pickerChooser(StretchActivity editor) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The s1 tutorial started first
        tutorial(editor);
        ((TabLayout) editor.findViewById(R.id.stretch_tabs)).getTabAt(0).select();
        // Tab 0 opened the picker dialog; its Camera option starts a chooser for a result, and
        // that chooser's intent is returned.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    /** The picker's result handed to the editor: the image that the crop screen then shows. */
    private static Bitmap cropScreen(StretchActivity editor, Intent chooser, Intent data) throws Exception {
        ShadowActivity shadowEditor = shadowOf(editor);
        shadowEditor.receiveResult(chooser, Activity.RESULT_OK, data);
        // The editor answers the result by starting the crop screen, and that recorded intent
        // builds it here.
        Intent toCrop = shadowEditor.getNextStartedActivity();
        CropImageView cropView = (CropImageView) Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get().findViewById(R.id.cropImageView);
        // Polls like GalleryTest.idleUntil, but returns whatever bitmap is there instead of
        // asserting, and leaves the check to the caller.
        for (int i = 0; i < 500 && cropView.getImageBitmap() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return cropView.getImageBitmap();
    }

    @Test
    public void pickersGalleryChoiceLoadsInTheCropScreen() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File file = image();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        // The content URI returned by the insert is passed back as the gallery's pick.
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        StretchActivity editor = editor(new Intent().putExtra("imagePath", file.getPath()));
        Bitmap shown = cropScreen(editor, pickerChooser(editor), new Intent().setData(picked));
        // A green centre pixel shows that the crop screen decoded the picked image.
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void pickersCameraChoiceLoadsItsPhotoInTheCropScreen() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File file = image();
        StretchActivity editor = editor(new Intent().putExtra("imagePath", file.getPath()));
        Intent chooser = pickerChooser(editor);
        // The camera app writes its photo into the capture intent's output, through the resolver
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing the file's bytes to that URI through the resolver does what the camera app
        // would.
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            Files.copy(file.toPath(), out);
        }
        // The result data is null, as from a camera that wrote to EXTRA_OUTPUT, so the crop screen
        // can get the photo only through the output URI the editor kept.
        Bitmap shown = cropScreen(editor, chooser, null);
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
