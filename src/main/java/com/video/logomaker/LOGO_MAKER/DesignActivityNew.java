/*
 * Builds a square logo editor entirely in code. onCreate measures the usable screen, then creates
 * the title bar, the design square (background image, a MotionView of movable entities, a dotted
 * grid), the bottom toolbar, the text and sticker control panels and the layers list, sizing each
 * as a fraction of witdhScreen or heightScreen. Buttons and sliders act on the entity the
 * MotionView reports as selected: they write to its layer, call updateEntity for text, and
 * invalidate the MotionView so it redraws. Several views and both screen sizes are static, so they
 * refer to the most recently created instance and static helpers can reach them. Exports capture
 * the design square to PNG or JPG on a background task, may show a preloaded interstitial ad, then
 * pass the saved path to SaveActivityLogo and finish.
 */
package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.slider.Slider;
import com.video.logomaker.LOGO_MAKER.drag.OnStartDragListener;
import com.video.logomaker.LOGO_MAKER.drag.RecyclerListAdapter;
import com.video.logomaker.LOGO_MAKER.drag.SimpleItemTouchHelperCallback;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEntity;
import com.video.logomaker.LOGO_MAKER.stickerview.utils.FontProvider;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.Font;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.TextLayer;
import com.video.logomaker.LOGO_MAKER.update.RecyleViewFontAdapter2;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.MANAGER_DATA;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the platform Activity. Only the root container comes from the activity_met1 layout; the
 * init methods called from onCreate create and place every other panel, button and slider in code.
 */
public class DesignActivityNew extends Activity {
    /**
     * Real display width in pixels, set in onCreate. Horizontal sizes and offsets, and the side of
     * the square design area, are fractions of it. Because it is static it holds the values of the
     * last created instance.
     */
    public static int witdhScreen;
    /**
     * Real display height minus the status and navigation bar heights, set once in onCreate.
     * Vertical margins and panel heights throughout the class are fractions of this value.
     */
    public static int heightScreen;
    /**
     * Fills the design square beneath the MotionView. Background picks load into it, a colour pick
     * clears its bitmap and sets its background colour, and the PNG export makes its background
     * transparent.
     */
    ImageView IMAGE_VIEW_BG;
    FrameLayout layoutRoot;
    /**
     * Bottom panel for sticker entities, built by INIT_STICKER_CONTROL. It is shown after a
     * sticker is added from the picker and hidden by its close and delete buttons, or when a new
     * text is added.
     */
    public static FrameLayout LAYOUT_CONTRO_STICKER;
    /**
     * Bottom panel for text entities, built by INIT_TEXT_CONTROL. It is shown by addTEXT_Sticker
     * and hidden by its own close and delete buttons, or when the background or sticker picker is
     * opened.
     */
    public static FrameLayout LAYOUT_MAIN_TEXT;
    /**
     * Square of witdhScreen by witdhScreen holding the background image, the MotionView and the
     * grid overlay. It is the view rendered into the exported bitmap, and
     * changeLayoutWhenControlShow changes only its top margin.
     */
    public static FrameLayout layoutDESIGN;
    /**
     * Grid overlay created by drawDotLine. It is visible only while a finger rests on one of the
     * four nudge arrows in either control panel.
     */
    public static FrameLayout layoutDOT_LINE;

    FrameLayout titleLayout,layoutBottom;
    /**
     * Adapter for the font grid, built over arrayDatFont in initGridFont; loadFontText notifies it
     * after filling that list.
     */
    RecyleViewFontAdapter2 mAdapterFont;
    public static int height_item_grid;

    RecyclerView recyclerViewFont;
    /**
     * Entries for the font grid. The list stays empty until the FONT tab is first opened, and that
     * emptiness is the test the tab uses so loadFontText fills it only once.
     */
    List<InforIcon> arrayDatFont=new ArrayList<>();

    //layout control text
    FrameLayout layoutControlText;
    /**
     * This frame and the other text-board frames below are pages inside the same FrameLayout. Each
     * tab listener in INIT_TEXT_CONTROL shows one page and hides the rest, along with the font
     * grid and the opacity page.
     */
    FrameLayout layoutSizeText;

    FrameLayout strokeTextLayout;
    FrameLayout shadowTextLayout,colorTextLayout;
    FrameLayout text3DTextLayout,layoutAlignText;
    /**
     * Drives drag reordering in the layers list. The adapter's drag listener calls startDrag on
     * it, so it has to be assigned before any drag; initLayers assigns it just after creating the
     * adapter.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * LAYOUT STICKER CONTROL
     */
    FrameLayout layoutControlSticker;
    /**
     * The sticker board has two pages, this scale page and layoutControlSticker with the move,
     * centre and rotate buttons. The CONTROL and SCALE tabs show one and hide the other.
     */
    FrameLayout layoutSizeSticker;
    /**
     * TEXT CONTROL ELEMENT
     */
    MotionView motionViewSticker;

    /**
     * SLIDER OPACITY STICKER
     */
    public static Slider sliderOpacityText;
    /**
     * Page holding the "Sticker Opacity" slider. Its listener writes alpha only when the selected
     * entity is a TextEntity.
     */
    FrameLayout layoutOpacityText;

    /**
     * Static so a loaded ad outlives a single activity instance. onCreate requests an ad only
     * while this is null, and it is set back to null when an ad fails to load or has been shown.
     */
    static InterstitialAd mInterstitialAd;
    float currentvalue = 0.0f;
    //////////////////////////////////////////////////////////////////////
    //list Layers
    public static FrameLayout LAYOUT_LIST_LAYERS;
    /**
     * Built over the list returned by motionViewSticker.getEntities(), the same list the
     * bring-to-top button edits, so loadLayers only has to notify it to show the current stacking.
     */
    RecyclerListAdapter adapterLAYERS;
    /**
     * Static entry point for moving the opacity slider from code that holds no activity reference.
     * It does nothing until initOpaticity has created the slider.
     */
    public static void updateSlidederOpacitySticker(int value){
        if(sliderOpacityText!=null){
            // The value should lie within the 0 to 255 range set in initOpaticity. Setting it also
            // runs the slider's change listener, so the same value is written as alpha to the
            // selected text entity, if there is one.
            sliderOpacityText.setValue(value);
            sliderOpacityText.invalidate();
        }
    }
    /**
     * Sets up the window, measures the screen, builds all panels, loads what the launching intent
     * asked for, and starts loading an interstitial ad if none is held yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup is wrapped so a failure here still lets the screen build.
        // requestWindowFeature has to run before setContentView below, because the framework
        // rejects window features requested after the content is set.
        try {
            // Status and navigation bar colours need API 21, which this check guards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setStatusBarColor(Color.parseColor("#8338ec"));
                window.setNavigationBarColor(Color.parseColor("#8338ec"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the root container comes from XML. Every other view is added to it by the init
        // calls below.
        setContentView(R.layout.activity_met1);

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // On API 17 and up the real metrics cover the whole physical display, system bars
        // included; those bars are subtracted from the height further down.
        Display display = getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics realSize = new DisplayMetrics();
            display.getRealMetrics(realSize);
            witdhScreen = realSize.widthPixels;
            heightScreen = realSize.heightPixels;
        } else {
            witdhScreen = display.getWidth();
            heightScreen = display.getHeight();
        }

        // Example: a 1080 by 2400 display with a 72 px status bar and a 132 px navigation bar
        // gives heightScreen 2196, so a 0.28 panel is 614 px tall and a 0.2 margin is 439 px.
        heightScreen = heightScreen - getStatusBarHeight() - getNavigationBarHeight();
        // Every panel built below is added to this frame. Views added later draw over earlier ones
        // where they overlap, so the call order sets the stacking.
        layoutRoot = (FrameLayout) findViewById(R.id.main_content);
        layoutRoot.setBackgroundColor(Color.parseColor("#f1f2f4"));
        // The title bar is built first so the layers button exists, but its click reads
        // LAYOUT_LIST_LAYERS, which initLayers creates only later in this method.
        initTitle();
        // Creates motionViewSticker, IMAGE_VIEW_BG, layoutDESIGN and layoutDOT_LINE. The panel
        // builders and listeners below all read these, so this call must come before them.
        initLayoutDesign();
        // The bottom toolbar's listeners show and hide LAYOUT_MAIN_TEXT and LAYOUT_LIST_LAYERS,
        // which exist only after the next calls have run.
        initBottomFeature();
        // The text panel is added after the toolbar, so it draws above the toolbar where they
        // overlap at the bottom of the screen.
        INIT_TEXT_CONTROL();
        // The sticker panel comes after the text panel, so it draws above it; only one of the two
        // is made visible at a time.
        INIT_STICKER_CONTROL();
        // Must follow initLayoutDesign, because the layers adapter is built over
        // motionViewSticker.getEntities().
        initLayers();
        // Runs last because it may add a sticker to the MotionView, hide LAYOUT_CONTRO_STICKER and
        // load images into IMAGE_VIEW_BG, all created above.
        setDataUserSelect();
        //Begin ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only requests an ad when none is held, so an ad loaded by an earlier instance and not
        // yet shown is reused.
        if (mInterstitialAd == null) {
            InterstitialAd.load(this,AppConst.id_full_admob, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Staying null makes both export tasks go straight to
                            // SaveActivityLogo, and lets the next onCreate try loading again.
                            mInterstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Re-reads the shared entity list into the layers list. The title bar's layers button calls it
     * just before showing the panel.
     */
    public void loadLayers(){
        adapterLAYERS.notifyDataSetChanged();
    }
    /**
     * Posts the redraw to the UI thread so it can be requested from any thread.
     */
    public void updateLayersEntity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                motionViewSticker.invalidate();
            }
        });
    }


    /**
     * Builds the layers panel in the top-right corner of the screen. It starts invisible and is
     * toggled by the layers button in the title bar; the toolbar buttons hide it.
     */
    public void initLayers(){
        // Example: with a 1080 by 2196 usable screen the panel sits 21 px from the right and 153
        // px from the top, just under the 0.07-high title bar, and is 756 by 1317 px.
        LAYOUT_LIST_LAYERS=Util.createFrameTopRight(this,(int)(witdhScreen*0.02),(int)(heightScreen*0.07),
                (int)(witdhScreen*0.7),(int)(heightScreen*0.6));
        layoutRoot.addView(LAYOUT_LIST_LAYERS);
        LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);

        FrameLayout layoutLayers=Util.createFrameCenter(this,0,0,-1,-1);
        LAYOUT_LIST_LAYERS.addView(layoutLayers);
        // Rounded dark backing at 70% opacity. The alpha is set on this backing frame, which is a
        // sibling of the list, so list rows are not faded with it.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius((int)(witdhScreen*0.03));
        gd.setColor(Color.parseColor("#000000"));
        layoutLayers.setBackground(gd);
        layoutLayers.setAlpha(0.7f);


        RecyclerView recyclerView = new RecyclerView(this);
        FrameLayout.LayoutParams paramsrecyclerView = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsrecyclerView.gravity=Gravity.TOP;
        recyclerView.setLayoutParams(paramsrecyclerView);
        // Tells the RecyclerView that adapter changes do not alter its own size, so item changes
        // skip a full re-layout of the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list items are the MotionView's own entities. Starting a drag from a row goes
        // through mItemTouchHelper, which is assigned two statements later but before any row can
        // be touched.
        adapterLAYERS = new RecyclerListAdapter(this,
                motionViewSticker.getEntities(),
                new OnStartDragListener() {
                    @Override
                    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                        mItemTouchHelper.startDrag(viewHolder);
                    }
                });
        // Connects drag and swipe gestures to the adapter through SimpleItemTouchHelperCallback;
        // what a move does to the entity list is decided by that callback and adapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapterLAYERS);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL);
        // Rows are separated by the line_divider drawable rather than the default divider.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapterLAYERS);
        LAYOUT_LIST_LAYERS.addView(recyclerView);
    }
