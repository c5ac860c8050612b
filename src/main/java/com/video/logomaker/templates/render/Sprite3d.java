package com.video.logomaker.templates.render;

import android.opengl.Matrix;

/**
 * A Drawable3d with a texture and a model matrix built by a Transformer.
 */
public class Sprite3d {
    private final Drawable3d drawable;
    private int textureId;
    private float[] modelMatrix = GlUtil.IDENTITY_MATRIX;
    private final float[] mvpMatrix = new float[16];

    public Sprite3d(Drawable3d drawable) {
        this.drawable = drawable;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void transform(float[] modelMatrix) {
        this.modelMatrix = modelMatrix;
    }

    /**
     * Draws the quad with projection x model as its MVP matrix; texMatrix maps its texture
     * coordinates.
     */
    public void draw(Texture2dProgram program, float[] projection, float[] texMatrix) {
        Matrix.multiplyMM(mvpMatrix, 0, projection, 0, modelMatrix, 0);
        program.draw(mvpMatrix, drawable, texMatrix, textureId);
    }

    /**
     * Each call is applied in the sprite's own frame: translate(...).rotateAroundZ(...).scale(...)
     * scales the quad first, then rotates it, then moves it.
     */
    public static class Transformer {
        private final float[] matrix = new float[16];

        public Transformer() {
            Matrix.setIdentityM(matrix, 0);
        }

        public Transformer translate(float x, float y, float z) {
            Matrix.translateM(matrix, 0, x, y, z);
            return this;
        }

        public Transformer rotateAroundZ(float degrees) {
            Matrix.rotateM(matrix, 0, degrees, 0f, 0f, 1f);
            return this;
        }

        public Transformer scale(float sx, float sy, float sz) {
            Matrix.scaleM(matrix, 0, sx, sy, sz);
            return this;
        }

        public float[] build() {
            return matrix.clone();
        }
    }
}
