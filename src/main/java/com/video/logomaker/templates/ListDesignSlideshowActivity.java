/*
 * Builds the intro-template browser. On create it prepares the app folders and fonts and records
 * the screen size in static fields. It then lays out a title and a two-column grid, and starts the
 * background loads. The grid's adapter reads the shared listData list, which starts with two
 * "color" placeholders and is then filled by LoadInforFaceAni. refreshList makes the grid re-read
 * that list after it changes. Taps go through openItem, which PreviewVideoActivity also uses for
 * its related grid, as it does TemplateAdapter.
 */
package com.video.logomaker.templates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.mbit.LoadListAd;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.adapter.InforBorder;

import java.util.ArrayList;

/**
 * The intro templates: a grid that LoadInforFaceAni fills from the server, "color" cells waiting
 * for a template and "ad" cells showing the house ad. Its screen size is the one the glitch
 * screens read.
 */
public class ListDesignSlideshowActivity extends Activity {
    /**
     * Static so other screens can read them without a reference to this activity; the only
     * assignments shown are in onCreate, so before this screen is first created they hold Java's
     * default 0.
     */
    public static int witdhScreen, heightScreen;
    /**
     * The same list object is given to the adapter and to LoadInforFaceAni, so entries added to it
     * appear on screen only after notifyDataSetChanged.
     */
    ArrayList<InforBorder> listData = new ArrayList<>();
    FrameLayout layoutRoot, layoutLost;
    GridView gridView;
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new AppUtil(this);
        AppUtil.createAllFolderIfNotExit();
        // The text editor's font buttons read font1.ttf to font16.ttf from the font folder.
        if (!Util.checkExitFile(AppUtil.getPath_Font() + "/font16.ttf")) {
            Util.doCopyAssets(this, getAssets(), "font", AppUtil.getPath_Font());
        }
        // getWidth and getHeight give the display size in pixels, and every size below is a
        // fraction of them. For example, on a 1080x1920 screen the grid starts at 134 px (0.07 *
        // 1920 = 134.4, cast down) and is 1920 - 134 = 1786 px tall.
        Display d = getWindowManager().getDefaultDisplay();
        witdhScreen = d.getWidth();
        heightScreen = d.getHeight();
        layoutRoot = findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.parseColor("#181818"));

        TextView title = Util.createTextViewTopCener(this, 0, (int) (heightScreen * 0.015), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(Color.WHITE);
        title.setText("Intro Templates");
        layoutRoot.addView(title);

        gridView = new GridView(this);
        // The grid takes the full width and everything below the 7% title band.
        FrameLayout.LayoutParams gridPa = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.07));
        gridPa.topMargin = (int) (heightScreen * 0.07);
        gridView.setLayoutParams(gridPa);
        gridView.setNumColumns(2);
        gridView.setVerticalSpacing((int) (witdhScreen * 0.02));
        layoutRoot.addView(gridView);
        // Cells are 48% of the width, so two columns use 96% and leave the rest for spacing; on a
        // 1080 px wide screen each cell is 518 px square (0.48 * 1080 = 518.4).
        adapter = new TemplateAdapter(this, listData, (int) (witdhScreen * 0.48));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes listData directly, which matches the entry the
                // adapter drew because the adapter reads the same list.
                openItem(ListDesignSlideshowActivity.this, listData.get(i));
            }
        });

        // The lost-connection panel starts hidden and is passed to LoadInforFaceAni below; nothing
        // else in this class changes its visibility.
        layoutLost = Util.createFrameCenter(this, 0, 0, witdhScreen, (int) (heightScreen * 0.2));
        TextView lost = Util.createTextViewCenter(this, 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lost.setTextColor(Color.WHITE);
        lost.setText("Lost connection. Check your internet and try again");
        layoutLost.addView(lost);
        layoutLost.setVisibility(View.INVISIBLE);
        layoutRoot.addView(layoutLost);

        // Two "color" placeholders give the first row blank cells until data arrives: getView
        // returns an empty dark cell for them and openItem ignores taps on them.
        for (int i = 0; i < 2; i++) {
            listData.add(new InforBorder("color", "color"));
        }
        new LoadListAd(this).execute();
        DialogLoading.getNewIntast(this, "Loading..", true);
        new LoadInforFaceAni(this, listData, layoutLost, true).execute();
    }

    /**
     * Makes the grid rebuild its cells from listData; it must run on the UI thread, after the list
     * has changed.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A template opens its preview; an ad cell opens the house ad; a "color" cell waits.
     */
    static void openItem(Activity activity, InforBorder item) {
        // source_link is compared with equals, so every entry needs a non-null source_link; "ad"
        // and "color" are reserved markers, and any other value is treated as a template's folder
        // name.
        if (item.source_link.equals("ad")) {
            activity.startActivity(new Intent(activity, PreviewVideoActivityAds.class));
        } else if (!item.source_link.equals("color")) {
            // The three extras use the keys that PreviewVideoActivity reads in its onCreate.
            Intent intent = new Intent(activity, PreviewVideoActivity.class);
            intent.putExtra("source_link", item.source_link);
            intent.putExtra("icon_link", item.icon_link);
            intent.putExtra("text_name", item.text_name);
            activity.startActivity(intent);
        }
    }

    /**
     * One square cell per entry: the thumbnail from the template's server folder and its name; an
     * ad cell shows the house ad's picture.
     */
    static class TemplateAdapter extends BaseAdapter {
        Activity activity;
        ArrayList<InforBorder> list;
        /**
         * Side length in pixels of each square cell.
         */
        int size;

        TemplateAdapter(Activity activity, ArrayList<InforBorder> list, int size) {
            this.activity = activity;
            this.list = list;
            this.size = size;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int i) {
            return list.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * A new FrameLayout is built on every call and the recycled view argument is not used, so
         * each scroll rebuilds cells and issues the Glide load again.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            FrameLayout cell = new FrameLayout(activity);
            cell.setLayoutParams(new GridView.LayoutParams(size, size));
            cell.setBackgroundColor(Color.parseColor("#242424"));
            InforBorder item = list.get(i);
            // Placeholder cells return here with only the background, so they show no image and no
            // name.
            if (item.source_link.equals("color")) {
                return cell;
            }
            ImageView image = Util.createImageViewCenter(activity, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image);
            TextView name = new TextView(activity);
            FrameLayout.LayoutParams namePa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            namePa.gravity = Gravity.BOTTOM;
            name.setLayoutParams(namePa);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.WHITE);
            // ARGB colour with alpha 0x99 (153 of 255) on black gives a translucent band, so the
            // name stays readable over any thumbnail.
            name.setBackgroundColor(Color.parseColor("#99000000"));
            cell.addView(name);
            if (item.source_link.equals("ad")) {
                name.setText("AD");
                // Every ad cell loads the same picture URL, whichever ad entry it is.
                Glide.with(activity).load(AppUtil.getURL_LIST_MY_ADS()).into(image);
            } else {
                name.setText(item.text_name);
                Glide.with(activity).load(AppUtil.getURL_SEVER_ICON_LIB_THEME_ANIMATION(item.source_link, item.icon_link)).into(image);
            }
            return cell;
        }
    }
}
