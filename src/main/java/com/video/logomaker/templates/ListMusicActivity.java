/*
 * Lets the user pick a music track from the server and hands it back to the caller as an activity
 * result. onCreate builds a back button, a title, a scrolling list and a status line, then starts
 * LoadMusic. LoadMusic's onPostExecute turns each element of the returned table into a row through
 * addMusic. A tapped row either returns at once, when the file is already in the music folder, or
 * starts DownloadMusic, whose success also ends in returnMusic. The caller only receives the
 * extras if it started this screen for a result.
 */
package com.video.logomaker.templates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.adapter.JSONParser;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The server's music: GET getURL_SEVER_MUSIC_PHP() answers
 * {"success":1,"table_music":[{"id":..,"name":"title","link":"file name"},..]}. A tapped track is
 * downloaded from getURL_SEVER_MUSIC_DATA(link) into get_Path_Music() once, and returned as
 * "new_music" (its path) and "name_music" (its title).
 */
public class ListMusicActivity extends Activity {
    int witdhScreen, heightScreen;
    /**
     * Rows are appended in the order the server sends them; the current child count also picks
     * each row's shade.
     */
    LinearLayout layoutList;
    /**
     * Shows "Loading.." until LoadMusic ends; it is then hidden on success, or kept with the error
     * text on failure.
     */
    TextView textStatus;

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
        TextView title = Util.createTextViewTopCener(this, 0, (int) (heightScreen * 0.015), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(Color.WHITE);
        title.setText("Music");
        layoutRoot.addView(title);

        ScrollView scrollView = new ScrollView(this);
        FrameLayout.LayoutParams scrollPa = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.07));
        scrollPa.topMargin = (int) (heightScreen * 0.07);
        scrollView.setLayoutParams(scrollPa);
        layoutRoot.addView(scrollView);
        layoutList = new LinearLayout(this);
        layoutList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layoutList);

        // Added after the scroll view, so it draws above the list inside the root FrameLayout.
        textStatus = Util.createTextViewCenter(this, 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textStatus.setTextColor(Color.WHITE);
        textStatus.setText("Loading..");
        layoutRoot.addView(textStatus);
        new LoadMusic().execute();
    }

    /**
     * name is the title shown and returned; link is the file name used both in the server URL and
     * on disk; both are final so the click listener can capture them.
     */
    public void addMusic(final String name, final String link) {
        TextView row = new TextView(this);
        row.setLayoutParams(new LinearLayout.LayoutParams(witdhScreen, (int) (heightScreen * 0.08)));
        row.setPadding((int) (witdhScreen * 0.05), 0, 0, 0);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setTextColor(Color.WHITE);
        // The child count is read before addView, so the first row (0 children) gets #242424, the
        // second #2b2b2b, and so on alternately.
        row.setBackgroundColor(Color.parseColor(layoutList.getChildCount() % 2 == 0 ? "#242424" : "#2b2b2b"));
        row.setText(name);
        layoutList.addView(row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local path is derived only from link, so the same track always maps to the
                // same file and a later tap reuses a completed download.
                String path = AppUtil.get_Path_Music() + "/" + link;
                if (Util.checkExitFile(path)) {
                    returnMusic(path, name);
                } else {
                    // This dialog is dismissed in DownloadMusic.onPostExecute whether the download
                    // succeeded or not.
                    DialogLoading.getNewIntast(ListMusicActivity.this, "Downloading..", false);
                    new DownloadMusic(name, AppUtil.getURL_SEVER_MUSIC_DATA(link), path).execute();
                }
            }
        });
    }

    /**
     * RESULT_OK plus finish() end the screen; the caller gets the path and title in
     * onActivityResult.
     */
    public void returnMusic(String path, String name) {
        Intent intent = new Intent();
        intent.putExtra("new_music", path);
        intent.putExtra("name_music", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    class LoadMusic extends AsyncTask<Void, Void, JSONArray> {
        @Override
        protected JSONArray doInBackground(Void... voids) {
            try {
                JSONObject json = new JSONParser().makeHttpRequest(AppUtil.getURL_SEVER_MUSIC_PHP(), "GET", new ArrayList<NameValuePair>());
                if (json != null && json.getInt("success") == 1) {
                    return json.getJSONArray("table_music");
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray table) {
            // null stands for every failure case, so all of them show the lost-connection text and
            // leave the list empty.
            if (table == null) {
                textStatus.setText("Lost connection. Check your internet and try again");
                return;
            }
            textStatus.setVisibility(View.INVISIBLE);
            for (int i = 0; i < table.length(); i++) {
                JSONObject o = table.optJSONObject(i);
                // optString gives an empty string for a missing key, so an element without "name"
                // or "link" still becomes a row, with an empty title or file name.
                addMusic(o.optString("name"), o.optString("link"));
            }
        }
    }

    /**
     * Writes the track beside its final name and renames it when complete, so that a failed
     * download leaves no file that would be taken for the track.
     */
    class DownloadMusic extends AsyncTask<Void, Void, Boolean> {
        String name, url, path;

        DownloadMusic(String name, String url, String path) {
            this.name = name;
            // Only spaces are escaped, as %20, so file names containing spaces still form a valid
            // URL; other characters are passed through unchanged.
            this.url = url.replace(" ", "%20");
            this.path = path;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The ".part" suffix keeps the incomplete file apart from the exact path that the
            // row's checkExitFile test looks for.
            File temp = new File(path + ".part");
            // try-with-resources closes both streams before the rename below, whether the copy
            // completes or throws.
            try (InputStream input = new URL(url).openStream(); OutputStream output = new FileOutputStream(temp)) {
                byte[] data = new byte[32 * 1024];
                int count;
                // read may return fewer bytes than the 32 KiB buffer holds, so only count bytes
                // are written each pass; -1 marks end of stream.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // The partial file is removed on any failure, so a retry starts from an empty
                // file.
                temp.delete();
                return false;
            }
            // renameTo returns false if the move fails, and that is reported as a failed download
            // even though every byte was fetched.
            return temp.renameTo(new File(path));
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            DialogLoading.dimissedDialog();
            if (ok) {
                returnMusic(path, name);
            } else {
                Toast.makeText(ListMusicActivity.this, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
