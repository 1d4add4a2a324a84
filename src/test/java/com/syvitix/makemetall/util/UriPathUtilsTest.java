/*
 * Checks that UriPathUtils.getPath turns a file Uri, a MediaStore item Uri and a media documents
 * Uri into the image's path on disk, with a media provider registered under the authority "media".
 */
package com.syvitix.makemetall.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UriPathUtilsTest {

    @Test
    public void eachKindOfUriGivesTheImageFile() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("/sdcard/a.png", UriPathUtils.getPath(context, Uri.fromFile(new File("/sdcard/a.png"))));

        // The inserts below need a provider under "media", so it is registered first.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/b.jpg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Two rows go in so the second gets an id other than the first; the path must come from
        // the row the Uri names, not the first row.
        values.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/c.jpg");
        Uri media = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        assertEquals("/sdcard/DCIM/c.jpg", UriPathUtils.getPath(context, media));

        Uri document = DocumentsContract.buildDocumentUri("com.android.providers.media.documents",
                "image:" + media.getLastPathSegment());
        assertEquals("/sdcard/DCIM/c.jpg", UriPathUtils.getPath(context, document));
    }
}
