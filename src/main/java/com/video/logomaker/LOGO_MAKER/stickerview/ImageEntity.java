/*
 * Wraps a bitmap as a MotionEntity: the constructor works out the fit scale and the bitmap's
 * outline, and drawing maps the bitmap through the matrix the base class builds from the layer.
 */
package com.video.logomaker.LOGO_MAKER.stickerview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.Layer;

/**
 * An image sticker. At scale 1 the image fits inside the canvas.
 */
public class ImageEntity extends MotionEntity {
    private final Bitmap bitmap;

    public ImageEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight, "image");
        this.bitmap = bitmap;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // A 2000x1000 bitmap on a 1000x1000 canvas gives min(0.5, 1.0) = 0.5, so both sides fit.
        holyScale = Math.min(canvasWidth / width, canvasHeight / height);
        float[] outline = {0f, 0f, width, 0f, width, height, 0f, height, 0f, 0f};
        System.arraycopy(outline, 0, srcPoints, 0, outline.length);
    }

    @Override
    protected void drawContent(Canvas canvas, Paint drawingPaint) {
        canvas.drawBitmap(bitmap, matrix, drawingPaint);
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void release() {
        // MotionView releases an entity only after taking it out of its list, so a recycled bitmap
        // is not drawn by that view.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
