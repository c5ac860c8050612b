/*
 * Builds its whole screen in code: a title bar, then two grids stacked in the same area, one for
 * albums and one for pictures, with only one visible at a time. loadAlbums walks storage
 * synchronously into albumImages, keyed by folder name, and derives arrayAlbum from it. Tapping an
 * album refills arrayImage in place, the list the picture grid's adapter holds. Picks collect in
 * listPick across albums until limit_number is reached; Back from the picture grid returns to the
 * albums and keeps the picks.
 */
package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.logomaker.R;
import com.video.logomaker.adapter.CustomAlbumSelectAdapter;
import com.video.logomaker.adapter.CustomImageSelectAdapter;
import com.video.logomaker.adapter.model.Album;
import com.video.logomaker.adapter.model.Image;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.MANAGER_DATA;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * The app's one gallery: the albums (folders) of the public picture folders, then the pictures of
 * one album. Up to "limit_number" pictures are picked; the first is returned as "link_pic" and all
 * of them are put into MANAGER_DATA.list_photo_link.
 */
public class GalleryActivityBG extends Activity {
    public static int witdhScreen;
    public static int heightScreen;

    /**
     * Never below 1: a missing or zero extra gives 1, so the first tap ends the screen.
     */
    int limit_number;
    /**
     * Distinct paths in the order they were tapped; kept when the user moves between albums.
     */
    ArrayList<String> listPick = new ArrayList<>();
    /**
     * Insertion order is the order in which the scan first finds a picture in each folder. Because
     * the key is only the folder's own name, two folders with the same name merge into one album.
     */
    LinkedHashMap<String, ArrayList<Image>> albumImages = new LinkedHashMap<>();
    ArrayList<Album> arrayAlbum = new ArrayList<>();
    /**
     * The picture grid's adapter keeps this exact list, so it is cleared and refilled rather than
     * replaced.
     */
    ArrayList<Image> arrayImage = new ArrayList<>();
    GridView gridAlbum, gridImage;
    TextView textTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_met1);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        witdhScreen = metrics.widthPixels;
        heightScreen = metrics.heightPixels;
        limit_number = Math.max(1, getIntent().getIntExtra("limit_number", 1));

        FrameLayout layoutRoot = (FrameLayout) findViewById(R.id.main_content);
        layoutRoot.setBackgroundColor(Color.parseColor("#f1f2f4"));
        FrameLayout titleLayout = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.07));
        layoutRoot.addView(titleLayout);

        ImageView btnBack = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), 0, (int) (heightScreen * 0.028), (int) (heightScreen * 0.028));
        btnBack.setBackgroundResource(R.drawable.icon_back);
        titleLayout.addView(btnBack);
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_back_black.png")).into(btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        textTitle = Util.createTextViewCenter(this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(textTitle, this, android.R.style.TextAppearance_Medium);
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
        textTitle.setTextColor(Color.parseColor("#8338ec"));
        titleLayout.addView(textTitle);

        // Must run before the album adapter and showAlbums read arrayAlbum.
        loadAlbums();
        int sizeItem = (int) (witdhScreen * 0.25);
        gridAlbum = new GridView(this);
        gridImage = new GridView(this);
        gridImage.setNumColumns(3);
        // Both grids get identical bounds and overlap; the visibility toggles in showAlbums and
        // showImages choose which one is seen.
        for (GridView grid : new GridView[]{gridAlbum, gridImage}) {
            FrameLayout.LayoutParams pr = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.07));
            pr.topMargin = (int) (heightScreen * 0.07);
            grid.setLayoutParams(pr);
            grid.setBackgroundColor(Color.parseColor("#ffffff"));
            layoutRoot.addView(grid);
        }
        gridAlbum.setAdapter(new CustomAlbumSelectAdapter(this, arrayAlbum, sizeItem));
        // Three columns, so each cell is a third of the width, for example 1080 / 3 = 360.
        gridImage.setAdapter(new CustomImageSelectAdapter(this, arrayImage, witdhScreen / 3));
        gridAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The album name is the key that showImages looks up in albumImages.
                showImages(arrayAlbum.get(i).name);
            }
        });
        gridImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                pickImage(arrayImage.get(i).path);
            }
        });
        showAlbums();
    }

    /**
     * Each folder under the public Pictures and DCIM folders that holds a picture is an album; its
     * newest picture is the cover.
     */
    public void loadAlbums() {
        // Clearing both lists first lets this run again without duplicating albums.
        albumImages.clear();
        arrayAlbum.clear();
        scanFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        scanFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        for (String name : albumImages.keySet()) {
            // Every key holds at least one image, because a key is created only when an image is
            // added. get(0) is the first picture added, which is the newest in the folder scanned
            // first under that name.
            arrayAlbum.add(new Album(name, albumImages.get(name).get(0).path));
        }
    }

    void scanFolder(File folder) {
        // listFiles returns null for a missing or unreadable folder, and that folder is skipped.
        File[] files = folder.listFiles();
        if (files == null) return;
        // Newest first; subfolders are visited at their place in this order.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Lower-cased so that the extension test ignores case, for example "IMG_1.JPG".
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                scanFolder(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                // The album is named after the folder that directly contains the file.
                if (!albumImages.containsKey(folder.getName())) albumImages.put(folder.getName(), new ArrayList<>());
                albumImages.get(folder.getName()).add(new Image(file.getAbsolutePath()));
            }
        }
    }

    public void showAlbums() {
        gridImage.setVisibility(View.INVISIBLE);
        gridAlbum.setVisibility(View.VISIBLE);
        // With no albums the grid is empty and the title says so.
        textTitle.setText(arrayAlbum.size() == 0 ? "No Photos" : "Albums");
    }

    public void showImages(String album) {
        arrayImage.clear();
        // Never null here, since album names come from this map's keys.
        arrayImage.addAll(albumImages.get(album));
        ((CustomImageSelectAdapter) gridImage.getAdapter()).notifyDataSetChanged();
        gridAlbum.setVisibility(View.INVISIBLE);
        gridImage.setVisibility(View.VISIBLE);
        // Shows the album and progress, for example "Camera  2/5".
        textTitle.setText(album + "  " + listPick.size() + "/" + limit_number);
    }

    /**
     * A picture is picked once; when the limit is reached the picks go back to the caller.
     */
    public void pickImage(String path) {
        // Tapping a picture already picked adds nothing but still refreshes the title.
        if (!listPick.contains(path)) listPick.add(path);
        textTitle.setText(listPick.size() + "/" + limit_number);
        // For example, with limit 3 the third distinct pick falls through and returns the result.
        if (listPick.size() < limit_number) return;
        // The shared list's contents are replaced, not appended to.
        MANAGER_DATA.list_photo_link.clear();
        MANAGER_DATA.list_photo_link.addAll(listPick);
        Intent intent = new Intent();
        intent.putExtra("link_pic", listPick.get(0));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The picture grid is visible only after showImages, so Back there returns to the albums
        // instead of closing the screen.
        if (gridImage.getVisibility() == View.VISIBLE) {
            showAlbums();
        } else {
            super.onBackPressed();
        }
    }
}
