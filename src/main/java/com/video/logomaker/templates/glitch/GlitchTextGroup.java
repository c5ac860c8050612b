package com.video.logomaker.templates.glitch;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.video.logomaker.lib.Util;

import java.io.File;

/**
 * The three stacked TextViews of one glitch text, already added to the preview layout: the top one
 * in the user's colour, the middle and bottom ones in the fixed glitch colours. Apart from the
 * colour, every change goes to all three.
 */
public class GlitchTextGroup {
    public TextView topText;
    public TextView middelText;
    public TextView bottomText;

    public GlitchTextGroup(TextView topText, TextView middelText, TextView bottomText) {
        this.topText = topText;
        this.middelText = middelText;
        this.bottomText = bottomText;
    }

    public void setAlpha(float alpha) {
        topText.setAlpha(alpha);
        middelText.setAlpha(alpha);
        bottomText.setAlpha(alpha);
    }

    public void setSizeTextView(float sizePx) {
        topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        middelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public void setLetterSpacing(float letterSpacing) {
        topText.setLetterSpacing(letterSpacing);
        middelText.setLetterSpacing(letterSpacing);
        bottomText.setLetterSpacing(letterSpacing);
    }

    public void setText(String text) {
        topText.setText(text);
        middelText.setText(text);
        bottomText.setText(text);
    }

    /**
     * Only the top layer takes the user's colour; the glitch layers keep theirs.
     */
    public void setTextColor(int color) {
        topText.setTextColor(color);
    }

    public void setRotation(float rotation) {
        topText.setRotation(rotation);
        middelText.setRotation(rotation);
        bottomText.setRotation(rotation);
    }

    public void setScale(float scale) {
        topText.setScaleX(scale);
        topText.setScaleY(scale);
        middelText.setScaleX(scale);
        middelText.setScaleY(scale);
        bottomText.setScaleX(scale);
        bottomText.setScaleY(scale);
    }

    /**
     * Same fallback as the text editor: a missing font file gives the bold "Arial" family.
     */
    public void setFONT(String fontPath) {
        Typeface typeface = Util.checkExitFile(fontPath)
                ? Typeface.createFromFile(new File(fontPath))
                : Typeface.create("Arial", Typeface.BOLD);
        topText.setTypeface(typeface);
        middelText.setTypeface(typeface);
        bottomText.setTypeface(typeface);
    }
}
