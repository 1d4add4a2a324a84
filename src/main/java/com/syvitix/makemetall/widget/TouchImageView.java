/*
 * Shows an image through the view's image matrix. fitImage resets the matrix and zoom whenever the
 * drawable or the view size changes. Touches go to the scale detector first; ScaleListener scales
 * around the pinch focus and keeps zoom between 1 and MAX_ZOOM, while onTouchEvent pans with one
 * finger only when zoomed in. Both paths end in moveBy, which pulls the image back so no gap opens
 * inside the view. zoom is the state both paths share.
 */
package com.syvitix.makemetall.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image, zooms it with a pinch (up to MAX_ZOOM times) and pans it with
 * one finger while zoomed. While zoomed it keeps the parent (a pager) from taking the drag.
 */
public class TouchImageView extends ImageView {

    static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    /**
     * Zoom relative to the fitted image: 1 means fitted.
     */
    private float zoom = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Centers the whole image in the view, unzoomed.
     */
    void fitImage() {
        Drawable drawable = getDrawable();
        zoom = 1f;
        // Before layout the size is 0; onSizeChanged calls this again once the view has a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    /**
     * Moves the image by dx, dy, then keeps it centered where it is smaller than the view and
     * covering the view where it is larger.
     */
    void moveBy(float dx, float dy) {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(dx, dy);
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(correction(rect.left, rect.right, getWidth()), correction(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    static float correction(float start, float end, float size) {
        if (end - start <= size) {
            // Content no larger than the view is centered: start 0, end 80, size 100 gives a shift
            // of 10, placing it at 10 to 90.
            return (size - end - start) / 2;
        }
        if (start > 0) {
            // Larger content with a gap on the start side moves back by that gap: start 20 gives
            // -20.
            return -start;
        }
        // A gap on the end side is closed the same way: start -150, end 50, size 100 gives 50.
        return end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // No panning during a pinch, so the same move is not both scaled and dragged.
                if (zoom > 1f && !scaleDetector.isInProgress()) {
                    moveBy(event.getX() - last.x, event.getY() - last.y);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Follow the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
        }
        // Sent on every event, so the parent regains the drag as soon as zoom is back to 1.
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        return true;
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is clamped so zoom stays within 1 to MAX_ZOOM: at zoom 3 a factor of 2
            // becomes min(2, 4/3) = 1.33, ending at 4.
            float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
            zoom *= factor;
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(matrix);
            // No move, only the edge correction, so scaling around the focus leaves no gap.
            moveBy(0, 0);
            return true;
        }
    }
}
