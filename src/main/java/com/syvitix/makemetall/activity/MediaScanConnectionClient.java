/*
 * Callback object that SaveImageTask passes to MediaScannerConnection.scanFile. Both the connected
 * callback and the scan-completed callback are empty, so the scan result is ignored.
 */
package com.syvitix.makemetall.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

 class MediaScanConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {


    final SaveImageTask task;

    MediaScanConnectionClient(SaveImageTask saveImageTask) {
        this.task = saveImageTask;
    }

    public void onMediaScannerConnected() {
    }

    public void onScanCompleted(String str, Uri uri) {
    }
}