/**START STICKER CONTROL*/
    public void INIT_STICKER_CONTROL() {

        // Sticker panel anchored to the bottom, full width and 0.28 of heightScreen tall. Layout
        // inside it: a 0.06 tab strip at the top, a 0.17 board starting at 0.061, and a 0.05 strip
        // at the bottom holding the delete button.
        LAYOUT_CONTRO_STICKER = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.00), witdhScreen, (int) (heightScreen * 0.28));
        LAYOUT_CONTRO_STICKER.setBackgroundColor(Color.parseColor("#bcbcbc"));

        // Top strip holding the scrollable tab row and the close button at its right edge.
        FrameLayout mainMainTextFeature = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.06));
        LAYOUT_CONTRO_STICKER.addView(mainMainTextFeature);
        mainMainTextFeature.setBackgroundColor(Color.parseColor("#ffffff"));

        // Board that hosts both sticker pages; they are stacked in it and switched by the tabs.
        FrameLayout layoutBoardTextFeature = Util.createFrameTop(this, 0, (int) (heightScreen * 0.061), witdhScreen, (int) (heightScreen * 0.17));
        layoutBoardTextFeature.setBackgroundColor(Color.parseColor("#ffffff"));

        LAYOUT_CONTRO_STICKER.addView(layoutBoardTextFeature);

        // Starts hidden; onActivityResult shows it once a sticker has been added from the picker.
        LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
        layoutRoot.addView(LAYOUT_CONTRO_STICKER);

        // Being clickable makes the panel consume touches that land on its empty areas, so they do
        // not reach views drawn beneath it.
        LAYOUT_CONTRO_STICKER.setClickable(true);
        //layoutMainText
        FrameLayout mainMainText = Util.createFrameBottom(this, 0, -(int) (heightScreen * 0.001), witdhScreen, (int) (heightScreen * 0.05));
        LAYOUT_CONTRO_STICKER.addView(mainMainText);
        mainMainText.setBackgroundColor(Color.parseColor("#ffffff"));
        // Close button on the right of the tab strip, inset by 0.02 of the width and sized by
        // height only.
        ImageView closeLayoutText = Util.createImageViewRight(this, (int) (witdhScreen * 0.02), 0, -2, (int) (heightScreen * 0.035));
        // The Glide load is skipped while the activity is finishing, so no image request is
        // started for an activity on its way out.
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/close_down.png"))
                    .into(closeLayoutText);
        mainMainTextFeature.addView(closeLayoutText);
        // Hides the panel, moves the design square back down, then clears the selection both on
        // the entity and in the MotionView before redrawing.
        closeLayoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
                changeLayoutWhenControlShow(false);
                // With nothing selected only the panel is hidden and the layout restored.
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().setIsSelected(false);
                    motionViewSticker.unselectEntity();
                    motionViewSticker.invalidate();
                }

            }
        });

        ImageView deleteText = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.04));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_delete_sticker.png"))
                    .into(deleteText);
        mainMainText.addView(deleteText);
        mainMainText.setBackgroundColor(Color.parseColor("#f1f2f4"));
        // Removes whatever entity is selected through deletedSelectedEntity, redraws, then hides
        // the panel and moves the design square back down.
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                motionViewSticker.deletedSelectedEntity();
                motionViewSticker.invalidate();
                LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
                changeLayoutWhenControlShow(false);
            }
        });

        //layoutMainText
        HorizontalScrollView scr_rollview = new HorizontalScrollView(this);
        // The tab row is 0.88 of the width, which leaves the right edge of the strip for the close
        // button.
        FrameLayout.LayoutParams srcParam = new FrameLayout.LayoutParams((int) (witdhScreen * 0.88), (int) (heightScreen * 0.05));
        srcParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        srcParam.leftMargin = (int) (witdhScreen * 0.0);
        scr_rollview.setHorizontalScrollBarEnabled(false);
        scr_rollview.setLayoutParams(srcParam);
        mainMainTextFeature.addView(scr_rollview);

        LinearLayout linearRollview = new LinearLayout(this);
        FrameLayout.LayoutParams rollViewLayoutParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rollViewLayoutParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        linearRollview.setLayoutParams(rollViewLayoutParam);
        scr_rollview.addView(linearRollview);

        ///////////////////////////
        //add item
        CardView sticker_control = Util.addNewTabText(this, "CONTROL", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(sticker_control);
        sticker_control.setBackgroundResource(R.drawable.color_tag_text);
        // Only two tabs exist here; CONTROL is highlighted first, matching the board page that
        // starts visible.
        final CardView sticker_scale = Util.addNewTabText(this, "SCALE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(sticker_scale);



        // Both pages are added to the same board. The control page is left visible and the scale
        // page starts hidden, so CONTROL shows first.
        initControlStickerBoard(layoutBoardTextFeature);
        initControlSizeSticker(layoutBoardTextFeature);

        // Highlights CONTROL, clears the SCALE highlight and swaps the visible page.
        sticker_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sticker_control.setBackgroundResource(R.drawable.color_tag_text);
                sticker_scale.setBackgroundResource(0);
                layoutControlSticker.setVisibility(View.VISIBLE);
                layoutSizeSticker.setVisibility(View.INVISIBLE);

            }
        });
        // Highlights SCALE, clears the CONTROL highlight and swaps the visible page.
        sticker_scale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sticker_scale.setBackgroundResource(R.drawable.color_tag_text);
                sticker_control.setBackgroundResource(0);
                layoutControlSticker.setVisibility(View.INVISIBLE);
                layoutSizeSticker.setVisibility(View.VISIBLE);

            }
        });
    }
    //size
    public void initControlSizeSticker(FrameLayout layoutBoardTextFeature){

        // Full-size page inside the board; starts hidden behind the CONTROL page.
        layoutSizeSticker = Util.createFrameCenter(this,0,0,-1,-1);
        layoutBoardTextFeature.addView(layoutSizeSticker);
        layoutSizeSticker.setVisibility(View.INVISIBLE);


        // Left frame of a third of the width; nothing is placed in it.
        FrameLayout layoutLeftSizeSticker = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutSizeSticker.addView(layoutLeftSizeSticker);


        FrameLayout layoutCenter = Util.createFrameCenter(this, 0,0,(int) (witdhScreen * 0.4), -1);
        layoutSizeSticker.addView(layoutCenter);

        FrameLayout layoutRightSizeSticker = Util.createFrameRight(this, 0, 0, witdhScreen / 3, -1);


        // Rounded pill behind the two scale buttons, 0.44 of the width by 0.06 of heightScreen.
        FrameLayout sub_1_main_center = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0.0), (int) (witdhScreen * 0.44), (int) (heightScreen * 0.06));
        layoutCenter.addView(sub_1_main_center);
        sub_1_main_center.setBackgroundResource(R.drawable.lable_corner);
        // The add button is offset 0.1 of the width to one side of centre and the subtract button
        // the same amount to the other side.
        ImageView addScale = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.1), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_add.png"))
                    .into(addScale);
        layoutCenter.addView(addScale);
        ImageView subTextScale = Util.createImageViewCenter(this, (int) (witdhScreen * 0.1), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_sub.png"))
                    .into(subTextScale);
        layoutCenter.addView(subTextScale);


        // Grows the selected entity's layer scale by 0.01 per tap, for example 1.00 to 1.01. Any
        // entity type is affected, and nothing here bounds the result; any limit would come from
        // setScale.
        addScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().getLayer().setScale(
                            motionViewSticker.getSelectedEntity().getLayer().getScale()+0.01f
                    );
                    motionViewSticker.invalidate();
                }
            }
        });
        // Shrinks the selected entity's layer scale by 0.01 per tap, for example 1.00 to 0.95
        // after five taps, within float rounding.
        subTextScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().getLayer().setScale(
                            motionViewSticker.getSelectedEntity().getLayer().getScale()-0.01f
                    );
                    motionViewSticker.invalidate();
                }
            }
        });


    }

    /**
     * Builds the sticker CONTROL page: four nudge arrows on the left and two rows of centre and
     * rotate buttons on the right, all acting on the selected entity.
     */
    public void initControlStickerBoard(FrameLayout layoutBoardTextFeature) {

        layoutControlSticker = Util.createFrameCenter(this,0,0,-1,-1);
        layoutBoardTextFeature.addView(layoutControlSticker);

        // Left third holds the nudge arrows placed as a cross around its centre.
        FrameLayout layoutLeft = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutControlSticker.addView(layoutLeft);
        // Right two-thirds holds the two button rows.
        FrameLayout layoutRight = Util.createFrameRight(this, 0, 0, (witdhScreen * 2) / 3, -1);
        layoutControlSticker.addView(layoutRight);

        // Left and right arrows sit 0.08 of the width either side of centre; the up and down
        // arrows below use the same 0.08 of the width as a vertical offset.
        ImageView preView = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.065));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_preview.png"))
                    .into(preView);
        layoutLeft.addView(preView);
        ImageView nextView = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.065));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_foward.png"))
                    .into(nextView);
        layoutLeft.addView(nextView);


        ImageView up = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), -(int) (witdhScreen * 0.08), -2, (int) (heightScreen * 0.065));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_up.png"))
                    .into(up);
        layoutLeft.addView(up);
        ImageView down = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.08), -2, (int) (heightScreen * 0.065));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_down.png"))
                    .into(down);
        layoutLeft.addView(down);



        // Top row of the right side, half the screen width wide, holding the two centring buttons.
        FrameLayout layoutOnRight=  Util.createFrameCenter(this, 0, (int) (heightScreen * 0.03), (witdhScreen * 2) / 4, (int) (heightScreen * 0.05));
        layoutRight.addView(layoutOnRight);
        layoutOnRight.setBackgroundColor(Color.RED);

        GradientDrawable shape = new GradientDrawable();
        layoutOnRight.setBackgroundResource(R.drawable.lable_corner);

        // Bottom row of the right side, holding the two rotate buttons.
        FrameLayout downRight = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0.03), (witdhScreen * 2) / 4, (int) (heightScreen * 0.05));
        layoutRight.addView(downRight);
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(Color.parseColor("#f1f2f4"));
        shape2.setCornerRadius((int)(witdhScreen*0.01));
        downRight.setBackgroundResource(R.drawable.lable_corner);

        // Icons 0.08 of the width either side of each row's centre.
        ImageView centerHor = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.028));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/align/center_hor.png"))
                    .into(centerHor);
        layoutOnRight.addView(centerHor);


        ImageView centerVer = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.028));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/align/center_ver.png"))
                    .into(centerVer);
        layoutOnRight.addView(centerVer);

        //down right
        ImageView rotateLeft = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.03));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/align/rotate.png"))
                    .into(rotateLeft);
        downRight.addView(rotateLeft);


        ImageView rotateRight = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.03));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/align/rotate.png"))
                    .into(rotateRight);
        // The right-rotate button reuses the rotate icon mirrored horizontally.
        rotateRight.setScaleX(-1);
        downRight.addView(rotateRight);

        // Keeps the entity's x and puts its centre at half the MotionView's height. The halving is
        // integer division before conversion, so a height of 1080 gives 540 and 1079 gives 539.
        centerVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().moveCenterTo(
                            new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(),motionViewSticker.getHeight()/2));
                    motionViewSticker.invalidate();
                }
            }
        });
        // Keeps the entity's y and puts its centre at half the MotionView's width, using the same
        // integer halving.
        centerHor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().moveCenterTo(
                            new PointF(motionViewSticker.getWidth()/2,motionViewSticker.getSelectedEntity().absoluteCenterY()));
                    motionViewSticker.invalidate();
                }
            }
        });


        // Moves the selected entity 2 px up once per press, on ACTION_DOWN only, so holding does
        // not repeat the move. The grid overlay stays visible from the press until ACTION_UP or
        // ACTION_CANCEL.
        up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Screen y grows downward, so subtracting 2 from the centre y moves the entity up.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(
                                new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(),
                                        motionViewSticker.getSelectedEntity().absoluteCenterY() - 2));
                        motionViewSticker.invalidate();

                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                // The grid is hidden on both release and cancel, so it does not stay on screen
                // when the gesture is taken away.
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                        motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }
                // Returning true claims the gesture so the later ACTION_UP is delivered here and
                // can hide the grid.
                return true;
            }
        });
        // Same as the up arrow, but adds 2 px to the centre y, moving the entity down.
        down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(
                                new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(),
                                        motionViewSticker.getSelectedEntity().absoluteCenterY() + 2));
                        motionViewSticker.invalidate();

                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                        motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }
                return true;
            }
        });
        // Same pattern on the x axis: subtracts 2 px from the centre x, moving the entity left.
        preView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(
                                new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX() - 2,
                                        motionViewSticker.getSelectedEntity().absoluteCenterY()));
                        motionViewSticker.invalidate();

                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                        motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }
                return true;
            }
        });
        // Adds 2 px to the centre x, moving the entity right.
        nextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(
                                new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX() + 2,
                                        motionViewSticker.getSelectedEntity().absoluteCenterY()));
                        motionViewSticker.invalidate();

                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                        motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }
                return true;
            }
        });

        // Rotates the selected entity by one degree per tap, for example 30 to 29 degrees, through
        // its layer's setRotationInDegrees.
        rotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().
                            getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity()
                                    .getLayer().getRotate()-1.0f);
                    motionViewSticker.invalidate();
                }
            }
        });
        // Rotates one degree the other way, for example 30 to 31 degrees.
        rotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().
                            getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity()
                                    .getLayer().getRotate()+1.0f);
                    motionViewSticker.invalidate();
                }
            }
        });


    }
    /**
     * Builds the text panel with the same frame layout as the sticker panel, but with nine tabs
     * whose pages cover position, scale, spacing, opacity, font, colour, stroke, shadow and 3D
     * settings for the selected text.
     */
    public void INIT_TEXT_CONTROL() {

        LAYOUT_MAIN_TEXT = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.00), witdhScreen, (int) (heightScreen * 0.28));
        LAYOUT_MAIN_TEXT.setBackgroundColor(Color.parseColor("#bcbcbc"));

        // Top strip holding the scrollable tab row and the close button.
        FrameLayout layoutMainTextFeature = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.06));
        LAYOUT_MAIN_TEXT.addView(layoutMainTextFeature);
        layoutMainTextFeature.setBackgroundColor(Color.parseColor("#ffffff"));

        // Board hosting every text page; the init calls at the end of this method each add one
        // page to it.
        FrameLayout layoutBoardTextFeature = Util.createFrameTop(this, 0, (int) (heightScreen * 0.061), witdhScreen, (int) (heightScreen * 0.17));
        layoutBoardTextFeature.setBackgroundColor(Color.parseColor("#ffffff"));

        LAYOUT_MAIN_TEXT.addView(layoutBoardTextFeature);
        LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
        layoutRoot.addView(LAYOUT_MAIN_TEXT);

        // Clickable so touches on empty parts of the panel are consumed here and do not reach
        // views beneath it.
        LAYOUT_MAIN_TEXT.setClickable(true);

        // Bottom strip holding the delete button.
        FrameLayout mainMainText = Util.createFrameBottom(this, 0, -(int) (heightScreen * 0.001), witdhScreen, (int) (heightScreen * 0.05));
        LAYOUT_MAIN_TEXT.addView(mainMainText);
        mainMainText.setBackgroundColor(Color.parseColor("#ffffff"));



        //layoutMainText
        HorizontalScrollView scr_rollview = new HorizontalScrollView(this);
        FrameLayout.LayoutParams srcParam = new FrameLayout.LayoutParams((int) (witdhScreen * 0.88), (int) (heightScreen * 0.05));
        srcParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        srcParam.leftMargin = (int) (witdhScreen * 0.0);
        scr_rollview.setHorizontalScrollBarEnabled(false);
        scr_rollview.setLayoutParams(srcParam);
        layoutMainTextFeature.addView(scr_rollview);

        LinearLayout linearRollview = new LinearLayout(this);
        FrameLayout.LayoutParams rollViewLayoutParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rollViewLayoutParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        linearRollview.setLayoutParams(rollViewLayoutParam);
        scr_rollview.addView(linearRollview);

        ///////////////////////////
        //add item
        final CardView text_control = Util.addNewTabText(this, "CONTROL", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(text_control);
        // CONTROL starts highlighted, matching layoutControlText, which is the one page not hidden
        // when it is created.
        text_control.setBackgroundResource(R.drawable.color_tag_text);
        // Each tab is a CardView 0.2 of the width wide, so the nine tabs overflow the 0.88-wide
        // row and are reached by scrolling.
        final CardView text_size_text = Util.addNewTabText(this, "SCALE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(text_size_text);

        final CardView text_size_and_spacing = Util.addNewTabText(this, "SIZE & SPACE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(text_size_and_spacing);
        final CardView text_opacity = Util.addNewTabText(this, "OPACITY", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(text_opacity);

        final CardView text_font_text = Util.addNewTabText(this, "FONT", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(text_font_text);
        final CardView text_color = Util.addNewTabText(this, "COLOR", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(text_color);
        final CardView text_stroke = Util.addNewTabText(this, "STROKE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(text_stroke);
        final CardView text_shadow = Util.addNewTabText(this, "SHADOW", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(text_shadow);

        final CardView text_3d = Util.addNewTabText(this, "3D", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearRollview.addView(text_3d);



        // Close button at the right edge of the tab strip.
        ImageView closeLayoutText = Util.createImageViewRight(this, (int) (witdhScreen * 0.02), 0, -2, (int) (heightScreen * 0.035));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/close_down.png"))
                    .into(closeLayoutText);
        layoutMainTextFeature.addView(closeLayoutText);

        // Delete button centred in the bottom strip.
        ImageView deleteText = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.04));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_delete_sticker.png"))
                    .into(deleteText);
        mainMainText.addView(deleteText);
        // Removes the selected entity whatever its type, redraws, hides the panel and moves the
        // design square back down.
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    motionViewSticker.deletedSelectedEntity();
                    motionViewSticker.invalidate();
                    LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                    changeLayoutWhenControlShow(false);
            }
        });

        // Hides the panel and moves the design square back down, then clears only the entity's
        // selected flag; unlike the sticker panel's close, it does not call unselectEntity.
        closeLayoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                changeLayoutWhenControlShow(false);
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().setIsSelected(false);
                    motionViewSticker.invalidate();
                }
            }
        });
        // Highlights FONT and clears every other tab, shows the font grid and hides every other
        // page. The first time it runs, arrayDatFont is empty and loadFontText fills it; later
        // opens reuse the filled list.
        View.OnClickListener OnclickFont = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_font_text.setBackgroundResource(R.drawable.color_tag_text);
                text_color.setBackgroundResource(0);
                text_control.setBackgroundResource(0);
                text_size_and_spacing.setBackgroundResource(0);
                text_shadow.setBackgroundResource(0);
                text_stroke.setBackgroundResource(0);
                text_size_text.setBackgroundResource(0);
                text_opacity.setBackgroundResource(0);
                layoutOpacityText.setVisibility(View.INVISIBLE);
                recyclerViewFont.setVisibility(View.VISIBLE);

                layoutSizeText.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text_3d.setBackgroundResource(0);
                text3DTextLayout.setVisibility(View.INVISIBLE);

                // The emptiness test also keeps the "Default" entry and the asset fonts from being
                // appended twice.
                if(arrayDatFont.size()==0){
                    loadFontText();
                }

            }
        };
        text_font_text.setOnClickListener(OnclickFont);
        // Highlights CONTROL, shows the move, centre and rotate page, and hides the others
        // including the font grid and the opacity page.
        View.OnClickListener OnclickControl = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_3d.setBackgroundResource(0);
                text_color.setBackgroundResource(0);
                text_size_and_spacing.setBackgroundResource(0);
                text_stroke.setBackgroundResource(0);
                text_shadow.setBackgroundResource(0);
                text_size_text.setBackgroundResource(0);
                text_font_text.setBackgroundResource(0);
                text_opacity.setBackgroundResource(0);
                layoutOpacityText.setVisibility(View.INVISIBLE);
                text_control.setBackgroundResource(R.drawable.color_tag_text);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.VISIBLE);
                layoutSizeText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text3DTextLayout.setVisibility(View.INVISIBLE);
            }
        };
        text_control.setOnClickListener(OnclickControl);

        //////////////////////////// Text Size
        View.OnClickListener OnclickSizeText = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_3d.setBackgroundResource(0);
                text_color.setBackgroundResource(0);
                text_size_and_spacing.setBackgroundResource(0);
                text_stroke.setBackgroundResource(0);
                text_shadow.setBackgroundResource(0);
                text_control.setBackgroundResource(0);
                text_font_text.setBackgroundResource(0);
                text_opacity.setBackgroundResource(0);
                layoutOpacityText.setVisibility(View.INVISIBLE);
                text_size_text.setBackgroundResource(R.drawable.color_tag_text);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutSizeText.setVisibility(View.VISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text3DTextLayout.setVisibility(View.INVISIBLE);
            }
        };
        // The SCALE tab shows layoutSizeText, the page with the plus and minus scale buttons.
        text_size_text.setOnClickListener(OnclickSizeText);
        //Size_Space
        View.OnClickListener OnClickText_Size = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_3d.setBackgroundResource(0);
                text_color.setBackgroundResource(0);
                text_stroke.setBackgroundResource(0);
                text_shadow.setBackgroundResource(0);
                text_size_text.setBackgroundResource(0);
                text_control.setBackgroundResource(0);
                text_font_text.setBackgroundResource(0);
                text_opacity.setBackgroundResource(0);
                layoutOpacityText.setVisibility(View.INVISIBLE);
                text_size_and_spacing.setBackgroundResource(R.drawable.color_tag_text);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.VISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                layoutSizeText.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text3DTextLayout.setVisibility(View.INVISIBLE);
            }
        };
        // The "SIZE & SPACE" tab shows layoutAlignText, the page with character size, letter
        // spacing, opacity and text style controls.
        text_size_and_spacing.setOnClickListener(OnClickText_Size);
        /////////:Text opcacity
        text_opacity.setOnClickListener(new View.OnClickListener() {
            // The OPACITY tab shows layoutOpacityText and hides the other pages and the font grid.
            @Override
            public void onClick(View view) {
                text_3d.setBackgroundResource(0);
                text_color.setBackgroundResource(0);
                text_stroke.setBackgroundResource(0);
                text_shadow.setBackgroundResource(0);
                text_size_text.setBackgroundResource(0);
                text_control.setBackgroundResource(0);
                text_size_and_spacing.setBackgroundResource(0);
                text_font_text.setBackgroundResource(0);

                text_opacity.setBackgroundResource(R.drawable.color_tag_text);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                layoutSizeText.setVisibility(View.INVISIBLE);
                layoutOpacityText.setVisibility(View.VISIBLE);
                text3DTextLayout.setVisibility(View.INVISIBLE);
            }
        });
        // The STROKE tab shows the outline colour and size page.
        text_stroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_3d.setBackgroundResource(0);
                text_color.setBackgroundResource(0);
                text_size_and_spacing.setBackgroundResource(0);
                text_size_text.setBackgroundResource(0);
                text_shadow.setBackgroundResource(0);
                text_font_text.setBackgroundResource(0);
                text_control.setBackgroundResource(0);
                text_opacity.setBackgroundResource(0);
                layoutOpacityText.setVisibility(View.INVISIBLE);
                text_stroke.setBackgroundResource(R.drawable.color_tag_text);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                layoutSizeText.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.VISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text3DTextLayout.setVisibility(View.INVISIBLE);

            }
        });
        // The SHADOW tab shows the shadow colour and blur page.
        text_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_3d.setBackgroundResource(0);
                text_color.setBackgroundResource(0);
                text_size_and_spacing.setBackgroundResource(0);
                text_size_text.setBackgroundResource(0);
                text_stroke.setBackgroundResource(0);
                text_font_text.setBackgroundResource(0);
                text_control.setBackgroundResource(0);
                text_opacity.setBackgroundResource(0);
                layoutOpacityText.setVisibility(View.INVISIBLE);
                text_shadow.setBackgroundResource(R.drawable.color_tag_text);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                layoutSizeText.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.VISIBLE);
                text3DTextLayout.setVisibility(View.INVISIBLE);

            }
        });
        // The 3D tab shows the page with the size buttons and the four 3D sliders.
        text_3d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_color.setBackgroundResource(0);
                text_size_and_spacing.setBackgroundResource(0);
                text_size_text.setBackgroundResource(0);
                text_stroke.setBackgroundResource(0);
                text_shadow.setBackgroundResource(0);
                text_font_text.setBackgroundResource(0);
                text_control.setBackgroundResource(0);
                text_3d.setBackgroundResource(R.drawable.color_tag_text);
                text3DTextLayout.setVisibility(View.VISIBLE);
                text_opacity.setBackgroundResource(0);
                layoutOpacityText.setVisibility(View.INVISIBLE);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                layoutSizeText.setVisibility(View.INVISIBLE);
            }
        });

        //////////////////////////// Text Color
        View.OnClickListener OnClickText_color = new View.OnClickListener() {
            // The COLOR tab shows the text colour page; like the others, it also clears the
            // OPACITY highlight and hides the opacity page.
            @Override
            public void onClick(View view) {
                text_3d.setBackgroundResource(0);
                text_size_and_spacing.setBackgroundResource(0);
                text_font_text.setBackgroundResource(0);
                text_control.setBackgroundResource(0);
                text_size_text.setBackgroundResource(0);
                text_shadow.setBackgroundResource(0);
                text_stroke.setBackgroundResource(0);
                text_color.setBackgroundResource(R.drawable.color_tag_text);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.VISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                layoutSizeText.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text3DTextLayout.setVisibility(View.INVISIBLE);
                text_opacity.setBackgroundResource(0);
                layoutOpacityText.setVisibility(View.INVISIBLE);

            }
        };
        // All tab listeners are registered before the pages exist; they only touch the page fields
        // when clicked, by which time the calls below have assigned them.
        text_color.setOnClickListener(OnClickText_color);
        // The CONTROL page is the only page not hidden when created, so it is what shows when the
        // panel first opens.
        initControlEditTextBoard(layoutBoardTextFeature);
        // Every page below is created hidden and added over the previous ones in the same board.
        initControlSizeBoar(layoutBoardTextFeature);
        // The font grid is created hidden and empty; its entries are loaded on the first FONT tab
        // click.
        initGridFont(layoutBoardTextFeature);
        initTextColor(layoutBoardTextFeature);
        initTextAlign(layoutBoardTextFeature);
        initStrokeText(layoutBoardTextFeature);
        initShadowText(layoutBoardTextFeature);
        init3DText(layoutBoardTextFeature);
        // Added last, so it sits topmost in the board, though only visible while OPACITY is the
        // active tab.
        initOpaticity(layoutBoardTextFeature);
    }

    /**
     * OPACITY STICKER
     *
     * @param layoutBoardTextFeature
     */
    public void initOpaticity(FrameLayout layoutBoardTextFeature) {

        // Full-size page in the text board, hidden until the OPACITY tab is chosen.
        layoutOpacityText = Util.createFrameCenter(this, 0, 0, -1, -1);
        layoutBoardTextFeature.addView(layoutOpacityText);
        layoutOpacityText.setVisibility(View.INVISIBLE);

        // Label at 0.05 of the width and 0.05 of heightScreen from the page's top left; its grey
        // colour is set after adding, replacing the white set first.
        TextView textOpacity = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.05), (int) (heightScreen * 0.05), -2, -2);
        textOpacity.setTextColor(Color.WHITE);
        textOpacity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        textOpacity.setText("Sticker Opacity");
        layoutOpacityText.addView(textOpacity);
        textOpacity.setTextColor(Color.parseColor("#797d84"));


        //slider
        sliderOpacityText = new Slider(this);
        // Slider 0.9 of the width, centred horizontally, with its top at 0.06 of heightScreen.
        FrameLayout.LayoutParams sliderParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), -2);
        sliderParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        sliderParams.topMargin = (int) (heightScreen * 0.06);
        sliderOpacityText.setLayoutParams(sliderParams);
        layoutOpacityText.addView(sliderOpacityText);

        // Starts at full opacity. The value is set before the range, but it still ends inside the
        // final 0 to 255 range.
        sliderOpacityText.setValue(255f);
        sliderOpacityText.setValueFrom(0f);
        sliderOpacityText.setValueTo(255f);
        // Writes the slider value as the selected text's alpha. It runs for user drags and for
        // programmatic changes made through updateSlidederOpacitySticker.
        sliderOpacityText.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // Non-text selections and an empty selection give null here, so the slider changes
                // nothing for them.
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    // The float is truncated, not rounded: 127.9 becomes alpha 127.
                    textEntity.getLayer().setAlpha((int)value);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });

    }

    public void init3DText(FrameLayout layoutBoardTextFeature) {

        // Full-size page in the text board, hidden until the 3D tab is chosen.
        text3DTextLayout = Util.createFrameCenter(this, 0, 0, -1, -1);
        layoutBoardTextFeature.addView(text3DTextLayout);
        text3DTextLayout.setVisibility(View.INVISIBLE);


        TextView title_fix_size = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.01), (int) (heightScreen * 0.1), -2, -2);
        title_fix_size.setTextColor(Color.WHITE);
        title_fix_size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        title_fix_size.setText("Fix Size");
        title_fix_size.setTextColor(Color.parseColor("#797d84"));
        text3DTextLayout.addView(title_fix_size);

        // Pill holding the two size buttons, 0.32 of the width wide, placed 0.1 of heightScreen
        // down, level with the "Fix Size" label.
        FrameLayout size_and_smaller = Util.createFrameTop(this, 0, (int) (heightScreen * 0.1), (int) (witdhScreen * 0.32), (int) (heightScreen * 0.04));
        text3DTextLayout.addView(size_and_smaller);
        size_and_smaller.setBackgroundResource(R.drawable.lable_corner);

        // Plus sits 0.1 of the width on one side of the pill's centre and minus the same distance
        // on the other.
        ImageView addText = Util.createImageViewCenter(this, (int) (witdhScreen * 0.1), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_add.png"))
                    .into(addText);
        size_and_smaller.addView(addText);
        ImageView subText = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.1), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_sub.png"))
                    .into(subText);
        size_and_smaller.addView(subText);

        // Grows the selected text's font through Font.increaseSize with a step of 0.008, then
        // rebuilds the entity so the new size is drawn.
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    // updateEntity after the font change is what makes the entity pick up the new
                    // size; invalidate alone would redraw the old one.
                    textEntity.getLayer().getFont().increaseSize(0.008f);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        // Shrinks the selected text's font through Font.decreaseSize with the same 0.008 step.
        subText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().getFont().decreaseSize(0.008f);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });

        // Label sitting beside the first 3D slider, at 0.02 of heightScreen from the top.
        TextView textRotate_X = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.01), (int) (heightScreen * 0.02), -2, -2);
        textRotate_X.setTextColor(Color.WHITE);
        textRotate_X.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        textRotate_X.setText("Rotate X");
        textRotate_X.setTextColor(Color.parseColor("#797d84"));
        text3DTextLayout.addView(textRotate_X);


        //slider
        Slider sliderRotateX = new Slider(this);
        // The two rotate sliders are 0.7 of the width and start 0.16 of the width from the left,
        // which leaves room for their labels.
        FrameLayout.LayoutParams sliderRotateXParam = new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), -2);
        sliderRotateXParam.gravity = Gravity.LEFT | Gravity.TOP;
        sliderRotateXParam.leftMargin = (int) (witdhScreen * 0.16);
        sliderRotateXParam.topMargin = (int) (heightScreen * 0.0);
        sliderRotateX.setLayoutParams(sliderRotateXParam);
        text3DTextLayout.addView(sliderRotateX);

        // Each slider starts at 0 in a range of -40 to 40.
        sliderRotateX.setValue(0.0f);
        sliderRotateX.setValueFrom(-40.0f);
        sliderRotateX.setValueTo(40.0f);
        // A step of 1 snaps values to whole numbers. Slider requires the span between its ends, 80
        // here, to be a whole multiple of the step, and it is.
        sliderRotateX.setStepSize(1);
        // Writes the value to the layer's radius3D field and rebuilds the entity; how that field
        // is drawn is up to TextLayer and TextEntity.
        sliderRotateX.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().radius3D = value;
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });


        TextView textRotate_Y = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.01), (int) (heightScreen * 0.06), -2, -2);
        textRotate_Y.setTextColor(Color.WHITE);
        textRotate_Y.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        textRotate_Y.setText("Rotate Y");
        textRotate_Y.setTextColor(Color.parseColor("#797d84"));
        text3DTextLayout.addView(textRotate_Y);


        //slider
        Slider sliderRotateY = new Slider(this);
        FrameLayout.LayoutParams sliderRotateYParam = new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), -2);
        sliderRotateYParam.gravity = Gravity.LEFT | Gravity.TOP;
        sliderRotateYParam.leftMargin = (int) (witdhScreen * 0.16);
        sliderRotateYParam.topMargin = (int) (heightScreen * 0.04);
        sliderRotateY.setLayoutParams(sliderRotateYParam);
        text3DTextLayout.addView(sliderRotateY);

        sliderRotateY.setValue(0.0f);
        sliderRotateY.setValueFrom(-40.0f);
        sliderRotateY.setValueTo(40.0f);
        sliderRotateY.setStepSize(1);
        // Same as the slider above, but writes the value to the layer's hor_3D field.
        sliderRotateY.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().hor_3D= value;
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });


        TextView textsubTitleWidth = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.18), -2, -2);
        textsubTitleWidth.setTextColor(Color.WHITE);
        textsubTitleWidth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        textsubTitleWidth.setText("Witdh");
        textsubTitleWidth.setTextColor(Color.parseColor("#797d84"));
        text3DTextLayout.addView(textsubTitleWidth);


        //slider
        Slider widthSlider = new Slider(this);
        // The width and height sliders are 0.9 of the width and centred, placed at 0.19 and 0.27
        // of heightScreen from the page top.
        FrameLayout.LayoutParams widthParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), -2);
        widthParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        widthParams.topMargin = (int) (heightScreen * 0.19);
        widthSlider.setLayoutParams(widthParams);
        text3DTextLayout.addView(widthSlider);
        // Range -1000 to 1000 with no step size, so values are continuous floats starting at 0.
        widthSlider.setValue(0.0f);
        widthSlider.setValueFrom(-1000.0f);
        widthSlider.setValueTo(1000f);



        // Writes the value to the layer's witdh_circle field and rebuilds the entity.
        widthSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().witdh_circle= value;
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });

        TextView textsubTitleHeight = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.26), -2, -2);
        textsubTitleHeight.setTextColor(Color.WHITE);
        textsubTitleHeight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        textsubTitleHeight.setText("Height");
        textsubTitleHeight.setTextColor(Color.parseColor("#797d84"));
        text3DTextLayout.addView(textsubTitleHeight);

        //slider
        Slider heightSlider = new Slider(this);
        FrameLayout.LayoutParams heightParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), -2);
        heightParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        heightParams.topMargin = (int) (heightScreen * 0.27);
        heightSlider.setLayoutParams(heightParams);
        text3DTextLayout.addView(heightSlider);

        heightSlider.setValue(0.0f);
        heightSlider.setValueFrom(-1000.0f);
        heightSlider.setValueTo(1000.0f);


        // Writes the value to the layer's height_circle field and rebuilds the entity.
        heightSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = currentTextEntity();

                if (textEntity != null) {
                    textEntity.getLayer().height_circle= value;
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }

            }
        });


    }

    public void initShadowText(FrameLayout layoutBoardTextFeature) {

        // Full-size page in the text board, hidden until the SHADOW tab is chosen.
        shadowTextLayout = Util.createFrameCenter(this, 0, 0, -1, -1);
        layoutBoardTextFeature.addView(shadowTextLayout);
        shadowTextLayout.setVisibility(View.INVISIBLE);

        // Button at the left that opens a full colour picker, level with the swatch row.
        ImageView colorMore = Util.createImageViewLeftTOP(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.08), -2, (int) (heightScreen * 0.07));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))
                    .into(colorMore);
        shadowTextLayout.addView(colorMore);

        //color more
        colorMore.setOnClickListener(new View.OnClickListener() {
            // Opens the picker dialog; its dismiss listener does nothing, so closing without a
            // choice leaves the shadow colour unchanged.
            @Override
            public void onClick(View view) {
                new ColorPickerDialog.Builder(DesignActivityNew.this).setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }).
                        setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NonNull String colorHex) {
                                TextEntity textEntity = currentTextEntity();
                                if (textEntity != null) {
                                    // The picker supplies the colour both as an int and as a hex
                                    // string; this path parses the string again with
                                    // Color.parseColor.
                                    textEntity.getLayer().color_shadow= Color.parseColor(colorHex);
                                    textEntity.updateEntity();
                                    motionViewSticker.invalidate();
                                }
                            }


                        }).show();
            }
        });

        // Scrollable swatch row 0.78 of the width wide, starting 0.2 of the width from the left so
        // it clears the picker button.
        HorizontalScrollView layoutColor = new HorizontalScrollView(this);
        FrameLayout.LayoutParams frame_layout_layoutColor = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.07));
        frame_layout_layoutColor.gravity = Gravity.LEFT | Gravity.TOP;
        frame_layout_layoutColor.leftMargin = (int) (witdhScreen * 0.2);
        frame_layout_layoutColor.topMargin = (int) (heightScreen * 0.08);
        layoutColor.setHorizontalScrollBarEnabled(false);
        layoutColor.setLayoutParams(frame_layout_layoutColor);
        shadowTextLayout.addView(layoutColor);

        LinearLayout linearColor = new LinearLayout(this);
        FrameLayout.LayoutParams linearColorParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearColorParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        linearColor.setLayoutParams(linearColorParam);
        layoutColor.addView(linearColor);

        /////////
        final String colors[] = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",

                "#ffee90", "#ffd700", "#daa520", "#b8860b",

                "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",

                "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",

                "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033", "#f3cebd",
                "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e",

        };
        // One swatch per entry of the palette; the trailing comma in the array initializer adds no
        // element, so the count is that of the listed strings.
        for (int i = 0; i < colors.length; i++) {
            // The loop variable changes on every pass, so each swatch's listener captures its own
            // copy of the index.
            int index = i;
            // Shadow swatches are 0.08 of the width by 0.08 of heightScreen.
            CardView swatch = Util.addButtonColorText(this, 0, 0, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.08), Color.parseColor(colors[i]));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextEntity textEntity = currentTextEntity();
                    if (textEntity != null) {
                        textEntity.getLayer().color_shadow= Color.parseColor(colors[index]);
                        textEntity.updateEntity();
                        motionViewSticker.invalidate();
                    }
                }
            });
            linearColor.addView(swatch);
        }

        ///////////

        TextView textBlur = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), -2, -2);
        textBlur.setTextColor(Color.WHITE);
        textBlur.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        textBlur.setText("Blur");
        textBlur.setTextColor(Color.parseColor("#797d84"));
        shadowTextLayout.addView(textBlur);
        //slider
        Slider sliderBlur = new Slider(this);
        // Blur slider 0.9 of the width, centred, 0.02 of heightScreen from the top, under the
        // "Blur" label.
        FrameLayout.LayoutParams frame_layout_slider = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), -2);
        frame_layout_slider.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        frame_layout_slider.topMargin = (int) (heightScreen * 0.02);
        sliderBlur.setLayoutParams(frame_layout_slider);
        shadowTextLayout.addView(sliderBlur);
        // Range 0 to 500 with no step size, starting at 0.
        sliderBlur.setValue(0.0f);
        sliderBlur.setValueFrom(0.0f);
        sliderBlur.setValueTo(500.0f);



        // Writes the slider value to the layer's radiusShahow field and rebuilds the entity.
        sliderBlur.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().radiusShahow= value;
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });


        // shadow offset buttons are created but not attached to the layout
        ImageView shadowLeft = Util.createImageViewTopCenter(this, -(int) (witdhScreen * 0.3), (int) (heightScreen * 0.25), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_preview.png"))
                    .into(shadowLeft);
        ImageView shadowRight = Util.createImageViewTopCenter(this, -(int) (witdhScreen * 0.1), (int) (heightScreen * 0.25), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_foward.png"))
                    .into(shadowRight);

        ImageView shadowUp = Util.createImageViewTopCenter(this, (int) (witdhScreen * 0.1), (int) (heightScreen * 0.25), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_up.png"))
                    .into(shadowUp);
        ImageView shadowDown = Util.createImageViewTopCenter(this, (int) (witdhScreen * 0.3), (int) (heightScreen * 0.25), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_down.png"))
                    .into(shadowDown);

        // Each offset button shifts the shadow by 2 along one axis; this one subtracts 2 from
        // x_shadow.
        shadowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().x_shadow-=2.0f;
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        // Adds 2 to x_shadow.
        shadowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().x_shadow+=2.0f;
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        // Subtracts 2 from y_shadow; the up and down handlers work the same way on the vertical
        // axis.
        shadowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().y_shadow-=2.0f;
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        shadowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().y_shadow+=2.0f;
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
    }

    public void initStrokeText(FrameLayout layoutBoardTextFeature) {

        // Full-size page in the text board, hidden until the STROKE tab is chosen.
        strokeTextLayout = Util.createFrameCenter(this, 0, 0, -1, -1);
        layoutBoardTextFeature.addView(strokeTextLayout);
        strokeTextLayout.setVisibility(View.INVISIBLE);

        // Button at the left that opens the full colour picker for the outline colour.
        ImageView color_more = Util.createImageViewLeftTOP(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.04), -2, (int) (heightScreen * 0.09));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))
                    .into(color_more);
        strokeTextLayout.addView(color_more);

        // Same picker pattern as the shadow page, but the chosen colour goes through
        // setColorStroke.
        color_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ColorPickerDialog.Builder(DesignActivityNew.this).setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }).
                        setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NonNull String colorHex) {
                                TextEntity textEntity = currentTextEntity();
                                if (textEntity != null) {
                                    textEntity.getLayer().setColorStroke(Color.parseColor(colorHex));
                                    textEntity.updateEntity();
                                    motionViewSticker.invalidate();
                                }
                            }


                        }).show();

            }
        });

        // Scrollable swatch row near the top of the page, 0.78 of the width wide and 0.06 of
        // heightScreen tall.
        HorizontalScrollView layoutColor = new HorizontalScrollView(this);
        FrameLayout.LayoutParams frame_layout_layoutColor = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.06));
        frame_layout_layoutColor.gravity = Gravity.LEFT | Gravity.TOP;
        frame_layout_layoutColor.leftMargin = (int) (witdhScreen * 0.2);
        frame_layout_layoutColor.topMargin = (int) (heightScreen * 0.01);
        layoutColor.setHorizontalScrollBarEnabled(false);
        layoutColor.setLayoutParams(frame_layout_layoutColor);
        strokeTextLayout.addView(layoutColor);


        LinearLayout linearColor = new LinearLayout(this);
        FrameLayout.LayoutParams linearColorParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearColorParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        linearColor.setLayoutParams(linearColorParam);
        layoutColor.addView(linearColor);
        // Same palette as the shadow and text colour pages, kept as a separate array in each
        // method.
        final String colors[] = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",

                "#ffee90", "#ffd700", "#daa520", "#b8860b",

                "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",

                "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",

                "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033", "#f3cebd",
                "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e",

        };
        // Builds the swatches; each listener reads its own captured index and sets the outline
        // colour of the selected text.
        for (int i = 0; i < colors.length; i++) {
            int index = i;
            // Outline swatches are 0.1 of the width by 0.06 of heightScreen, matching the row
            // height.
            CardView swatch = Util.addButtonColorText(this, 0, 0, (int) (witdhScreen * 0.1), (int) (heightScreen * 0.06), Color.parseColor(colors[i]));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextEntity textEntity = currentTextEntity();
                    if (textEntity != null) {
                        textEntity.getLayer().setColorStroke(Color.parseColor(colors[index]));
                        textEntity.updateEntity();
                        motionViewSticker.invalidate();
                    }
                }
            });
            linearColor.addView(swatch);
        }

        /////// STROKE

        TextView strokeWitdh = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.085), -2, -2);
        strokeWitdh.setTextColor(Color.WHITE);
        strokeWitdh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        strokeWitdh.setText("Outline Size");
        strokeWitdh.setTextColor(Color.parseColor("#797d84"));
        strokeTextLayout.addView(strokeWitdh);
        Slider slideOutlineSize = new Slider(this);
        // Slider 0.73 of the width with a 0.1 width left margin, placed 0.1 of heightScreen down,
        // under the "Outline Size" label.
        FrameLayout.LayoutParams frame_layout_slider = new FrameLayout.LayoutParams((int) (witdhScreen * 0.73), -2);
        frame_layout_slider.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        frame_layout_slider.leftMargin = (int) (witdhScreen * 0.1);
        frame_layout_slider.topMargin = (int) (heightScreen * 0.1);
        slideOutlineSize.setLayoutParams(frame_layout_slider);
        strokeTextLayout.addView(slideOutlineSize);
        // Range 0 to 100 with no step size, starting at 0 for no outline.
        slideOutlineSize.setValue(0.0f);
        slideOutlineSize.setValueFrom(0.0f);
        slideOutlineSize.setValueTo(100.0f);

        // Passes the float value straight to setStrokeWithd and rebuilds the entity.
        slideOutlineSize.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().setStrokeWithd(value);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });

    }

    public void initTextAlign(FrameLayout layoutBoardTextFeature) {

        // Full-size page in the text board, shown by the "SIZE & SPACE" tab.
        layoutAlignText = Util.createFrameCenter(this, 0, 0, -1, -1);
        layoutBoardTextFeature.addView(layoutAlignText);
        layoutAlignText.setVisibility(View.INVISIBLE);

        // The label's horizontal offset is written as a fraction of heightScreen, but the fraction
        // is 0, so it has no effect.
        TextView textAlign = Util.createTextViewTopCener(this, (int) (heightScreen * 0.0), (int) (heightScreen * 0.03), -2, -2);
        textAlign.setTextColor(Color.WHITE);
        textAlign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textAlign.setText("Character ");
        textAlign.setTextColor(Color.parseColor("#797d84"));
        layoutAlignText.addView(textAlign);


        //character size
        ImageView addSpaceCharater = Util.createImageViewTopCenter(this, (int) (witdhScreen * 0.17), (int) (heightScreen * 0.02), -2, (int) (heightScreen * 0.05));
        // The plus button sits 0.17 of the width on one side of the label's centre and the minus
        // button the same distance on the other.
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_add.png"))
                    .into(addSpaceCharater);
        layoutAlignText.addView(addSpaceCharater);

        ImageView subSpaceCharater = Util.createImageViewTopCenter(this, -(int) (witdhScreen * 0.17), (int) (heightScreen * 0.02), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_sub.png"))
                    .into(subSpaceCharater);
        layoutAlignText.addView(subSpaceCharater);


        ////////////////SPACE LETTER
        TextView textLetterSpace = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.05), (int) (heightScreen * 0.07), -2, -2);
        textLetterSpace.setTextColor(Color.WHITE);
        textLetterSpace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        textLetterSpace.setText("Letter Space ");
        layoutAlignText.addView(textLetterSpace);
        textLetterSpace.setTextColor(Color.parseColor("#797d84"));
        //slider
        Slider sliderSpacingLetterSpacing = new Slider(this);
        // Letter spacing slider 0.9 of the width, centred, 0.08 of heightScreen from the top.
        FrameLayout.LayoutParams sliderSpacingLetterSpacingParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), -2);
        sliderSpacingLetterSpacingParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        sliderSpacingLetterSpacingParams.topMargin = (int) (heightScreen * 0.08);
        sliderSpacingLetterSpacing.setLayoutParams(sliderSpacingLetterSpacingParams);
        layoutAlignText.addView(sliderSpacingLetterSpacing);
        // Range 0 to 1000 with no step size, starting at 0.
        sliderSpacingLetterSpacing.setValue(0f);
        sliderSpacingLetterSpacing.setValueFrom(0f);
        sliderSpacingLetterSpacing.setValueTo(1000f);

        // Passes the float value to setSpaceLetter and rebuilds the entity.
        sliderSpacingLetterSpacing.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = currentTextEntity();
                if ( textEntity != null) {
                    textEntity.getLayer().setSpaceLetter(value);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });


        ////////////////////Textview opacity
        TextView textViewOpacity = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.05), (int) (heightScreen * 0.14), -2, -2);
        textViewOpacity.setTextColor(Color.WHITE);
        textViewOpacity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        textViewOpacity.setText("Opacity ");
        layoutAlignText.addView(textViewOpacity);


        //slider opacity
        Slider sliderSpacingLetterOpacity = new Slider(this);
        // Second opacity control at 0.15 of heightScreen; it writes the same layer alpha as the
        // OPACITY page's slider, and this class does not keep the two sliders in step.
        FrameLayout.LayoutParams sliderSpacingLetterOpacityParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), -2);
        sliderSpacingLetterOpacityParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        sliderSpacingLetterOpacityParams.topMargin = (int) (heightScreen * 0.15);
        sliderSpacingLetterOpacity.setLayoutParams(sliderSpacingLetterOpacityParams);
        layoutAlignText.addView(sliderSpacingLetterOpacity);


        // Starts at 255, full opacity, in a 0 to 255 range.
        sliderSpacingLetterOpacity.setValue(255f);
        sliderSpacingLetterOpacity.setValueFrom(0f);
        sliderSpacingLetterOpacity.setValueTo(255f);
        // Truncates to int before setting alpha, as the OPACITY page slider does.
        sliderSpacingLetterOpacity.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().setAlpha((int)value);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        /////////////////////TEXTSTYLE
        FrameLayout textStyle = Util.createFrameTop(this, 0, (int) (heightScreen * 0.23), (int) (heightScreen * 0.06 * 4), (int) (heightScreen * 0.06));
        layoutAlignText.addView(textStyle);

        // One image shows all four style icons across the strip; the four transparent frames laid
        // over it act as the buttons.
        ImageView iMAGE_text_style = Util.createImageView(this, 0, 0, -1, -1);
        textStyle.addView(iMAGE_text_style);
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_text_style.png"))
                    .into(iMAGE_text_style);

        // The strip is 4 cells of 0.06 of heightScreen each. With heightScreen 2196 each cell is
        // 131 px and the cells start at 0, 131, 263 and 395 px, in the order normal, bold,
        // underline, italic.
        FrameLayout textNormal = Util.createFrameLEFT(this, 0, 0, (int) (heightScreen * 0.06), -1);
        textStyle.addView(textNormal);

        // Bold cell, second from the left.
        FrameLayout textBold = Util.createFrameLEFT(this, (int) (heightScreen * 0.06), 0, (int) (heightScreen * 0.06), -1);
        textStyle.addView(textBold);

        // Underline cell, third from the left.
        FrameLayout textUnderLine = Util.createFrameLEFT(this, (int) (heightScreen * 2 * 0.06), 0, (int) (heightScreen * 0.06), -1);
        textStyle.addView(textUnderLine);

        // Italic cell, fourth from the left.
        FrameLayout textItatic = Util.createFrameLEFT(this, (int) (heightScreen * 3 * 0.06), 0, (int) (heightScreen * 0.06), -1);
        textStyle.addView(textItatic);


        // Toggles bold by reading the layer's current BOLD field and writing its opposite.
        textBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().setBold(!textEntity.getLayer().BOLD);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });


        // Clears bold, italic and underline together, then rebuilds the entity.
        textNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().setBold(false);
                    textEntity.getLayer().setITATIC(false);
                    textEntity.getLayer().setUNDER_LINE(false);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        // Toggles underline from the layer's current UNDER_LINE field.
        textUnderLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().setUNDER_LINE(!textEntity.getLayer().UNDER_LINE);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        // Toggles italic from the layer's current ITATIC field.
        textItatic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().setITATIC(!textEntity.getLayer().ITATIC);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });

        // Applies the 0.008 font size step to the selected text for each touch event this listener
        // receives, then returns false so it does not claim the gesture.
        addSpaceCharater.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().getFont().increaseSize(0.008f);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
                return false;
            }
        });

        // Same as the plus button, with decreaseSize.
        subSpaceCharater.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextEntity textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().getFont().decreaseSize(0.008f);
                    textEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
                return false;
            }
        });


    }

    public void initTextColor(FrameLayout layoutBoardTextFeature) {

        // Full-size page in the text board, hidden until the COLOR tab is chosen.
        colorTextLayout = Util.createFrameCenter(this, 0, 0, -1, -1);
        layoutBoardTextFeature.addView(colorTextLayout);
        colorTextLayout.setVisibility(View.INVISIBLE);

        // Picker button at the left, centred vertically on the page.
        ImageView colorMore = Util.createImageViewLeftCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.09));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))
                    .into(colorMore);
        colorTextLayout.addView(colorMore);

        // Opens the full colour picker for the text colour.
        colorMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ColorPickerDialog.Builder(DesignActivityNew.this).setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }).
                        setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NonNull String colorHex) {
                                // The picked colour is also stored in
                                // MANAGER_DATA.COLOR_TEXT_GLITCH_1, and that store happens even
                                // when no text is selected; the swatches below do not write it.
                                MANAGER_DATA.COLOR_TEXT_GLITCH_1 = color;
                                TextEntity textEntity = currentTextEntity();
                                if (textEntity != null) {
                                    textEntity.getLayer().getFont().setColor(color);
                                    textEntity.updateEntity();
                                    motionViewSticker.invalidate();
                                }
                            }
                        }).show();
            }
        });


        HorizontalScrollView layoutColor = new HorizontalScrollView(this);
        // Swatch row 0.78 of the width wide and 0.12 of heightScreen tall, centred vertically and
        // starting 0.2 of the width from the left.
        FrameLayout.LayoutParams frame_layout_layoutColor = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.12));
        frame_layout_layoutColor.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        frame_layout_layoutColor.leftMargin = (int) (witdhScreen * 0.2);
        layoutColor.setHorizontalScrollBarEnabled(false);
        layoutColor.setLayoutParams(frame_layout_layoutColor);
        colorTextLayout.addView(layoutColor);

        LinearLayout linearColor = new LinearLayout(this);
        FrameLayout.LayoutParams linearColorParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearColorParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        linearColor.setLayoutParams(linearColorParam);
        layoutColor.addView(linearColor);
        final String colors[] = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",

                "#ffee90", "#ffd700", "#daa520", "#b8860b",

                "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",

                "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",

                "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033", "#f3cebd",
                "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e",

        };
        // Builds one swatch per palette entry; each sets the font colour of the selected text
        // through its captured index.
        for (int i = 0; i < colors.length; i++) {
            int index = i;
            // Text colour swatches are 0.12 of the width by 0.12 of heightScreen, larger than
            // those on the stroke and shadow pages.
            CardView swatch = Util.addButtonColorText(this, 0, 0, (int) (witdhScreen * 0.12), (int) (heightScreen * 0.12), Color.parseColor(colors[i]));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextEntity textEntity = currentTextEntity();
                    if (textEntity != null) {
                        textEntity.getLayer().getFont().setColor(Color.parseColor(colors[index]));
                        textEntity.updateEntity();
                        motionViewSticker.invalidate();
                    }
                }
            });
            linearColor.addView(swatch);
        }

    }
    /**
     * Applies a font to the selected text by name. "Default" means the current effect folder's
     * font.ttf when that file exists, otherwise the Arial asset; any other name is a file under
     * the fonts asset folder.
     */
    public void textChangedFont(String nameFont) {
        try {
            Typeface typeFace = null;
            // "Default" matches the first entry loadFontText puts in the list.
            if (nameFont.equals("Default")) {
                String fontPath = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/font.ttf";
                // The effect folder comes from MANAGER_DATA, as set by setDataUserSelect or by the
                // last background or sticker pick.
                if (Util.checkExitFile(fontPath)) {
                    typeFace = Typeface.createFromFile(fontPath);
                } else {
                    typeFace = Typeface.createFromAsset(getAssets(), "fonts/Arial.ttf");
                }
            } else {
                // For example, the name "raleway.ttf" loads "fonts/raleway.ttf" from the assets.
                typeFace = Typeface.createFromAsset(getAssets(), "fonts/" + nameFont);
            }
            // The typeface is loaded before the selection check, so with no text selected the work
            // is done and nothing changes.
            TextEntity textEntity = currentTextEntity();
            if (textEntity != null) {
                textEntity.getLayer().setTypeFACECurrent(typeFace);

                // Style flags are cleared before the new face is recorded, so a font change always
                // starts from the plain style.
                textEntity.getLayer().setBold(false);
                textEntity.getLayer().setITATIC(false);
                textEntity.getLayer().setUNDER_LINE(false);
                // The name is stored on the Font as well as the loaded typeface on the layer.
                textEntity.getLayer().getFont().setTypeface(nameFont);
                textEntity.updateEntity();
                motionViewSticker.invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills arrayDatFont with a leading "Default" entry followed by every file in the fonts asset
     * folder, in reverse of the order the asset list returns.
     */
    public void loadFontText() {

        // Added first, before any asset read, so the entry is present even when listing the assets
        // fails.
        arrayDatFont.add(new InforIcon("Default", "Default","","","",""));
        try {
            // A failure in the listing is swallowed by the catch below, leaving only "Default" in
            // the list and skipping the adapter notification.
            String[] all_asset = this.getAssets().list("fonts");
            // Walks from the end: a listing of a.ttf, b.ttf, c.ttf is stored as Default, c.ttf,
            // b.ttf, a.ttf.
            for (int i = all_asset.length - 1; i >= 0; i--) {
                String item = all_asset[i];
                arrayDatFont.add(new InforIcon(item, item,"","","",""));
            }
            // The FONT tab calls this from a click on the UI thread, so the posted notification
            // runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapterFont.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Builds the font grid as a hidden, horizontally scrolling RecyclerView with two rows inside a
     * RelativeLayout on the text board.
     */
    public void initGridFont(FrameLayout layoutBoardTextFeature) {
        // Set to the screen width; this method does not read it further.
        height_item_grid = witdhScreen;

        RelativeLayout layoutListText = new RelativeLayout(this);
        FrameLayout.LayoutParams linearListColorParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearListColorParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutListText.setLayoutParams(linearListColorParam);
        layoutBoardTextFeature.addView(layoutListText);

        // Created inside the addView call, then given its own layout params on the next lines.
        layoutListText.addView(recyclerViewFont=new RecyclerView(this));
        RelativeLayout.LayoutParams recyclerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerViewFont.setLayoutParams(recyclerLayoutParams);

        // The adapter holds arrayDatFont itself, so entries appended by loadFontText appear once
        // it notifies the adapter.
        mAdapterFont = new RecyleViewFontAdapter2(this, arrayDatFont);
        // Two rows filled across, scrolling sideways.
        recyclerViewFont.setLayoutManager(new GridLayoutManager(this, 2,
                GridLayoutManager.HORIZONTAL, false));

        recyclerViewFont.setAdapter(mAdapterFont);
        recyclerViewFont.setVisibility(View.INVISIBLE);
        // Turns off the layout manager's measurement cache, so item sizes are measured again
        // rather than reused.
        recyclerViewFont.getLayoutManager().setMeasurementCacheEnabled(false);

        // The decoration's span count and spacing, in pixels, are fixed here rather than read from
        // the layout manager.
        int spanCount = 3;
        int spacing = 2;
        boolean includeEdge = true;
        // Adds the 2 px spacing computed by GridSpacingItemDecoration around each item.
        recyclerViewFont.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        recyclerViewFont.setHasFixedSize(true);
        recyclerViewFont.setVisibility(View.INVISIBLE);
        // Small top and bottom padding of 0.001 and 0.002 of heightScreen.
        recyclerViewFont.setPadding(0,(int)(heightScreen*0.001),0,(int)(heightScreen*0.002));
    }

    /**
     * Item decoration that spreads a fixed spacing across a grid of spanCount columns, so that
     * every column ends up with the same total inset.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns used to work out which column a position is in.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        /**
         * Stores the settings; includeEdge chooses whether the outer edges also receive spacing.
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }


        /**
         * Sets the item's left, right, top and bottom insets in outRect from its adapter position.
         * All arithmetic is integer division, so small spacings round down.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state ) {
            // Can be RecyclerView.NO_POSITION (-1) for a view being removed; the arithmetic below
            // still runs and gives it top-edge spacing.
            int position = parent.getChildAdapterPosition(view); // item position
            // Column is the position modulo spanCount: with 3 columns, positions 0, 1, 2, 3 fall
            // in columns 0, 1, 2, 0.
            int column = position % spanCount; // item column

            // With edges included, each column's left and right add up to the full spacing, and
            // the outer edges get spacing too.
            if (includeEdge) {
                // With spanCount 3 and spacing 2: columns 0, 1 and 2 get left 2, 2, 1 and right 0,
                // 1, 2, because 2/3 and 1*2/3 truncate to 0 and 4/3 to 1.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every item gets bottom spacing, so rows are
                // spaced once each.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, outer columns get no outside spacing: with 3 and 2, columns 0, 1
                // and 2 get left 0, 0, 1 and right 2, 1, 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Only rows after the first get top spacing, so nothing is added above the first
                // row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Builds the text panel's SCALE page, laid out like the sticker panel's scale page and acting
     * on the selected entity's layer scale.
     */
    public void initControlSizeBoar(FrameLayout layoutBoardTextFeature) {
        layoutSizeText = Util.createFrameCenter(this,0,0,-1,-1);
        layoutBoardTextFeature.addView(layoutSizeText);
        layoutSizeText.setVisibility(View.INVISIBLE);


        // Left frame of a third of the width; nothing is placed in it.
        FrameLayout layoutLeftText = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutSizeText.addView(layoutLeftText);


        // Centre frame holding the scale pill and its two buttons.
        FrameLayout layoutCenter = Util.createFrameCenter(this, 0,0,(int) (witdhScreen * 0.4), -1);
        layoutSizeText.addView(layoutCenter);

        FrameLayout layoutRightText = Util.createFrameRight(this, 0, 0, witdhScreen / 3, -1);


        // Rounded pill behind the buttons, 0.44 of the width by 0.06 of heightScreen.
        FrameLayout sub_1_main_center = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0.0), (int) (witdhScreen * 0.44), (int) (heightScreen * 0.06));
        layoutCenter.addView(sub_1_main_center);
        sub_1_main_center.setBackgroundResource(R.drawable.lable_corner);
        ImageView addScale = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.1), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_add.png"))
                    .into(addScale);
        layoutCenter.addView(addScale);
        ImageView subTextScale = Util.createImageViewCenter(this, (int) (witdhScreen * 0.1), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.05));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_sub.png"))
                    .into(subTextScale);
        layoutCenter.addView(subTextScale);


        // Adds 0.01 to the selected entity's layer scale per tap; it checks only that something is
        // selected, so a sticker is scaled the same way.
        addScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().getLayer().setScale(
                            motionViewSticker.getSelectedEntity().getLayer().getScale()+0.01f
                    );
                    motionViewSticker.invalidate();
                }
            }
        });
        // Subtracts 0.01 per tap, for example 1.00 to 0.99.
        subTextScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().getLayer().setScale(
                            motionViewSticker.getSelectedEntity().getLayer().getScale()-0.01f
                    );
                    motionViewSticker.invalidate();
                }
            }
        });



    }
    /**
     * Builds the text panel's CONTROL page: the same nudge, centre and rotate buttons as the
     * sticker panel, plus a bring-to-top button above the nudge arrows.
     */
    public void initControlEditTextBoard(FrameLayout layoutBoardTextFeature) {

        layoutControlText = Util.createFrameCenter(this,0,0,-1,-1);
        layoutBoardTextFeature.addView(layoutControlText);

        // Left third holding the four nudge arrows and the bring-to-top button.
        FrameLayout layoutLeftText = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutControlText.addView(layoutLeftText);


        // Right two-thirds holding the centre row and the rotate row.
        FrameLayout layoutRightText = Util.createFrameRight(this, 0, 0, (witdhScreen * 2) / 3, -1);
        layoutControlText.addView(layoutRightText);


        ImageView preView = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.065));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_preview.png"))
                    .into(preView);
        layoutLeftText.addView(preView);
        ImageView nextView = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.065));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_foward.png"))
                    .into(nextView);
        layoutLeftText.addView(nextView);


        ImageView up = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), -(int) (witdhScreen * 0.08), -2, (int) (heightScreen * 0.065));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_up.png"))
                    .into(up);
        layoutLeftText.addView(up);
        ImageView down = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.08), -2, (int) (heightScreen * 0.065));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_down.png"))
                    .into(down);
        layoutLeftText.addView(down);



        FrameLayout layoutOnRight=  Util.createFrameCenter(this, 0, (int) (heightScreen * 0.03), (witdhScreen * 2) / 4, (int) (heightScreen * 0.05));
        layoutRightText.addView(layoutOnRight);
        layoutOnRight.setBackgroundColor(Color.RED);

        GradientDrawable shape = new GradientDrawable();
        layoutOnRight.setBackgroundResource(R.drawable.lable_corner);

        FrameLayout downRight = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0.03), (witdhScreen * 2) / 4, (int) (heightScreen * 0.05));
        layoutRightText.addView(downRight);
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(Color.parseColor("#f1f2f4"));
        shape2.setCornerRadius((int)(witdhScreen*0.01));
        downRight.setBackgroundResource(R.drawable.lable_corner);

        ImageView centerHor = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.028));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/align/center_hor.png"))
                    .into(centerHor);
        layoutOnRight.addView(centerHor);


        ImageView centerVer = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.028));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/align/center_ver.png"))
                    .into(centerVer);
        layoutOnRight.addView(centerVer);

        //down right
        ImageView rotateLeft = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.03));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/align/rotate.png"))
                    .into(rotateLeft);
        downRight.addView(rotateLeft);


        ImageView rotateRight = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.03));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/align/rotate.png"))
                    .into(rotateRight);
        rotateRight.setScaleX(-1);
        downRight.addView(rotateRight);

        // Placed 0.12 of heightScreen from the left frame's centre, beyond the up arrow.
        ImageView icon_on_top = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), -(int) (heightScreen * 0.12), -2, (int) (heightScreen * 0.045));
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_on_top.png"))
                    .into(icon_on_top);
        layoutLeftText.addView(icon_on_top);
        // bring the selected text to the top of the entity stack, keeping its position
        icon_on_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity textEntity=currentTextEntity();
                if(textEntity!=null){
                    // The centre is saved before removal so it can be put back after the re-add.
                    PointF pointF=textEntity.absoluteCenter();
                    // Removes the entity from the same list the MotionView and the layers adapter
                    // use.
                    motionViewSticker.getEntities().remove(textEntity);
                    // Re-adds the entity; where it ends up in the stacking is decided by
                    // addEntityAndPosition.
                    motionViewSticker.addEntityAndPosition(textEntity, true);
                    // Restores the saved centre, so the entity keeps its place on the canvas
                    // whatever position the re-add gave it.
                    textEntity.moveCenterTo(pointF);
                    motionViewSticker.invalidate();
                }

            }
        });

        // Vertically centres the selected entity in the MotionView, keeping its x.
        centerVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().moveCenterTo(
                            new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(),motionViewSticker.getHeight()/2));
                    motionViewSticker.invalidate();
                }
            }
        });
        centerHor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().moveCenterTo(
                            new PointF(motionViewSticker.getWidth()/2,motionViewSticker.getSelectedEntity().absoluteCenterY()));
                    motionViewSticker.invalidate();
                }
            }
        });


        // Same one-step nudge as the sticker panel: 2 px per press, and the grid is shown only
        // while pressed.
        up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(
                                new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(),
                                        motionViewSticker.getSelectedEntity().absoluteCenterY() - 2));
                        motionViewSticker.invalidate();

                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                        motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }
                return true;
            }
        });
        down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(
                                new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(),
                                        motionViewSticker.getSelectedEntity().absoluteCenterY() + 2));
                        motionViewSticker.invalidate();

                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                        motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }
                return true;
            }
        });
        preView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(
                                new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX() - 2,
                                        motionViewSticker.getSelectedEntity().absoluteCenterY()));
                        motionViewSticker.invalidate();

                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                        motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }
                return true;
            }
        });
        nextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(
                                new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX() + 2,
                                        motionViewSticker.getSelectedEntity().absoluteCenterY()));
                        motionViewSticker.invalidate();

                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                        motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }
                return true;
            }
        });

        // Rotates the selected entity by one degree per tap in one direction; the rotateRight
        // handler below uses the other direction.
        rotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().
                            getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity()
                            .getLayer().getRotate()-1.0f);
                    motionViewSticker.invalidate();
                }
            }
        });
        rotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motionViewSticker.getSelectedEntity()!=null){
                    motionViewSticker.getSelectedEntity().
                            getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity()
                            .getLayer().getRotate()+1.0f);
                    motionViewSticker.invalidate();
                }
            }
        });


    }
