// Stand-in for Fresco's SimpleDraweeView: an ImageView whose setImageURI shows the image of a file
// Uri (decoded at once) or an http(s) Uri (downloaded off the main thread).
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SimpleDraweeView extends ImageView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Uri currentUri;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A download that ends after another setImageURI (a recycled row) is dropped. */
    @Override
    public void setImageURI(final Uri uri) {
        currentUri = uri;
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            setImageDrawable(null);
            new Thread(() -> {
                Bitmap bitmap = null;
                try (InputStream in = new URL(uri.toString()).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                mainHandler.post(() -> {
                    if (uri.equals(currentUri) && result != null) {
                        setImageBitmap(result);
                    }
                });
            }).start();
        } else if ("file".equals(scheme)) {
            setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        } else {
            super.setImageURI(uri);
        }
    }
}
