/*
 * Builds its screen in code on main_content: a title bar with a back button, a square preview as
 * wide as the screen, and the file path printed under it. The preview is loaded by Glide with both
 * caches off, so the file is decoded afresh each time the screen opens. The static screen sizes
 * are rewritten on each onCreate, and every position below is a fraction of them.
 */
package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.video.logomaker.R;
import com.video.logomaker.lib.Util;

/**
 * Shows the logo the editor has just saved; its path comes in the "link_logo" extra.
 */
public class SaveActivityLogo extends Activity {
    /**
     * Both sizes are read in pixels from the display metrics in onCreate.
     */
    public static int witdhScreen;
    public static int heightScreen;
    ImageView imageLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_met1);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        witdhScreen = metrics.widthPixels;
        heightScreen = metrics.heightPixels;
        // Used twice: as the image source for Glide and as the caption text.
        String link_logo = getIntent().getStringExtra("link_logo");

        FrameLayout layoutRoot = (FrameLayout) findViewById(R.id.main_content);
        layoutRoot.setBackgroundColor(Color.parseColor("#f1f2f4"));
        // The title bar is 7% of the height, for example 140 on a 2000-pixel screen.
        FrameLayout titleLayout = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.07));
        layoutRoot.addView(titleLayout);

        ImageView btnBack = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), 0, (int) (heightScreen * 0.028), (int) (heightScreen * 0.028));
        btnBack.setBackgroundResource(R.drawable.icon_back);
        titleLayout.addView(btnBack);
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_back_black.png")).into(btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes this screen; nothing is returned to the caller.
                finish();
            }
        });

        TextView textTitle = Util.createTextViewCenter(this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(textTitle, this, android.R.style.TextAppearance_Medium);
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
        textTitle.setTextColor(Color.parseColor("#8338ec"));
        textTitle.setText("Saved Logo");
        titleLayout.addView(textTitle);

        // The square preview sits on a mid grey, so a transparent PNG still shows its edges.
        FrameLayout layoutLogo = Util.createFrameTop(this, 0, (int) (heightScreen * 0.15), witdhScreen, witdhScreen);
        layoutLogo.setBackgroundColor(Color.parseColor("#C8C8C8"));
        layoutRoot.addView(layoutLogo);
        // Fills the square frame, so fitCenter below keeps the whole logo inside it.
        imageLogo = Util.createImageView(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutLogo.addView(imageLogo);
        // With memory and disk caching both off, a file rewritten at the same path shows its new
        // content rather than an older copy.
        Glide.with(this).load(link_logo)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter())
                .into(imageLogo);

        // The preview starts at 15% of the height and is witdhScreen tall, so 17% plus the width
        // leaves a 2% gap. For example, 2000 by 1080 puts the caption at 340 + 1080 = 1420.
        TextView textPath = Util.createTextViewTopCener(this, 0, (int) (heightScreen * 0.17) + witdhScreen, (int) (witdhScreen * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(textPath, this, android.R.style.TextAppearance_Small);
        textPath.setTextColor(Color.parseColor("#6f6f6f"));
        textPath.setText(link_logo);
        layoutRoot.addView(textPath);
    }
}