/**
 * DATA FROM SELECT*/

    public void setDataUserSelect() {
        // The launching intent may carry a "type" and a "name"; both are copied into MANAGER_DATA
        // before anything else, since later font and background lookups read them from there.
        String type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");
        // Skips both memory and disk caches and crops to fill, so a file replaced under the same
        // path is read again.
        final RequestOptions myOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();
        MANAGER_DATA.NAME_TYPE_FRAME = type;
        MANAGER_DATA.name_effect = name;

        // With neither extra the editor starts blank in "ESPORT" mode; name_effect is set to the
        // null name, and nothing is loaded.
        if (type == null && name == null) {
            MANAGER_DATA.NAME_TYPE_FRAME = "ESPORT";
            MANAGER_DATA.name_effect = name;
            MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT="ESPORT";
            return;
        }

        // A "STICKER" type adds that item to the canvas and loads the folder's background file;
        // any other type is loaded as the background image itself.
        if (type.equals("STICKER")) {
            // Adds the sticker through ToolStatic while keeping the sticker panel hidden, so the
            // editor opens without a control panel showing.
            ToolStatic.addSticker(this, name, type, motionViewSticker, false);
            LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
            // background.jpg is tried first, then background.png below.
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name, type) + "/background.jpg")) {
                Glide.with(this)
                        .load(AppUtil.getPath_source_effect(name, type) + "/background.jpg")
                        .apply(myOptions)
                        .into(IMAGE_VIEW_BG);
            }
            // When both files exist, the PNG request is issued second into the same ImageView, and
            // Glide replaces the earlier request on that target with it.
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name, type) + "/" + "background.png")) {
                Glide.with(this)
                        .load(AppUtil.getPath_source_effect(name, type) + "/background.png")
                        .apply(myOptions)
                        .into(IMAGE_VIEW_BG);
            }
        } else {
            // icon.jpg is preferred; otherwise icon.png is loaded without a file check.
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name, type) + "/icon.jpg")) {
                Glide.with(this)
                        .load(AppUtil.getPath_source_effect(name, type) + "/icon.jpg")
                        .apply(myOptions)
                        .into(IMAGE_VIEW_BG);
            } else {
                Glide.with(this)
                        .load(AppUtil.getPath_source_effect(name, type) + "/icon.png")
                        .apply(myOptions)
                        .into(IMAGE_VIEW_BG);
            }

        }

    }

    /**
     * Creates the design square under the title bar and stacks the background image, the
     * MotionView and the grid inside it, in that order.
     */
    public void initLayoutDesign() {
        // Top margin 0.2 of heightScreen, the same margin changeLayoutWhenControlShow(false)
        // restores, so both paths place the square in the same spot.
        layoutDESIGN = Util.createFrameTop(this, 0, (int) (heightScreen * 0.2), witdhScreen, witdhScreen);

        layoutDESIGN.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutRoot.addView(layoutDESIGN);
        // Background image the full size of the square, the bottom child of the stack.
        IMAGE_VIEW_BG = Util.createImageView(this, 0, 0, witdhScreen, witdhScreen);
        layoutDESIGN.addView(IMAGE_VIEW_BG);


        // The MotionView is added without explicit layout params, after the image, so it draws
        // above it.
        motionViewSticker=new MotionView(this);
        FrameLayout.LayoutParams paramsSticker = new FrameLayout.LayoutParams(witdhScreen, witdhScreen);
        // Added after the background image and before the grid, which sets the drawing order
        // inside the square.
        layoutDESIGN.addView(motionViewSticker);
        // The grid is added last, so it draws on top of the entities while visible.
        drawDotLine();
    }
    /**
     * Draws a 10 by 10 grid over the square: nine vertical dashed lines and nine horizontal lines
     * at each tenth of the width.
     */
    public void drawDotLine() {
        // The frame covers the whole square, with a top offset of 0.
        layoutDOT_LINE = Util.createFrameTop(this, 0, (int) (heightScreen * 0.0), witdhScreen, witdhScreen);
        layoutDESIGN.addView(layoutDOT_LINE);

        // i runs from 1 to 9, so the outer edges get no line: with a width of 1080, lines fall at
        // 108, 216 and so on to 972.
        for (int i = 1; i < 10; i++) {
            // Each line is 0.005 of the width thick, 5 px on a 1080 px screen after truncation.
            FrameLayout line = Util.createFrameTopLEFT(this, i * witdhScreen / 10, 0, (int) (witdhScreen * 0.005f), witdhScreen);
            // Dashed shape drawables are drawn as dashes only in software rendering, so the
            // vertical lines use a software layer.
            line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            line.setBackgroundResource(R.drawable.dot_line);
            layoutDOT_LINE.addView(line);

            // The horizontal lines use the line_stroke drawable.
            FrameLayout linecenter = Util.createFrameTop(this, 0, i * witdhScreen / 10, witdhScreen, (int) (witdhScreen * 0.005f));
            linecenter.setBackgroundResource(R.drawable.line_stroke);
            layoutDOT_LINE.addView(linecenter);
            layoutDOT_LINE.setVisibility(View.INVISIBLE);
            layoutDOT_LINE.setAlpha(0.65f);
        }

    }

    /**
     * Builds the white title bar, 0.07 of heightScreen tall, with a back button, the app title and
     * a layers toggle on the right.
     */
    public void initTitle() {
        titleLayout = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.07));
        titleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutRoot.addView(titleLayout);
        // Back icon 0.02 of the width in from the left, square at 0.03 of heightScreen.
        ImageView icBack = Util.createImageViewLeft(this,
                (int) (witdhScreen * 0.02),
                (int) (witdhScreen * 0.0),
                (int) (heightScreen * 0.03),
                (int) (heightScreen * 0.03));
        icBack.setBackgroundResource(R.drawable.icon_back);
        titleLayout.addView(icBack);
        final RequestOptions myOptions = new RequestOptions();
        Glide.with(this)
                .load(Uri.parse("file:///android_asset/icon/icon_back_black.png"))
                .apply(myOptions)
                .into(icBack);

        // Title text placed 0.13 of the width from the left, clear of the back icon.
        TextView nameStickerEffect = new TextView(DesignActivityNew.this);
        FrameLayout.LayoutParams nameStickerEffectParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameStickerEffectParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        nameStickerEffectParams.leftMargin = (int) (witdhScreen * 0.13);
        nameStickerEffect.setLayoutParams(nameStickerEffectParams);
        titleLayout.addView(nameStickerEffect);
        nameStickerEffect.setText("LOGO MAKER");
        setTextAppearance(nameStickerEffect, DesignActivityNew.this, android.R.style.TextAppearance_Small);
        nameStickerEffect.setTypeface(nameStickerEffect.getTypeface(), Typeface.BOLD);
        nameStickerEffect.setTextColor(Color.parseColor("#8338ec"));
        nameStickerEffect.setLetterSpacing(0.0f);
        // The back button opens the same leave-or-stay dialog as the system back key.
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_Dialog();
            }
        });
        //right


        FrameLayout layoutLayers=Util.createFrameRight(this,
                -(int)(witdhScreen*0.07),
                (int)(witdhScreen*0),
                (int)(witdhScreen*0.2),
                (int)(heightScreen*0.05));
        // Rounded grey pill that takes the layers toggle clicks; the icon is a separate view added
        // to the title bar itself.
        titleLayout.addView(layoutLayers);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius((int)(witdhScreen*0.03));
        gd.setColor(Color.parseColor("#eaeaea"));
        layoutLayers.setBackground(gd);

        // Layers icon 0.03 of the width from the right edge; it is not clickable itself, so taps
        // on the pill area go to layoutLayers.
        final ImageView layers = Util.createImageViewRight(this,
                (int) (witdhScreen * 0.03),
                (int) (witdhScreen * 0.0),
                (int) (heightScreen * 0.03),
                (int) (heightScreen * 0.03));
        icBack.setBackgroundResource(R.drawable.icon_back);
        titleLayout.addView(layers);

        Glide.with(this)
                .load(Uri.parse("file:///android_asset/logomaker/align/layers.png"))
                .apply(myOptions)
                .into(layers);
        // Toggles the layers panel. Opening it first clears the current selection, then refreshes
        // the list from the entity list before showing it.
        layoutLayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only hides the panel; the selection is left as it is.
                if(LAYOUT_LIST_LAYERS.getVisibility()==View.VISIBLE){
                    LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                }else{
                    // The selection is cleared both on the entity and in the MotionView, as the
                    // sticker panel's close button does.
                    if(motionViewSticker.getSelectedEntity()!=null){
                        motionViewSticker.getSelectedEntity().setIsSelected(false);
                        motionViewSticker.unselectEntity();
                        motionViewSticker.invalidate();
                    }
                    // Refreshes before showing, so the list reflects entities added or removed
                    // since it was last open.
                    loadLayers();
                    LAYOUT_LIST_LAYERS.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    /**
     * ITEM MAIN MODE LAYOUT_EVENT
     */
    public void initBottomFeature() {
        // White bar along the bottom, 0.1 of heightScreen tall, split into four cells of a quarter
        // width each.
        layoutBottom = Util.createFrameBottom(this, 0, 0, witdhScreen, (int) (heightScreen * 0.1));
        layoutBottom.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutRoot.addView(layoutBottom);

        // With a width of 1080, the cells are 270 px wide at x 0, 270, 540 and 810, each 0.08 of
        // heightScreen tall.
        FrameLayout cellText = Util.createFrameLEFT(this, 0, 0, witdhScreen/4,
                (int) (heightScreen * 0.08));
        layoutBottom.addView(cellText);

        FrameLayout cellBackground = Util.createFrameLEFT(this, witdhScreen/4, 0, witdhScreen/4, (int) (heightScreen * 0.08));
        layoutBottom.addView(cellBackground);

        FrameLayout cellSticker = Util.createFrameLEFT(this, witdhScreen/2, 0, witdhScreen/4, (int) (heightScreen * 0.08));
        layoutBottom.addView(cellSticker);

        FrameLayout cellSave= Util.createFrameLEFT(this, (witdhScreen*3)/4, 0, witdhScreen/4, (int) (heightScreen * 0.08));
        layoutBottom.addView(cellSave);

        // Square hit area 0.08 of heightScreen on each side, centred in its cell; the click
        // listeners sit on these squares.
        FrameLayout textTool = Util.createFrameCenter(this, 0, 0, (int) (heightScreen * 0.08), (int) (heightScreen * 0.08));

        cellText.addView(textTool);
        // Shared Glide options for the four icons: keep the decoded resource on disk, prefer
        // ARGB_8888 decoding, load at the original size, and apply no transformation.
        RequestOptions iconOptions = new RequestOptions();
        iconOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        iconOptions.format(DecodeFormat.PREFER_ARGB_8888);
        iconOptions.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        iconOptions.dontTransform();
        // Icon 0.06 of heightScreen tall; adjustViewBounds lets the width follow the image's
        // aspect ratio.
        ImageView imageTextTool = Util.createImageViewCenter(this, 0, 0, -2, (int) (heightScreen * 0.06));
        imageTextTool.setAdjustViewBounds(true);
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/menu_update/icon_text.png"))
                    .apply(iconOptions)
                    .into(imageTextTool);
        textTool.addView(imageTextTool);

        FrameLayout backgroundTool = Util.createFrameCenter(this, 0, 0, (int) (heightScreen * 0.08), (int) (heightScreen * 0.08));
        cellBackground.addView(backgroundTool);
        ImageView imageBackgoundTool = Util.createImageViewCenter(this, 0, 0, -2, (int) (heightScreen * 0.06));
        imageBackgoundTool.setAdjustViewBounds(true);
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/menu_update/icon_bg.png"))
                    .apply(iconOptions)
                    .into(imageBackgoundTool);
        backgroundTool.addView(imageBackgoundTool);

        FrameLayout stickerTool = Util.createFrameCenter(this, 0, 0, (int) (heightScreen * 0.08), (int) (heightScreen * 0.08));
        cellSticker.addView(stickerTool);
        ImageView imageStickerTool = Util.createImageViewCenter(this, 0, 0, -2, (int) (heightScreen * 0.06));
        imageStickerTool.setAdjustViewBounds(true);

        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/menu_update/icon_sticker.png"))
                    .apply(iconOptions)
                    .into(imageStickerTool);
        stickerTool.addView(imageStickerTool);

        FrameLayout layoutSave = Util.createFrameCenter(this, 0, 0, (int) (heightScreen * 0.08), (int) (heightScreen * 0.08));
        cellSave.addView(layoutSave);

        ImageView save_icon = Util.createImageViewCenter(this, 0, 0, -2, (int) (heightScreen * 0.07));
        save_icon.setAdjustViewBounds(true);
        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/menu_update/icon_save.png"))
                    .apply(iconOptions)
                    .into(save_icon);
        layoutSave.addView(save_icon);


        // Highlights the text cell, clears the others, hides the layers panel, and opens the
        // dialog that creates a new text.
        textTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textTool.setBackgroundResource(R.drawable.color_bottom);
                backgroundTool.setBackgroundResource(0);
                stickerTool.setBackgroundResource(0);
                layoutSave.setBackgroundResource(0);
                // The null check covers the panel not existing yet, since initLayers runs after
                // this bar is built.
                if(LAYOUT_LIST_LAYERS!=null)  LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                show_inputTextDialog();


            }
        });

        // Highlights the background cell, hides the layers and text panels, and opens the
        // background picker for a result.
        backgroundTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundTool.setBackgroundResource(R.drawable.color_bottom);
                textTool.setBackgroundResource(0);
                stickerTool.setBackgroundResource(0);
                layoutSave.setBackgroundResource(0);
                if(LAYOUT_LIST_LAYERS!=null)  LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                // The text panel is hidden but the design square is not moved back down here.
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(DesignActivityNew.this, BacgroundActivity.class);
                // The choice returns through onActivityResult under KEYDOWNLOAD_BACKGROUND.
                startActivityForResult(intent, KEYDOWNLOAD_BACKGROUND);
            }
        });
        // Highlights the sticker cell, hides the layers and text panels, and opens the sticker
        // picker; its choice returns through onActivityResult under KEYDOWNLOAD_STICKER.
        stickerTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerTool.setBackgroundResource(R.drawable.color_bottom);
                backgroundTool.setBackgroundResource(0);
                textTool.setBackgroundResource(0);
                layoutSave.setBackgroundResource(0);
                if(LAYOUT_LIST_LAYERS!=null)  LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(DesignActivityNew.this, StickerActivity.class);
                startActivityForResult(intent, KEYDOWNLOAD_STICKER);

            }
        });
        // Highlights the save cell, hides the layers panel, and opens the dialog that chooses
        // between a PNG and a JPG export.
        layoutSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutSave.setBackgroundResource(R.drawable.color_bottom);
                backgroundTool.setBackgroundResource(0);
                stickerTool.setBackgroundResource(0);
                textTool.setBackgroundResource(0);
                if(LAYOUT_LIST_LAYERS!=null)  LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                saveOptionSave(DesignActivityNew.this);

            }
        });
    }
    /**
     * Request codes for the background and sticker pickers.
     */
    final int KEYDOWNLOAD_BACKGROUND = 101211;
    /**
     * The two codes only have to differ from each other; onActivityResult tells the two pickers
     * apart by them.
     */
    final int KEYDOWNLOAD_STICKER = 100011;

    /**
     * Handles a successful pick from the sticker or background picker; cancelled or failed results
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read extras from data without a null check, so they depend on the pickers
        // always returning an intent with RESULT_OK.
        if (resultCode == RESULT_OK) {
            // A sticker result is either a ready file path or an effect name plus type; the "data"
            // extra is checked as a file first.
            if (requestCode == KEYDOWNLOAD_STICKER) {
                String typeSticker=data.getStringExtra("type");
                String nameSticker=data.getStringExtra("data");
                final RequestOptions myOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();
                // A direct file is added to the canvas and the sticker panel shown; MANAGER_DATA
                // is left unchanged on this path.
                if (Util.checkExitFile(nameSticker)) {
                    ToolStatic.addSticker(this, nameSticker, motionViewSticker, true);
                    LAYOUT_CONTRO_STICKER.setVisibility(View.VISIBLE);
                    return;
                }
                // An effect name also becomes the current effect, which later font lookups in
                // textChangedFont and addTEXT_Sticker use.
                MANAGER_DATA.NAME_TYPE_FRAME = typeSticker;
                MANAGER_DATA.name_effect = nameSticker;
                // icon.jpg is preferred; otherwise icon.png is added without a file check. Either
                // way the sticker panel is shown afterward.
                if (Util.checkExitFile(AppUtil.getPath_source_effect(nameSticker,typeSticker) + "/icon.jpg")) {
                    ToolStatic.addSticker(this, AppUtil.getPath_source_effect(nameSticker,typeSticker) + "/icon.jpg", motionViewSticker,true);
                    LAYOUT_CONTRO_STICKER.setVisibility(View.VISIBLE);
                } else {
                    ToolStatic.addSticker(this, AppUtil.getPath_source_effect(nameSticker,typeSticker) + "/icon.png", motionViewSticker,true);
                    LAYOUT_CONTRO_STICKER.setVisibility(View.VISIBLE);
                }

            }
            // A background result carries either a "color" extra, or a "data" extra that is a file
            // path or an effect name with a "type".
            if (requestCode == KEYDOWNLOAD_BACKGROUND) {
                //add here background

                String background_color = data.getStringExtra("color");
                // A colour choice clears the image bitmap so the background colour behind it
                // becomes visible; it carries no "data", so nothing more is loaded.
                if (background_color != null) {
                    IMAGE_VIEW_BG.setImageBitmap(null);
                    IMAGE_VIEW_BG.setBackgroundColor(Color.parseColor(background_color));
                    return;
                }
                // Fresh, uncropped-from-cache loads, the same options setDataUserSelect uses, so a
                // replaced file is always read again.
                final RequestOptions myOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();
                String bg_type = data.getStringExtra("type");
                String bg_data = data.getStringExtra("data");
                // A path to an existing file is loaded directly, and MANAGER_DATA is left
                // unchanged.
                if (Util.checkExitFile(bg_data)) {
                    Glide.with(this).load(bg_data).apply(myOptions).into(IMAGE_VIEW_BG);
                    return;
                }
                // Otherwise the data is an effect name, which also becomes the current effect for
                // later font lookups.
                MANAGER_DATA.NAME_TYPE_FRAME = bg_type;
                MANAGER_DATA.name_effect = bg_data;
                // icon.jpg is preferred; otherwise icon.png is loaded without a file check.
                if (Util.checkExitFile(AppUtil.getPath_source_effect(bg_data,bg_type) + "/icon.jpg")) {
                    Glide.with(this).load(AppUtil.getPath_source_effect(bg_data,bg_type) + "/icon.jpg").apply(myOptions).into(IMAGE_VIEW_BG);
                } else {
                    Glide.with(this).load(AppUtil.getPath_source_effect(bg_data,bg_type) + "/icon.png").apply(myOptions).into(IMAGE_VIEW_BG);
                }

            }
        }
    }


    /**
     * Looks up the system's status_bar_height dimension by name. getIdentifier returns 0 when
     * there is no such resource, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Resource lookup by name in the "android" package, since the dimension is not in the
        // public API.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns the system navigation_bar_height in pixels, or 0 when the device has a permanent
     * menu key or the resource cannot be found.
     */
    public int getNavigationBarHeight() {
        // A permanent menu key is taken to mean there is no on-screen navigation bar, so no height
        // is subtracted.
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Both conditions must hold; a missing resource also yields 0.
        if (resourceId > 0 && !hasMenuKey) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Applies a text appearance style. Before API 23 only the form that takes a Context exists;
     * from API 23 the single-argument form is used.
     */
    public void setTextAppearance(TextView textView, Context context, int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textView.setTextAppearance(context, id);
        } else {
            textView.setTextAppearance(id);
        }
    }

    /**
     * Back does not leave directly; it opens the dialog where "Leave" finishes the activity.
     */
    @Override
    public void onBackPressed() {
        exit_Dialog();
    }


    /**
     * The field shares its name with the method below; Java keeps fields and methods apart, so
     * both compile.
     */
    Dialog exit_Dialog;

    /**
     * Builds a fresh "Something Wrong?" dialog on each call, after dismissing any one still
     * showing. "Leave" dismisses and finishes the activity; "Continue" only dismisses. Any
     * exception while building is swallowed and no dialog changes.
     */
    public void exit_Dialog() {
        try {
            // An old dialog is dismissed and dropped first, so repeated back presses never stack
            // dialogs.
            if (exit_Dialog != null) {
                if (exit_Dialog.isShowing()) {
                    exit_Dialog.dismiss();
                }
                exit_Dialog = null;
            }
            // The dialog reuses the layout_rate layout; only its layoutRoot frame is used, and
            // every visible element is added in code after show().
            exit_Dialog = new Dialog(this);
            exit_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the white rounded frame added below be the
            // only visible card.
            exit_Dialog.setContentView(R.layout.layout_rate);
            exit_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exit_Dialog.show();
            exit_Dialog.setCancelable(true);

            FrameLayout layoutRoot = (FrameLayout) exit_Dialog.findViewById(R.id.layoutRoot);

            FrameLayout layoutDialog = Util.createFrameCenter(this, 0, 0, -1, -1);
            layoutRoot.addView(layoutDialog);

            // The card is 0.8 of the width by 0.465 of the width, 864 by 502 px on a 1080 px
            // screen.
            FrameLayout.LayoutParams dialog_rate_layout_param = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.465));
            dialog_rate_layout_param.gravity = Gravity.CENTER;
            layoutRoot.setLayoutParams(dialog_rate_layout_param);

            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setColor(Color.parseColor("#ffffff"));
            layoutDialog.setBackground(bgShape);
            layoutDialog.setAlpha(1.0f);

            TextView text_title = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), -2, -2);


            // The title and message use the raleway font from assets; a missing asset throws here
            // and the catch leaves the dialog partly built.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");

            Util.setTextAppearance(text_title, DesignActivityNew.this, android.R.style.TextAppearance_Medium);

            text_title.setText("Something Wrong?");
            text_title.setTextColor(Color.parseColor("#8338ec"));
            text_title.setTypeface(font, Typeface.BOLD);
            text_title.setLetterSpacing(0.1f);
            layoutRoot.addView(text_title);


            FrameLayout lineLayout = Util.createFrameTop(this, 0, (int) (heightScreen * 0.055), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));
            lineLayout.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(lineLayout);

            TextView text_content = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.06), (int) (witdhScreen * 0.69), -2);
            text_content.setText("We have noticed that you have not saved your work. Are you sure you want to leave this page?");
            Util.setTextAppearance(text_content, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            text_content.setGravity(Gravity.CENTER);
            text_content.setTypeface(font, Typeface.BOLD);
            text_content.setLetterSpacing(0.09f);
            text_content.setTextColor(Color.parseColor("#9ba8bb"));
            layoutRoot.addView(text_content);


            // Two buttons side by side, each 0.29 of the width, offset 0.17 of the width either
            // side of centre, 0.32 of the width from the top.
            FrameLayout btn_no = Util.createFrameTopCenter(this, -(int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            layoutRoot.addView(btn_no);
            GradientDrawable bgbtn_no = new GradientDrawable();
            bgbtn_no.setCornerRadius((int) (witdhScreen * 0.01));
            bgbtn_no.setColor(Color.parseColor("#afafc0"));
            btn_no.setBackground(bgbtn_no);

            TextView btn_no_text = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, -2);
            btn_no_text.setText("Leave");

            Util.setTextAppearance(btn_no_text, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            btn_no_text.setGravity(Gravity.CENTER);
            btn_no_text.setTypeface(btn_no_text.getTypeface(), Typeface.BOLD);
            btn_no_text.setLetterSpacing(0.09f);
            btn_no_text.setTextColor(Color.parseColor("#ffffff"));
            btn_no.addView(btn_no_text);

            // The right-hand "Continue" button keeps the user in the editor.
            FrameLayout btn_ok = Util.createFrameTopCenter(this, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            layoutRoot.addView(btn_ok);
            GradientDrawable bgbtn_ok = new GradientDrawable();
            bgbtn_ok.setColor(Color.parseColor("#8338ec"));
            bgbtn_ok.setCornerRadius((int) (witdhScreen * 0.01));
            btn_ok.setBackground(bgbtn_ok);

            TextView btn_ok_text = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, -2);
            btn_ok_text.setText("Continue");

            Util.setTextAppearance(btn_ok_text, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            btn_ok_text.setGravity(Gravity.CENTER);
            btn_ok_text.setTypeface(btn_no_text.getTypeface(), Typeface.BOLD);
            btn_ok_text.setLetterSpacing(0.09f);
            btn_ok_text.setTextColor(Color.parseColor("#ffffff"));
            btn_ok.addView(btn_ok_text);

            // Dismisses the dialog, then finishes the activity even if the dismiss threw.
            btn_no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        if (exit_Dialog != null) {
                            exit_Dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    // Leaving finishes this activity without saving.
                    finish();
                }
            });

            // Only closes the dialog; the activity stays open.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        if (exit_Dialog != null) {
                            exit_Dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }

                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * The text-entry dialog, kept so it can be dismissed before a new one is built.
     */
    Dialog  input_Text_Dialog;

    /**
     * Shows the "Add Text" dialog with an input field. Add creates a text entity only when the
     * field is not empty; Cancel just closes. Errors while building are swallowed.
     */
    public void show_inputTextDialog() {
        try {
            if ( input_Text_Dialog != null) {
                if ( input_Text_Dialog.isShowing()) {
                    input_Text_Dialog.dismiss();
                }
                input_Text_Dialog = null;
            }
            // Built fresh on each call with the same layout_rate container as the exit dialog, the
            // card being 0.8 by 0.7 of the width.
            input_Text_Dialog = new Dialog(this);
            input_Text_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            input_Text_Dialog.setContentView(R.layout.layout_rate);
            input_Text_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            input_Text_Dialog.show();
            input_Text_Dialog.setCancelable(true);

            FrameLayout layoutRoot = (FrameLayout) input_Text_Dialog.findViewById(R.id.layoutRoot);
            FrameLayout layoutDialog = Util.createFrameCenter(this, 0, 0, -1, -1);

            layoutRoot.addView(layoutDialog);

            // 864 by 756 px on a 1080 px wide screen.
            FrameLayout.LayoutParams dialog_rate_layout_param = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.7));
            dialog_rate_layout_param.gravity = Gravity.CENTER;
            layoutRoot.setLayoutParams(dialog_rate_layout_param);

            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setColor(Color.parseColor("#ffffff"));
            layoutDialog.setBackground(bgShape);
            layoutDialog.setAlpha(1.0f);

            TextView text_title = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), -2, -2);
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");

            Util.setTextAppearance(text_title, DesignActivityNew.this, android.R.style.TextAppearance_Medium);
            text_title.setText("Add Text");
            text_title.setTextColor(Color.parseColor("#8338ec"));
            text_title.setTypeface(font, Typeface.BOLD);
            text_title.setLetterSpacing(0.1f);
            layoutRoot.addView(text_title);


            FrameLayout lineLayout = Util.createFrameTop(this, 0, (int) (heightScreen * 0.055), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));
            lineLayout.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(lineLayout);

            // Multi-line input area 0.75 of the width by 0.21 of heightScreen, with its top 0.07
            // of heightScreen down, under the title line.
            EditText editText = new EditText(this);
            editText.setBackgroundColor(Color.parseColor("#dfdfdf"));
            FrameLayout.LayoutParams edittextParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.75), (int) (heightScreen * 0.21));
            edittextParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            edittextParams.topMargin = (int) (heightScreen * 0.07);
            editText.setLayoutParams(edittextParams);

            editText.setHint("Add Text here");
            editText.setGravity(Gravity.CENTER);
            layoutRoot.addView(editText);


            FrameLayout btn_no = Util.createFrameBottomCenter(this, -(int) (witdhScreen * 0.17), (int) (heightScreen * 0.02), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            layoutRoot.addView(btn_no);
            GradientDrawable bgbtn_no = new GradientDrawable();
            bgbtn_no.setCornerRadius((int) (witdhScreen * 0.01));
            bgbtn_no.setColor(Color.parseColor("#afafc0"));
            btn_no.setBackground(bgbtn_no);

            TextView btn_no_text = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, -2);
            btn_no_text.setText("Cancel");
            Util.setTextAppearance(btn_no_text, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            btn_no_text.setGravity(Gravity.CENTER);
            btn_no_text.setTypeface(btn_no_text.getTypeface(), Typeface.BOLD);
            btn_no_text.setLetterSpacing(0.09f);
            btn_no_text.setTextColor(Color.parseColor("#ffffff"));
            btn_no.addView(btn_no_text);

            FrameLayout btn_ok = Util.createFrameBottomCenter(this, (int) (witdhScreen * 0.17), (int) (heightScreen * 0.02), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            layoutRoot.addView(btn_ok);
            GradientDrawable bgbtn_ok = new GradientDrawable();
            bgbtn_ok.setColor(Color.parseColor("#8338ec"));
            bgbtn_ok.setCornerRadius((int) (witdhScreen * 0.01));
            btn_ok.setBackground(bgbtn_ok);

            TextView btn_ok_text = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, -2);
            btn_ok_text.setText("Add");

            Util.setTextAppearance(btn_ok_text, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            btn_ok_text.setGravity(Gravity.CENTER);
            btn_ok_text.setTypeface(btn_no_text.getTypeface(), Typeface.BOLD);
            btn_ok_text.setLetterSpacing(0.09f);
            btn_ok_text.setTextColor(Color.parseColor("#ffffff"));
            btn_ok.addView(btn_ok_text);

            btn_no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        if ( input_Text_Dialog != null) {
                            input_Text_Dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }

                }
            });

            // Reads the typed text, closes the dialog and hands the text to addTEXT_Sticker.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // An empty field does nothing and leaves the dialog open; whitespace alone
                        // counts as text.
                        if(!editText.getText().toString().equals("")){
                            if ( input_Text_Dialog != null) {
                                input_Text_Dialog.dismiss();
                            }
                            // Runs after the dismiss, so the new entity and the text panel appear
                            // once the dialog is gone.
                            addTEXT_Sticker(editText.getText().toString());
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }

                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * Moves the design square up while a control panel is open and back down when it closes, by
     * replacing its layout params.
     */
    public static void changeLayoutWhenControlShow(boolean isControlResize){
        // true is used when a text panel opens; false by every close and delete button.
        if(isControlResize){
            FrameLayout.LayoutParams mainLyaoutStickerParam=new FrameLayout.LayoutParams(witdhScreen,witdhScreen);
            mainLyaoutStickerParam.gravity= Gravity.TOP;
            // Raised position: top margin 0.13 of heightScreen, 285 px when heightScreen is 2196.
            mainLyaoutStickerParam.topMargin=(int)(heightScreen*0.13);
            layoutDESIGN.setLayoutParams(mainLyaoutStickerParam);
        }else{
            FrameLayout.LayoutParams mainLyaoutStickerParam=new FrameLayout.LayoutParams(witdhScreen,witdhScreen);
            mainLyaoutStickerParam.gravity= Gravity.TOP;
            // Resting position: 0.2 of heightScreen, 439 px when heightScreen is 2196, the same as
            // in initLayoutDesign.
            mainLyaoutStickerParam.topMargin=(int)(heightScreen*0.2);
            layoutDESIGN.setLayoutParams(mainLyaoutStickerParam);
        }
    }
    /**
     * Adds a new text entity with the given text. It shows the text panel, raises the design
     * square, builds a white default layer, places the entity higher on the canvas, applies the
     * effect's font if there is one, then writes the text through the current selection.
     */
    public void addTEXT_Sticker(String text) {
        LAYOUT_MAIN_TEXT.setVisibility(View.VISIBLE);
        LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
        // The square is raised before the entity is created; the entity is sized from the
        // MotionView's width and height, not from the square's position.
        changeLayoutWhenControlShow(true);
        // createTextLayer also creates fontProvider on first use, so it must run before the
        // TextEntity below, which reads that field.
        TextLayer textLayer = createTextLayer();
        // The entity is sized to the MotionView's current width and height and uses the shared
        // fontProvider.
        TextEntity textEntity = new TextEntity(textLayer,  motionViewSticker.getWidth(),
                motionViewSticker.getHeight(),fontProvider);
        // Adds the entity through the MotionView's own method; whether it becomes selected is
        // decided there.
        motionViewSticker.addEntityAndPosition(textEntity,true);
        // absoluteCenter gives the centre after adding, in MotionView pixels.
        PointF center = textEntity.absoluteCenter();
        // Halves the centre's y: a centre at 540 moves to 270, a quarter of the way down a 1080 px
        // canvas.
        center.y = (center.y * 0.50f);
        textEntity.moveCenterTo(center);

        // When the current effect folder holds a font.ttf, the new text uses it; otherwise it
        // keeps the default typeface from createTextLayer.
        String fontPath = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/font.ttf";
        if (Util.checkExitFile(fontPath)) {
            Typeface tf = Typeface.createFromFile(fontPath);
            textEntity.getLayer().setTypeFACECurrent(tf);

        }

        // With no effect chosen the text is made black instead of the default white.
        if (MANAGER_DATA.name_effect == null) {
            textEntity.getLayer().getFont().setColor(Color.BLACK);
        }
        motionViewSticker.invalidate();
        // The typed text is written to whatever text entity is selected now; if the selection is
        // not a TextEntity, the new entity keeps the layer's default text.
        TextEntity selectedTextEntity=currentTextEntity();
        if (selectedTextEntity != null) {
            TextLayer selectedLayer = selectedTextEntity.getLayer();
            // The entity is rebuilt only when the text differs from what the layer already holds.
            if (!text.equals(selectedLayer.getText())) {
                selectedLayer.setText(text);
                selectedTextEntity.updateEntity();
                motionViewSticker.invalidate();
            }
        }


    }

    /**
     * Created lazily by createTextLayer and shared by every text entity made afterward.
     */
    FontProvider fontProvider=null;
    /**
     * Builds a layer whose font is white, size 0.6 and the provider's default typeface;
     * addTEXT_Sticker may then change the colour and typeface.
     */
    private TextLayer createTextLayer() {
        // The null test creates the provider once and reuses it on later calls.
        if(fontProvider==null) fontProvider = new FontProvider(getResources());
        TextLayer textLayer = new TextLayer(getResources());
        Font font = new Font();
        font.setColor(Color.WHITE);
        // The size is passed to Font as 0.6; its unit is defined by Font and TextEntity.
        font.setSize(0.6f);
        font.setTypeface(fontProvider.getDefaultFontName());
        textLayer.setFont(font);
        return textLayer;
    }

    /**
     * Returns the selected entity only when it is a TextEntity, otherwise null; every text control
     * checks the result so stickers are never edited by them.
     */
    @Nullable
    private TextEntity currentTextEntity() {

        // A null selection fails the instanceof test, so no separate null check on the selection
        // is needed.
        if (motionViewSticker != null && motionViewSticker.getSelectedEntity() instanceof TextEntity) {
            return (TextEntity) motionViewSticker.getSelectedEntity();
        } else {
            return null;
        }
    }


    /**
     * The save dialog, rebuilt on every call to saveOptionSave.
     */
    Dialog dialog;

    /**
     * Shows the "Save As" dialog with two buttons: a transparent PNG export and a JPG export with
     * the background. Each button closes the dialog, clears the selected flag and starts its task.
     */
    public void saveOptionSave(final Activity activity) {
        try {
            // A new dialog is created on every call; the previous one is not dismissed here.
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_rate);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.setCancelable(true);


            FrameLayout layoutRoot = (FrameLayout) dialog.findViewById(R.id.layoutRoot);
            FrameLayout layoutDialog = Util.createFrameCenter(activity, 0, 0, -1, -1);
            layoutRoot.addView(layoutDialog);


            // The card is 0.75 by 0.7 of the width, 810 by 756 px on a 1080 px screen.
            FrameLayout.LayoutParams dialog_rate_layout_param = new FrameLayout.LayoutParams((int) (witdhScreen * 0.75), (int) (witdhScreen * 0.7));
            dialog_rate_layout_param.gravity = Gravity.CENTER;
            layoutRoot.setLayoutParams(dialog_rate_layout_param);

            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setColor(Color.parseColor("#ffffff"));
            bgShape.setCornerRadius(witdhScreen / 74);
            layoutDialog.setBackground(bgShape);
            layoutDialog.setAlpha(1.0f);

            TextView txt_title = new TextView(this);
            FrameLayout.LayoutParams text_title_params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            text_title_params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            text_title_params.topMargin = (int) (witdhScreen * 0.017);
            txt_title.setLayoutParams(text_title_params);

            setTextAppearance(txt_title, activity, android.R.style.TextAppearance_Medium);
            txt_title.setTypeface(txt_title.getTypeface(), Typeface.BOLD);

            txt_title.setLetterSpacing(0.1f);
            txt_title.setText("Save As");
            txt_title.setLetterSpacing(0.1f);
            txt_title.setTextColor(Color.parseColor("#8338ec"));

            layoutRoot.addView(txt_title);

            FrameLayout lineLayout = Util.createFrameTop(this, 0, (int) (heightScreen * 0.06), (int) (witdhScreen * 0.62), (int) (heightScreen * 0.002));
            lineLayout.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(lineLayout);

            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");

            TextView text_title = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.15), (int) (witdhScreen * 0.6), -2);

            text_title.setText("Save Logo with Background or without Background(Transparent Logo)");
            Util.setTextAppearance(text_title, DesignActivityNew.this, android.R.style.TextAppearance_Small);


            text_title.setGravity(Gravity.CENTER);
            text_title.setTypeface(font, Typeface.BOLD);
            text_title.setLetterSpacing(0.09f);
            text_title.setTextColor(Color.parseColor("#9ba8bb"));
            layoutRoot.addView(text_title);


            // Upper, grey button for the PNG export, 0.6 of the width wide and 0.36 of the width
            // from the top.
            FrameLayout btn_no = Util.createFrameTop(this, 0, (int) (witdhScreen * 0.36), (int) (witdhScreen * 0.6), (int) (heightScreen * 0.063)

            );

            GradientDrawable bgbtn_no = new GradientDrawable();
            bgbtn_no.setCornerRadius((int) (witdhScreen * 0.01));
            bgbtn_no.setColor(Color.parseColor("#afafc0"));
            btn_no.setBackground(bgbtn_no);
            layoutRoot.addView(btn_no);

            TextView btn_no_text = new TextView(this);
            FrameLayout.LayoutParams btn_no_text_params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            btn_no_text_params.gravity = Gravity.CENTER;
            btn_no_text.setLayoutParams(btn_no_text_params);
            btn_no_text.setGravity(Gravity.CENTER);
            setTextAppearance(btn_no_text, activity, android.R.style.TextAppearance_Small);
            btn_no_text.setLetterSpacing(0.1f);
            btn_no_text.setText("LOGO WITH TRANPARENT/.PNG");
            btn_no_text.setTextColor(Color.parseColor("#ffffff"));
            btn_no.addView(btn_no_text);


            // Lower, purple button for the JPG export, at 0.52 of the width from the top.
            FrameLayout btn_ok = Util.createFrameTop(this, 0, (int) (witdhScreen * 0.52), (int) (witdhScreen * 0.62), (int) (heightScreen * 0.063));

            GradientDrawable bgbtn_ok = new GradientDrawable();
            bgbtn_ok.setCornerRadius((int) (witdhScreen * 0.01));
            bgbtn_ok.setColor(Color.parseColor("#8338ec"));
            btn_ok.setBackground(bgbtn_ok);
            layoutRoot.addView(btn_ok);

            TextView btn_ok_text = new TextView(this);
            FrameLayout.LayoutParams btn_ok_text_params = new FrameLayout.LayoutParams(
                    (int) (witdhScreen * 0.45),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            btn_ok_text_params.gravity = Gravity.CENTER;
            btn_ok_text.setLayoutParams(btn_ok_text_params);
            btn_ok_text.setGravity(Gravity.CENTER);
            setTextAppearance(btn_ok_text, activity, android.R.style.TextAppearance_Small);
            btn_ok_text.setLetterSpacing(0.1f);
            btn_ok_text.setText("LOGO WITH BACKGROUND/.JPG");
            btn_ok_text.setTextColor(Color.parseColor("#ffffff"));
            btn_ok.addView(btn_ok_text);


            // PNG export. The dialog is dismissed in its own try so a failure there does not stop
            // the export.
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                   // Clears the selected flag and redraws before the capture, so the entity is
                   // drawn as unselected.
                   if(motionViewSticker.getSelectedEntity()!=null){
                       motionViewSticker.getSelectedEntity().setIsSelected(false);
                       motionViewSticker.invalidate();
                   }
                    // Makes both the square and the background image's background transparent so
                    // only the entities and any loaded image remain; these colours are not
                    // restored here.
                    layoutDESIGN.setBackgroundColor(Color.TRANSPARENT);
                    IMAGE_VIEW_BG.setBackgroundColor(Color.TRANSPARENT);
                    // The task captures layoutDESIGN itself, which is also the view passed in.
                    new SavePNG(layoutDESIGN).execute();
                }
            });

            // JPG export: same steps as the PNG button, but the backgrounds are kept.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    if(motionViewSticker.getSelectedEntity()!=null){
                        motionViewSticker.getSelectedEntity().setIsSelected(false);
                        motionViewSticker.invalidate();
                    }
                    // Runs SaveJPG on the square as it stands, backgrounds included.
                    new SaveJPG(layoutDESIGN).execute();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Renders the design square to a PNG file off the UI thread with a loading dialog shown
     * meanwhile, adds the file to the media store, then moves on to SaveActivityLogo with the file
     * path.
     */
    public class SavePNG extends AsyncTask<Void, Void, Void> {


        /**
         * Holds the view passed to the constructor; doInBackground reads layoutDESIGN instead.
         */
        View view;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the "Exporting.." loading dialog, not cancelable, before the background work
            // starts; onPostExecute dismisses it.
            DialogLoading.getNewIntast(DesignActivityNew.this, "Exporting..", false).show();

        }

        public SavePNG(View view) {
            this.view = view;

        }

        /**
         * Written by doInBackground and read in onPostExecute; null means the file could not be
         * saved.
         */
        String linkSource;

        /**
         * Runs on the UI thread after doInBackground: dismisses the loading dialog, reports a
         * failed save with a toast, or continues to SaveActivityLogo.
         */
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            DialogLoading.dimissedDialog();
            // A null path stops here with a toast and leaves the user in the editor.
            if (linkSource == null) {
                Toast.makeText(DesignActivityNew.this, "Can't save logo! Please try again!", Toast.LENGTH_LONG).show();
                return;
            }

            // When an interstitial is ready, moving to SaveActivityLogo waits until the ad is
            // dismissed or fails to show. Without an ad, the move happens at once. In both cases this activity
            // finishes after the next one starts.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(DesignActivityNew.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                        intent.putExtra("link_logo", linkSource);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        // Clearing the static reference means the next onCreate loads a new ad,
                        // because loading only happens while it is null.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                intent.putExtra("link_logo", linkSource);
                startActivity(intent);
                finish();
            }


        }

        /**
         * Captures the square, makes sure the output folders exist, writes the PNG under a
         * time-based name, and registers it with the media store.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Util.getBitmapFromViewPNG renders layoutDESIGN, whose backgrounds the PNG button
            // made transparent.
            Bitmap bitmap = Util.getBitmapFromViewPNG(layoutDESIGN);
            // The output folders must exist before the file is written.
            AppUtil.createAllFolderIfNotExit();
            // The file is named "LOGO_PNG" plus the time string from Util.createNameTime, then
            // ".png".
            linkSource = Util.savePhotoBitmapFullPahtPNG(bitmap,
                    AppUtil.getPath_LOGO_DATA_SDCARD(),
                    "LOGO_PNG" + Util.createNameTime() + ".png");
            // Media store registration failures are swallowed, so the export still counts as done
            // when the file itself was written.
            try {
                MediaStore.Images.Media.insertImage(DesignActivityNew.this.getContentResolver(),
                        linkSource,
                        "LOGO_MAKER",
                        null);
            } catch (Exception e) {

            }
            return null;
        }
    }

    /**
     * Same flow as SavePNG, but writes a JPG of the square with its backgrounds.
     */
    public class SaveJPG extends AsyncTask<Void, Void, Void> {


        View view;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewIntast(DesignActivityNew.this, "Exporting..", false).show();

        }

        public SaveJPG(View view) {
            this.view = view;

        }

        String linkSource;

        /**
         * Dismisses the loading dialog, then either reports a failed save or continues to
         * SaveActivityLogo, as SavePNG does.
         */
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            DialogLoading.dimissedDialog();
            // A null path means no file was written, so the user stays in the editor.
            if (linkSource == null) {
                Toast.makeText(DesignActivityNew.this, "Can't save logo! Please try again!", Toast.LENGTH_LONG).show();
                return;
            }
                // Same hand-off as the PNG export: with an ad, navigate after dismissal or a failed
                // show, otherwise navigate immediately.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(DesignActivityNew.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                            intent.putExtra("link_logo", linkSource);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("TAG", "The ad failed to show.");
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            // Clearing the static reference lets the next onCreate load a new ad.
                            mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                    intent.putExtra("link_logo", linkSource);
                    startActivity(intent);
                    finish();
                }


        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Captures the design square with its backgrounds.
            Bitmap bitmap = Util.getBitmapFromViewJPG(layoutDESIGN);
            // The output folders must exist before the file is written.
            AppUtil.createAllFolderIfNotExit();
            // The file is named "LOGO_JPG" plus the time string from Util.createNameTime, then
            // ".jpg".
            linkSource = Util.savePhotoBitmapFullPahtJPG(bitmap,
                    AppUtil.getPath_LOGO_DATA_SDCARD(),
                    "LOGO_JPG" + Util.createNameTime() + ".jpg");
            // Registration failures are caught and not reported, so the export still counts as
            // done when the file itself was written.
            try {
                MediaStore.Images.Media.insertImage(DesignActivityNew.this.getContentResolver(),
                        linkSource,
                        "LOGO_MAKER",
                        null);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }



    }
}
