/*
 * Builds a one-screen help page in code on the root of activity_main: a dark background, a centred
 * white paragraph and a purple "GOT IT" button near the bottom that closes the activity. The
 * "intro" flag is written as soon as the screen is created, before any tap, so leaving with Back
 * also counts as seen. Every size is a fraction of the display size read in onCreate.
 */
package com.video.logomaker.templates;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.video.logomaker.R;
import com.video.logomaker.lib.Util;

/**
 * How the glitch editor is used, shown once: it sets the "intro" preference that the editors test
 * before they open it.
 */
public class ShowIntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean("intro", true).apply();
        Display d = getWindowManager().getDefaultDisplay();
        int witdhScreen = d.getWidth();
        int heightScreen = d.getHeight();
        FrameLayout layoutRoot = findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.parseColor("#181818"));

        // On a 1080 x 1920 display the text box is 972 px wide (0.9 x 1080) and gets -192 (0.1 x
        // 1920) as its vertical offset; its height follows the text.
        TextView text = Util.createTextViewCenter(this, 0, -(int) (heightScreen * 0.1), (int) (witdhScreen * 0.9), FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(text, this, android.R.style.TextAppearance_Medium);
        text.setTextColor(Color.WHITE);
        text.setText("Tap a photo under the preview to crop it to its frame.\n\n"
                + "EDIT LOGO resizes the logo or makes it round.\n\n"
                + "Tap a text to change its words, size, colour and font, and the music row to pick another song.\n\n"
                + "When every photo is chosen, tap MAKE to create your intro.");
        layoutRoot.addView(text);

        // On the same display the button frame is 540 x 134 px and gets 153 as its offset (0.08 x
        // 1920, cast down).
        FrameLayout button = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.08), (int) (witdhScreen * 0.5), (int) (heightScreen * 0.07));
        button.setBackgroundColor(Color.parseColor("#8338ec"));
        layoutRoot.addView(button);
        TextView ok = Util.createTextViewCenter(this, 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ok.setTextColor(Color.WHITE);
        ok.setTypeface(ok.getTypeface(), Typeface.BOLD);
        ok.setText("GOT IT");
        button.addView(ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this tap closes the screen; the preference is already saved.
                finish();
            }
        });
    }
}
