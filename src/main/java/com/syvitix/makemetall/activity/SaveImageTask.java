/*
 * Saves the edited result bitmap as a PNG in the saved images folder on a background thread, then
 * opens the full-screen viewer. onPreExecute runs first on the UI thread: it shows a progress
 * dialog and reads SharedState.resultBitmap. doInBackground creates the folder if needed, names
 * the file by timestamp, writes the PNG and asks the media scanner to index it. onPostExecute
 * dismisses the dialog, shows a toast and starts FullScreenImageActivity with a "save" extra.
 */
package com.syvitix.makemetall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.SharedState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {


    /**
     * Created in onPreExecute and read in onPostExecute, so the task must run through execute for
     * both hooks to fire.
     */
    Dialog progressDialog;
    final StretchActivity activity;
    /**
     * Read once on the UI thread before the background work starts; when it is null, nothing is
     * written.
     */
    Bitmap bitmap;

    public SaveImageTask(StretchActivity stretchActivity) {
        this.activity = stretchActivity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File file = new File(SharedState.savedImagesPath);
        if (!file.exists()) {
            // If mkdirs fails, createNewFile below throws, and the task returns without writing.
            file.mkdirs();
        }
        // Names have one-second precision, so two saves in the same second map to one file, and
        // the later write replaces the earlier one.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile;
        try {
            // With a null bitmap, no file is created, and onPostExecute still runs.
            if (this.bitmap == null) {
                Log.e("TAG", "Not Saved Image------------------------------------------------------->");
                return null;
            }
            imageFile = new File(file, format + ".png");
            Log.e("TAG", "imageFile=>" + imageFile);
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        FileOutputStream fileOutputStream = null;
        try {
            try {
                // Write the bitmap as PNG and register the file with the media scanner
                fileOutputStream = new FileOutputStream(imageFile);
                // Quality 100 has no effect for PNG, which is lossless.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                // The scan lets media queries from other apps see the new file; its callback does
                // nothing.
                MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, null, new MediaScanConnectionClient(this));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Flushing and closing the already closed stream again does nothing for
                // FileOutputStream.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The toast and navigation happen only while the dialog is still showing; if it was
        // dismissed earlier, the task ends without them.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            Toast.makeText(this.activity, this.activity.getString(R.string.save_image), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this.activity, FullScreenImageActivity.class);
            // Only the extra's key matters here; its value is an empty string.
            intent.putExtra("save", "");
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown before the bitmap is read, and both steps run on the UI thread.
        this.progressDialog = SharedState.createProgressDialog(this.activity, "Saving...");
        this.progressDialog.show();
        this.bitmap = SharedState.resultBitmap;
    }
}
