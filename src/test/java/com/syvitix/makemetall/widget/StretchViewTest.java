package com.syvitix.makemetall.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StretchViewTest {

    /** A 100x90 image whose rows all differ; the default band is rows 30 to 59. */
    private static StretchView view(Bitmap source, int viewHeight) {
        StretchView view = new StretchView(RuntimeEnvironment.getApplication());
        view.setBitmap(source);
        view.setStretchType(StretchView.STRETCH_VERTICAL);
        view.layout(0, 0, 100, viewHeight);
        return view;
    }

    private static Bitmap rows() {
        Bitmap bitmap = Bitmap.createBitmap(100, 90, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 100; x++) {
                bitmap.setPixel(x, y, Color.rgb(y * 2, 255 - y, x));
            }
        }
        return bitmap;
    }

    private static int[] row(Bitmap bitmap, int y) {
        int[] pixels = new int[bitmap.getWidth()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
        return pixels;
    }

    @Test
    public void stretchesOnlyTheBand() {
        Bitmap source = rows();
        StretchView view = view(source, 90);
        for (float factor : new float[]{1.5f, 0.75f}) {
            view.setStretchFactor(factor);
            Bitmap result = view.getResultBitmap();
            int grown = Math.round(30 * (factor - 1));
            assertEquals(90 + grown, result.getHeight());
            for (int y = 0; y < 30; y++) {
                assertArrayEquals(row(source, y), row(result, y));
            }
            for (int y = 60; y < 90; y++) {
                assertArrayEquals(row(source, y), row(result, y + grown));
            }
        }
    }

    private static void drag(StretchView view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void dragsTheLinesOfTheStretchedBand() {
        // In a 1000 px tall view the 100 px wide result is shown at scale 1, centred
        StretchView view = view(rows(), 1000);
        view.setStretchFactor(2f);
        view.setSelectionMode(true);
        // Result 120 rows from y 440: lines at 470 and 530; up 20 shown rows is 10 rows of the band
        drag(view, 531, 510);
        assertEquals(110, view.getResultBitmap().getHeight());
        // Result from y 445: top line at 475, dragged to row 10
        drag(view, 476, 455);
        assertEquals(130, view.getResultBitmap().getHeight());
        // Far from both lines (445 and 525), or out of selection mode: nothing moves
        drag(view, 485, 300);
        view.setSelectionMode(false);
        drag(view, 446, 300);
        assertEquals(130, view.getResultBitmap().getHeight());
        view.resetSelection();
        assertEquals(120, view.getResultBitmap().getHeight());
    }
}
