package com.video.logomaker.LOGO_MAKER.stickerview.utils;

import android.content.res.Resources;

/**
 * Names the fonts that assets/fonts holds. The default is the one a new TextLayer starts with.
 */
public class FontProvider {
    private static final String DEFAULT_FONT_NAME = "f1.ttf";

    public FontProvider(Resources resources) {
    }

    public String getDefaultFontName() {
        return DEFAULT_FONT_NAME;
    }
}
