package com.video.logomaker.LOGO_MAKER.stickerview.viewmodel;

/**
 * A text's colour, its size as a fraction of the canvas width, and the name of its font file.
 */
public class Font {
    private int color = TextLayer.Limits.INITIAL_FONT_COLOR;
    private float size = TextLayer.Limits.INITIAL_FONT_SIZE;
    private String typeface;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void increaseSize(float diff) {
        size = size + diff;
    }

    /**
     * The size never drops to zero or below.
     */
    public void decreaseSize(float diff) {
        if (size - diff >= TextLayer.Limits.FONT_SIZE_STEP) {
            size = size - diff;
        }
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }
}
