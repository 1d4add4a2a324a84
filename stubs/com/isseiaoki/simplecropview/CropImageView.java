// Stand-in for SimpleCropView's CropImageView: an ImageView holding a bitmap, with a crop frame (the
// largest rectangle of the mode's ratio centred on the image) drawn over it, and background load
// and crop.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows a bitmap fitted to the view with a crop frame drawn over it, the largest rectangle or
 * circle of the mode's ratio centred on the image, and dims the image around that frame. startLoad
 * decodes a Uri off the main thread, and startCrop cuts the frame out of the held bitmap and
 * writes it; both report back on the main thread. The frame has no touch handling, so it always
 * stays where frameFor puts it, unlike SimpleCropView, where the user drags and resizes it.
 */
public class CropImageView extends ImageView {

    /** Frame ratio x:y of each mode; 0:0 is the whole image, CUSTOM takes setCustomRatio's. */
    public enum CropMode {
        FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9),
        RATIO_9_16(9, 16), FREE(0, 0), CUSTOM(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.customRatioX = ratioX;
        this.customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The crop frame on an image of this size, in that image's coordinates. */
    private RectF frameFor(float width, float height) {
        int ratioX = cropMode == CropMode.CUSTOM ? customRatioX : cropMode.ratioX;
        int ratioY = cropMode == CropMode.CUSTOM ? customRatioY : cropMode.ratioY;
        // FIT_IMAGE, FREE, and CUSTOM with a zero or negative side all frame the whole image in
        // this stub, whereas in SimpleCropView a FREE frame takes whatever shape the user drags it
        // to.
        if (ratioX <= 0 || ratioY <= 0) {
            return new RectF(0, 0, width, height);
        }
        float frameWidth = width;
        float frameHeight = width * ratioY / ratioX;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * ratioX / ratioY;
        }
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    private boolean isCircle() {
        return cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Where FIT_CENTER draws the image.
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(contentWidth / bitmap.getWidth(), contentHeight / bitmap.getHeight());
        float imageWidth = bitmap.getWidth() * scale;
        float imageHeight = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (contentWidth - imageWidth) / 2;
        float top = getPaddingTop() + (contentHeight - imageHeight) / 2;
        RectF image = new RectF(left, top, left + imageWidth, top + imageHeight);
        RectF frame = frameFor(imageWidth, imageHeight);
        frame.offset(left, top);

        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        if (isCircle()) {
            outside.addOval(frame, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawOval(frame, framePaint);
        } else {
            outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawRect(frame, framePaint);
        }
    }

    /** Decodes the Uri off the main thread, then shows it and calls back on the main thread. */
    public void startLoad(final Uri sourceUri, final LoadCallback callback) {
        final Context context = getContext();
        new Thread(() -> {
            Bitmap loaded = null;
            try (InputStream in = context.getContentResolver().openInputStream(sourceUri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = loaded;
            mainHandler.post(() -> {
                if (result == null) {
                    callback.onError();
                    return;
                }
                setImageBitmap(result);
                callback.onSuccess();
            });
        }).start();
    }

    /**
     * Crops the held bitmap to the frame off the main thread, hands the crop to cropCallback, writes
     * it to saveUri (JPEG for a .jpg/.jpeg name, else PNG) and tells saveCallback. A failed crop
     * calls both onError()s.
     */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        final Bitmap source = bitmap;
        final RectF frame = source == null ? null : frameFor(source.getWidth(), source.getHeight());
        final boolean round = cropMode == CropMode.CIRCLE;
        final Context context = getContext();
        new Thread(() -> {
            Bitmap cropped = null;
            try {
                cropped = crop(source, frame, round);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = cropped;
            if (result == null) {
                mainHandler.post(() -> {
                    cropCallback.onError();
                    saveCallback.onError();
                });
                return;
            }
            mainHandler.post(() -> cropCallback.onSuccess(result));
            boolean saved = false;
            String path = saveUri.getPath() == null ? "" : saveUri.getPath().toLowerCase();
            Bitmap.CompressFormat format = path.endsWith(".jpg") || path.endsWith(".jpeg")
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
            try (OutputStream out = context.getContentResolver().openOutputStream(saveUri)) {
                saved = result.compress(format, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean success = saved;
            mainHandler.post(() -> {
                if (success) {
                    saveCallback.onSuccess(saveUri);
                } else {
                    saveCallback.onError();
                }
            });
        }).start();
    }

    /** The pixels of source inside frame; when round, those outside the inscribed circle are transparent. */
    private static Bitmap crop(Bitmap source, RectF frame, boolean round) {
        if (source == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(Math.round(frame.width()), source.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(frame.height()), source.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        if (!round) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }
}
