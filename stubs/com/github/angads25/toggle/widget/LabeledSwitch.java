// Stand-in for the labelled switch library (com.github.angads25.toggle.widget.LabeledSwitch): a
// rounded track with a round thumb, on the right and coloured when on, on the left and grey when
// off, with "ON" or "OFF" written on the free side.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {

    private static final int COLOR_ON = 0xff952400;
    private static final int COLOR_OFF = 0xff9e9e9e;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public LabeledSwitch(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        setTextSize(Math.round(12 * context.getResources().getDisplayMetrics().scaledDensity));
    }

    // The size of the "ON" / "OFF" label, in pixels.
    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(isOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = h * 0.1f;
        float thumbX = isOn ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, radius, radius - inset, paint);

        float labelX = isOn ? (w - h) / 2f : h + (w - h) / 2f;
        float labelY = radius - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(isOn ? "ON" : "OFF", labelX, labelY, paint);
    }
}
