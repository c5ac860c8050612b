/*
 * Holds the text and styling state of a text sticker layer: the string, letter spacing, alpha,
 * typeface, stroke width and colour, three style flags, shadow and 3D values, and a Font object.
 * reset() runs the Layer reset first and then restores the text defaults. The scale hooks take
 * their bounds from the Limits constants.
 */
package com.video.logomaker.LOGO_MAKER.stickerview.viewmodel;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

public class TextLayer extends Layer {
    private String text;

    public float spaceLetter = 0;
    public int aLpha = 255;
    public Typeface typeFACECurrent;
    public float Stroke = 0;
    public boolean ITATIC;
    public boolean UNDER_LINE;
    public boolean BOLD;
    public int colorStroke = Color.BLACK;

    public TextLayer(Resources resources) {
        // The typeface is loaded from a bundled asset once, at construction, and reset() does not
        // touch it, so a chosen typeface survives a reset.
        typeFACECurrent = Typeface.createFromAsset(resources.getAssets(), "fonts/f1.ttf");
    }

    @Override
    protected float getMaxScale() {
        // Scale bounds run from Limits.MIN_SCALE (0.1) to Limits.MAX_SCALE (2), and a new layer
        // starts at INITIAL_SCALE (0.4).
        return Limits.MAX_SCALE;
    }


    @Override
    protected float getMinScale() {
        return Limits.MIN_SCALE;
    }


    @Override
    protected void reset() {
        // Base layer state is cleared first, then each text field goes back to its default: empty
        // text, a fresh Font, no spacing, alpha 255, no style flags and zero stroke width.
        super.reset();
        text = "";
        font = new Font();
        spaceLetter = 0;
        aLpha = 255;
        ITATIC = false;
        UNDER_LINE = false;
        BOLD = false;
        Stroke = 0;
        colorStroke = Color.WHITE;

        //shadow
        radiusShahow = 0;
        // Shadow defaults are no radius, an offset of 20 on each axis, and black.
        x_shadow = 20;
        y_shadow = 20;
        color_shadow = Color.BLACK;
    }

    public void setAlpha(int alpha) {
        // The value is stored as given, with no clamping; reset() treats 255 as the default.
        aLpha = alpha;
    }

    public void setTypeFACECurrent(Typeface typeFACECurrent) {
        this.typeFACECurrent = typeFACECurrent;
    }

    public void setSpaceLetter(float spaceLetter) {
        this.spaceLetter = spaceLetter;
    }

    public void setStrokeWithd(float width) {
        this.Stroke = width;
    }

    public void setColorStroke(int color) {
        this.colorStroke = color;
    }

    public void setITATIC(boolean italic) {
        this.ITATIC = italic;
    }

    public void setBold(boolean bold) {
        this.BOLD = bold;

    }

    public void setUNDER_LINE(boolean underline) {
        this.UNDER_LINE = underline;
    }

    @Override
    public float initialScale() {
        return Limits.INITIAL_SCALE;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * reset() does not clear these circle and 3D fields, so they keep their values across a reset.
     */
    public float witdh_circle, height_circle;
    public int color_shadow = Color.BLACK;

    public float radiusShahow;

    public float x_shadow;
    public float y_shadow;

    public float radius3D;
    public float hor_3D;
    public float ver_3d;

    private Font font;

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * Of these constants, only INITIAL_SCALE, MAX_SCALE and MIN_SCALE are read in this class.
     */
    public interface Limits {
        int INITIAL_FONT_COLOR = Color.BLACK;
        float INITIAL_FONT_SIZE = 0.6F;
        float FONT_SIZE_STEP = 0.008F;
        float MIN_BITMAP_HEIGHT = 0.13F;
        float INITIAL_SCALE = 0.4F;
        float MAX_SCALE = 2F;
        float MIN_SCALE = 0.1F;
    }
}
