/*
 * Plays the house ad's video and offers two actions. onCreate builds a back button, a video area
 * with a circular progress indicator and two buttons. It then plays AppConst.video_name_file from
 * the ads folder if it is already there, and otherwise starts DownloadFileVideoExampleAds on
 * getURL_LIST_MY_ADS_VIDEO(). INSTALL passes AppConst.LIST_AD_PACKAGE to openStore, and MORE APPS
 * opens AllProductsActivity. onDestroy cancels a download that has not finished.
 */
package com.video.logomaker.templates;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.video.logomaker.AllProductsActivity;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.CircleProgressBar;
import com.video.logomaker.lib.Util;

/**
 * The house ad that LoadListAd read: downloads its video and plays it; "INSTALL" opens the
 * advertised app in the store and "MORE APPS" the list of house ads.
 */
public class PreviewVideoActivityAds extends Activity {
    int witdhScreen, heightScreen;
    VideoView videoView;
    CircleProgressBar circleProgressBar;
    /**
     * Stays null when the video was already on disk, which is why onDestroy checks for null before
     * cancelling.
     */
    DownloadFileVideoExampleAds downloadVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Display d = getWindowManager().getDefaultDisplay();
        witdhScreen = d.getWidth();
        heightScreen = d.getHeight();
        FrameLayout layoutRoot = findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.parseColor("#181818"));

        ImageView icon_back = Util.createImageViewLeftTOP(this, (int) (witdhScreen * 0.04), (int) (heightScreen * 0.02), (int) (heightScreen * 0.028), (int) (heightScreen * 0.028));
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_back.png")).into(icon_back);
        layoutRoot.addView(icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The video area covers 7% to 67% of the height, leaving room for the button row at 72%.
        FrameLayout layoutVideo = Util.createFrameTop(this, 0, (int) (heightScreen * 0.07), witdhScreen, (int) (heightScreen * 0.6));
        layoutVideo.setBackgroundColor(Color.BLACK);
        layoutRoot.addView(layoutVideo);
        videoView = new VideoView(this);
        FrameLayout.LayoutParams videoPa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        videoPa.gravity = Gravity.CENTER;
        videoView.setLayoutParams(videoPa);
        layoutVideo.addView(videoView);
        circleProgressBar = new CircleProgressBar(this);
        FrameLayout.LayoutParams circlePa = new FrameLayout.LayoutParams((int) (witdhScreen * 0.25), (int) (witdhScreen * 0.25));
        circlePa.gravity = Gravity.CENTER;
        circleProgressBar.setLayoutParams(circlePa);
        layoutVideo.addView(circleProgressBar);

        // Both buttons share the row at 72% of the height and differ only in their x value, minus
        // or plus 22% of the width.
        addButton(layoutRoot, "INSTALL", -(int) (witdhScreen * 0.22)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(PreviewVideoActivityAds.this, AppConst.LIST_AD_PACKAGE);
            }
        });
        addButton(layoutRoot, "MORE APPS", (int) (witdhScreen * 0.22)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PreviewVideoActivityAds.this, AllProductsActivity.class));
            }
        });

        if (Util.checkExitFile(AppUtil.getPath_source_video_ads() + "/" + AppConst.video_name_file)) {
            do_load_video_ex_sucess(AppConst.video_name_file);
        } else {
            downloadVideo = new DownloadFileVideoExampleAds(this, circleProgressBar, AppUtil.getURL_LIST_MY_ADS_VIDEO(), AppConst.video_name_file);
            downloadVideo.execute();
        }
    }

    /**
     * The button is already added to layoutRoot when it is returned, so the caller only attaches
     * its click listener.
     */
    FrameLayout addButton(FrameLayout layoutRoot, String label, int x) {
        FrameLayout button = Util.createFrameTopCenter(this, x, (int) (heightScreen * 0.72), (int) (witdhScreen * 0.4), (int) (heightScreen * 0.07));
        button.setBackgroundColor(Color.parseColor("#8338ec"));
        layoutRoot.addView(button);
        TextView text = Util.createTextViewCenter(this, 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        text.setTextColor(Color.WHITE);
        text.setTypeface(text.getTypeface(), Typeface.BOLD);
        text.setText(label);
        button.addView(text);
        return button;
    }

    /**
     * The store's app page for the package, or its web page where no store app is installed.
     */
    public static void openStore(Activity activity, String packageName) {
        try {
            // A market: URI resolves only when a store app is installed; otherwise startActivity
            // throws ActivityNotFoundException and the https page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The download task writes the video inside the folder named by getPath_source_video_ads().
     */
    public void do_load_video_ex_sucess(String name) {
        circleProgressBar.setVisibility(View.INVISIBLE);
        // The path is the ads folder plus the file name, the same path onCreate checked before
        // deciding whether to download.
        videoView.setVideoPath(AppUtil.getPath_source_video_ads() + "/" + name);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // The task is cancelled only while it is still unfinished; a null task means no download
        // was started.
        if (downloadVideo != null && downloadVideo.getStatus() != AsyncTask.Status.FINISHED) {
            downloadVideo.cancelDow();
        }
        super.onDestroy();
    }
}
