package com.video.logomaker.LOGO_MAKER.stickerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.video.logomaker.LOGO_MAKER.stickerview.utils.MathUtils;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.Layer;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.TextLayer;

/**
 * One thing drawn on the MotionView. Its content is getWidth() x getHeight() pixels; holyScale
 * fits that content to the canvas, and the layer's scale, rotation and center place it.
 */
public abstract class MotionEntity {
    protected final Layer layer;
    protected TextLayer textLayer;
    protected final int canvasWidth;
    protected final int canvasHeight;
    protected float holyScale = 1f;
    /** The content's outline as x,y pairs: the corners clockwise from top-left, then the first again. */
    protected final float[] srcPoints = new float[10];
    private final float[] destPoints = new float[10];
    protected final Matrix matrix = new Matrix();
    private boolean isSelected;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MotionEntity(Layer layer, int canvasWidth, int canvasHeight, String kind) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.parseColor("#8338ec"));
    }

    public Layer getLayer() {
        return layer;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    boolean isSelected() {
        return isSelected;
    }

    /** Puts the center at the middle of the canvas. */
    public void moveToCanvasCenter() {
        moveCenterTo(new PointF(canvasWidth * 0.5f, canvasHeight * 0.5f));
    }

    public void moveCenterTo(PointF center) {
        layer.setCenter(center.x, center.y);
    }

    public float absoluteCenterX() {
        return layer.getX();
    }

    public float absoluteCenterY() {
        return layer.getY();
    }

    public PointF absoluteCenter() {
        return new PointF(absoluteCenterX(), absoluteCenterY());
    }

    /** Content pixels to canvas: centred on the origin, scaled, rotated, then moved to the center. */
    Matrix updateMatrix() {
        float scale = holyScale * layer.getScale();
        matrix.reset();
        matrix.postTranslate(-getWidth() * 0.5f, -getHeight() * 0.5f);
        matrix.postScale(scale, scale);
        matrix.postRotate(layer.getRotate());
        matrix.postTranslate(layer.getX(), layer.getY());
        return matrix;
    }

    /** Whether the point lies in the entity's drawn (scaled and rotated) rectangle. */
    public boolean pointInLayerRect(PointF point) {
        updateMatrix().mapPoints(destPoints, srcPoints);
        PointF topLeft = new PointF(destPoints[0], destPoints[1]);
        PointF bottomRight = new PointF(destPoints[4], destPoints[5]);
        return MathUtils.pointInTriangle(point, topLeft, new PointF(destPoints[2], destPoints[3]), bottomRight)
                || MathUtils.pointInTriangle(point, topLeft, bottomRight, new PointF(destPoints[6], destPoints[7]));
    }

    public void draw(Canvas canvas, Paint drawingPaint) {
        updateMatrix();
        drawContent(canvas, drawingPaint);
        if (isSelected) {
            matrix.mapPoints(destPoints, srcPoints);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(destPoints[i], destPoints[i + 1], destPoints[i + 2], destPoints[i + 3], borderPaint);
            }
        }
    }

    protected abstract void drawContent(Canvas canvas, Paint drawingPaint);

    public abstract int getWidth();

    public abstract int getHeight();

    public void release() {
    }
}
