/*
 * Drives the Facebook tab end to end against photo files on disk: GraphRequest answers Graph reads
 * from the folder named by the facebook.graph.dir property, so the test builds that folder in a
 * temp directory, signs in, opens the one album, adds a photo and refreshes, picks a photo for
 * cropping, and logs out. Graph callbacks are posted to the main looper, so each step idles it
 * before checking views.
 */
package com.syvitix.makemetall.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.CropImageActivity;
import com.syvitix.makemetall.activity.FacebookAlbumPhotoActivity;
import com.syvitix.makemetall.activity.GalleryActivity;
import com.syvitix.makemetall.share.SharedState;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FacebookTabTest {

    static final File PHOTOS = new File("stubs/data/facebook/Holidays");

    @After
    public void tearDown() {
        // Clears the folder override so other tests read GraphRequest's default folder again.
        System.clearProperty("facebook.graph.dir");
    }

    /** Lays the list out and returns its first cell. */
    static View firstCell(RecyclerView list) {
        // Runs posted work first, such as Graph callbacks that fill the adapter, so the layout
        // below binds the loaded items.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView creates no child views until it is measured and laid out; an exact 480 by
        // 800 size gives it room for its first cells.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    @Test
    public void loginAlbumsPhotosRefreshPickAndLogout() throws Exception {
        // One album holding one photo; a second photo arrives before the refresh.
        File album = new File(Files.createTempDirectory("graph").toFile(), "Holidays");
        album.mkdirs();
        Files.copy(new File(PHOTOS, "beach.jpg").toPath(), new File(album, "beach.jpg").toPath());
        // The parent of Holidays is the Graph root, so the root holds one album, whose id and name
        // are both the folder name "Holidays".
        System.setProperty("facebook.graph.dir", album.getParent());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ((TabLayout) gallery.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        FacebookFragment fragment = (FacebookFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout);
        fragment.loginButton.performClick();
        View albumCell = firstCell(fragment.albumList);
        assertEquals(View.VISIBLE, fragment.albumListLayout.getVisibility());
        assertEquals(View.GONE, fragment.loginButton.getVisibility());
        assertEquals("Holidays", ((TextView) albumCell.findViewById(R.id.tv_name_album)).getText().toString());

        albumCell.findViewById(R.id.iv_album_img).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        // Robolectric records the started intent without opening it, so the photo activity is
        // built from that intent here.
        FacebookAlbumPhotoActivity photos = Robolectric.buildActivity(FacebookAlbumPhotoActivity.class, open).setup().get();
        RecyclerView photoList = (RecyclerView) photos.findViewById(R.id.rv_album_photos);
        firstCell(photoList);
        assertEquals(1, photoList.getAdapter().getItemCount());

        Files.copy(new File(PHOTOS, "mountains.png").toPath(), new File(album, "mountains.png").toPath());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) photos.findViewById(R.id.srl_album_photos);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        View photoCell = firstCell(photoList);
        // Two items shows the refresh read the folder again instead of keeping the first answer.
        assertEquals(2, photoList.getAdapter().getItemCount());

        // The stand-in lists each photo at full size and at half size: the pick takes the full one.
        photoCell.performClick();
        assertEquals(CropImageActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
        // Photos are sorted by file name, so beach.jpg comes before mountains.png and fills the
        // first cell; the expected Uri is built from the absolute path, as GraphRequest builds its
        // URLs.
        assertEquals(Uri.fromFile(new File(album, "beach.jpg").getAbsoluteFile()), SharedState.selectedImageUri);

        fragment.getView().findViewById(R.id.btn_logout).performClick();
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(View.GONE, fragment.albumListLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.loginButton.getVisibility());
    }
}
