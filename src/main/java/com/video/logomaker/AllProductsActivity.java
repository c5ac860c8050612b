/*
 * Lists the entries of the shared static LoadListAd.adsList in a two-column grid under a "More
 * Apps" title. Each entry gives two values at the same index: an icon URL for LazyAdapter to show,
 * and the entry's tag_link value, which is passed both as the adapter's name array and to
 * PreviewVideoActivityAds.openStore when its cell is tapped. The list is read once in onCreate, so
 * entries added to it later do not appear until the screen is created again.
 */
package com.video.logomaker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.video.logomaker.adapter.LazyAdapter;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.mbit.LoadListAd;
import com.video.logomaker.templates.PreviewVideoActivityAds;

/**
 * The house ads that LoadListAd read, as cards (picture and app); a card opens its app in the store.
 */
public class AllProductsActivity extends Activity {
    /**
     * Rewritten from the display width on every onCreate; the grid and cell sizes below are
     * derived from it.
     */
    public static int witdhScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Display d = getWindowManager().getDefaultDisplay();
        witdhScreen = d.getWidth();
        int heightScreen = d.getHeight();
        FrameLayout layoutRoot = findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.WHITE);

        TextView title = Util.createTextViewTopCener(this, 0, (int) (heightScreen * 0.015), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(Color.BLACK);
        title.setText("More Apps");
        layoutRoot.addView(title);

        GridView gridView = new GridView(this);
        // The grid fills the screen below a 7% strip kept for the title. For example, a height of
        // 2000 gives a top margin of 140 and a grid height of 1860.
        FrameLayout.LayoutParams gridPa = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.07));
        gridPa.topMargin = (int) (heightScreen * 0.07);
        gridView.setLayoutParams(gridPa);
        gridView.setNumColumns(2);
        layoutRoot.addView(gridView);
        // The arrays are sized from the ad list as it stands now; an empty list gives an empty
        // grid.
        final String[] link = new String[LoadListAd.adsList.size()];
        final String[] name = new String[link.length];
        for (int i = 0; i < link.length; i++) {
            link[i] = AppUtil.getURL_LIST_MY_ADS(LoadListAd.adsList.get(i).get(LoadListAd.TAG_ICON));
            // This array holds each entry's tag_link value, not a display name; a tap passes it to
            // the store opener.
            name[i] = LoadListAd.adsList.get(i).get(LoadListAd.tag_link);
        }
        // Cells are 90% of half the width, with height 1.31 times the width. For example, a width
        // of 1080 gives 540 * 0.9 = 486 by 540 * 1.31 * 0.9 = 636 after truncation.
        gridView.setAdapter(new LazyAdapter(this, link, name, (int) (witdhScreen / 2 * 0.9), (int) (witdhScreen / 2 * 1.31 * 0.9)));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid positions match array indexes because the adapter was built from these same
                // arrays.
                PreviewVideoActivityAds.openStore(AllProductsActivity.this, name[i]);
            }
        });
    }
}
