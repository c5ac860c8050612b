/*
 * Draws a progress ring sized to the view's shorter side. setProgress and setText store a value
 * and request a redraw, and onDraw works out every size again from the current view size.
 */
package com.video.logomaker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A download ring: a grey track, an arc filled to the progress (0..100) and a text in its middle. */
public class CircleProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private String text = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setColor(Color.DKGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.parseColor("#8338ec"));
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped, so the arc never sweeps more than a full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        track.setStrokeWidth(stroke);
        arc.setStrokeWidth(stroke);
        label.setTextSize(size / 5);
        // The stroke is centred on the oval's edge, so insetting by a full stroke keeps it inside:
        // a 120 px side gives a 10 px stroke and bounds 10..110.
        bounds.set(stroke, stroke, size - stroke, size - stroke);
        // Centres the square in a non-square view: a 200x120 view shifts it 40 px right.
        bounds.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawOval(bounds, track);
        // -90 starts the arc at the top; a progress of 25 sweeps 90 degrees clockwise.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, arc);
        // ascent is negative and descent positive, so subtracting half their sum puts the middle
        // of the text's height at the ring's center.
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (label.descent() + label.ascent()) / 2, label);
    }
}
