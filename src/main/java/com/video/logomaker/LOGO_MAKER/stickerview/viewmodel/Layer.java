/*
 * Keeps an entity's center, rotation and scale, which MotionView and MotionEntity read and change.
 * Subclasses set their own scale range by overriding the limit methods.
 */
package com.video.logomaker.LOGO_MAKER.stickerview.viewmodel;

/**
 * Where an entity stands on the canvas: its center in canvas pixels, its rotation and its scale.
 * The scale always stays within getMinScale()..getMaxScale().
 */
public class Layer {
    private float x;
    private float y;
    private float rotationInDegrees;
    private float scale;

    public Layer() {
        reset();
    }

    /**
     * Runs from the constructor, so a subclass override of initialScale is called before that
     * subclass's own fields are set.
     */
    protected void reset() {
        x = 0;
        y = 0;
        rotationInDegrees = 0;
        scale = initialScale();
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getRotate() {
        return rotationInDegrees;
    }

    public void setRotationInDegrees(float rotationInDegrees) {
        // Java's % keeps the sign: 370 becomes 10 and -370 becomes -10.
        this.rotationInDegrees = rotationInDegrees % 360;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // Clamped through the overridable limits: here 3 becomes 2 and 0.05 becomes 0.1.
        this.scale = Math.max(getMinScale(), Math.min(getMaxScale(), scale));
    }

    protected float getMaxScale() {
        return Limits.MAX_SCALE;
    }

    protected float getMinScale() {
        return Limits.MIN_SCALE;
    }

    public float initialScale() {
        return Limits.INITIAL_SCALE;
    }

    interface Limits {
        float INITIAL_SCALE = 0.5F;
        float MAX_SCALE = 2F;
        float MIN_SCALE = 0.1F;
    }
}
