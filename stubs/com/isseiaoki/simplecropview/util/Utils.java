// Stand-in for SimpleCropView's Utils: the one helper the project calls.
package com.isseiaoki.simplecropview.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {
    private Utils() {
    }

    /**
     * Returns the intent's data Uri, first keeping a persistable read permission on it when the
     * intent grants one. A refused permission is ignored.
     */
    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        int flags = intent.getFlags();
        if (uri != null && (flags & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0
                && (flags & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }
}
