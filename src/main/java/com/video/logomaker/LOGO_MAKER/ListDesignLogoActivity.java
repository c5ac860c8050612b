/*
 * Lists logo templates in a three-column grid and opens the editor for the one tapped. loadAllData
 * resets the static dataContainALL_TYPE and the grid list, puts placeholders in the grid, and
 * starts the ad, catalogue and filter loaders; the last two are given layoutLostConnect, which
 * cannotloaddatserver shows over the grid. A tap on a template that is not on disk starts one
 * DownloadAllData task at a time. dialogDownloadText is both the progress dialog and the flag that
 * a download is running, so every path that ends a download clears it before dismissing it.
 */
package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.logomaker.R;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.mbit.LoadInforFilterType;
import com.video.logomaker.mbit.LoadListAd;
import com.video.logomaker.staticclass.DialogLoading;

import java.util.ArrayList;

/**
 * The logo template list, the start of the logo maker. It loads the whole catalogue into
 * dataContainALL_TYPE (read by the background and sticker pickers) and the filtered templates,
 * with the house-ad cells, into its grid. A tap downloads a missing template, then opens the
 * editor with the template's "type" and "name".
 */
public class ListDesignLogoActivity extends Activity {
    public static int witdhScreen;
    public static int heightScreen;
    /**
     * Static and shared; cleared and refilled on each loadAllData.
     */
    public static ArrayList<InforIcon> dataContainALL_TYPE = new ArrayList<>();

