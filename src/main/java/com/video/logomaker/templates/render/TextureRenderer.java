/*
 * Draws one full-screen textured quad from an external OES texture, with the frame's
 * SurfaceTexture transform applied to the texture coordinates in the vertex shader. surfaceCreated
 * must run first, on a thread with a current EGL context, because it builds the program and the
 * texture that drawFrame uses. Before that call both ids are 0. drawFrame clears to opaque black
 * before drawing, so this pass has to come before any other layer in the frame.
 */
package com.video.logomaker.templates.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws the decoded video frame, an external OES texture fed by a SurfaceTexture, over the whole
 * output surface. It is drawn first, under every other layer.
 */
public class TextureRenderer {
    /**
     * Passes the clip-space position through unchanged and multiplies each texture coordinate by
     * uSTMatrix, so any crop or flip of the frame happens here.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = aPosition;\n"
                    + "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    /**
     * The extension directive and samplerExternalOES are needed because an OES texture cannot be
     * sampled through an ordinary sampler2D.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    // Full-screen strip in clip space; texture (0,0) is the frame's bottom left, as the
    // SurfaceTexture transform expects.
    private final FloatBuffer vertices = Drawable3d.asBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    /**
     * Each vertex pairs with the same index in vertices, so the clip corner (-1,-1) takes texture
     * (0,0) and (1,1) takes (1,1).
     */
    private final FloatBuffer texCoords = Drawable3d.asBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    /**
     * Holds the 4x4 column-major transform copied from the SurfaceTexture on each draw.
     */
    private final float[] stMatrix = new float[16];
    private int program;
    private int textureId;

    public int getTextureId() {
        return textureId;
    }

    /**
     * Reads the transform, clears, binds the texture to unit 0, points both attributes at their
     * buffers, draws, then disables and unbinds.
     */
    public void drawFrame(SurfaceTexture st) {
        checkGlError("onDrawFrame start");
        // The matrix belongs to the frame last latched by updateTexImage, so it has to be read on
        // every frame.
        st.getTransformMatrix(stMatrix);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // Attribute and uniform locations are looked up on every draw, so a program swapped in by
        // changeFragmentShader is used without any other change.
        int aPosition = GLES20.glGetAttribLocation(program, "aPosition");
        int aTextureCoord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glEnableVertexAttribArray(aPosition);
        // A stride of 8 bytes is two floats of 4 bytes each, which matches the packed x,y pairs.
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GLES20.glEnableVertexAttribArray(aTextureCoord);
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        // Four vertices in a strip make two triangles that cover all of clip space from -1 to 1.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aTextureCoord);
        // Unbinding leaves no external texture on unit 0 for the layers drawn next.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        checkGlError("glDrawArrays");
    }

    /**
     * Builds the program and the external texture; needs a current EGL context.
     */
    public void surfaceCreated() {
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("glTexParameter");
    }

    /**
     * Replaces the fragment shader; the new one samples the same external texture.
     */
    public void changeFragmentShader(String fragmentShader) {
        // The old program is deleted before the new one is built, and both calls need the same
        // current context. The new shader has to declare vTextureCoord and sTexture to link with
        // VERTEX_SHADER.
        GLES20.glDeleteProgram(program);
        program = GlUtil.createProgram(VERTEX_SHADER, fragmentShader);
    }

    /**
     * Reads one pending GL error flag and throws a RuntimeException whose message holds the label
     * and the numeric code.
     */
    public void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
