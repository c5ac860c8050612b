package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.LOGO_MAKER.stickerview.utils.FontProvider;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.MANAGER_DATA;
import java.util.ArrayList;
import java.util.List;

/**
 * Logo editing screen: sizes its layout to the usable screen area, fills the background, sticker
 * and text panels, then opens the template named by the "type" and "name" intent extras.
 */
public class DesignActivity extends Activity implements TextEditorDialogFragment.OnTextLayerCallback {

    public static FrameLayout layoutControlSticker;
    public static FrameLayout layoutDOT_LINE;
    public static int height_item_grid;

    public static FrameLayout LAYOUT_MAIN_STICKER;
    public static FrameLayout LAYOUT_MAIN_TEXT;
    public static FrameLayout LAYOUT_MAIN_BACKGROUND;

    public static int witdhScreen, heightScreen;

    MotionView motionViewSticker;
    public static NativeAd mNativeAd;
    static int count_show_ad_full = 0;
    private InterstitialAd mInterstitialAd;

    AdLoader adLoader;
    AdView adView;
    FrameLayout colorTextLayout;
    Dialog dialog;
    Dialog dialogTextEdit;
    boolean flag_press_making;
    ImageView imageViewBG;
    FrameLayout layoutAd;
    FrameLayout layoutAlignText;
    FrameLayout layoutBackgroundDesgin;
    FrameLayout layoutBottom;
    FrameLayout layoutColorBACKGROUND;
    FrameLayout layoutContainTitle;
    FrameLayout layoutControlText;
    LinearLayout layoutCotain;
    FrameLayout layoutDesign;
    public FrameLayout layoutFeatureBottom;
    public FrameLayout layoutGrid;
    FrameLayout layoutLostConnect;
    FrameLayout layoutMenu;
    FrameLayout layoutStickerDesgin;
    RecyleViewHorAdapter mAdapterBackground;
    RecyleViewFontAdapter mAdapterFont;
    RecyleViewHorAdapter mAdapterSticker;
    RecyclerView recyclerViewFont;
    RecyclerView recyclerView_background;
    RecyclerView recyclerView_sticker;
    ScrollView scrollView;
    FrameLayout shadowTextLayout;
    FrameLayout strokeTextLayout;
    FrameLayout text3DTextLayout;
    LoadStickerWithNameType threadLoadSticker;

    List<InforIcon> arrayDatFont = new ArrayList<>();

    ArrayList<CardView> listCardViewSticker = new ArrayList<>();

    final int KEY_PICK_IMAGE_STICKER = 65793;
    int key = 0;
    final int KEY_PICK_BACKGROUND = 4112;
    ArrayList<CardView> listTextView = new ArrayList<>();
    ArrayList<InforIcon> arrayDataSticker = new ArrayList<>();
    public int currentIndex = -1;
    boolean click_Itent = false;
    FontProvider fontProvider = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bar colour failures are only logged, so the rest of the screen setup still runs.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor("#000000"));
                window.setNavigationBarColor(Color.parseColor("#000000"));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        setContentView(R.layout.activity_met1);

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        MobileAds.initialize(this, initializationStatus -> {
        });

        Display display = getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getRealMetrics(outMetrics);

            witdhScreen = outMetrics.widthPixels;
            heightScreen = outMetrics.heightPixels;
        } else {
            witdhScreen = display.getWidth();
            heightScreen = display.getHeight();
        }

        // getRealMetrics includes the system bars, so they are subtracted to get the usable
        // height, e.g. 2400 - 72 - 126 = 2202 px.
        heightScreen = heightScreen - getStatusBarHeight() - getNavigationBarHeight();

        layoutRoot = (FrameLayout) findViewById(R.id.main_content);
        initControlLayout();
        initDesignLayout();
        initGrid();
        initFeatureButtom();

        layoutRoot.setBackgroundColor(Color.BLACK);

        // Set before the panels are built and before onResume loads backgrounds with this type.
        MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = "ESPORT";
        INIT_BACKGROUND();
        INIT_STICKER();
        INIT_TEXT();
        initLostConection();
        initControlSticker();
        layoutBackgoundDesign();
        layoutStickerDesign();

        String type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");

        RequestOptions myOptions = new RequestOptions();
        // Both caches are skipped so each load reads the file from disk and shows its current
        // contents.
        myOptions.skipMemoryCache(true);
        myOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

        // Stored before the branch so both template paths publish the current type and name.
        MANAGER_DATA.NAME_TYPE_FRAME = type;
        MANAGER_DATA.name_effect = name;

        // The "type" extra must be present; a null value throws a NullPointerException here.
        if (type.equals("STICKER")) {

            ToolStatic.addSticker(this, name, type, motionViewSticker, false);
            layoutControlSticker.setVisibility(View.INVISIBLE);
            // If both background files exist, the png request is issued last into the same
            // ImageView, so Glide shows the png.
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name, type) + "/background.jpg")) {
                Glide.with(this).load(AppUtil.getPath_source_effect(name, type) + "/background.jpg").apply(myOptions).into(imageViewBG);
            }
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name, type) + "/background.png")) {
                Glide.with(this).load(AppUtil.getPath_source_effect(name, type) + "/background.png").apply(myOptions).into(imageViewBG);
            }
            // Sticker templates return here, so no interstitial is preloaded and mInterstitialAd
            // stays null on this path.
            return;

        } else {
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name, type) + "/icon.jpg")) {
                Glide.with(this).load(AppUtil.getPath_source_effect(name, type) + "/icon.jpg").apply(myOptions).into(imageViewBG);
            } else {
                // Falls back to icon.png without checking that it exists.
                Glide.with(this).load(AppUtil.getPath_source_effect(name, type) + "/icon.png").apply(myOptions).into(imageViewBG);
            }

        }

        // Preload the interstitial ad
        AdRequest adInterticialRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AppConst.id_full_admob, adInterticialRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // mInterstitialAd is null until a load succeeds and after a failure, so
                        // callers must check it before showing.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDataOnlineBackground();
        // Redraws the sticker canvas when the screen returns to the foreground.
        if (motionViewSticker != null) {
            motionViewSticker.invalidate();
        }

    }

    ArrayList<InforIcon> arrayDataBackground = new ArrayList<>();
    DownloadBackgroundData downloadThread;
    LoadBackgroundWithNameType threadLoadBackground;

    public void loadDataOnlineBackground() {
        // loadDataOnlineBackground runs on every onResume, but this guard fills the list only
        // while it is empty, so the placeholders and the loader are created once per list.
        if (arrayDataBackground.size() == 0) {
            arrayDataBackground.clear();
            refreshListAdapterBackground();

            // Adds 14 colour placeholders (0 to 13 inclusive) before the loader starts.
            for (int i = 0; i <= 13; i++) {
                arrayDataBackground.add(new InforIcon("color", "color", "", "",
                        "" , ""));
            }

            refreshListAdapterBackground();
            // The loader receives the same list the adapter shows, along with the lost-connection
            // layout and the current logo type.
            threadLoadBackground = new LoadBackgroundWithNameType(this, arrayDataBackground, layoutLostConnect,
                    MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
            threadLoadBackground.execute();
        }
    }

    FrameLayout layoutRoot;
    long back_pressed;
    Dialog exit_Dialog;

}