    /**
     * The grid adapter holds this exact list, and the filter loader is given the same list to
     * fill.
     */
    ArrayList<InforIcon> arrayDataLogo = new ArrayList<>();
    RecyclerView recyclerViewLogo;
    RecyleViewHorAdapter mAdapterLogo;
    FrameLayout layoutLostConnect;
    /**
     * Non-null only while a download runs; it is cleared before any dismissal made by the code.
     */
    ProgressDialog dialogDownloadText;
    DownloadAllData downloadThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_met1);
        // The instance is discarded, so only its constructor's effects matter; it is built before
        // any AppUtil path or URL call below.
        new AppUtil(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        witdhScreen = metrics.widthPixels;
        heightScreen = metrics.heightPixels;

        FrameLayout layoutRoot = (FrameLayout) findViewById(R.id.main_content);
        layoutRoot.setBackgroundColor(Color.parseColor("#f1f2f4"));
        TextView textTitle = Util.createTextViewTopCener(this, 0, (int) (heightScreen * 0.02), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(textTitle, this, android.R.style.TextAppearance_Medium);
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
        textTitle.setTextColor(Color.parseColor("#8338ec"));
        textTitle.setText("LOGO MAKER");
        layoutRoot.addView(textTitle);

        // The grid area starts below a 7% title strip and fills the rest of the height.
        FrameLayout layoutGrid = Util.createFrameTop(this, 0, (int) (heightScreen * 0.07), witdhScreen, heightScreen - (int) (heightScreen * 0.07));
        layoutRoot.addView(layoutGrid);
        recyclerViewLogo = new RecyclerView(this);
        recyclerViewLogo.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Three columns, matching the adapter's cells of one third of witdhScreen.
        recyclerViewLogo.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The override sends taps to this activity instead of the adapter's default cast to
        // DesignActivity.
        mAdapterLogo = new RecyleViewHorAdapter(this, arrayDataLogo, witdhScreen) {
            @Override
            protected void clickItemData(int position, String sourceLink, String typeFrame) {
                ListDesignLogoActivity.this.clickItemData(position, sourceLink, typeFrame);
            }
        };
        recyclerViewLogo.setAdapter(mAdapterLogo);
        layoutGrid.addView(recyclerViewLogo);
        // Added after the RecyclerView, so when it is visible it draws on top of the grid.
        initLayoutLostConnect(layoutGrid);

        loadAllData();
    }

    /**
     * The lost-connection state covers the grid: a message and a "Reload" button.
     */
    public void initLayoutLostConnect(FrameLayout layoutGrid) {
        layoutLostConnect = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutLostConnect.setBackgroundColor(Color.parseColor("#f1f2f4"));
        layoutLostConnect.setVisibility(View.INVISIBLE);
        layoutGrid.addView(layoutLostConnect);

        TextView textLost = Util.createTextViewCenter(this, 0, (int) (-heightScreen * 0.05), (int) (witdhScreen * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(textLost, this, android.R.style.TextAppearance_Small);
        textLost.setGravity(android.view.Gravity.CENTER);
        textLost.setTextColor(Color.parseColor("#6f6f6f"));
        textLost.setText("Can't load data from server. Please connect internet!");
        layoutLostConnect.addView(textLost);

        FrameLayout btnReload = Util.createFrameCenter(this, 0, (int) (heightScreen * 0.03), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
        GradientDrawable bgReload = new GradientDrawable();
        bgReload.setColor(Color.parseColor("#8338ec"));
        bgReload.setCornerRadius((int) (witdhScreen * 0.01));
        btnReload.setBackground(bgReload);
        layoutLostConnect.addView(btnReload);
        TextView textReload = Util.createTextViewCenter(this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(textReload, this, android.R.style.TextAppearance_Small);
        textReload.setTypeface(textReload.getTypeface(), Typeface.BOLD);
        textReload.setTextColor(Color.parseColor("#ffffff"));
        textReload.setText("Reload");
        btnReload.addView(textReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAllData();
            }
        });
    }

    /**
     * The grid starts with "color" placeholders that the filter loader fills in order; the house
     * ad for its ad cells loads first.
     */
    public void loadAllData() {
        new LoadListAd(this).execute();
        // A reload hides the lost-connection layer until a loader shows it again.
        layoutLostConnect.setVisibility(View.INVISIBLE);
        dataContainALL_TYPE.clear();
        arrayDataLogo.clear();
        // i runs from 0 to 11 inclusive: 12 grey "color" cells, four rows of three.
        for (int i = 0; i <= 11; i++) {
            arrayDataLogo.add(new InforIcon("color", "color", "", "", "", ""));
        }
        updateRecyleView();
        DialogLoading.getNewIntast(this, "Loading..", true);
        // Fills the shared catalogue; the grid list is filled by the next loader.
        new LoadInfoMainLogoData(this, dataContainALL_TYPE, layoutLostConnect, true).execute();
        new LoadInforFilterType(this, arrayDataLogo, layoutLostConnect, true, "").execute();
    }

    /**
     * The catalogue is in dataContainALL_TYPE for the pickers; the grid has its own loader.
     */
    public void refreshListFinishLoadAllData() {
        updateRecyleView();
    }

    public void cannotloaddatserver() {
        layoutLostConnect.setVisibility(View.VISIBLE);
    }

    public void updateRecyleView() {
        mAdapterLogo.notifyDataSetChanged();
    }

    /**
     * A template on disk opens at once; any other is downloaded first.
     */
    public void clickItemData(int position, String name, String type) {
        // The template's folder is derived from both name and type.
        String path = AppUtil.getPath_source_effect(name, type);
        // Either icon file counts as a finished download.
        if (Util.checkExitFile(path + "/icon.png") || Util.checkExitFile(path + "/icon.jpg")) {
            openDesign(name, type);
        } else if (dialogDownloadText == null) {
            dialogDownloadText = DialogLoading.getNewProcess_Have_percent(this, "Downloading Template...", true);
            // Cancelable, so Back or a tap outside dismisses it and reaches the listener below.
            dialogDownloadText.setCancelable(true);
            // Only a dismissal by the user still finds the dialog here, and cancels the download.
            dialogDownloadText.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dialogDownloadText != null) {
                        dialogDownloadText = null;
                        // Stops the running task started with this dialog.
                        downloadThread.cancelDow();
                        Toast.makeText(ListDesignLogoActivity.this, "Download was cancel", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The URL is built from the name alone; the type goes to the task separately.
            downloadThread = new DownloadAllData(this, dialogDownloadText,
                    AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(name), name, type);
            downloadThread.execute();
        }
    }

    public void openDesign(String name, String type) {
        Intent intent = new Intent(this, DesignActivityNew.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    public void finisDownloadBackground(String name, String type) {
        // Clears the dialog field before dismissing, so the dismiss listener does not cancel the
        // task or show the toast.
        cancelDownloadVideo();
        openDesign(name, type);
    }

    public void cancelDownloadVideo() {
        ProgressDialog dialog = dialogDownloadText;
        // The field is nulled before dismiss, which is how the dismiss listener tells a code
        // dismissal from a user dismissal.
        dialogDownloadText = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
