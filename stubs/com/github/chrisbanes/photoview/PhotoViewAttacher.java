// Stand-in for PhotoView's attacher (com.github.chrisbanes.photoview, not served here): the image
// matrix is the base matrix (image fitted in the centre of the view) followed by the supplementary
// matrix of the user's zoom and pan.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Unlike the library's attacher, this stub has no scale limits (the library keeps scale between 1
 * and 3 by default), no pan bounds, double-tap or fling, keeps the user's zoom when update runs or
 * zooming is switched off, and always fits with CENTER rather than a scale type.
 */
public class PhotoViewAttacher {
    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private boolean zoomable = true;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        ScaleGestureDetector scale = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        suppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                                detector.getFocusX(), detector.getFocusY());
                        apply();
                        return true;
                    }
                });
        GestureDetector pan = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> {
            if (!zoomable) return false;
            scale.onTouchEvent(event);
            if (!scale.isInProgress()) pan.onTouchEvent(event);
            return true;
        });
    }

    public void getSuppMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }

    public boolean setDisplayMatrix(Matrix finalMatrix) {
        if (finalMatrix == null) throw new IllegalArgumentException("Matrix cannot be null");
        if (imageView.getDrawable() == null) return false;
        suppMatrix.set(finalMatrix);
        apply();
        return true;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    /** Fits the image again, after a new image or a new size. */
    void update() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
