package com.video.logomaker.templates.render;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A width x height quad centred on its origin, drawn as a triangle strip. The vertex with the
 * smaller y takes the bitmap's first row, so under a y-down projection the picture stands upright.
 */
public class Drawable3d {
    static final int VERTEX_COUNT = 4;
    final FloatBuffer vertices;
    final FloatBuffer texCoords;

    public Drawable3d(int width, int height) {
        float x = width / 2f;
        float y = height / 2f;
        vertices = asBuffer(new float[]{-x, -y, x, -y, -x, y, x, y});
        texCoords = asBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    }

    static FloatBuffer asBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
