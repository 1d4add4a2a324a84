package com.syvitix.makemetall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap with one horizontal band stretched by a factor; the rows above and below the band
 * stay as they are. In selection mode the two lines that bound the band are drawn and can be dragged.
 */
public class StretchView extends View {
    /** The only stretch type: the band is stretched vertically. */
    public static final int STRETCH_VERTICAL = 301;

    private static final int NO_LINE = 0;
    private static final int TOP_LINE = 1;
    private static final int BOTTOM_LINE = 2;

    private Bitmap bitmap;
    private boolean selectionMode;
    private int stretchType;
    private float stretchFactor = 1.0f;
    // The band's bounds as fractions of the bitmap's height, so they outlive a change of bitmap
    private float bandTop;
    private float bandBottom;
    private int dragLine = NO_LINE;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    public StretchView(Context context) {
        this(context, null);
    }

    public StretchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        resetSelection();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        dragLine = NO_LINE;
        invalidate();
    }

    /** Puts the band back on the middle third of the image. */
    public void resetSelection() {
        bandTop = 1 / 3f;
        bandBottom = 2 / 3f;
        invalidate();
    }

    public void setStretchType(int stretchType) {
        this.stretchType = stretchType;
        invalidate();
    }

    public void setStretchFactor(float stretchFactor) {
        this.stretchFactor = stretchFactor;
        invalidate();
    }

    /** The stretched image at the bitmap's own resolution, or null while there is no bitmap. */
    public Bitmap getResultBitmap() {
        if (bitmap == null) {
            return null;
        }
        int[] rows = bandRows();
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), resultHeight(rows), Bitmap.Config.ARGB_8888);
        drawResult(new Canvas(result), rows);
        return result;
    }

    /** The band's first row, the row after it and its height once stretched. */
    private int[] bandRows() {
        int height = bitmap.getHeight();
        int top = Math.round(bandTop * height);
        int bottom = Math.round(bandBottom * height);
        int band = bottom - top;
        if (stretchType == STRETCH_VERTICAL) {
            band += Math.round(band * (stretchFactor - 1));
        }
        return new int[]{top, bottom, band};
    }

    private int resultHeight(int[] rows) {
        return bitmap.getHeight() - (rows[1] - rows[0]) + rows[2];
    }

    private void drawResult(Canvas canvas, int[] rows) {
        int width = bitmap.getWidth();
        int stretchedBottom = rows[0] + rows[2];
        drawPart(canvas, 0, rows[0], 0, rows[0], width);
        drawPart(canvas, rows[0], rows[1], rows[0], stretchedBottom, width);
        drawPart(canvas, rows[1], bitmap.getHeight(), stretchedBottom, resultHeight(rows), width);
    }

    private void drawPart(Canvas canvas, int srcTop, int srcBottom, int dstTop, int dstBottom, int width) {
        if (srcBottom > srcTop && dstBottom > dstTop) {
            src.set(0, srcTop, width, srcBottom);
            dst.set(0, dstTop, width, dstBottom);
            canvas.drawBitmap(bitmap, src, dst, bitmapPaint);
        }
    }

    /** Scale fitting the result into the view, then its left and top offsets there. */
    private float[] fit(int[] rows) {
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) resultHeight(rows));
        return new float[]{scale, (getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - resultHeight(rows) * scale) / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        int[] rows = bandRows();
        float[] fit = fit(rows);
        canvas.save();
        canvas.translate(fit[1], fit[2]);
        canvas.scale(fit[0], fit[0]);
        drawResult(canvas, rows);
        canvas.restore();
        if (selectionMode) {
            float right = fit[1] + bitmap.getWidth() * fit[0];
            canvas.drawLine(fit[1], fit[2] + rows[0] * fit[0], right, fit[2] + rows[0] * fit[0], linePaint);
            float bottomY = fit[2] + (rows[0] + rows[2]) * fit[0];
            canvas.drawLine(fit[1], bottomY, right, bottomY, linePaint);
        }
    }

    /**
     * In selection mode a press near a line picks it up and moving drags it; the band keeps at least
     * one row.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectionMode || bitmap == null) {
            return false;
        }
        int[] rows = bandRows();
        float[] fit = fit(rows);
        // The touched row of the shown result
        float row = (event.getY() - fit[2]) / fit[0];
        int height = bitmap.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toTop = Math.abs(row - rows[0]) * fit[0];
                float toBottom = Math.abs(row - rows[0] - rows[2]) * fit[0];
                if (Math.min(toTop, toBottom) > 24 * getResources().getDisplayMetrics().density) {
                    dragLine = NO_LINE;
                } else if (toTop < toBottom || (toTop == toBottom && row < rows[0])) {
                    dragLine = TOP_LINE;
                } else {
                    dragLine = BOTTOM_LINE;
                }
                return dragLine != NO_LINE;
            case MotionEvent.ACTION_MOVE:
                if (dragLine == TOP_LINE) {
                    // Nothing above the band moves, so the shown row is the bitmap's row
                    bandTop = Math.max(0, Math.min(row, rows[1] - 1)) / height;
                } else if (dragLine == BOTTOM_LINE) {
                    float factor = rows[1] > rows[0] ? rows[2] / (float) (rows[1] - rows[0]) : 1;
                    float bottom = rows[0] + (row - rows[0]) / factor;
                    bandBottom = Math.max(rows[0] + 1, Math.min(bottom, height)) / height;
                }
                invalidate();
                return true;
            default:
                dragLine = NO_LINE;
                return true;
        }
    }
}
