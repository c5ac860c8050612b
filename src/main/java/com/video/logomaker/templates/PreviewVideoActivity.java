/*
 * Shows one intro template before the user commits to it. onCreate reads the source_link,
 * icon_link and text_name extras and lays out a video area with a circular progress indicator, a
 * USE button, a hidden download bar and a grid of related templates. It then either plays the
 * example video already on disk or starts DownloadFileVideoExample. The related grid reuses
 * ListDesignSlideshowActivity's TemplateAdapter and openItem, and is filled by LoadInforFaceAni2.
 * USE goes through useTemplate, which opens MainActivityGlitchUpdate at once or runs
 * DownloadFileDataFace2. finishDownloadVideo and cancelDownloadVideo reset that download's state,
 * and onDestroy cancels whatever is still running.
 */
package com.video.logomaker.templates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.CircleProgressBar;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.adapter.InforBorder;
import com.video.logomaker.templates.glitch_update.MainActivityGlitchUpdate;

import java.util.ArrayList;

/**
 * One intro template ("source_link"): downloads and plays its example video, lists related
 * templates, and "USE" downloads the template's data when absent and opens the glitch editor.
 */
public class PreviewVideoActivity extends Activity {
    int witdhScreen, heightScreen;
    /**
     * name_effect holds the "source_link" extra and is the key for every local path and server URL
     * of this template.
     */
    String name_effect, icon_link;
    FrameLayout layoutRoot, layoutDownload;
    VideoView videoView;
    CircleProgressBar circleProgressBar;
    ProgressBar progressBar;
    TextView percentText;
    /**
     * Stays null when the example video was already on disk.
     */
    DownloadFileVideoExample downloadVideo;
    /**
     * Non-null only while a data download is pending; useTemplate relies on this to refuse a
     * second download, and the finish and cancel methods set it back to null.
     */
    DownloadFileDataFace2 downloadData;
    ArrayList<InforBorder> listRelated = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        name_effect = getIntent().getStringExtra("source_link");
        icon_link = getIntent().getStringExtra("icon_link");
        Display d = getWindowManager().getDefaultDisplay();
        witdhScreen = d.getWidth();
        heightScreen = d.getHeight();
        layoutRoot = findViewById(R.id.layoutRoot);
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
        TextView title = Util.createTextViewTopCener(this, 0, (int) (heightScreen * 0.015), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(Color.WHITE);
        title.setText(getIntent().getStringExtra("text_name"));
        layoutRoot.addView(title);

        // Vertical bands as fractions of the height: title 0 to 7%, video 7 to 47%, the USE button
        // and the download bar both 49 to 56%, and the related grid 58 to 100%.
        FrameLayout layoutVideo = Util.createFrameTop(this, 0, (int) (heightScreen * 0.07), witdhScreen, (int) (heightScreen * 0.4));
        layoutVideo.setBackgroundColor(Color.BLACK);
        layoutRoot.addView(layoutVideo);
        videoView = new VideoView(this);
        FrameLayout.LayoutParams videoPa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        videoPa.gravity = android.view.Gravity.CENTER;
        videoView.setLayoutParams(videoPa);
        layoutVideo.addView(videoView);
        circleProgressBar = new CircleProgressBar(this);
        FrameLayout.LayoutParams circlePa = new FrameLayout.LayoutParams((int) (witdhScreen * 0.25), (int) (witdhScreen * 0.25));
        circlePa.gravity = android.view.Gravity.CENTER;
        circleProgressBar.setLayoutParams(circlePa);
        layoutVideo.addView(circleProgressBar);

        FrameLayout layoutUse = Util.createFrameTop(this, 0, (int) (heightScreen * 0.49), (int) (witdhScreen * 0.6), (int) (heightScreen * 0.07));
        layoutUse.setBackgroundColor(Color.parseColor("#8338ec"));
        layoutRoot.addView(layoutUse);
        TextView textUse = Util.createTextViewCenter(this, 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textUse.setTextColor(Color.WHITE);
        textUse.setTypeface(textUse.getTypeface(), Typeface.BOLD);
        textUse.setText("USE THIS TEMPLATE");
        layoutUse.addView(textUse);
        layoutUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useTemplate();
            }
        });

        // The download bar takes the same band as the USE button and is added after it, so while
        // visible it is drawn over the button.
        layoutDownload = Util.createFrameTop(this, 0, (int) (heightScreen * 0.49), witdhScreen, (int) (heightScreen * 0.07));
        layoutDownload.setBackgroundColor(Color.parseColor("#242424"));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout.LayoutParams progressPa = new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
        progressPa.gravity = android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT;
        progressPa.leftMargin = (int) (witdhScreen * 0.05);
        progressBar.setLayoutParams(progressPa);
        // The maximum of 100 means the bar's progress is a percentage.
        progressBar.setMax(100);
        layoutDownload.addView(progressBar);
        // The percentage text starts at 80% of the width, clear of the bar, which ends at 75% (a
        // 5% margin plus 70% width).
        percentText = Util.createTextViewCENTERLEFT(this, (int) (witdhScreen * 0.8), 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        percentText.setTextColor(Color.WHITE);
        layoutDownload.addView(percentText);
        layoutDownload.setVisibility(View.INVISIBLE);
        layoutRoot.addView(layoutDownload);

        GridView gridView = new GridView(this);
        FrameLayout.LayoutParams gridPa = new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen * 0.42));
        gridPa.topMargin = (int) (heightScreen * 0.58);
        gridView.setLayoutParams(gridPa);
        gridView.setNumColumns(2);
        gridView.setVerticalSpacing((int) (witdhScreen * 0.02));
        layoutRoot.addView(gridView);
        // Cells use the same 48% width as the main template list.
        adapter = new ListDesignSlideshowActivity.TemplateAdapter(this, listRelated, (int) (witdhScreen * 0.48));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListDesignSlideshowActivity.openItem(PreviewVideoActivity.this, listRelated.get(i));
            }
        });
        // Two placeholders keep the grid's top row as blank, untappable cells until the related
        // entries arrive.
        for (int i = 0; i < 2; i++) {
            listRelated.add(new InforBorder("color", "color"));
        }
        // LoadInforFaceAni2 fills the list but refreshes nothing, so the grid is refreshed here.
        new LoadInforFaceAni2(this, listRelated, true) {
            @Override
            protected void onPostExecute(String file_url) {
                super.onPostExecute(file_url);
                // Runs after super.onPostExecute, so the grid re-reads the list only after it has
                // been filled.
                adapter.notifyDataSetChanged();
            }
        }.execute();

        // Whether the example file is on disk decides the path: if it is, the video plays at once;
        // if not, the download starts and reports its progress on circleProgressBar.
        if (Util.checkExitFile(AppUtil.getPath_source_video_exmaple(name_effect))) {
            do_load_video_ex_sucess(name_effect);
        } else {
            downloadVideo = new DownloadFileVideoExample(this, circleProgressBar, AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION_VIDEO_EX(name_effect), name_effect);
            downloadVideo.execute();
        }
    }

    /**
     * Looping is set in onPrepared because the MediaPlayer exists only once the video is prepared;
     * start() may be called before then, and VideoView begins playing when preparation ends.
     */
    public void do_load_video_ex_sucess(String name) {
        circleProgressBar.setVisibility(View.INVISIBLE);
        videoView.setVideoPath(AppUtil.getPath_source_video_exmaple(name));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        videoView.start();
    }

    /**
     * Opens the editor on the template's data, downloading it first when it is not on disk. Both
     * downloads unpack through the same temporary file, so this waits for the example's.
     */
    public void useTemplate() {
        // The presence of infor.txt in the template folder is taken to mean its data is complete;
        // only its absence triggers a download.
        if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect) + "/infor.txt")) {
            finishDownloadVideo();
        } else if ((downloadVideo == null || downloadVideo.getStatus() == AsyncTask.Status.FINISHED) && downloadData == null) {
            layoutDownload.setVisibility(View.VISIBLE);
            downloadData = new DownloadFileDataFace2(this, progressBar, percentText, AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(name_effect), name_effect);
            downloadData.execute();
        }
    }

    /**
     * Clears downloadData so a later USE tap can download again, hides the bar, and opens the
     * editor; this screen stays on the back stack underneath.
     */
    public void finishDownloadVideo() {
        downloadData = null;
        layoutDownload.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(this, MainActivityGlitchUpdate.class);
        intent.putExtra("source_link", name_effect);
        intent.putExtra("icon_link", icon_link);
        startActivity(intent);
    }

    /**
     * Same reset as finishDownloadVideo without opening the editor, so the next USE tap starts a
     * fresh download.
     */
    public void cancelDownloadVideo() {
        downloadData = null;
        layoutDownload.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The example task is cancelled only while unfinished; downloadData needs no status check
        // because it is non-null only while a download is pending.
        if (downloadVideo != null && downloadVideo.getStatus() != AsyncTask.Status.FINISHED) {
            downloadVideo.cancelDow();
        }
        if (downloadData != null) {
            downloadData.cancelDow();
        }
        super.onDestroy();
    }
}
