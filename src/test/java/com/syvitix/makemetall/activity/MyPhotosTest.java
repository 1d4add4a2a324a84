/*
 * Covers the saved-photos screens. MyPhotosActivity lists the PNGs in SharedState.savedImagesPath
 * newest first and can delete them all. FullScreenImageActivity pages through the same photos,
 * deletes them one at a time and decides where back leads. Each test gets a fresh temporary folder
 * filled by savePhotos, and dialogs are answered by finding their buttons by text in the view
 * tree.
 */
package com.syvitix.makemetall.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.SharedState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void savePhotos() throws Exception {
        // Points the app at this test's folder, so listing and deleting touch nothing else.
        SharedState.savedImagesPath = folder.getRoot().getPath();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The files are written out of name order, so the order the screens show must come from
        // their own sorting and not from creation.
        for (String name : new String[]{"20240101_100000.png", "20240301_100000.png", "20240201_100000.png"}) {
            try (FileOutputStream out = new FileOutputStream(folder.newFile(name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // This file is not a PNG: it never shows up in the lists, and only Delete All removes it.
        folder.newFile("notes.txt");
    }

    /** Clicks the button with that text in the dialog shown last (MaterialDialog builds its buttons). */
    private static void clickDialogButton(String text) {
        // Idles first so the dialog opened by the click is showing, then idles again so the
        // button's action runs.
        shadowOf(Looper.getMainLooper()).idle();
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth-first and returns the first Button whose text matches, or null.
     * The loop condition also stops at leaves, which are not ViewGroups.
     */
    private static View findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findButton(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static FullScreenImageActivity viewer(Intent intent) {
        return Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
    }

    private static String position(FullScreenImageActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.tv_image_position)).getText().toString();
    }

    @Test
    public void gridListsNewestFirstAndTapOpensViewerThere() {
        MyPhotosActivity activity = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        // Sorted by name, descending; only the three PNGs appear and notes.txt is left out.
        assertEquals("[20240301_100000.png, 20240201_100000.png, 20240101_100000.png]", names(activity));
        assertEquals(View.VISIBLE, activity.photosLayout.getVisibility());

        // No interstitial ready: the tap opens the viewer directly.
        MainApplication.getInstance().interstitialAd = new InterstitialAd(activity);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rcv_images);
        // Position 1 is the middle photo.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent builds the viewer exactly as the tap asked.
        FullScreenImageActivity viewer = viewer(next);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // Index 1 is shown one-based, out of 3 photos.
        assertEquals("2 / 3", position(viewer));
    }

    @Test
    public void deleteAllEmptiesFolderAndShowsEmptyState() {
        MyPhotosActivity activity = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        activity.deleteAllButton.performClick();
        clickDialogButton("Yes");
        // Delete All empties the folder, notes.txt included.
        assertEquals(0, folder.getRoot().list().length);
        assertEquals(View.VISIBLE, activity.noPhotosLayout.getVisibility());
        assertEquals(View.GONE, activity.photosLayout.getVisibility());
        // With nothing left, Delete All is disabled.
        assertFalse(activity.deleteAllButton.isEnabled());
    }

    @Test
    public void viewerDeletesShownPhotoAndLeavesAfterTheLast() {
        // Index 2 is the last and oldest photo in newest-first order.
        SharedState.selectedPosition = 2;
        FullScreenImageActivity viewer = viewer(new Intent());
        viewer.findViewById(R.id.tv_delete_image).performClick();
        clickDialogButton("No");
        // Answering No keeps all three.
        assertEquals(3, viewer.imageFiles.size());

        viewer.findViewById(R.id.tv_delete_image).performClick();
        clickDialogButton("Yes");
        assertFalse(new File(folder.getRoot(), "20240101_100000.png").exists());
        // After the last photo is deleted, the viewer moves to the new last one, index 1 of 2.
        assertEquals("2 / 2", position(viewer));
        for (int i = 0; i < 2; i++) {
            viewer.findViewById(R.id.tv_delete_image).performClick();
            clickDialogButton("Yes");
        }
        // The two remaining PNGs are gone, and notes.txt was never in the viewer's list.
        assertEquals("[notes.txt]", java.util.Arrays.toString(folder.getRoot().list()));
        // Opened from My Photos, which finished itself: back goes to it again.
        assertTrue(viewer.isFinishing());
        Intent next = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MyPhotosActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void viewerAfterSaveOpensNewestAndBackReturnsToEditor() {
        SharedState.selectedPosition = 2;
        // Any "save" extra, even an empty one, opens the newest photo and ignores
        // selectedPosition.
        FullScreenImageActivity viewer = viewer(new Intent().putExtra("save", ""));
        assertEquals("1 / 3", position(viewer));
        viewer.findViewById(R.id.tv_back_full_screen).performClick();
        assertTrue(viewer.isFinishing());
        // Nothing is started, so finishing returns to the activity beneath, the editor.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    /**
     * Formats the names like List.toString. A separator goes before every name but the first,
     * because only after the first name is the builder longer than "[".
     */
    private static String names(MyPhotosActivity activity) {
        StringBuilder s = new StringBuilder("[");
        for (File f : activity.photoPaths) {
            s.append(s.length() > 1 ? ", " : "").append(f.getName());
        }
        return s.append("]").toString();
    }
}
