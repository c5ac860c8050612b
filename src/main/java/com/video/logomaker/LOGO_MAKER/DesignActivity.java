/*
 * Builds the whole editor in code at run time. onCreate measures the usable screen and stacks the
 * layers into one FrameLayout: a scroll area, the design square with its guide grid, the item
 * grid, the tab bar, three overlapping bottom panels and the sticker edit panel. It then loads the
 * template named by the intent into imageViewBG or onto the MotionView. Type strips and item grids
 * fill in two steps: placeholder items appear at once, then AsyncTask loaders fetch type names and
 * items for MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT, a global that both strips read and write. A
 * tapped item whose icon is not on disk goes through showDialogDownload, and
 * finisDownloadBackground closes that dialog and applies the item. Gallery picks pass through a
 * square crop, and export draws layoutDesign into a PNG or JPG inside an AsyncTask before opening
 * SaveActivityLogo with the saved path.
 */
package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.slider.Slider;
import com.theartofdev.edmodo.cropper.CropImage;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionEntity;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEntity;
import com.video.logomaker.LOGO_MAKER.stickerview.utils.FontProvider;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.Font;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.TextLayer;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.ListDesignSlideshowActivity;
import com.video.logomaker.templates.MANAGER_DATA;
import com.video.logomaker.templates.adapter.JSONParser;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logo editing screen: sizes its layout to the usable screen area, fills the background, sticker
 * and text panels, then opens the template named by the "type" and "name" intent extras.
 *
 * This screen has a square design area (witdhScreen by witdhScreen) holding the background and
 * sticker layers. The text-editing panel below fills the rest of the screen height.
 *
 * Text layers are edited on a MotionView, and edited text comes back through
 * TextEditorDialogFragment's callback. The text panel's tools (control, font, text style, color,
 * stroke, shadow and 3D) apply to the currently selected text entity. Every control follows the
 * same rule: change the layer, call updateEntity(), then invalidate motionViewSticker.
 *
 * The background panel and the sticker type strip list items by type, and the gallery-to-crop
 * flow feeds either the background image or a new sticker. Missing items are downloaded first, and
 * banner, native and interstitial ads appear around that flow.
 *
 * A four-tab bottom bar switches between the panels. The static layouts and screen sizes are
 * shared through the class, so they hold whatever the latest instance assigned.
 */
public class DesignActivity extends Activity implements TextEditorDialogFragment.OnTextLayerCallback {

    /**
     * Sticker edit panel built by initControlSticker. Several paths show it: a cropped gallery
     * sticker, a tapped STICKER item that is already on disk, and a finished sticker download. Its
     * close and delete icons, every tab in the bottom bar and both export buttons hide it again.
     * While visible it covers the background and sticker panels, because it is the last child
     * added to layoutRoot.
     */
    public static FrameLayout layoutControlSticker;
    /**
     * Guide grid of nine vertical and nine horizontal lines over the design square, built by
     * drawDotLine. No code keeps it visible for long: each nudge arrow makes it VISIBLE on
     * ACTION_DOWN and INVISIBLE again on ACTION_UP or ACTION_CANCEL, so it only shows while an
     * arrow is held down.
     */
    public static FrameLayout layoutDOT_LINE;
    /**
     * Set to witdhScreen by initRecyleBACKGROUND just before the background grid adapter is
     * created.
     */
    public static int height_item_grid;

    /**
     * The sticker, text and background panels all sit in layoutRoot and overlap, so only their
     * visibility decides which one shows. The background panel starts VISIBLE and the other two
     * start INVISIBLE. The switching is done by the tab bar, by the text panel's close icon and by
     * the Done button of showDialogTextINPUT, which reaches these fields through the class name.
     */
    public static FrameLayout LAYOUT_MAIN_STICKER;
    public static FrameLayout LAYOUT_MAIN_TEXT;
    public static FrameLayout LAYOUT_MAIN_BACKGROUND;

    /**
     * Screen size in pixels. These are static, so all instances share the same screen size until
     * it is set again.
     *
     * Every size and margin below is a fraction of these two values. They must be set before any
     * init or dialog method runs, or every computed size comes out 0. For example, 0.90 * 1080
     * gives a slider 972 px wide, and the int cast truncates, so 0.90 * 1079 gives 971.
     */
    public static int witdhScreen, heightScreen;

    /**
     * Canvas holding every sticker and text entity. It is created in layoutStickerDesign, which
     * runs after the text and sticker control panels are built. Their listeners therefore read
     * this field when clicked, not when built, and each one checks getSelectedEntity() for null
     * before acting.
     */
    MotionView motionViewSticker;
    /**
     * Filled by loadNativeAds. Because the field is static, an ad loaded by one instance is still
     * there for later instances, and loadNativeAds makes no new request while it is non-null.
     */
    public static NativeAd mNativeAd;
    /**
     * Counts finished downloads for finisDownloadBackground. It is static and nothing here resets
     * it, so the count carries over when the screen is opened again. From the third finished
     * download on, a loaded interstitial is shown before the item is applied.
     */
    static int count_show_ad_full = 0;
    /**
     * Written only by the load callback in onCreate, and cleared in onAdShowedFullScreenContent in
     * both finisDownloadBackground and SaveJPG. Nothing loads a second ad, so at most one
     * interstitial is shown per instance. It stays null when onCreate returns early for a STICKER
     * template, because the load call comes after that return.
     */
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
    /**
     * The sticker loader currently running. A new sticker type click, or loadDataSticker, cancels
     * it before starting a replacement, because the old and new tasks are handed the same
     * arrayDataSticker list.
     */
    LoadStickerWithNameType threadLoadSticker;

    /**
     * Items of the font grid: "Default" first, then the files under assets/fonts. loadFontText
     * fills it exactly once, on the first tap of the FONT tab, because that tab only calls it
     * while the list is empty.
     */
    List<InforIcon> arrayDatFont = new ArrayList<>();

    /**
     * Cards of the sticker type strip, in the order addButtonTypeSticker created them. A click
     * removes the highlight from every card in the list, then highlights the tapped card.
     */
    ArrayList<CardView> listCardViewSticker = new ArrayList<>();

    /**
     * Request code for a gallery pick that will become a sticker. onActivityResult uses it to tell
     * this pick apart from KEY_PICK_BACKGROUND.
     */
    final int KEY_PICK_IMAGE_STICKER = 65793;
    /**
     * Says where the next crop result goes: 1 means the background, 2 means a sticker, and 0 means
     * no pick has happened yet. It has to be a field because the crop result arrives in a later
     * onActivityResult call than the pick that set it. Nothing resets it after the crop, so only
     * the next gallery pick changes it.
     */
    int key = 0;
    final int KEY_PICK_BACKGROUND = 4112;
    /**
     * Cards of the background type strip. They are kept apart from listCardViewSticker, so a
     * highlight change in one strip leaves the other strip's highlight alone.
     */
    ArrayList<CardView> listTextView = new ArrayList<>();
    /**
     * Items of the sticker grid. The same list object is handed to the grid adapter and to each
     * LoadStickerWithNameType. Every type change clears it and refills it with 14 placeholder
     * items.
     */
    ArrayList<InforIcon> arrayDataSticker = new ArrayList<>();
    /**
     * Index of the last item passed to clickItemData. It is written before the click_Itent check,
     * so it changes even when the click is then ignored.
     */
    public int currentIndex = -1;
    /**
     * True while a download dialog is open. clickItemData returns early while it is set, and the
     * dialog's dismiss listener clears it, so a second tap cannot start a second download.
     */
    boolean click_Itent = false;
    /**
     * Created on first use by createTextLayer and reused after that. The Done handler in
     * showDialogTextINPUT calls createTextLayer before it builds a TextEntity, so the provider it
     * passes on is never the initial null.
     */
    FontProvider fontProvider = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bar color setters exist only from API 21, which is what the version check handles.
        // Any exception thrown here is printed, and onCreate carries on without the colors.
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

        // On API 26 this call is skipped, so that version keeps whatever orientation was requested
        // elsewhere, such as the manifest. On every other version the orientation is left to the
        // system.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // The completion callback is empty. The ad loads further down start without waiting for
        // initialization to finish.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // getRealMetrics, available from API 17, measures the full display including the bars, so
        // the bar heights are taken off afterwards. Older versions fall back to the deprecated
        // getWidth and getHeight.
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

        // Turns the full display height into the height the layers can use. Example: a 2340 px
        // display with a 63 px status bar and a 126 px navigation bar gives 2151. Every init call
        // below sizes its views from this result.
        heightScreen = heightScreen - getStatusBarHeight() - getNavigationBarHeight();

        // A FrameLayout draws later children above earlier ones, so the call order below is also
        // the stacking order. From bottom to top: scroll area, design square and guide grid, item
        // grid, tab bar, background panel, sticker panel, text panel, and last the sticker edit
        // panel.
        layoutRoot = (FrameLayout) findViewById(R.id.main_content);
        initControlLayout();
        initDesignLayout();
        initGrid();
        initFeatureButtom();

        layoutRoot.setBackgroundColor(Color.BLACK);

        // Set before INIT_BACKGROUND and INIT_STICKER start their type loaders, whose
        // onPostExecute puts the button whose name equals this value first and highlights it. It
        // is also set before onResume, where loadDataOnlineBackground loads this type into the
        // background grid.
        MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = "ESPORT";
        INIT_BACKGROUND();
        INIT_STICKER();
        INIT_TEXT();
        // The lost-connection banner is added inside layoutGrid, so this call has to come after
        // initGrid.
        initLostConection();
        initControlSticker();
        // imageViewBG is added to layoutDesign before the MotionView, so stickers and text draw
        // over the background. Both views must exist before the template below is loaded into
        // them.
        layoutBackgoundDesign();
        layoutStickerDesign();

        // Which template to open. type picks the branch below, and name and type together give the
        // folder that AppUtil.getPath_source_effect returns.
        String type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");

        // No memory cache and no disk cache, so each load below decodes the file now instead of
        // reusing a cached result for the same path.
        RequestOptions myOptions = new RequestOptions();
        myOptions.skipMemoryCache(true);
        myOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

        // Stored as globals so that textChangedFont and showDialogTextINPUT can later find this
        // template's font.ttf through the same folder.
        MANAGER_DATA.NAME_TYPE_FRAME = type;
        MANAGER_DATA.name_effect = name;

        // A STICKER template becomes a sticker on the canvas over an optional background.jpg or
        // background.png, and the sticker edit panel stays hidden. The return also skips the
        // interstitial preload at the end of onCreate.
        if (type.equals("STICKER")) {

            ToolStatic.addSticker(this, name, type, motionViewSticker, false);
            layoutControlSticker.setVisibility(View.INVISIBLE);
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name, type) + "/background.jpg")) {
                Glide.with(this).load(AppUtil.getPath_source_effect(name, type) + "/background.jpg").apply(myOptions).into(imageViewBG);
            }
            // If both files exist, both requests target imageViewBG. Glide keeps only the later
            // request on a view, so background.png is the one shown.
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name, type) + "/background.png")) {
                Glide.with(this).load(AppUtil.getPath_source_effect(name, type) + "/background.png").apply(myOptions).into(imageViewBG);
            }
            return;

        } else {
            // Every other type shows the template's icon as the background image, preferring
            // icon.jpg. icon.png is requested without first checking that it exists.
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name, type) + "/icon.jpg")) {
                Glide.with(this).load(AppUtil.getPath_source_effect(name, type) + "/icon.jpg").apply(myOptions).into(imageViewBG);
            } else {
                Glide.with(this).load(AppUtil.getPath_source_effect(name, type) + "/icon.png").apply(myOptions).into(imageViewBG);
            }

        }

        // Preload the interstitial ad
        AdRequest adInterticialRequest = new AdRequest.Builder().build();
        // One load per instance. The callback stores the ad for finisDownloadBackground and
        // SaveJPG, or stores null when loading fails, so both of those take their no-ad branch.
        InterstitialAd.load(this, AppConst.id_full_admob, adInterticialRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the background grid on the first resume. On later resumes the list is no longer
        // empty, so only the canvas is redrawn.
        loadDataOnlineBackground();
        if (motionViewSticker != null) {
            motionViewSticker.invalidate();
        }

    }

    ArrayList<InforIcon> arrayDataBackground = new ArrayList<>();
    DownloadBackgroundData downloadThread;
    LoadBackgroundWithNameType threadLoadBackground;

    /**
     * Does nothing unless arrayDataBackground is empty. When it is, the grid first shows 14
     * placeholder items (i from 0 to 13). Then a LoadBackgroundWithNameType starts for the current
     * global type, with the same list and the lost-connection banner. threadLoadBackground keeps
     * that task so a later type click can cancel it.
     */
    public void loadDataOnlineBackground() {
        if (arrayDataBackground.size() == 0) {
            arrayDataBackground.clear();
            refreshListAdapterBackground();

            for (int i = 0; i <= 13; i++) {
                arrayDataBackground.add(new InforIcon("color", "color", "", "",
                        "" , ""));
            }

            refreshListAdapterBackground();
            threadLoadBackground = new LoadBackgroundWithNameType(this, arrayDataBackground, layoutLostConnect,
                    MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
            threadLoadBackground.execute();
        }
    }

    FrameLayout layoutRoot;
    long back_pressed;
    Dialog exit_Dialog;


    /**
     * Builds the CONTROL section of the text panel inside parent. It is three columns of
     * witdhScreen/3: nudge arrows and a bring-to-front icon, then two alignment bars, then the
     * zoom and rotate bars. Each icon is placed by pixel offsets from its column's center, and
     * every offset is a fraction of the screen size.
     */
    public  void initControlEditTextBoard(FrameLayout parent) {

        // Unlike the other six text sections, this one is left VISIBLE, so CONTROL is what the
        // text panel shows first.
        layoutControlText = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(layoutControlText);

        // Example at a 1080 px width: 1080 / 3 = 360, so the left, center and right columns are
        // each 360 px wide.
        FrameLayout frameLEFT = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlText.addView(frameLEFT);
        FrameLayout frameCenter = Util.createFrameCenter(this, 0, 0, witdhScreen / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlText.addView(frameCenter);
        FrameLayout frameRight = Util.createFrameRight(this, 0, 0, witdhScreen / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlText.addView(frameRight);


        // The four arrows sit 0.08 * witdhScreen from the column center, 86 px at a 1080 px width,
        // one on each side of the center.
        ImageView imgLEFT = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_preview.png")).into(imgLEFT);
        }
        frameLEFT.addView(imgLEFT);

        ImageView imgRIGHT = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_foward.png")).into(imgRIGHT);
        }
        frameLEFT.addView(imgRIGHT);


        ImageView imgUP = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.08), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_up.png")).into(imgUP);
        }
        frameLEFT.addView(imgUP);

        ImageView imgDown = Util.createImageViewCenter(this, 0, (int) (witdhScreen * 0.08), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_down.png")).into(imgDown);
        }
        frameLEFT.addView(imgDown);


        // Two bars in the center column, one offset by +0.06 * heightScreen and the other by -0.06
        // * heightScreen. The first holds the horizontal alignment icons and the second the
        // vertical ones.
        FrameLayout frame_Horizontal_Align = Util.createFrameCenter(this, 0, (int) (heightScreen * (0.06)), witdhScreen / 3, (int) (heightScreen * (0.06)));
        frameCenter.addView(frame_Horizontal_Align);
        frame_Horizontal_Align.setBackgroundColor(Color.RED);
        new GradientDrawable();
        frame_Horizontal_Align.setBackgroundResource(R.drawable.lable_corner);


        FrameLayout frame_Vertical_Align = Util.createFrameCenter(this, 0, -(int) (heightScreen * (0.06)), (int) (witdhScreen * (0.98) / 3), (int) (heightScreen * (0.06)));

        frameCenter.addView(frame_Vertical_Align);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#373737")); // Changes this drawbale to use a single color instead of a gradient
        gradientDrawable.setCornerRadius((int) (witdhScreen * (0.01)));
        frame_Vertical_Align.setBackgroundResource(R.drawable.lable_corner);

        // Inside each bar the outer icons sit 0.11 * witdhScreen from the center, 118 px at 1080
        // px, with the center icon at offset 0.
        ImageView imgHorizontal_Align_LEFT = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.11), (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/left_hor.png")).into(imgHorizontal_Align_LEFT);
        }
        frame_Horizontal_Align.addView(imgHorizontal_Align_LEFT);


        ImageView imgHorizontal_Align_CENTER = Util.createImageViewCenter(this,
                (int) (witdhScreen * 0.0),
                (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));


        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/center_hor.png")).into(imgHorizontal_Align_CENTER);
        }
        frame_Horizontal_Align.addView(imgHorizontal_Align_CENTER);

        ImageView imgHorizontal_Align_RIGHT = Util.createImageViewCenter(this, (int) (witdhScreen * 0.11), (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/right_hor.png")).into(imgHorizontal_Align_RIGHT);
        }
        frame_Horizontal_Align.addView(imgHorizontal_Align_RIGHT);

        ImageView imgVertical_Align_TOP = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.11), (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/top_ver.png")).into(imgVertical_Align_TOP);
        }
        frame_Vertical_Align.addView(imgVertical_Align_TOP);


        ImageView imgVertical_Align_CENTER = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/center_ver.png")).into(imgVertical_Align_CENTER);
        }
        frame_Vertical_Align.addView(imgVertical_Align_CENTER);

        ImageView imgVertical_Align_BOTTOM = Util.createImageViewCenter(this, (int) (witdhScreen * 0.11), (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/bottom_ver.png")).into(imgVertical_Align_BOTTOM);
        }
        frame_Vertical_Align.addView(imgVertical_Align_BOTTOM);



        // Zoom and rotate bars in the right column. Each is 0.9 / 3 of the width (324 px at 1080
        // px), offset by +0.06 and -0.06 of heightScreen like the alignment bars.
        FrameLayout frame_zoom = Util.createFrameCenter(this, 0, (int) (heightScreen * (0.06)), (int) (witdhScreen * (0.9) / 3), (int) (heightScreen * (0.06)));
        frameRight.addView(frame_zoom);

        frame_zoom.setBackgroundResource(R.drawable.lable_corner);

        FrameLayout frame_rotate = Util.createFrameCenter(this, 0, -(int) (heightScreen * (0.06)), (int) (witdhScreen * (0.9) / 3), (int) (heightScreen * (0.06)));
        frameRight.addView(frame_rotate);

        frame_rotate.setBackgroundResource(R.drawable.lable_corner);


        ImageView imgZoom_in = Util.createImageViewCenter(this,
                -(int) (witdhScreen * 0.08),
                (int) (heightScreen * (0.0)),
                -2,
                (int) (heightScreen * 0.05));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_add.png")).into(imgZoom_in);
        }
        frame_zoom.addView(imgZoom_in);

        ImageView imgZoom_out = Util.createImageViewCenter(this,
                (int) (witdhScreen * 0.08),
                (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.05));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_sub.png")).into(imgZoom_out);
        }
        frame_zoom.addView(imgZoom_out);


        ImageView imgRotate_Left = Util.createImageViewCenter(this,
                -(int) (witdhScreen * 0.08),
                (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.03));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/rotate.png")).into(imgRotate_Left);
        }

        frame_rotate.addView(imgRotate_Left);

        ImageView imgRotate_Right = Util.createImageViewCenter(this,
                (int) (witdhScreen * 0.08),
                (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.03));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/rotate.png")).into(imgRotate_Right);
        }
        // mirrored rotate icon for the clockwise button
        imgRotate_Right.setScaleX(-1);
        frame_rotate.addView(imgRotate_Right);


        // Bring-to-front icon, placed 0.12 * heightScreen from the left column's center in the
        // same direction as the up arrow but further out.
        ImageView imgON_TOP = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), -(int) (heightScreen * (0.12)), -2, (int) (heightScreen * 0.045));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_on_top.png")).into(imgON_TOP);
        }
        frameLEFT.addView(imgON_TOP);


        // Acts only when the selection is a TextEntity, because it goes through
        // currentTextEntity(). The matching button on the sticker panel accepts any selected
        // entity.
        imgON_TOP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity layerItem = currentTextEntity();
                if (layerItem != null) {
                    // re-add the entity so it is drawn above the others, keeping its position
                    PointF center = layerItem.absoluteCenter();
                    motionViewSticker.getEntities().remove(layerItem);
                    motionViewSticker.addEntityAndPosition(layerItem, true);
                    layerItem.moveCenterTo(center);

                    motionViewSticker.invalidate();
                }
            }
        });


        // Each tap adds 0.01 to the layer scale of the selected entity, sticker or text, with no
        // clamping here. Example: 0.60 becomes 0.61. The sticker panel steps by 0.005 instead.
        imgZoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().getLayer().setScale(motionViewSticker.getSelectedEntity().getLayer().getScale() + 0.01f);
                    motionViewSticker.invalidate();
                }
            }
        });
        // Each tap subtracts 0.01 from the layer scale, with no lower bound applied in this
        // handler.
        imgZoom_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().getLayer().setScale(motionViewSticker.getSelectedEntity().getLayer().getScale() - 0.01f);
                    motionViewSticker.invalidate();
                }
            }
        });


        // Centers vertically only. x stays at the entity's current center and y becomes half the
        // MotionView height by int division, so a 1081 px tall view gives 540.
        imgVertical_Align_CENTER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), 0 + motionViewSticker.getHeight() / 2));
                    motionViewSticker.invalidate();
                }


            }
        });


        // Centers horizontally only. y stays where it is and x becomes getWidth() / 2.
        imgHorizontal_Align_CENTER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (motionViewSticker.getSelectedEntity() != null) {

                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF( motionViewSticker.getWidth()/2,motionViewSticker.getSelectedEntity().absoluteCenterY()));
                    motionViewSticker.invalidate();
                }


            }
        });

        // Moves the entity 2 px once per ACTION_DOWN, so holding the arrow down does not repeat
        // the step. Returning true keeps this listener receiving the rest of the gesture. That is
        // how it sees ACTION_UP or ACTION_CANCEL and hides the guide grid again.
        imgUP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        // Screen y grows downward, so moving up subtracts 2 from the center y.
                        motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), motionViewSticker.getSelectedEntity().absoluteCenterY() - 2));
                        motionViewSticker.invalidate();
                    }

                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }

                return true;
            }
        });


        // Same pattern as the up arrow, adding 2 to y.
        imgDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), motionViewSticker.getSelectedEntity().absoluteCenterY() + 2));
                        motionViewSticker.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }

                return true;
            }
        });


        // Same pattern, subtracting 2 from x. This is the arrow loaded from icon_preview.png.
        imgLEFT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX() - 2, motionViewSticker.getSelectedEntity().absoluteCenterY()));
                        motionViewSticker.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }

                return true;
            }
        });


        // Same pattern, adding 2 to x. This is the arrow loaded from icon_foward.png.
        imgRIGHT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX() + 2, motionViewSticker.getSelectedEntity().absoluteCenterY()));
                        motionViewSticker.invalidate();
                    }

                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }

                return true;
            }
        });


        // Turns the selected entity's layer by -1 degree per tap, starting from its current
        // getRotate(). The mirrored icon beside it adds 1 degree.
        imgRotate_Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity().getLayer().getRotate() -1);
                    motionViewSticker.invalidate();
                }
            }
        });
        imgRotate_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity().getLayer().getRotate() +1);

                    motionViewSticker.invalidate();
                }
            }
        });


        // Right-aligns the entity. Its drawn width is getWidth() times the layer scale, and its
        // center is placed half that width from the right edge. Example: width 400 at scale 0.5
        // gives 200 px, so on a 1080 px view x becomes 1080 - 100 = 980.
        imgHorizontal_Align_RIGHT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    float size = motionViewSticker.getSelectedEntity().getWidth();
                    float scale = motionViewSticker.getSelectedEntity().getLayer().getScale();
                    size = size * scale;

                    float halfSize = size / 2;

                    float right = motionViewSticker.getWidth();
                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(right - (halfSize), motionViewSticker.getSelectedEntity().absoluteCenterY()));
                    motionViewSticker.invalidate();
                }
            }
        });
        // Left-aligns the entity. The center goes to half the scaled width, so the left edge
        // touches x = 0. With the same 400 px width at scale 0.5, x becomes 100.
        imgHorizontal_Align_LEFT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    float size = motionViewSticker.getSelectedEntity().getWidth();
                    float scale = motionViewSticker.getSelectedEntity().getLayer().getScale();
                    size = size * scale;

                    float halfSize = size / 2;

                    float right = motionViewSticker.getWidth();
                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(0 + halfSize, motionViewSticker.getSelectedEntity().absoluteCenterY()));
                    motionViewSticker.invalidate();
                }


            }
        });


        // Top-aligns using the scaled height: center y = getHeight() * scale / 2. Example: height
        // 120 at scale 1.5 gives 180, so y = 90.
        imgVertical_Align_TOP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (motionViewSticker.getSelectedEntity() != null) {
                    float size = motionViewSticker.getSelectedEntity().getHeight();
                    float scale = motionViewSticker.getSelectedEntity().getLayer().getScale();
                    size = size * scale;

                    float halfSize = size / 2;

                    motionViewSticker.getHeight();
                    float top = 0;

                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), top + (halfSize)));

                    motionViewSticker.invalidate();
                }


            }
        });

        // Bottom-aligns the entity: y is the view height minus half the scaled height. With a 1080
        // px view and the 180 px example above, y = 990.
        imgVertical_Align_BOTTOM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (motionViewSticker.getSelectedEntity() != null) {
                    float size = motionViewSticker.getSelectedEntity().getHeight();
                    float scale = motionViewSticker.getSelectedEntity().getLayer().getScale();
                    size = size * scale;

                    float halfSize = size / 2;

                    float bottom = motionViewSticker.getHeight();

                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), bottom - (halfSize)));
                    motionViewSticker.invalidate();
                }


            }


        });


    }

	/**
	 * Builds the sticker edit panel. It has a header with the EDIT STICKER label and close and
	 * delete icons, and a body with the same three columns as the text CONTROL section. It uses
	 * the same bottom offset and height as the background and sticker panels, and it is added last
	 * to layoutRoot, so it covers them whenever it is visible.
	 */
	public void initControlSticker(){

		// Its height is what is left under the design square above the 0.09 * heightScreen tab
		// strip. Example at 1080 x 2151: 2151 - 1080 - 193.59 = 877.41, cut to 877 px.
		layoutControlSticker = Util.createFrameBottom(DesignActivity.this,0,(int)(heightScreen*0.09),witdhScreen,(int)(heightScreen-witdhScreen-heightScreen*0.09));

		layoutControlSticker.setBackgroundColor(Color.parseColor("#000000"));

		FrameLayout layoutControlSticker_Header = Util.createFrameTop(DesignActivity.this,0,0,witdhScreen,(int)(heightScreen*0.06));
		layoutControlSticker.addView(layoutControlSticker_Header);
		layoutControlSticker_Header.setBackgroundColor(Color.parseColor("#202020"));

		// The body starts 0.065 * heightScreen down, just under the 0.06 header, and is 0.06 *
		// heightScreen shorter than the panel. In the same example that is 748 px.
		FrameLayout layoutControlSticker_Body = Util.createFrameTop(DesignActivity.this,0,(int)(heightScreen*0.065),witdhScreen,(int)(heightScreen-witdhScreen-heightScreen*0.15));
		layoutControlSticker_Body.setBackgroundColor(Color.parseColor("#202020"));
		layoutControlSticker.addView(layoutControlSticker_Body);


		layoutControlSticker.setVisibility(View.INVISIBLE);
		layoutRoot.addView(layoutControlSticker);

		// A clickable panel takes the touches that land on its empty areas, so they never reach
		// the views stacked under it.
		layoutControlSticker.setClickable(true);

//		EDIT_STICKER
		CardView card = new CardView(DesignActivity.this);
		FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams((int)(witdhScreen * 0.23),(int)(heightScreen*0.04));
		cardLayoutParams.setMargins(5,5,5,5);
		cardLayoutParams.gravity = Gravity.CENTER;
		card.setLayoutParams(cardLayoutParams);
		layoutControlSticker_Header.addView(card);
		// The corner radius comes from ListDesignSlideshowActivity.witdhScreen rather than this
		// class's own field, so it follows whatever that class last stored.
		card.setRadius((int) (ListDesignSlideshowActivity.witdhScreen * 0.01));
		card.setElevation(0);

		TextView tv_EditSticker = new TextView(DesignActivity.this);
		FrameLayout.LayoutParams layout_card_percent_add = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layout_card_percent_add.gravity = Gravity.CENTER;
		tv_EditSticker.setLayoutParams(layout_card_percent_add);
		tv_EditSticker.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
		tv_EditSticker.setTypeface(tv_EditSticker.getTypeface(), Typeface.BOLD);
		tv_EditSticker.setTextColor(Color.parseColor("#ffffff"));
		card.addView(tv_EditSticker);
		tv_EditSticker.setText("EDIT STICKER");
		card.setBackgroundResource(R.drawable.color_tag);

		ImageView icon_close_Edit_sticker = Util.createImageViewRight(DesignActivity.this,  (int)(witdhScreen*0.03),  0,  -2,  (int)(heightScreen*0.035));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/close_down.png")).into(icon_close_Edit_sticker);
		}
		layoutControlSticker_Header.addView(icon_close_Edit_sticker);
		// Closing hides the panel and fully unselects the entity: it clears the entity's own flag
		// and also the MotionView's selection.
		icon_close_Edit_sticker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View views) {
				layoutControlSticker.setVisibility(View.INVISIBLE);
				if (motionViewSticker.getSelectedEntity() != null) {
					motionViewSticker.getSelectedEntity().setIsSelected(false);
					motionViewSticker.unselectEntity();
					motionViewSticker.invalidate();
				}
			}
		});

		// The body is split into thirds like the text panel: nudge arrows, then alignment bars,
		// then resize and rotate bars.
		FrameLayout layout_layer = Util.createFrameLEFT(DesignActivity.this,  0,  0,  witdhScreen/3,  -1);
		layoutControlSticker_Body.addView(layout_layer);
		FrameLayout layout_alignV = Util.createFrameCenter(DesignActivity.this,  0,  0,  witdhScreen/3,  -1);
		layoutControlSticker_Body.addView(layout_alignV);
		FrameLayout layout_resize = Util.createFrameRight(DesignActivity.this,  0,  0,  witdhScreen/3,  -1);
		layoutControlSticker_Body.addView(layout_resize);


		ImageView icon_preview_Sticker = Util.createImageViewCenter(DesignActivity.this,  -(int)(witdhScreen*0.08),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.065));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_preview.png")).into(icon_preview_Sticker);
		}
		layout_layer.addView(icon_preview_Sticker);

		ImageView icon_foward_Sticker = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0.08),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.065));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_foward.png")).into(icon_foward_Sticker);
		}
		layout_layer.addView(icon_foward_Sticker);

		// The vertical arrows use the same 0.08 * witdhScreen offset as the horizontal ones, so
		// the four arrows sit at equal distances around the center.
		ImageView icon_up_Sticker = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0),  -(int)(witdhScreen*0.08),  -2,  (int)(heightScreen*0.065));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_up.png")).into(icon_up_Sticker);
		}
		layout_layer.addView(icon_up_Sticker);

		ImageView icon_down_Sticker = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0),  (int)(witdhScreen*0.08),  -2,  (int)(heightScreen*0.065));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_down.png")).into(icon_down_Sticker);
		}
		layout_layer.addView(icon_down_Sticker);




		FrameLayout layout_align_hor_Sticker = Util.createFrameCenter(DesignActivity.this,  0,  (int)(heightScreen*0.06),  (int)( (witdhScreen*0.98) /3 ),  (int)(heightScreen*0.06));
		layout_alignV.addView(layout_align_hor_Sticker);
		GradientDrawable shape_hor = new GradientDrawable();
		shape_hor.setColor(Color.parseColor("#373737"));
		shape_hor.setCornerRadius(witdhScreen/74);
		layout_align_hor_Sticker.setBackgroundResource(R.drawable.lable_corner);

		FrameLayout layout_align_ver_Sticker = Util.createFrameCenter(DesignActivity.this,  0,  -(int)(heightScreen*0.06),  (int)( (witdhScreen*0.98) /3 ),  (int)(heightScreen*0.06));
		layout_alignV.addView(layout_align_ver_Sticker);
		GradientDrawable shape_ver = new GradientDrawable();
		shape_ver.setColor(Color.parseColor("#373737"));
		shape_ver.setCornerRadius(witdhScreen/74);
		layout_align_ver_Sticker.setBackgroundResource(R.drawable.lable_corner);




		ImageView icon_left_hor_Sticker = Util.createImageViewCenter(DesignActivity.this,  -(int)(witdhScreen*0.11),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.028));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/align/left_hor.png")).into(icon_left_hor_Sticker);
		}
		layout_align_hor_Sticker.addView(icon_left_hor_Sticker);

		ImageView icon_center_hor_Sticker = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.028));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/align/center_hor.png")).into(icon_center_hor_Sticker);
		}
		layout_align_hor_Sticker.addView(icon_center_hor_Sticker);

		ImageView icon_right_hor_Sticker = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0.11),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.028));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/align/right_hor.png")).into(icon_right_hor_Sticker);
		}
		layout_align_hor_Sticker.addView(icon_right_hor_Sticker);




		ImageView icon_top_ver_Sticker = Util.createImageViewCenter(DesignActivity.this,  -(int)(witdhScreen*0.11),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.028));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/align/top_ver.png")).into(icon_top_ver_Sticker);
		}
		layout_align_ver_Sticker.addView(icon_top_ver_Sticker);

		ImageView icon_center_ver_Sticker = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.028));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/align/center_ver.png")).into(icon_center_ver_Sticker);
		}
		layout_align_ver_Sticker.addView(icon_center_ver_Sticker);

		ImageView icon_bottom_ver_Sticker = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0.11),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.028));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/align/bottom_ver.png")).into(icon_bottom_ver_Sticker);
		}
		layout_align_ver_Sticker.addView(icon_bottom_ver_Sticker);







		FrameLayout layout_resize_Sticker = Util.createFrameCenter(DesignActivity.this,  0,  (int)(heightScreen*0.06),  (int)( (witdhScreen*0.90) /3 ),  (int)(heightScreen*0.06));
		layout_resize.addView(layout_resize_Sticker);
		layout_resize_Sticker.setBackgroundResource(R.drawable.lable_corner);

		FrameLayout layout_rotate_Sticker = Util.createFrameCenter(DesignActivity.this,  0,  -(int)(heightScreen*0.06),  (int)( (witdhScreen*0.90) /3 ),  (int)(heightScreen*0.06));
		layout_resize.addView(layout_rotate_Sticker);
		layout_rotate_Sticker.setBackgroundResource(R.drawable.lable_corner);


		ImageView icon_add_resize_Sticker = Util.createImageViewCenter(DesignActivity.this,  -(int)(witdhScreen*0.08),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.05));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_add.png")).into(icon_add_resize_Sticker);
		}
		layout_resize_Sticker.addView(icon_add_resize_Sticker);

		ImageView icon_sub_resize_Sticker = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0.08),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.05));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_sub.png")).into(icon_sub_resize_Sticker);
		}
		layout_resize_Sticker.addView(icon_sub_resize_Sticker);










		ImageView icon_left_rotate_Sticker = Util.createImageViewCenter(DesignActivity.this,  -(int)(witdhScreen*0.08),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.03));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/align/rotate.png")).into(icon_left_rotate_Sticker);
		}
		layout_rotate_Sticker.addView(icon_left_rotate_Sticker);

		ImageView icon_right_rotate_Sticker = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0.08),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.03));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/align/rotate.png")).into(icon_right_rotate_Sticker);
		}
		// mirrored so the same arrow points the other way
		icon_right_rotate_Sticker.setScaleX(-1f);
		layout_rotate_Sticker.addView(icon_right_rotate_Sticker);






		//				ADD_RESIZE
		icon_add_resize_Sticker.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The sticker panel changes the scale by 0.005 per tap, half the text
						// panel's step. Example: 1.0 becomes 1.005.
						if(motionViewSticker.getSelectedEntity()!=null) {
							motionViewSticker.getSelectedEntity().getLayer().setScale(motionViewSticker.getSelectedEntity().getLayer().getScale()+0.005f);
							motionViewSticker.invalidate();
						}
					}
				});

		icon_sub_resize_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   // Subtracts 0.005 per tap. No lower bound is applied in this
							   // handler.
							   motionViewSticker.getSelectedEntity().getLayer().setScale(motionViewSticker.getSelectedEntity().getLayer().getScale()-0.005f);
							   motionViewSticker.invalidate();
						   }
					   }
				   });






		icon_center_hor_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   // Same centering as the text panel: x = getWidth() / 2 by int
							   // division, and y is kept.
							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getWidth() / 2, motionViewSticker.getSelectedEntity().absoluteCenterY()));
							   motionViewSticker.invalidate();
						   }
					   }
				   });
		icon_center_ver_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF( motionViewSticker.getSelectedEntity().absoluteCenterX(),motionViewSticker.getHeight() / 2));
							   motionViewSticker.invalidate();
						   }
					   }
				   });

		icon_right_hor_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   // Same right-align rule as the text panel, written as one
							   // expression: x = view width - scaled width / 2.
							   float scaledWidth =(motionViewSticker.getSelectedEntity().getWidth()*motionViewSticker.getSelectedEntity().getLayer().getScale());
							   float x = motionViewSticker.getWidth() - scaledWidth / 2;

							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(x, motionViewSticker.getSelectedEntity().absoluteCenterY()));
							   motionViewSticker.invalidate();
						   }
					   }
				   });
		icon_left_hor_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   float scaledWidth =(motionViewSticker.getSelectedEntity().getWidth()*motionViewSticker.getSelectedEntity().getLayer().getScale());
							   // Half the scaled width puts the left edge at 0. Example: 300 px at
							   // scale 1 gives x = 150.
							   float x = scaledWidth / 2;

							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(x, motionViewSticker.getSelectedEntity().absoluteCenterY()));
							   motionViewSticker.invalidate();
						   }
					   }
				   });
		icon_top_ver_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   float scaledHeight =(motionViewSticker.getSelectedEntity().getHeight()*motionViewSticker.getSelectedEntity().getLayer().getScale());
							   // Half the scaled height puts the top edge at 0.
							   float y = scaledHeight / 2;

							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), y));
							   motionViewSticker.invalidate();
						   }
					   }
				   });
		icon_bottom_ver_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   float scaledHeight =(motionViewSticker.getSelectedEntity().getHeight()*motionViewSticker.getSelectedEntity().getLayer().getScale());
							   // View height minus half the scaled height puts the bottom edge on
							   // the view's bottom.
							   float y = motionViewSticker.getHeight() - scaledHeight / 2;

							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), y));
							   motionViewSticker.invalidate();
						   }
					   }
				   });



		// nudge the selected sticker by 2px on touch down, showing the guide lines while pressed
		icon_up_Sticker.setOnTouchListener(new View.OnTouchListener() {
					   @Override
					   public boolean onTouch(View view, MotionEvent event) {
						   if(event.getAction() == MotionEvent.ACTION_DOWN) {
							   if(motionViewSticker.getSelectedEntity()!=null) {
								   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF( motionViewSticker.getSelectedEntity().absoluteCenterX(),motionViewSticker.getSelectedEntity().absoluteCenterY()-2f));
								   motionViewSticker.invalidate();
							   }
							   layoutDOT_LINE.setVisibility(View.VISIBLE);
						   }
						   if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
							   layoutDOT_LINE.setVisibility(View.INVISIBLE);
						   }
						   return true;
					   }
				   });
		icon_down_Sticker.setOnTouchListener(new View.OnTouchListener() {
					   @Override
					   public boolean onTouch(View view, MotionEvent event) {
						   if(event.getAction() == MotionEvent.ACTION_DOWN) {
							   if(motionViewSticker.getSelectedEntity()!=null) {
								   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF( motionViewSticker.getSelectedEntity().absoluteCenterX(),motionViewSticker.getSelectedEntity().absoluteCenterY()+2f));
								   motionViewSticker.invalidate();
							   }
							   layoutDOT_LINE.setVisibility(View.VISIBLE);
						   }
						   if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
							   layoutDOT_LINE.setVisibility(View.INVISIBLE);
						   }
						   return true;
					   }
				   });
		// icon_foward moves the sticker right by 2 px, and icon_preview below moves it left by 2
		// px. Both return true for every event, like the vertical arrows.
		icon_foward_Sticker.setOnTouchListener(new View.OnTouchListener() {
					   @Override
					   public boolean onTouch(View view, MotionEvent event) {
						   if(event.getAction() == MotionEvent.ACTION_DOWN) {
							   if(motionViewSticker.getSelectedEntity()!=null) {
								   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF( motionViewSticker.getSelectedEntity().absoluteCenterX()+2f,motionViewSticker.getSelectedEntity().absoluteCenterY()));
								   motionViewSticker.invalidate();
							   }
							   layoutDOT_LINE.setVisibility(View.VISIBLE);
						   }
						   if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
							   layoutDOT_LINE.setVisibility(View.INVISIBLE);
						   }
						   return true;
					   }
				   });
		icon_preview_Sticker.setOnTouchListener(new View.OnTouchListener() {
					   @Override
					   public boolean onTouch(View view, MotionEvent event) {
						   if(event.getAction() == MotionEvent.ACTION_DOWN) {
							   if(motionViewSticker.getSelectedEntity()!=null) {
								   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF( motionViewSticker.getSelectedEntity().absoluteCenterX()-2f,motionViewSticker.getSelectedEntity().absoluteCenterY()));
								   motionViewSticker.invalidate();
							   }
							   layoutDOT_LINE.setVisibility(View.VISIBLE);
						   }
						   if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
							   layoutDOT_LINE.setVisibility(View.INVISIBLE);
						   }
						   return true;
					   }
				   });


		icon_left_rotate_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   // Turns the selected sticker's layer by 1 degree per tap, counter
							   // to the mirrored icon below.
							   motionViewSticker.getSelectedEntity().getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity().getLayer().getRotate()-1f);
							   motionViewSticker.invalidate();
						   }
					   }
				   });


		icon_right_rotate_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   motionViewSticker.getSelectedEntity().getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity().getLayer().getRotate()+1f);
							   motionViewSticker.invalidate();
						   }
					   }
				   });




		ImageView icon_delete_Edit_sticker = Util.createImageViewLeftCenter(DesignActivity.this,  (int)(witdhScreen*0.02),  (int)(heightScreen*0),  -2,  (int)(heightScreen*0.045));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_delete_sticker.png")).into(icon_delete_Edit_sticker);
		}
		layoutControlSticker_Header.addView(icon_delete_Edit_sticker);
		icon_delete_Edit_sticker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View views) {
				// Called without checking for a selection first. The panel is hidden either way.
				motionViewSticker.deletedSelectedEntity();
				motionViewSticker.invalidate();
				layoutControlSticker.setVisibility(View.INVISIBLE);
			}
		});

		ImageView icon_ontop_layer = Util.createImageViewCenter(DesignActivity.this,  (int)(witdhScreen*0),  -(int)(heightScreen*0.12),  -2,  (int)(heightScreen*0.045));
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_on_top.png")).into(icon_ontop_layer);
		}
		layout_layer.addView(icon_ontop_layer);
		// bring the selected sticker to the front by re-adding it at its current position
		icon_ontop_layer.setOnClickListener(new View.OnClickListener() {
						 @Override
						 public void onClick(View v) {
							 if(motionViewSticker.getSelectedEntity()!=null) {
								 MotionEntity entity = motionViewSticker.getSelectedEntity();
								 // The centre is captured before the entity leaves the list and is
								 // reapplied after re-adding, so the sticker keeps its position
								 // from the moment of the tap.
								 PointF pf =entity.absoluteCenter();
								 motionViewSticker.getEntities().remove(entity);
								 motionViewSticker.addEntityAndPosition(entity, true);
								 entity.moveCenterTo(pf);
								 motionViewSticker.invalidate();
							 }
						 }
					 });


	}

    /**
     * Adds an empty witdhScreen square frame to layoutDesign, then the MotionView. The MotionView
     * is added without layout params, so FrameLayout's default MATCH_PARENT params make it fill
     * layoutDesign, which is the same square.
     */
    public void layoutStickerDesign(){
        layoutStickerDesgin = Util.createFrameCenter(this, 0, 0, witdhScreen, witdhScreen);
        layoutDesign.addView(layoutStickerDesgin);
        //motion view sticker
        motionViewSticker = new MotionView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(witdhScreen, witdhScreen);
        layoutDesign.addView(motionViewSticker);

    }

    /**
     * Creates imageViewBG inside its own square frame in layoutDesign. Color swatches, crop
     * results and template icons all draw into this one view. It must run before
     * layoutStickerDesign so the canvas is added later and draws on top of it.
     */
    public void layoutBackgoundDesign(){
        layoutBackgroundDesgin = Util.createFrameCenter(this, 0, 0, witdhScreen, witdhScreen);
        imageViewBG = Util.createImageView(this, 0, 0, witdhScreen, witdhScreen);
        layoutDesign.addView(layoutBackgroundDesgin);
        layoutBackgroundDesgin.addView(imageViewBG);



    }

    /**
     * Builds the text panel: a header with seven tab cards and a close icon, a body holding seven
     * overlapping sections, and a bottom row with a delete icon. The sections are created at the
     * end of this method by the init calls. That order works because the tab listeners only reach
     * those fields when clicked.
     */
    public void INIT_TEXT(){
        // Unlike the other panels, it has no bottom offset and is heightScreen - witdhScreen tall,
        // which is 1071 px at 1080 x 2151. When visible it therefore also covers the tab bar
        // strip, and its own layoutBottom row sits in that space.
        LAYOUT_MAIN_TEXT = Util.createFrameBottom(this,0, (int)(heightScreen*0.0), witdhScreen, (int)(heightScreen -  witdhScreen - heightScreen*0.0));
        LAYOUT_MAIN_TEXT.setBackgroundColor(Color.parseColor("#000000"));

        //--- layout up
        FrameLayout layoutUp = Util.createFrameTop(this,0, 0, witdhScreen, (int)(heightScreen*0.06));
        LAYOUT_MAIN_TEXT.addView(layoutUp );
        layoutUp.setBackgroundColor(Color.parseColor("#202020"));
        // layout control edit text
        FrameLayout layoutControlEditText = Util.createFrameTop(this,0, (int)(heightScreen*0.065), witdhScreen, (int)(heightScreen -  witdhScreen -  heightScreen*0.15 ));
        layoutControlEditText.setBackgroundColor(Color.parseColor("#202020"));


        LAYOUT_MAIN_TEXT.addView(layoutControlEditText);
        LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
        layoutRoot.addView(LAYOUT_MAIN_TEXT);
        LAYOUT_MAIN_TEXT.setClickable(true);
        //layout Bottom
        FrameLayout layoutBottom = Util.createFrameBottom(this, 0, 0, witdhScreen, (int)(heightScreen*0.09));
        LAYOUT_MAIN_TEXT.addView(layoutBottom);
        layoutBottom.setBackgroundColor(Color.parseColor("#000000"));
        ///--------------  new horizontal list view

        HorizontalScrollView scrollView = new HorizontalScrollView(this);


        // The tab strip scrolls and takes 88% of the width, leaving the right edge of the header
        // for the close icon.
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                (int)(witdhScreen*0.88),
                (int)(heightScreen*0.05));
        contentLayoutParams.gravity = Gravity.LEFT| Gravity.CENTER_VERTICAL ;
        contentLayoutParams.leftMargin = (int)(witdhScreen*0.0);
        scrollView.setHorizontalScrollBarEnabled(false);

        scrollView.setLayoutParams(contentLayoutParams);
        layoutUp.addView(scrollView);

        LinearLayout ll = new LinearLayout(this);
        FrameLayout.LayoutParams  vlayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        vlayoutParams.gravity = Gravity.LEFT| Gravity.CENTER_VERTICAL ;
        ll.setLayoutParams(vlayoutParams);
        scrollView.addView(ll);


        // CONTROL starts highlighted to match layoutControlText, the one section that starts
        // visible.
        CardView controlText  = Util.addNewTabText(this, "CONTROL", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(controlText);
        controlText.setBackgroundResource(R.drawable.color_tag);

        CardView fontText  = Util.addNewTabText(this, "FONT", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(fontText);

        CardView text_align  = Util.addNewTabText(this, "TEXT", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(text_align);

        CardView colorText  = Util.addNewTabText(this, "COLOR", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(colorText);

        CardView text_stoke  = Util.addNewTabText(this, "STROKE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(text_stoke);

        CardView shadow  = Util.addNewTabText(this, "SHADOW", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(shadow);

        CardView text_3d  = Util.addNewTabText(this, "3D", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(text_3d);

        // cardview for back  (layoutUp)
        ImageView backText = Util.createImageViewRight(this,(int) (witdhScreen*0.02), 0, -2, (int) (heightScreen*0.035));
        if (!isFinishing()){
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/close_down.png"  )).into(backText);
        }

        layoutUp.addView(backText);


        // button delete selected sticker
        ImageView buttonAddStickerText = Util.createImageViewCenter(this, (int) (witdhScreen*0.0), (int) (heightScreen*0.0), -2, (int) (heightScreen*0.06));
        if (!isFinishing()){
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_delete_sticker.png"  )).into(buttonAddStickerText);
        }

        layoutBottom.addView(buttonAddStickerText);
        // Deletes whatever entity is selected, text or sticker. Then it hides both the sticker
        // edit panel and this panel.
        buttonAddStickerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                motionViewSticker.deletedSelectedEntity();
                motionViewSticker.invalidate();

                layoutControlSticker.setVisibility(View.INVISIBLE);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
            }
        });

        // button close for backText
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If neither the background panel nor the sticker panel is visible, the background
                // panel is shown so that some panel stays under the canvas. The entity is only
                // flagged unselected here; unselectEntity is not called, unlike in the sticker
                // panel's close handler.
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                // show main layout
                if (LAYOUT_MAIN_BACKGROUND.getVisibility() == View.INVISIBLE && LAYOUT_MAIN_STICKER.getVisibility() == View.INVISIBLE){
                    LAYOUT_MAIN_BACKGROUND.setVisibility(View.VISIBLE);
                }
                if (motionViewSticker.getSelectedEntity() != null){
                    motionViewSticker.getSelectedEntity().setIsSelected(false);
                    motionViewSticker.invalidate();
                }

            }
        });


        // event

        fontText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Every tab handler follows this pattern: clear the highlight on the other tabs,
                // set color_tag on its own card, make its section VISIBLE and set the other six
                // INVISIBLE.
                colorText.setBackgroundResource(0);
                controlText.setBackgroundResource(0);
                text_align.setBackgroundResource(0);
                shadow.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                fontText.setBackgroundResource(R.drawable.color_tag);
                recyclerViewFont.setVisibility(View.VISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text_3d.setBackgroundResource(0);
                text3DTextLayout.setVisibility(View.INVISIBLE);
                // Fonts are listed on the first FONT tap only. After that the list is not empty
                // and this call is skipped.
                if (arrayDatFont.size() == 0){
                    loadFontText();
                 }




            }
        });
        controlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorText.setBackgroundResource(0);
                fontText.setBackgroundResource(0);
                text_align.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                shadow.setBackgroundResource(0);
                controlText.setBackgroundResource(R.drawable.color_tag);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                // CONTROL shows layoutControlText, which holds the move, align, zoom, rotate and
                // bring-to-front tools.
                layoutControlText.setVisibility(View.VISIBLE);

                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text_3d.setBackgroundResource(0);
                text3DTextLayout.setVisibility(View.INVISIBLE);
            }
        });

        text_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorText.setBackgroundResource(0);
                fontText.setBackgroundResource(0);
                controlText.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                shadow.setBackgroundResource(0);
                text_align.setBackgroundResource(R.drawable.color_tag);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                // TEXT shows layoutAlignText, which holds size, letter spacing, opacity and the
                // style strip.
                layoutAlignText.setVisibility(View.VISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text_3d.setBackgroundResource(0);
                text3DTextLayout.setVisibility(View.INVISIBLE);

            }
        });

        colorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_align.setBackgroundResource(0);
                fontText.setBackgroundResource(0);
                controlText.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                colorText.setBackgroundResource(R.drawable.color_tag);
                shadow.setBackgroundResource(0);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.VISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text_3d.setBackgroundResource(0);
                text3DTextLayout.setVisibility(View.INVISIBLE);

            }
        });

        text_stoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_align.setBackgroundResource(0);
                fontText.setBackgroundResource(0);
                controlText.setBackgroundResource(0);
                colorText.setBackgroundResource(0);
                text_stoke.setBackgroundResource(R.drawable.color_tag);
                shadow.setBackgroundResource(0);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.VISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text_3d.setBackgroundResource(0);
                text3DTextLayout.setVisibility(View.INVISIBLE);

            }
        });
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_align.setBackgroundResource(0);
                fontText.setBackgroundResource(0);
                controlText.setBackgroundResource(0);
                colorText.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                shadow.setBackgroundResource(R.drawable.color_tag);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.VISIBLE);
                text_3d.setBackgroundResource(0);
                text3DTextLayout.setVisibility(View.INVISIBLE);

            }


        });

        text_3d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_align.setBackgroundResource(0);
                fontText.setBackgroundResource(0);
                controlText.setBackgroundResource(0);
                colorText.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                shadow.setBackgroundResource(0);
                text_3d.setBackgroundResource(R.drawable.color_tag);
                // 3D shows the four sliders built by init3DText.
                text3DTextLayout.setVisibility(View.VISIBLE);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.INVISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);

            }

        });

        // init control edit text
        initControlEditTextBoard(layoutControlEditText);

       //// grid recyclerViewFont
        initGridFont(layoutControlEditText);

        // init layout align text
        initTextAlign(layoutControlEditText);

        // init text color
        initTextColor(layoutControlEditText);

        // init strokeText
        initStrokeText(layoutControlEditText);

        // init shadow text
        initShadowText(layoutControlEditText);

        // init 3D text
        init3DText(layoutControlEditText);


    }

    /**
     * Adds the 3D section: four labelled Material sliders, each writing one field of the selected
     * text's layer before the redraw. The labels sit at 0.02, 0.10, 0.18 and 0.26 of heightScreen,
     * and each slider sits 0.01 * heightScreen below its label.
     */
    public void init3DText(FrameLayout parentLayout) {
        parentLayout.addView(text3DTextLayout = Util.createFrameCenter(
                this,
                0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT

        ));
        text3DTextLayout.setVisibility(View.INVISIBLE);
        TextView label = Util.createTextViewTopCener(
                this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.02),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT


        );
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setText("Rotate X");
        label.setTextColor(Color.WHITE);
        text3DTextLayout.addView(label);
        // The listener is added after setValue(0), so building the slider writes nothing to any
        // layer. Nothing sets the slider from a layer later. After the selection changes it still
        // shows the last position used, and moving it writes that position to the newly selected
        // text.
        final Slider slider = new Slider(this);
        FrameLayout.LayoutParams lpSeekBar = new FrameLayout.LayoutParams((int) (witdhScreen * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSeekBar.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lpSeekBar.topMargin = (int) (heightScreen * 0.03);
        slider.setLayoutParams(lpSeekBar);
        text3DTextLayout.addView(slider);
        slider.setValue(0);
        // Range -40 to 40 for radius3D. The Rotate Y slider below uses the same range for hor_3D.
        slider.setValueFrom(-40);
        slider.setValueTo(40);
        slider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().radius3D = value;
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });


        TextView label2 = Util.createTextViewTopCener(
                this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.10),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT


        );
        label2.setTextColor(Color.WHITE);
        label2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label2.setText("Rotate Y");
        label2.setTextColor(Color.WHITE);
        text3DTextLayout.addView(label2);
        final Slider slider2 = new Slider(this);
        FrameLayout.LayoutParams lpSeekBar2 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSeekBar2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lpSeekBar2.topMargin = (int) (heightScreen * 0.11);
        slider2.setLayoutParams(lpSeekBar2);
        text3DTextLayout.addView(slider2);
        slider2.setValue(0);
        slider2.setValueFrom(-40);
        slider2.setValueTo(40);
        slider2.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider2, float value, boolean fromUser) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().hor_3D = value;
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });


        TextView label3 = Util.createTextViewTopCener(
                this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.18),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT


        );
        label3.setTextColor(Color.WHITE);
        label3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label3.setText("Witdh");
        label3.setTextColor(Color.WHITE);
        text3DTextLayout.addView(label3);
        final Slider slider3 = new Slider(this);
        FrameLayout.LayoutParams lpSeekBar3 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSeekBar3.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lpSeekBar3.topMargin = (int) (heightScreen * 0.19);
        slider3.setLayoutParams(lpSeekBar3);
        text3DTextLayout.addView(slider3);
        slider3.setValue(0);
        // witdh_circle and height_circle take -1000 to 1000, a far wider range than the two
        // rotation sliders.
        slider3.setValueFrom(-1000);
        slider3.setValueTo(1000);
        slider3.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider3, float value, boolean fromUser) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().witdh_circle = value;
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });


        TextView label4 = Util.createTextViewTopCener(
                this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.26),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT


        );
        label4.setTextColor(Color.WHITE);
        label4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label4.setText("Height");
        label4.setTextColor(Color.WHITE);
        text3DTextLayout.addView(label4);
        final Slider slider4 = new Slider(this);
        FrameLayout.LayoutParams lpSeekBar4 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSeekBar4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lpSeekBar4.topMargin = (int) (heightScreen * 0.27);
        slider4.setLayoutParams(lpSeekBar4);
        text3DTextLayout.addView(slider4);
        slider4.setValue(0);
        slider4.setValueFrom(-1000);
        slider4.setValueTo(1000);
        slider4.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider4, float value, boolean fromUser) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().height_circle = value;
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
    }

    /**
     * Adds the shadow section. It has a color picker icon and a strip of 34 swatches for
     * color_shadow, a Blur slider for radiusShahow, and four buttons that move the shadow offset
     * by 2 per tap.
     */
    public void initShadowText(FrameLayout parentLayout) {
        parentLayout.addView(shadowTextLayout = Util.createFrameCenter(
                this,
                0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT

        ));

        shadowTextLayout.setVisibility(View.INVISIBLE);
        final ImageView colorMore = Util.createImageViewLeftTOP(
                this, (int) (witdhScreen * 0), (int) (heightScreen * 0.13),
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.07)

        );
        if (!isFinishing()) {
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))
                    .into(colorMore);
        }
        shadowTextLayout.addView(colorMore);
        // The picker result is applied through Color.parseColor(colorHex). The dismiss listener is
        // empty, so closing the picker without a choice changes nothing.
        colorMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPickerDialog
                        .Builder(DesignActivity.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, String colorHex) {
                                TextEntity selectedTextEntity = currentTextEntity();
                                if (selectedTextEntity != null) {
                                    selectedTextEntity.getLayer().color_shadow = Color.parseColor(colorHex);
                                    selectedTextEntity.updateEntity();
                                    motionViewSticker.invalidate();
                                }

                            }
                        })
                        .show();
            }
        });
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams lpHorizontalScrollView = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.10));
        lpHorizontalScrollView.gravity = Gravity.TOP | Gravity.LEFT;
        lpHorizontalScrollView.leftMargin = (int) (witdhScreen * 0.20);
        lpHorizontalScrollView.topMargin = (int) (heightScreen * 0.12);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(lpHorizontalScrollView);
        shadowTextLayout.addView(horizontalScrollView);

        final LinearLayout linearLayoutSwatches = new LinearLayout(this);
        FrameLayout.LayoutParams lpLinearLayoutSwatches = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLinearLayoutSwatches.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearLayoutSwatches.setLayoutParams(lpLinearLayoutSwatches);
        horizontalScrollView.addView(linearLayoutSwatches);

        // 34 colors in six groups. The same list appears in the stroke, text color and background
        // sections.
        final String color[] = {
                "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
                "#ffee90", "#ffd700", "#daa520", "#b8860b",
                "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",
                "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
                "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033",
                "#f3cebd", "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e"};

        for (int i = 0; i < color.length; i++) {
            // index is copied into a final local so each swatch's click listener keeps its own
            // position in color.
            final int index = i;
            // Shadow swatches are 0.08 of the screen width and height. Stroke uses 0.1, and text
            // color and background use 0.12.
            CardView btnColor = Util.addButtonColorText(
                    this, 0, 0, (int) (witdhScreen * 0.08),
                    (int) (heightScreen * 0.08), Color.parseColor(color[index])
            );
            linearLayoutSwatches.addView(btnColor);

            btnColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEntity selectedTextEntity = currentTextEntity();
                    if (selectedTextEntity != null) {
                        selectedTextEntity.getLayer().color_shadow = Color.parseColor(color[index]);
                        selectedTextEntity.updateEntity();
                        motionViewSticker.invalidate();
                    }
                }
            });

        }

        TextView labelShadowTextSizeSeekBar = Util.createTextViewTopCener(
                this, (int) (witdhScreen * 0.00),
                (int) (heightScreen * 0.03),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT

        );
        labelShadowTextSizeSeekBar.setTextColor(Color.WHITE);
        labelShadowTextSizeSeekBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        labelShadowTextSizeSeekBar.setText("Blur");
        labelShadowTextSizeSeekBar.setTextColor(Color.WHITE);
        shadowTextLayout.addView(labelShadowTextSizeSeekBar);

        final Slider shadowTextSizeSeekBar = new Slider(this);
        FrameLayout.LayoutParams lpShadowTextSizeSeekBar = new FrameLayout.LayoutParams((int) (witdhScreen * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpShadowTextSizeSeekBar.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lpShadowTextSizeSeekBar.topMargin = (int) (heightScreen * 0.04);
        shadowTextSizeSeekBar.setLayoutParams(lpShadowTextSizeSeekBar);
        shadowTextLayout.addView(shadowTextSizeSeekBar);
        // Range 0 to 100, starting at 0, written straight into radiusShahow.
        shadowTextSizeSeekBar.setValue(0);
        shadowTextSizeSeekBar.setValueFrom(0);
        shadowTextSizeSeekBar.setValueTo(100);
        shadowTextSizeSeekBar.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider shadowTextSizeSeekBar, float value, boolean fromUser) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().radiusShahow = value;
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });


        // The four offset buttons sit in one row at 0.25 * heightScreen, at -0.3, -0.1, 0.1 and
        // 0.3 of witdhScreen from the center: left, right, up, down.
        final ImageView ImagePreShaowdow = Util.createImageViewTopCenter(
                this, -(int) (witdhScreen * 0.3), (int) (heightScreen * 0.25),
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.05)

        );
        if (!isFinishing()) {
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_preview.png"))
                    .into(ImagePreShaowdow);
        }
        shadowTextLayout.addView(ImagePreShaowdow);


        final ImageView ImageNextShaowdow = Util.createImageViewTopCenter(
                this, -(int) (witdhScreen * 0.1), (int) (heightScreen * 0.25),
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.05)

        );
        if (!isFinishing()) {
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_foward.png"))
                    .into(ImageNextShaowdow);
        }
        shadowTextLayout.addView(ImageNextShaowdow);


        final ImageView ImageUPShaowdow = Util.createImageViewTopCenter(
                this, (int) (witdhScreen * 0.1), (int) (heightScreen * 0.25),
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.05)

        );
        if (!isFinishing()) {
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_up.png"))
                    .into(ImageUPShaowdow);
        }
        shadowTextLayout.addView(ImageUPShaowdow);

        final ImageView ImageDownShaowdow = Util.createImageViewTopCenter(
                this, (int) (witdhScreen * 0.3), (int) (heightScreen * 0.25),
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.05)

        );
        if (!isFinishing()) {
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_down.png"))
                    .into(ImageDownShaowdow);
        }
        shadowTextLayout.addView(ImageDownShaowdow);

        // Left subtracts 2 from x_shadow, one step per tap. Example: 0 becomes -2, and three taps
        // reach -6.
        ImagePreShaowdow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().x_shadow -= 2;
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        ImageNextShaowdow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().x_shadow += 2;
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        // Up subtracts 2 from y_shadow because screen y grows downward. The down button adds 2.
        ImageUPShaowdow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().y_shadow -= 2;
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
        ImageDownShaowdow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().y_shadow += 2;
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
    }

    /**
     * Adds the stroke section: a picker, 34 swatches and an Outline Size slider from 0 to 100. All
     * of them write to the selected text's layer through setColorStroke and setStrokeWithd.
     */
    public void initStrokeText(FrameLayout parentLayout) {
        parentLayout.addView(strokeTextLayout = Util.createFrameCenter(
                this,
                0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT

        ));
        strokeTextLayout.setVisibility(View.INVISIBLE);

        final ImageView colorMore2 = Util.createImageViewLeftTOP(
                this, (int) (witdhScreen * 0), (int) (heightScreen * 0.05),
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.09)

        );
        if (!isFinishing()) {
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))
                    .into(colorMore2);
        }
        strokeTextLayout.addView(colorMore2);
        colorMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPickerDialog
                        .Builder(DesignActivity.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, String colorHex) {
                                TextEntity selectedTextEntity = currentTextEntity();
                                if (selectedTextEntity != null) {
                                    selectedTextEntity.getLayer().setColorStroke(Color.parseColor(colorHex));
                                    selectedTextEntity.updateEntity();
                                    motionViewSticker.invalidate();
                                }

                            }
                        })
                        .show();

            }
        });
        HorizontalScrollView horizontalScrollView2 = new HorizontalScrollView(this);
        FrameLayout.LayoutParams lpHorizontalScrollView2 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.10));
        lpHorizontalScrollView2.gravity = Gravity.TOP | Gravity.LEFT;
        lpHorizontalScrollView2.leftMargin = (int) (witdhScreen * 0.20);
        lpHorizontalScrollView2.topMargin = (int) (heightScreen * 0.04);
        horizontalScrollView2.setHorizontalScrollBarEnabled(false);
        horizontalScrollView2.setLayoutParams(lpHorizontalScrollView2);
        strokeTextLayout.addView(horizontalScrollView2);

        final LinearLayout linearLayoutSwatches2 = new LinearLayout(this);
        FrameLayout.LayoutParams lpLinearLayoutSwatches2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLinearLayoutSwatches2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearLayoutSwatches2.setLayoutParams(lpLinearLayoutSwatches2);
        horizontalScrollView2.addView(linearLayoutSwatches2);


        final String color[] = {
                "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
                "#ffee90", "#ffd700", "#daa520", "#b8860b",
                "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",
                "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
                "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033",
                "#f3cebd", "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e"};

        // Stroke swatches are 0.1 of screen width and height, 108 by 215 px at 1080 x 2151.
        for (int i = 0; i < color.length; i++) {
            final int index = i;
            CardView btnColor = Util.addButtonColorText(
                    this, 0, 0, (int) (witdhScreen * 0.1),
                    (int) (heightScreen * 0.1), Color.parseColor(color[index])
            );
            linearLayoutSwatches2.addView(btnColor);

            btnColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEntity selectedTextEntity = currentTextEntity();
                    if (selectedTextEntity != null) {
                        selectedTextEntity.getLayer().setColorStroke(Color.parseColor(color[index]));
                        selectedTextEntity.updateEntity();
                        motionViewSticker.invalidate();
                    }
                }
            });

        }


        TextView labelSeekBarOutline = Util.createTextViewTopCener(
                this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.18),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT


        );
        labelSeekBarOutline.setTextColor(Color.WHITE);
        labelSeekBarOutline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        labelSeekBarOutline.setText("Outline Size");
        labelSeekBarOutline.setTextColor(Color.WHITE);
        strokeTextLayout.addView(labelSeekBarOutline);

        final Slider seekbarOutline = new Slider(this);
        FrameLayout.LayoutParams lpSeekBarOutline = new FrameLayout.LayoutParams((int) (witdhScreen * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSeekBarOutline.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lpSeekBarOutline.topMargin = (int) (heightScreen * 0.20);
        seekbarOutline.setLayoutParams(lpSeekBarOutline);
        strokeTextLayout.addView(seekbarOutline);
        seekbarOutline.setValue(0);
        seekbarOutline.setValueFrom(0);
        seekbarOutline.setValueTo(100);
        // The width goes through setStrokeWithd. The slider starts at 0, and nothing reads the
        // layer's current width back into it.
        seekbarOutline.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider seekbarOutline, float value, boolean fromUser) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().setStrokeWithd(value);
                    selectedTextEntity.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });
    }

	/**
	 * Adds the fill color section: a picker icon at the left and a scrolling strip of 34 swatches.
	 * Both set the color of the selected text's font.
	 */
	public void initTextColor(FrameLayout parent){
		colorTextLayout = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		parent.addView(colorTextLayout);
		colorTextLayout.setVisibility(View.INVISIBLE);
		ImageView choose_more = Util.createImageViewLeftCenter(this, (int)(witdhScreen*0), (int)(heightScreen*0), FrameLayout.LayoutParams.WRAP_CONTENT, (int)(heightScreen*0.09));
		if (!DesignActivity.this.isFinishing())
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png")).into(choose_more);
		colorTextLayout.addView(choose_more);
		choose_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new ColorPickerDialog
						.Builder(DesignActivity.this)
						.setDismissListener(new DismissListener() {
							@Override
							public void onDismiss() {
							}
						})
						.setColorListener(new ColorListener() {
							@Override
							public void onColorSelected(int color, @NonNull String colorHex) {
								// This global is written on every pick, even when no text is
								// selected. The layer below is only changed when there is a
								// selected text.
								MANAGER_DATA.COLOR_TEXT_GLITCH_1 = color;
								TextEntity textLayer = currentTextEntity();
								if(textLayer!=null){
									textLayer.getLayer().getFont().setColor(color);
									textLayer.updateEntity();
									motionViewSticker.invalidate();
								}

							}
						})
						.show();
			}
		});
		HorizontalScrollView scro_color = new HorizontalScrollView(this);
		FrameLayout.LayoutParams params_root = new FrameLayout.LayoutParams(
				(int)(witdhScreen*0.78),
				(int)(heightScreen*0.12));
		params_root.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		params_root.leftMargin = (int)(witdhScreen*0.2);
		scro_color.setHorizontalScrollBarEnabled(false);
        scro_color.setLayoutParams(params_root);
        colorTextLayout.addView(scro_color);

		LinearLayout linear_scro = new LinearLayout(this);
		FrameLayout.LayoutParams params_swatches = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params_swatches.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		linear_scro.setLayoutParams(params_swatches);
		scro_color.addView(linear_scro);

		// Each swatch parses its own entry again on click, reaching it through the captured index.
		String colors[ ] = new String[] {
				"#ffffff","#cccccc","#999999","#666666","#333333","#000000","#ffee90",
				"#ffd700","#daa520","#b8860b","#ccff66","#adff2f","#01fa9a","#01ff7f",
				"#01ff00","#32cd32","#3cb371","#99cccc","#66cccc","#339999","#669999",
				"#006666","#336666","#ffcccc","#ff9999","#ff3333","#ff0033","#cc0033",
				"#f3cebd","#ebc243","#404041","#72c2bd","#f96f7e","#aeed9e"
		};
		for(int b=0;b<colors.length;b++){
			CardView swatch = Util.addButtonColorText(this,0, 0,
					(int)(witdhScreen*0.12),
					(int)(heightScreen*0.12),
					Color.parseColor(colors[b]));
			linear_scro.addView(swatch);
			int index = b;
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					TextEntity textLayer = currentTextEntity();
					if(textLayer!=null){
						textLayer.getLayer().getFont().setColor(Color.parseColor(colors[index]));
						textLayer.updateEntity();
						motionViewSticker.invalidate();
					}
				}
			});
		}

	}

	/**
	 * Adds the TEXT section: size buttons, Letter Space and Opacity sliders, and a four-cell style
	 * strip for normal, bold, italic and underline.
	 */
	public void initTextAlign(FrameLayout parent){
		layoutAlignText = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		parent.addView(layoutAlignText);
		layoutAlignText.setVisibility(View.INVISIBLE);

		TextView tx_Character = Util.createTextViewTopCener(this, (int)(heightScreen * 0), (int)(heightScreen *0.03), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tx_Character.setTextColor(Color.WHITE);
		tx_Character.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tx_Character.setText("Character ");
		layoutAlignText.addView(tx_Character);

		ImageView choose_character_add = Util.createImageViewTopCenter(this, (int)(witdhScreen*0.17), (int)(heightScreen*0.02), FrameLayout.LayoutParams.WRAP_CONTENT,(int)(heightScreen*0.05));
        if (!DesignActivity.this.isFinishing())
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_add.png")).into(choose_character_add);
		layoutAlignText.addView(choose_character_add);

		ImageView choose_character_sub = Util.createImageViewTopCenter(this, (int)(-witdhScreen*0.17), (int)(heightScreen*0.02), FrameLayout.LayoutParams.WRAP_CONTENT,(int)(heightScreen*0.05));
        if (!DesignActivity.this.isFinishing())
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_sub.png")).into(choose_character_sub);
		layoutAlignText.addView(choose_character_sub);

		TextView tx_LetterSpace = Util.createTextViewLeftTop(this, (int)(witdhScreen*0.05), (int)(heightScreen *0.07), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tx_LetterSpace.setTextColor(Color.WHITE);
        tx_LetterSpace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		tx_LetterSpace.setText("Letter Space ");
		layoutAlignText.addView(tx_LetterSpace);

		Slider slider_tx = new Slider(this);
		FrameLayout.LayoutParams param_sl_layout = new FrameLayout.LayoutParams(
				(int) (witdhScreen * 0.9),
				 FrameLayout.LayoutParams.WRAP_CONTENT);
		param_sl_layout.gravity = Gravity.CENTER | Gravity.TOP;
		param_sl_layout.topMargin = (int) (heightScreen * 0.08);
		slider_tx.setLayoutParams(param_sl_layout);
		layoutAlignText.addView(slider_tx);
		slider_tx.setValue(0);
        slider_tx.setValueFrom(0);
        slider_tx.setValueTo(1000);
        // Letter spacing goes from 0 to 1000 and is passed to setSpaceLetter as the raw float.
        slider_tx.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textLayer = currentTextEntity();
                if(textLayer!=null){
                    textLayer.getLayer().setSpaceLetter(value);
                    textLayer.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });

		TextView tx_opacity = Util.createTextViewLeftTop(this, (int)(witdhScreen*0.05), (int)(heightScreen *0.14), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tx_opacity.setTextColor(Color.WHITE);
        tx_opacity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		tx_opacity.setText("Opacity ");
		layoutAlignText.addView(tx_opacity);

		Slider slider_opacity = new Slider(this);
		FrameLayout.LayoutParams params_slider = new FrameLayout.LayoutParams(
				 (int) (witdhScreen * 0.9),
				 FrameLayout.LayoutParams.WRAP_CONTENT);
		params_slider.gravity = Gravity.CENTER | Gravity.TOP;
		params_slider.topMargin = (int) (heightScreen * 0.15);
		slider_opacity.setLayoutParams(params_slider);
		layoutAlignText.addView(slider_opacity);
		// Opacity starts at 255 and runs from 0 to 255. setAlpha receives the value cut to an int,
		// so 127.5 becomes 127.
		slider_opacity.setValue(255);
        slider_opacity.setValueFrom(0);
        slider_opacity.setValueTo(255);
        slider_opacity.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textLayer = currentTextEntity();
                if(textLayer!=null){
                    textLayer.getLayer().setAlpha((int)value);
                    textLayer.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });

		// A touch listener, not a click: the size grows by 0.008 on each touch event that reaches
		// it, rather than once per tap. From the default size 0.6, one event gives 0.608.
		// Returning false leaves the event to the view's own handling.
		choose_character_add.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				TextEntity textLayer = currentTextEntity();
				if(textLayer!=null){
					textLayer.getLayer().getFont().increaseSize(0.008f);
					textLayer.updateEntity();
					motionViewSticker.invalidate();
				}
				return false;
			}
		});
		// Same as the + button, using decreaseSize(0.008).
		choose_character_sub.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				TextEntity textLayer = currentTextEntity();
				if(textLayer!=null){
					textLayer.getLayer().getFont().decreaseSize(0.008f);
					textLayer.updateEntity();
					motionViewSticker.invalidate();
				}
				return false;
			}
		});
		// layout style
		FrameLayout layoutTextStyle = Util.createFrameTop(this,
				0,
				(int)(heightScreen * 0.23),
				(int)(heightScreen*0.06*4),
				(int)(heightScreen*0.06));
		// The strip is four cells of 0.06 * heightScreen. At a 2151 px height it is 516 px wide,
		// with cells at 0, 129, 258 and 387 px over one shared image.
		layoutAlignText.addView(layoutTextStyle);

		ImageView img_all = Util.createImageView(this,0, 0, -1, -1);
		layoutTextStyle.addView(img_all);

		if (!DesignActivity.this.isFinishing())
			Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_text_style.png")).into(img_all);

		// Transparent frames laid over icon_text_style.png act as the buttons. Left to right they
		// are normal, bold, italic, underline.
		FrameLayout bt_Normal =  Util.createFrameLEFT(this,0, 0, (int)(heightScreen*0.06), -1);
		layoutTextStyle.addView(bt_Normal);
		FrameLayout bt_Bold = Util.createFrameLEFT(this,(int)(heightScreen*0.06*1), 0, (int)(heightScreen*0.06), -1);
		layoutTextStyle.addView(bt_Bold);
		FrameLayout bt_Italic = Util.createFrameLEFT(this,   (int)(heightScreen*0.06*2), 0, (int)(heightScreen*0.06), -1);
		layoutTextStyle.addView(bt_Italic);

		FrameLayout bt_UnderLine = Util.createFrameLEFT(this,   (int)(heightScreen*0.06*3), 0, (int)(heightScreen*0.06), -1);
		layoutTextStyle.addView(bt_UnderLine);

		// Bold flips the layer's public BOLD field. Italic and underline flip ITATIC and
		// UNDER_LINE the same way.
		bt_Bold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TextEntity textLayer = currentTextEntity();
				if(textLayer!=null){
					textLayer.getLayer().setBold(!textLayer.getLayer().BOLD);
					textLayer.updateEntity();
					motionViewSticker.invalidate();
				}
			}
		});
		// Normal clears all three style flags at once.
		bt_Normal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TextEntity textLayer = currentTextEntity();
				if(textLayer!=null){
					textLayer.getLayer().setBold(false);
					textLayer.getLayer().setITATIC(false);
					textLayer.getLayer().setUNDER_LINE(false);
					textLayer.updateEntity();
					motionViewSticker.invalidate();
				}
			}
		});
		bt_Italic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TextEntity textLayer = currentTextEntity();
				if(textLayer!=null){
					textLayer.getLayer().setITATIC(!textLayer.getLayer().ITATIC);
					textLayer.updateEntity();
					motionViewSticker.invalidate();
				}
			}
		});
		bt_UnderLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TextEntity textLayer = currentTextEntity();
				if(textLayer!=null){
					textLayer.getLayer().setUNDER_LINE(!textLayer.getLayer().UNDER_LINE);
					textLayer.updateEntity();
					motionViewSticker.invalidate();
				}
			}
		});


	}

	/**
	 * Adds a "Default" entry, then one entry per file under assets/fonts, walking the listing from
	 * its last element to its first. Then it refreshes the font grid. If listing fails, the
	 * exception is swallowed and only "Default" is listed.
	 */
	public void loadFontText() {
		arrayDatFont.add(new InforIcon("Default","Default","","","",""));

		try{
			String[] fontFiles = getAssets().list("fonts");
			for (int i =fontFiles.length- 1; i >= 0; --i) {
				arrayDatFont.add(new InforIcon(fontFiles[i],fontFiles[i],"","","",""));
			}
			// The FONT tab calls this on the UI thread, and there runOnUiThread runs the refresh
			// immediately.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAdapterFont.notifyDataSetChanged();
				}
			});
		}catch (Exception e){}

	}

	/**
	 * Three-column vertical grid over arrayDatFont, created hidden in the text body. The FONT tab
	 * shows it and fills it on first use.
	 */
	public void initGridFont(FrameLayout parent){

			FrameLayout.LayoutParams params_grid_font = new FrameLayout.LayoutParams(
					witdhScreen,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params_grid_font.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
			recyclerViewFont = new RecyclerView(this);
			recyclerViewFont.setLayoutParams(params_grid_font);
			parent.addView(recyclerViewFont);

		   mAdapterFont = new RecyleViewFontAdapter(this, arrayDatFont);
		   recyclerViewFont.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
		   recyclerViewFont.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
		   recyclerViewFont.setAdapter(mAdapterFont);

			recyclerViewFont.setVisibility(View.INVISIBLE);

			recyclerViewFont.setVisibility(View.INVISIBLE);



	}

	/**
	 * Returns every file path under an asset folder, searching subfolders recursively. An empty
	 * folder has no children either, so it is listed as if it were a file. Example: "fonts"
	 * holding a.ttf and sub/b.ttf gives fonts/a.ttf and fonts/sub/b.ttf. Each level catches and
	 * prints its own errors and returns the paths it has found so far.
	 */
	public static List<String> listAssetFiles(Context context, String path) {
		List<String> list =  new ArrayList<>();
		try {
			String[] assets = context.getAssets().list(path);
			if (assets.length > 0) {
				for (String asset : assets) {
					String p = path + "/" + asset;
					// asset paths are not on the file system; a folder is an entry with children
					String[] children = context.getAssets().list(p);
					if ( children != null && children.length > 0 ) {
						list .addAll( listAssetFiles(context, p) );
					}else {
						list .add(p);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list ;
	}

	/**
	 * Builds the sticker panel with the same bottom offset and height as the background panel. Its
	 * header type strip is filled by loadTypeButtonSticker, and its body holds a three-column grid
	 * over arrayDataSticker. It starts hidden; the sticker tab shows it and calls loadDataSticker.
	 */
	public void INIT_STICKER(){
		LAYOUT_MAIN_STICKER = Util.createFrameBottom(DesignActivity.this,
				0,
				(int)(heightScreen*0.09),
				witdhScreen ,
				(int)(heightScreen -witdhScreen - heightScreen*0.09));
		LAYOUT_MAIN_STICKER.setBackgroundColor(Color.parseColor("#000000"));


		FrameLayout headSelect = Util.createFrameTop(DesignActivity.this,0,0,witdhScreen,(int)(heightScreen*0.06));
		LAYOUT_MAIN_STICKER.addView(headSelect);
		headSelect.setBackgroundColor(Color.parseColor("#202020"));

		HorizontalScrollView scro_sticker = new HorizontalScrollView(DesignActivity.this);
		FrameLayout.LayoutParams params_root = new FrameLayout.LayoutParams(
				witdhScreen,
				(int)(heightScreen*0.05));
		params_root.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		scro_sticker.setHorizontalScrollBarEnabled(false);
		scro_sticker.setLayoutParams(params_root);
		headSelect.addView(scro_sticker);

		LinearLayout linear_scro_sticker = new LinearLayout(DesignActivity.this);
		FrameLayout.LayoutParams params_sticker = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params_sticker.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		linear_scro_sticker.setLayoutParams(params_sticker);
		scro_sticker.addView(linear_scro_sticker);

		// The server request runs on AsyncTask's worker thread and the buttons are added in
		// onPostExecute, so the strip stays empty until the reply arrives.
		new loadTypeButtonSticker(linear_scro_sticker).execute();

		FrameLayout FrameLayout_tag = Util.createFrameTop(DesignActivity.this,0,(int)(heightScreen*0.065),witdhScreen,(int)(heightScreen -witdhScreen - heightScreen*0.15));
		FrameLayout_tag.setBackgroundColor(Color.parseColor("#202020"));
		LAYOUT_MAIN_STICKER.addView(FrameLayout_tag);

		layoutRoot.addView(LAYOUT_MAIN_STICKER);
		LAYOUT_MAIN_STICKER.setClickable(true);

		initRecyleSticker(FrameLayout_tag);
		LAYOUT_MAIN_STICKER.setVisibility(View.INVISIBLE);

	}

	/**
	 * The adapter gets arrayDataSticker itself. Clearing or refilling that list and then calling
	 * refreshListAdapterSticker is therefore enough to update the grid.
	 */
	public void initRecyleSticker(FrameLayout parent){

		FrameLayout.LayoutParams params_grid_sticker = new FrameLayout.LayoutParams(
				witdhScreen,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params_grid_sticker.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		recyclerView_sticker = new RecyclerView(this);
		recyclerView_sticker.setLayoutParams(params_grid_sticker);
		parent.addView(recyclerView_sticker);

		mAdapterSticker = new RecyleViewHorAdapter(this, arrayDataSticker);
		recyclerView_sticker.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
		recyclerView_sticker.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
		recyclerView_sticker.setAdapter(mAdapterSticker);
		recyclerView_sticker.setBackgroundColor(Color.BLACK);

	}

	/**
	 * Adds one type button to the sticker strip. check decides whether it starts highlighted, and
	 * atFirst puts it at index 0 instead of at the end. A click either opens the gallery or
	 * switches the grid to that type.
	 */
	public void addButtonTypeSticker(LinearLayout layout, final String text, boolean check, boolean atFirst) {

		final FrameLayout frameItem = new FrameLayout(this);
		LinearLayout.LayoutParams paramFrame = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.04));
		paramFrame.gravity = Gravity.CENTER;
		paramFrame.setMargins(10, 0, 0, 0);
		frameItem.setLayoutParams(paramFrame);
		if (atFirst == true) {
			layout.addView(frameItem, 0);
		} else {
			layout.addView(frameItem);
		}


		final CardView todaycardView = new CardView(this);
		FrameLayout.LayoutParams paramTodayCard = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.04));
		paramTodayCard.setMargins(5, 5, 5, 5);
		paramTodayCard.gravity = Gravity.CENTER;
		todaycardView.setLayoutParams(paramTodayCard);
		frameItem.addView(todaycardView);
		int radiusInt = (int) (0.01 * ListDesignSlideshowActivity.witdhScreen);
		todaycardView.setRadius(radiusInt);
		todaycardView.setElevation(0);



		TextView textViewButton = new TextView(this);
		FrameLayout.LayoutParams paramTextView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramTextView.gravity = Gravity.CENTER;
		textViewButton.setLayoutParams(paramTextView);
		textViewButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		textViewButton.setTextColor(Color.parseColor("#ffffff"));
		todaycardView.addView(textViewButton);
		// Seven spaces on each side widen the WRAP_CONTENT card, since the label is the only thing
		// that sizes it.
		textViewButton.setText("       " + text + "       ");

		listCardViewSticker.add(todaycardView);

		if (check == true) {
			todaycardView.setBackgroundResource(R.drawable.color_tag);
		} else {
			todaycardView.setBackgroundColor(Color.TRANSPARENT);

		}

		frameItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clears the highlight on every card, this one included, before highlighting the
				// tapped card again. The click already runs on the UI thread, so each
				// runOnUiThread call runs immediately.
				for (int i = 0; i < listCardViewSticker.size(); i++) {

					final int j = i;
					DesignActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listCardViewSticker.get(j).setBackgroundColor(Color.TRANSPARENT);
						}
					});
				}
				todaycardView.setBackgroundResource(R.drawable.color_tag);

				// GALLERY is a picker, not a type. Its highlight is removed, one image is
				// requested, and the current type, list and loader are left unchanged.
				if (text.equals("GALLERY")) {
					todaycardView.setBackgroundResource(0);
					Intent returnIntent = new Intent(DesignActivity.this, GalleryActivityBG.class);
					returnIntent.putExtra("limit_number", 1);
					startActivityForResult(returnIntent, KEY_PICK_IMAGE_STICKER);
					return;
				}

				// The grid is refreshed once while empty and again with 14 placeholders, before
				// the new loader starts.
				arrayDataSticker.clear();
				refreshListAdapterSticker();

				for (int i = 0; i <= 13; i++) {
					arrayDataSticker.add(new InforIcon("color", "color", "", "", "", ""));
				}

				refreshListAdapterSticker();


				// This global is shared with the background strip and with loadDataSticker and
				// loadDataOnlineBackground. The last type chosen in either strip is the one the
				// other uses the next time it loads.
				MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = text;

				// A running loader gets canCancelLLoad and then cancel(true). For an AsyncTask,
				// cancel(true) interrupts its thread and means onCancelled runs in place of
				// onPostExecute. Only then does the new task start on the same arrayDataSticker.
				if (threadLoadSticker == null) {
					threadLoadSticker = new LoadStickerWithNameType(DesignActivity.this, arrayDataSticker, layoutLostConnect, text);
					threadLoadSticker.execute();
				} else {
					threadLoadSticker.canCancelLLoad();
					threadLoadSticker.cancel(true);
					threadLoadSticker = new LoadStickerWithNameType(DesignActivity.this, arrayDataSticker, layoutLostConnect, text);
					threadLoadSticker.execute();
				}
			}
		});

	}

	/**
	 * Builds the background panel, the one visible at start. Its header strip is filled by
	 * loadTypeButtonBackground. In its body the item grid and the color swatch layer overlap, and
	 * only one of them shows at a time.
	 */
	public void INIT_BACKGROUND() {
		LAYOUT_MAIN_BACKGROUND =
				Util.createFrameBottom(this, 0, (int) (heightScreen * 0.09), witdhScreen, (int) (heightScreen - witdhScreen - heightScreen * 0.09));

		LAYOUT_MAIN_BACKGROUND.setBackgroundColor(Color.parseColor("#000000"));

		FrameLayout layout_Top = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.06));
		LAYOUT_MAIN_BACKGROUND.addView(layout_Top);
		layout_Top.setBackgroundColor(Color.parseColor("#202020"));

		HorizontalScrollView hor = new HorizontalScrollView(this);
		FrameLayout.LayoutParams paramarrayListTextView = new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen * 0.05));
		paramarrayListTextView.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		hor.setHorizontalScrollBarEnabled(false);
		hor.setLayoutParams(paramarrayListTextView);
		layout_Top.addView(hor);

		LinearLayout layoutHor = new LinearLayout(this);
		FrameLayout.LayoutParams layoutHorParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutHorParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		layoutHor.setLayoutParams(layoutHorParam);
		hor.addView(layoutHor);

		// Same two-step fill as the sticker strip: the request runs in the background and the
		// buttons are added in onPostExecute.
		loadTypeButtonBackground loadType = new loadTypeButtonBackground(layoutHor);
		loadType.execute();

		FrameLayout layout_Center = Util.createFrameTop(this, 0, (int) (heightScreen * 0.065), witdhScreen, (int) (heightScreen - witdhScreen - heightScreen * 0.15));
		layout_Center.setBackgroundColor(Color.parseColor("#202020"));
		LAYOUT_MAIN_BACKGROUND.addView(layout_Center);
		this.layoutRoot.addView(LAYOUT_MAIN_BACKGROUND);
		LAYOUT_MAIN_BACKGROUND.setClickable(true);

		initRecyleBACKGROUND(layout_Center);
		initColorBackground(layout_Center);

		LAYOUT_MAIN_BACKGROUND.setVisibility(View.VISIBLE);
	}

	public void initRecyleBACKGROUND(FrameLayout layout_Center) {

		DesignActivity.height_item_grid = witdhScreen;

		recyclerView_background = new RecyclerView(this);
		FrameLayout.LayoutParams paramBG = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramBG.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		recyclerView_background.setLayoutParams(paramBG);
		layout_Center.addView(recyclerView_background);

		mAdapterBackground = new RecyleViewHorAdapter(this, arrayDataBackground);

		RecyclerView.LayoutManager mGridLayoutManager;
		mGridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

		recyclerView_background.setLayoutManager(mGridLayoutManager);
		recyclerView_background.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		// Tells the RecyclerView that its own size does not depend on the adapter contents, so
		// item changes do not trigger a relayout of the view itself.
		recyclerView_background.setHasFixedSize(true);
		recyclerView_background.setAdapter(mAdapterBackground);
		recyclerView_background.setBackgroundColor(Color.BLACK);


	}

	/**
	 * The color layer fills layout_Center over the grid and starts hidden; the COLOR type button
	 * swaps it in. Both the picker and the swatches set a background color on imageViewBG.
	 */
	public void initColorBackground(FrameLayout layout_Center) {
		layoutColorBACKGROUND = Util.createFrameCenter(this, 0, 0, -1, -1);
		layout_Center.addView(layoutColorBACKGROUND);
		layoutColorBACKGROUND.setBackgroundColor(Color.parseColor("#2c2c2c"));
		layoutColorBACKGROUND.setVisibility(View.INVISIBLE);

		// button that opens the color picker dialog
		ImageView imageViewColor = Util.createImageViewLeftCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, (int) (heightScreen * 0.09));
		if (!isFinishing()) {
	        Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png")).into(imageViewColor);
		}
		layoutColorBACKGROUND.addView(imageViewColor);
		imageViewColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ColorPickerDialog.Builder(DesignActivity.this).setDismissListener(new DismissListener() {
					@Override
					public void onDismiss() {

					}
				}).setColorListener(new ColorListener() {
					@Override
					public void onColorSelected(int color, String colorHex) {
						// The bitmap is cleared first because an image drawable is drawn over the
						// view's background color, so it would hide the chosen color.
						imageViewBG.setImageBitmap(null);
						imageViewBG.setBackgroundColor(Color.parseColor(colorHex));
					}
				}).show();

			}
		});

		HorizontalScrollView hor = new HorizontalScrollView(this);
		FrameLayout.LayoutParams paramarrayListTextView = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.12));
		paramarrayListTextView.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		paramarrayListTextView.leftMargin = (int) (witdhScreen * 0.2);
		hor.setHorizontalScrollBarEnabled(false);
		hor.setLayoutParams(paramarrayListTextView);
		layoutColorBACKGROUND.addView(hor);

		LinearLayout layoutHor = new LinearLayout(this);
		FrameLayout.LayoutParams layoutHorParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutHorParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		layoutHor.setLayoutParams(layoutHorParam);
		hor.addView(layoutHor);

		String[] color = {
				"#ffffff",
				"#cccccc",
				"#999999",
				"#666666",
				"#333333",
				"#000000",

				"#ffee90",
				"#ffd700",
				"#daa520",
				"#b8860b",

				"#ccff66",
				"#adff2f",
				"#01fa9a",
				"#01ff7f",
				"#01ff00",
				"#32cd32",
				"#3cb371",

				"#99cccc",
				"#66cccc",
				"#339999",
				"#669999",
				"#006666",
				"#336666",

				"#ffcccc",
				"#ff9999",
				"#ff3333",
				"#ff0033",
				"#cc0033",

				"#f3cebd",
				"#ebc243",

				"#404041",
				"#72c2bd",
				"#f96f7e",
				"#aeed9e"
		};

		for (int i = 0; i < color.length; i++) {

			CardView cardView = Util.addButtonColorText(
					this, 0, 0, (int) (witdhScreen * 0.12), (int) (heightScreen * 0.12), Color.parseColor(color[i]));
			layoutHor.addView(cardView);
			final int index = i;
			cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same clearing as the picker, then the swatch color at this index becomes
					// imageViewBG's background.
					imageViewBG.setImageBitmap(null);
					imageViewBG.setBackgroundColor(Color.parseColor(color[index]));

				}
			});
		}

	}

	/**
	 * Works like addButtonTypeSticker, but for the background strip, and with two special entries.
	 * COLOR swaps the grid for the swatch layer and keeps its highlight. GALLERY starts the
	 * background pick.
	 */
	public void addButtonTypeBackground(LinearLayout layout, final String text, boolean check, boolean atFirst) {

		FrameLayout frameItem = new FrameLayout(this);
		LinearLayout.LayoutParams paramFrame = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.04));
		paramFrame.gravity = Gravity.CENTER;
		paramFrame.setMargins(10, 0, 0, 0);
		frameItem.setLayoutParams(paramFrame);
		if (atFirst == true) {
			layout.addView(frameItem, 0);
		} else {
			layout.addView(frameItem);
		}

		final CardView todaycardView = new CardView(this);
		FrameLayout.LayoutParams paramTodayCard = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.04));
		paramTodayCard.setMargins(5, 5, 5, 5);
		paramTodayCard.gravity = Gravity.CENTER;
		todaycardView.setLayoutParams(paramTodayCard);
		frameItem.addView(todaycardView);
		todaycardView.setElevation(0);

		TextView textViewButton = new TextView(this);
		FrameLayout.LayoutParams paramTextView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramTextView.gravity = Gravity.CENTER;
		textViewButton.setLayoutParams(paramTextView);
		textViewButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		textViewButton.setTextColor(Color.parseColor("#ffffff"));
		todaycardView.addView(textViewButton);
		textViewButton.setText("       " + text + "       ");
		listTextView.add(todaycardView);

		if (check == true) {
			todaycardView.setBackgroundResource(R.drawable.color_tag);
		} else {
			todaycardView.setBackgroundColor(Color.TRANSPARENT);
		}

		frameItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				for (int i = 0; i < listTextView.size(); i++) {
					final int j = i;
					DesignActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listTextView.get(j).setBackgroundColor(Color.TRANSPARENT);

						}
					});
				}
				todaycardView.setBackgroundResource(R.drawable.color_tag);

				// COLOR leaves the loader and the grid contents as they are. It only changes which
				// of the two overlapping layers is visible.
				if (text.equals("COLOR")) {
					recyclerView_background.setVisibility(View.INVISIBLE);
					layoutColorBACKGROUND.setVisibility(View.VISIBLE);
					return;
				} else if (text.equals("GALLERY")) {
					todaycardView.setBackgroundResource(0);
					Intent returnIntent = new Intent(DesignActivity.this, GalleryActivityBG.class);
					returnIntent.putExtra("limit_number", 1);
					startActivityForResult(returnIntent, KEY_PICK_BACKGROUND);
					return;
				}

				// Any real type hides the swatch layer again before the grid is reloaded.
				layoutColorBACKGROUND.setVisibility(View.INVISIBLE);
				recyclerView_background.setVisibility(View.VISIBLE);

				arrayDataBackground.clear();
				refreshListAdapterBackground();

				for (int i = 0; i <= 13; i++) {
					arrayDataBackground.add(new InforIcon("color", "color", "", "", "", ""));
				}

				refreshListAdapterBackground();
				MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = text;

				// Same loader swap as the sticker strip: the old task is cancelled before a new
				// one starts on the shared arrayDataBackground.
				if (threadLoadBackground == null) {
					threadLoadBackground = new LoadBackgroundWithNameType(DesignActivity.this, arrayDataBackground, layoutLostConnect, text);
					threadLoadBackground.execute();
				} else {
					threadLoadBackground.canCancelLLoad();
					threadLoadBackground.cancel(true);
					threadLoadBackground = new LoadBackgroundWithNameType(DesignActivity.this, arrayDataBackground, layoutLostConnect, text);
					threadLoadBackground.execute();
				}

			}
		});
	}

	/**
	 * Handles three kinds of result in one pass. The two gallery picks each start a square PNG
	 * crop. The crop result is then applied according to key, because it returns under CropImage's
	 * own request code and does not say which pick started it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// KEY_PICK_BACKGROUND is the background gallery request. It sets key to 1 so the crop
		// result below goes to imageViewBG.
		if (requestCode == KEY_PICK_BACKGROUND && resultCode == Activity.RESULT_OK) {
			key = 1;
			String link = data.getStringExtra("link_pic");


			// Opens the crop screen fixed to a 1:1 ratio with PNG output. Its result comes back to
			// this method under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
			CropImage.activity(Uri.fromFile(new File(link)))
					.setAspectRatio(1, 1)
					.setOutputCompressFormat(Bitmap.CompressFormat.PNG)
					.start(this);
		}

		// KEY_PICK_IMAGE_STICKER is the sticker gallery request. It sets key to 2 so the crop
		// result becomes a sticker instead.
		if (requestCode == KEY_PICK_IMAGE_STICKER && resultCode == Activity.RESULT_OK) {
			key = 2;
			String link = data.getStringExtra("link_pic");
			CropImage.activity(Uri.fromFile(new File(link)))
					.setAspectRatio(1, 1)
					.setOutputCompressFormat(Bitmap.CompressFormat.PNG)
					.start(this);
		}


		// A cancelled crop matches neither result branch and changes nothing. On error, the value
		// returned by getError() is not used further.
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == RESULT_OK) {
				if (key == 1) {

					Uri resultUri = result.getUri();
					RequestOptions option = new RequestOptions();
					option.centerCrop();
					// The cropped file is loaded into imageViewBG with centerCrop.
					Glide.with(this).load(resultUri.getPath()).apply(option).into(imageViewBG);
				}
				if (key == 2) {

					Uri resultUri = result.getUri();
					// The cropped file's path goes to the four-argument addSticker, and the
					// sticker edit panel opens for the new sticker.
					ToolStatic.addSticker(this, resultUri.getPath(), motionViewSticker, true);
					layoutControlSticker.setVisibility(View.VISIBLE);
				}

			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				result.getError();
			}
		}


	}

	/**
	 * Fills the sticker grid the first time the sticker tab is opened: 14 placeholders, then a
	 * loader for the current global type, replacing any loader already running. If the list is not
	 * empty it was filled before, and nothing happens.
	 */
	public void loadDataSticker() {
		if (arrayDataSticker.size() == 0) {
			arrayDataSticker.clear();
			for (int i = 0; i <= 13; i++) {
				arrayDataSticker.add(new InforIcon("color", "color", "", "", "", ""));
			}
			refreshListAdapterSticker();

			if (threadLoadSticker == null) {
				threadLoadSticker = new LoadStickerWithNameType(DesignActivity.this, arrayDataSticker, layoutLostConnect, MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
				threadLoadSticker.execute();
			} else {
				threadLoadSticker.canCancelLLoad();
				threadLoadSticker.cancel(true);
				threadLoadSticker = new LoadStickerWithNameType(DesignActivity.this, arrayDataSticker, layoutLostConnect, MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
				threadLoadSticker.execute();
			}
		}
	}

	/**
	 * Builds a red banner at 80% opacity, placed 0.1 * heightScreen down inside layoutGrid, and
	 * starts it hidden. Both loaders receive it. A tap here only hides it, with GONE.
	 */
	public void initLostConection() {
		layoutLostConnect = Util.createFrameTop(DesignActivity.this, 0, (int) (heightScreen * 0.1), witdhScreen, (int) (heightScreen * 0.1));
		layoutGrid.addView(layoutLostConnect);

		FrameLayout lostConnectBackground = Util.createFrameTop(DesignActivity.this, 0, 0, witdhScreen, (int) (heightScreen * 0.1));
		lostConnectBackground.setBackgroundColor(Color.RED);
		lostConnectBackground.setAlpha(0.8f);
		layoutLostConnect.addView(lostConnectBackground);

		layoutLostConnect.setVisibility(View.INVISIBLE);

		TextView textLostConnect = Util.createTextViewCentral(DesignActivity.this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Util.setTextAppearance(textLostConnect, DesignActivity.this, android.R.style.TextAppearance_Small);
		textLostConnect.setTextColor(Color.WHITE);

		textLostConnect.setText("No internet! Press to load again");
		layoutLostConnect.addView(textLostConnect);
		layoutLostConnect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutLostConnect.setVisibility(View.GONE);
			}
		});
	}

    /**
     * setTextAppearance(int) exists from API 23. Older versions need the deprecated overload that
     * also takes a Context.
     */
    public void setTextAppearance(TextView txtView, Context context, int idStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtView.setTextAppearance(idStyle);
        } else {
            txtView.setTextAppearance(context, idStyle);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when that resource is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns 0 when the device has a permanent menu key, and also when navigation_bar_height is
     * missing. onCreate subtracts the result from the display height.
     */
    public int getNavigationBarHeight() {
        int result = 0;
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && !hasMenuKey) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Posts the notify through runOnUiThread so that loader threads can call it. Any exception is
     * swallowed, such as the NullPointerException from an adapter that does not exist yet.
     */
    public void refreshListAdapterSticker() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapterSticker.notifyDataSetChanged();
                }
                catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same as refreshListAdapterSticker, for the background grid.
     */
    public void refreshListAdapterBackground() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapterBackground.notifyDataSetChanged();
                }
                catch (Exception e) {
                }
            }
        });
    }

    /**
     * Decodes a drawable resource at full size. inScaled false skips density scaling, inSampleSize
     * 1 keeps every pixel, and ARGB_8888 keeps alpha.
     */
    public static Bitmap getBitmapFromResources(Resources resources, int resource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inSampleSize = 1;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(resources, resource, options);
    }

    /**
     * Builds the four-tab bottom bar: background, sticker, text and save. Each tab is a quarter of
     * the width and holds an icon and a highlight frame. Example at 1080 px: cells of 270 px
     * starting at 0, 270, 540 and 810.
     */
    public void initFeatureButtom() {

        layoutFeatureBottom = Util.createFrameBottom(this, 0, 0, witdhScreen, (int) (heightScreen*0.09f));
        layoutFeatureBottom.setBackgroundColor(Color.parseColor("#0b0b0b"));
        layoutRoot.addView(layoutFeatureBottom);


        FrameLayout layoutBG=Util.createFrameLEFT(this,0,0,witdhScreen/4,(int) (heightScreen*0.08));
        layoutFeatureBottom.addView(layoutBG);
        FrameLayout layoutSticker=Util.createFrameLEFT(this,witdhScreen/4,0,witdhScreen/4,(int) (heightScreen*0.08));
        layoutFeatureBottom.addView(layoutSticker);
        FrameLayout layoutText=Util.createFrameLEFT(this,witdhScreen/2,0,witdhScreen/4,(int) (heightScreen*0.08));
        layoutFeatureBottom.addView(layoutText);
        FrameLayout layoutSHare=Util.createFrameLEFT(this,witdhScreen*3/4,0,witdhScreen/4,(int) (heightScreen*0.08));
        layoutFeatureBottom.addView(layoutSHare);

        // The icons load at their original size, in 32-bit color, without transformations, and are
        // cached on disk as decoded resources.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.format(DecodeFormat.PREFER_ARGB_8888);
        options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        options.dontTransform();


        ImageView imgBackground=Util.createImageViewCenter(this,0,0,ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.06));
        imgBackground.setAdjustViewBounds(true);
        if (isFinishing()) {
        }
        else {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/background_icon.png")).apply(options).into(imgBackground);
        }
        layoutBG.addView(imgBackground);

        ImageView imgSticker=Util.createImageViewCenter(this,0,0,ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.06));
        if (isFinishing()) {
        }
        else {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/sticker_icon.png")).apply(options).into(imgSticker);
        }
        layoutSticker.addView(imgSticker);

        ImageView imgText=Util.createImageViewCenter(this,0,0,ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.06));
        if (isFinishing()) {
        }
        else {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_text.png")).apply(options).into(imgText);
        }
        layoutText.addView(imgText);

        ImageView imgShare=Util.createImageViewCenter(this,0,0,ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.06));
        if (isFinishing()) {
        }
        else {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/save_icon.png")).apply(options).into(imgShare);
        }
        layoutSHare.addView(imgShare);





        // Each highlight frame is 85% of its cell: (int)(1080 * 0.85 / 4) = 229 px wide at 1080
        // px.
        FrameLayout frameChoose1=Util.createFrameCenter(this,0,0,(int) (witdhScreen*0.85/4),(int) (heightScreen*0.85*0.08));
        layoutBG.addView(frameChoose1);

        FrameLayout frameChoose2=Util.createFrameCenter(this,0,0,(int) (witdhScreen*0.85/4),(int) (heightScreen*0.85*0.08));
        layoutSticker.addView(frameChoose2);

        FrameLayout frameChoose3=Util.createFrameCenter(this,0,0,(int) (witdhScreen*0.85/4),(int) (heightScreen*0.85*0.08));
        layoutText.addView(frameChoose3);

        FrameLayout frameChoose4=Util.createFrameCenter(this,0,0,(int) (witdhScreen*0.85/4),(int) (heightScreen*0.85*0.08));
        layoutSHare.addView(frameChoose4);

        // The background tab starts highlighted, matching the background panel being the one
        // visible at start.
        frameChoose1.setBackgroundResource(R.drawable.color_feature);

        // Background tab: shows only the background panel, closes the sticker edit panel, unflags
        // the selection and fills the grid if it is still empty.
        layoutBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameChoose1.setBackgroundResource(R.drawable.color_feature);
                frameChoose2.setBackgroundResource(0);
                frameChoose3.setBackgroundResource(0);
                frameChoose4.setBackgroundResource(0);
                LAYOUT_MAIN_STICKER.setVisibility(View.INVISIBLE);
                LAYOUT_MAIN_BACKGROUND.setVisibility(View.VISIBLE);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                layoutControlSticker.setVisibility(View.INVISIBLE);
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().setIsSelected(false);
                    motionViewSticker.invalidate();
                }
                loadDataOnlineBackground();
            }
        });
        // Sticker tab: the same steps with the sticker panel, then loadDataSticker.
        layoutSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameChoose2.setBackgroundResource(R.drawable.color_feature);
                frameChoose1.setBackgroundResource(0);
                frameChoose3.setBackgroundResource(0);
                frameChoose4.setBackgroundResource(0);
                LAYOUT_MAIN_BACKGROUND.setVisibility(View.INVISIBLE);
                LAYOUT_MAIN_STICKER.setVisibility(View.VISIBLE);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                layoutControlSticker.setVisibility(View.INVISIBLE);
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().setIsSelected(false);
                    motionViewSticker.invalidate();
                }
                loadDataSticker();

            }
        });
        // Text tab: leaves the panels as they are and opens the text input dialog. The text panel
        // only appears once Done has created the text.
        layoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameChoose3.setBackgroundResource(R.drawable.color_feature);
                frameChoose2.setBackgroundResource(0);
                frameChoose1.setBackgroundResource(0);
                frameChoose4.setBackgroundResource(0);
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().setIsSelected(false);
                    motionViewSticker.invalidate();
                }
                addTextSticker();
            }
        });
        layoutSHare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export starts from the save dialog, which builds its own buttons each time it
                // opens.
                saveOptionSave(DesignActivity.this);
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It opens the exit dialog, and only that dialog's Leave
        // button calls finish().
        exit_Dialog();
    }

    /**
     * Writes a bitmap as a full-quality JPEG named image_screenshot.jpg into Pictures. From API 29
     * it inserts a MediaStore row with a relative path and writes through its Uri. Before that it
     * writes a file in the public Pictures folder. Any exception ends in the empty catch.
     */
    private void saveImageToStorage(Bitmap bitmap){
        OutputStream fos = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_" + "screenshot" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                fos = resolver.openOutputStream(imageUri);
            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File image = new File(imagesDir,"image_" + "screenshot" + ".jpg");
                fos = new FileOutputStream(image);
            }
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Shows the export dialog with two buttons. Each button dismisses the dialog, unflags the
     * selected entity and hides the sticker edit panel and the text CONTROL section, then starts
     * the PNG or JPG task on layoutDesign.
     */
    public void saveOptionSave(Activity context) {
        try {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_rate);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            dialog.setCancelable(true);
            FrameLayout layoutRoot = (FrameLayout) dialog.findViewById(R.id.layoutRoot);
            FrameLayout layout = Util.createFrameCenter(context, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutRoot.addView(layout);
            // The content is 0.75 by 0.7 of the screen width, 810 by 756 px at 1080 px.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (witdhScreen * 0.75), (int) (witdhScreen * 0.7));
            params.gravity = Gravity.CENTER;
            layoutRoot.setLayoutParams(params);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#ffffff"));
            gradientDrawable.setCornerRadius(witdhScreen / 74);
            layout.setBackground(gradientDrawable);
            layout.setAlpha(1f);

            TextView txtTitle = new TextView(this);
            FrameLayout.LayoutParams parTxtTitle = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parTxtTitle.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parTxtTitle.topMargin = (int) (witdhScreen * 0.017);
            txtTitle.setLayoutParams(parTxtTitle);
            setTextAppearance(txtTitle, context, android.R.style.TextAppearance_Medium);
            txtTitle.setTypeface(txtTitle.getTypeface(), Typeface.BOLD);
            txtTitle.setLetterSpacing(0.1f);
            txtTitle.setText("Save As");
            txtTitle.setLetterSpacing(0.1f);
            txtTitle.setTextColor(Color.parseColor("#8338ec"));
            layoutRoot.addView(txtTitle);

            FrameLayout frameLine = Util.createFrameTop(this, 0, (int) (heightScreen * 0.06), (int) (witdhScreen * 0.62), (int) (heightScreen * 0.002));
            frameLine.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(frameLine);

            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            TextView textAbout = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen*0.0), (int) (witdhScreen * 0.15), (int) (witdhScreen * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
            textAbout.setText("Save Logo with Backgroud or without Background(Transparent Logo)");
            Util.setTextAppearance(textAbout, this, android.R.style.TextAppearance_Small);
            textAbout.setGravity(Gravity.CENTER);
            textAbout.setTypeface(type, Typeface.BOLD);
            textAbout.setLetterSpacing(0.09f);
            textAbout.setTextColor(Color.parseColor("#9ba8bb"));
            layoutRoot.addView(textAbout);

            // Button: save without background as PNG
            FrameLayout framePng = Util.createFrameTop(this, 0, (int) (witdhScreen * 0.36), (int) (witdhScreen * 0.6), (int) (heightScreen * 0.063));
            GradientDrawable gradientDrawableBtn = new GradientDrawable();
            gradientDrawableBtn.setCornerRadius((int) (witdhScreen * 0.01));
            gradientDrawableBtn.setColor(Color.parseColor("#afafc0"));
            framePng.setBackground(gradientDrawableBtn);
            layoutRoot.addView(framePng);

            TextView txtPng = new TextView(this);
            FrameLayout.LayoutParams parTxtPng = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parTxtPng.gravity = Gravity.CENTER;
            txtPng.setLayoutParams(parTxtPng);
            txtPng.setGravity(Gravity.CENTER);
            setTextAppearance(txtPng, context, android.R.style.TextAppearance_Small);
            txtPng.setLetterSpacing(0.1f);
            txtPng.setText("LOGO WITH TRANPARENT/.PNG");
            txtPng.setTextColor(Color.parseColor("#ffffff"));
            framePng.addView(txtPng);





            // Button: save with background as JPG
            FrameLayout frameJpg = Util.createFrameTop(this, 0, (int) (witdhScreen * 0.52), (int) (witdhScreen * 0.62), (int) (heightScreen * 0.063));
            GradientDrawable gradientDrawableBtnOK = new GradientDrawable();
            gradientDrawableBtnOK.setCornerRadius((int) (witdhScreen * 0.01));
            gradientDrawableBtnOK.setColor(Color.parseColor("#8338ec"));
            frameJpg.setBackground(gradientDrawableBtnOK);
            layoutRoot.addView(frameJpg);

            TextView txtJpg = new TextView(this);
            FrameLayout.LayoutParams parTxtJpg = new FrameLayout.LayoutParams((int) (witdhScreen * 0.45), FrameLayout.LayoutParams.WRAP_CONTENT);
            parTxtJpg.gravity = Gravity.CENTER;
            txtJpg.setLayoutParams(parTxtJpg);
            txtJpg.setGravity(Gravity.CENTER);
            setTextAppearance(txtJpg, context, android.R.style.TextAppearance_Small);
            txtJpg.setLetterSpacing(0.1f);
            txtJpg.setText("LOGO WITH BACKGROUND/.JPG");
            txtJpg.setTextColor(Color.parseColor("#ffffff"));
            frameJpg.addView(txtJpg);



            // Transparent export clears the background drawables of layoutDesign and imageViewBG
            // before capture, so a swatch color is dropped. An image shown inside imageViewBG
            // stays in place.
            framePng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().setIsSelected(false);
                        motionViewSticker.invalidate();
                    }
                    layoutControlSticker.setVisibility(View.INVISIBLE);
                    layoutControlText.setVisibility(View.INVISIBLE);
                    layoutDesign.setBackgroundColor(Color.TRANSPARENT);
                    imageViewBG.setBackgroundResource(0);
                    new SavePNG(layoutDesign).execute();
                }
            });

            // JPG export keeps every background and captures the design square as it is.
            frameJpg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().setIsSelected(false);
                        motionViewSticker.invalidate();
                    }
                    layoutControlSticker.setVisibility(View.INVISIBLE);
                    layoutControlText.setVisibility(View.INVISIBLE);
                    new SaveJPG(layoutDesign).execute();
                }
            });




        } catch (Exception e) {

        }

    }

    /**
     * Replaces any earlier exit dialog, dismissing it first if it is showing, so repeated back
     * presses show only one dialog. Leave dismisses it and finishes the activity; Continue only
     * dismisses it.
     */
    public void exit_Dialog() {
        try {
            if (exit_Dialog != null) {
                if (exit_Dialog.isShowing())
                    exit_Dialog.dismiss();
                exit_Dialog = null;
            }
            exit_Dialog = new Dialog(this);
            exit_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exit_Dialog.setContentView(R.layout.layout_rate);
            exit_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            exit_Dialog.show();
            exit_Dialog.setCancelable(true);

            FrameLayout frameLayout = exit_Dialog.findViewById(R.id.layoutRoot);

            FrameLayout layoutDialog = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(layoutDialog);
            // The dialog is 0.8 by 0.465 of the screen width, 864 by 502 px at 1080 px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.465));
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(layoutParams);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#ffffff"));
            layoutDialog.setBackground(drawable);
            layoutDialog.setAlpha(1f);


            {
                TextView textViewTitle = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
                Util.setTextAppearance(textViewTitle, this, android.R.style.TextAppearance_Medium);
                textViewTitle.setText("Something Wrong?");
                textViewTitle.setTextColor(Color.parseColor("#8338ec"));
                textViewTitle.setTypeface(font, Typeface.BOLD);
                textViewTitle.setLetterSpacing(0.1f);
                frameLayout.addView(textViewTitle);
            }

            {
                FrameLayout frame = Util.createFrameTop(this, 0, (int) (heightScreen * 0.055), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));
                frame.setBackgroundColor(Color.parseColor("#afafc0"));
                frameLayout.addView(frame);
            }
            {

                TextView textView = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.06), (int) (witdhScreen * 0.69), FrameLayout.LayoutParams.WRAP_CONTENT);
                textView.setText("We have noticed that you have not saved your work. Are you sure you want to leave this page?");
                Util.setTextAppearance(textView, this, android.R.style.TextAppearance_Small);

                textView.setGravity(Gravity.CENTER);
                Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
                textView.setTypeface(font, Typeface.BOLD);
                textView.setLetterSpacing(0.09F);
                textView.setTextColor(Color.parseColor("#9ba8bb"));

                frameLayout.addView(textView);
            }


            FrameLayout layoutLeave;
            TextView textViewLeave;
            {
                // The two buttons sit 0.17 * witdhScreen to the left and right of center, each
                // 0.29 of the width wide.
                layoutLeave = Util.createFrameTopCenter(this, -(int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
                frameLayout.addView(layoutLeave);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius((int) (witdhScreen * 0.01));
                gradientDrawable.setColor(Color.parseColor("#afafc0"));
                layoutLeave.setBackground(gradientDrawable);

                textViewLeave = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                textViewLeave.setText("Leave");
                Util.setTextAppearance(textViewLeave, this, android.R.style.TextAppearance_Small);

                textViewLeave.setGravity(Gravity.CENTER);
                textViewLeave.setTypeface(textViewLeave.getTypeface(), Typeface.BOLD);
                textViewLeave.setLetterSpacing(0.09F);
                textViewLeave.setTextColor(Color.parseColor("#ffffff"));
                layoutLeave.addView(textViewLeave);
            }
            FrameLayout layoutContinue;
            {
                layoutContinue = Util.createFrameTopCenter(this, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
                frameLayout.addView(layoutContinue);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#8338ec"));
                gradientDrawable.setCornerRadius((int) (witdhScreen * 0.01));
                layoutContinue.setBackground(gradientDrawable);

                TextView textView = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                textView.setText("Continue");
                Util.setTextAppearance(textView, this, android.R.style.TextAppearance_Small);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(textViewLeave.getTypeface(), Typeface.BOLD);
                textView.setLetterSpacing(0.09F);
                textView.setTextColor(Color.parseColor("#ffffff"));
                layoutContinue.addView(textView);
            }


            layoutLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (exit_Dialog != null)
                            exit_Dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    finish();
                }

            });
            layoutContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (exit_Dialog != null) {
                            exit_Dialog.dismiss();

                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception ignored) {
        }

    }

    /**
     * Black area that starts just under the design square, at witdhScreen + 0.065 * heightScreen.
     * Its height is heightScreen - witdhScreen - 0.16 * heightScreen, which is 726 px at 1080 x
     * 2151. The lost-connection banner is added inside it.
     */
    public void initGrid() {
        int w = witdhScreen;
        int h = heightScreen;
        layoutGrid = Util.createFrameTop(this, 0, (int) (h * 0.065) + w, w, (int) ((h - w - (h * 0.16))));
        layoutGrid.setBackgroundColor(Color.parseColor("#000000"));
        layoutRoot.addView(layoutGrid);
    }

    /**
     * The design square at the top of layoutRoot, witdhScreen on each side, with a dark fill. It
     * holds imageViewBG and the MotionView and is the view both export tasks capture. drawDotLine
     * runs right after it, so the guide grid is added above it.
     */
    public void initDesignLayout() {
        int w = witdhScreen;
        layoutDesign = Util.createFrameTop(this, 0, 0, w, w);
        layoutDesign.setBackgroundColor(Color.parseColor("#01002a"));
        layoutRoot.addView(layoutDesign);

        drawDotLine();
    }

    /**
     * Draws nine vertical and nine horizontal lines at tenths of the square. Example at 1080 px:
     * lines at 108, 216 and so on up to 972 px, each (int)(1080 * 0.005) = 5 px thick. Vertical
     * lines use dot_line on a software layer, horizontal ones use line_stroke.
     */
    public void drawDotLine() {

        int space = witdhScreen;
        layoutDOT_LINE = Util.createFrameTop(this, 0, 0, space, space);
        layoutRoot.addView(layoutDOT_LINE);


        for (int i = 1; i < 10; i++) {
            {

                FrameLayout frameLayout = Util.createFrameTopLEFT(this, i * space / 10, 0, (int) (space * 0.005f), space);
                frameLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                frameLayout.setBackgroundResource(R.drawable.dot_line);
                layoutDOT_LINE.addView(frameLayout);
            }

            {
                FrameLayout frameLayout = Util.createFrameTop(this, 0, i * space / 10, space, (int) (space * 0.005f));
                frameLayout.setBackgroundResource(R.drawable.line_stroke);
                layoutDOT_LINE.addView(frameLayout);
            }
            // Set inside the loop, so these run nine times with the same outcome: the grid ends
            // invisible at 65% opacity.
            layoutDOT_LINE.setVisibility(View.INVISIBLE);
            layoutDOT_LINE.setAlpha(0.65f);
        }
    }

    /**
     * Adds a ScrollView almost the full usable height, holding a vertical LinearLayout with
     * layoutContainTitle above layoutMenu. It is the first child of layoutRoot, so every later
     * layer draws over it.
     */
    public void initControlLayout()
    {

        // control layout
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdhScreen, heightScreen-(int)(heightScreen*0.005));
        layoutParams.gravity=Gravity.TOP;
        scrollView=new ScrollView(this);
        scrollView.setLayoutParams(layoutParams);
        layoutRoot.addView(scrollView);

        // layout contain
        layoutCotain=new LinearLayout(this);
        FrameLayout.LayoutParams paramsCotain= new FrameLayout.LayoutParams(witdhScreen,  FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutCotain.setLayoutParams(paramsCotain);
        scrollView.addView(layoutCotain);
        layoutCotain.setOrientation(LinearLayout.VERTICAL);




        FrameLayout.LayoutParams layoutParamsControl = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);


        FrameLayout.LayoutParams layoutParamsSub =
                new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsSub.gravity=Gravity.TOP;


        layoutMenu=new FrameLayout(this);
        layoutContainTitle=new FrameLayout(this);
        layoutMenu.setLayoutParams(layoutParamsControl);
        layoutContainTitle.setLayoutParams(layoutParamsControl);

        layoutCotain.addView(layoutContainTitle);


        layoutCotain.addView(layoutMenu);

    }

    /**
     * Adds a bottom strip as tall as the adaptive banner plus 0.005 * heightScreen, with the
     * banner at the top and a "Loading Ad" label. The ad request is only made when
     * AppConst.STATUS_PURCHASE is false.
     */
    public void loadAdViewButtomLayout()
    {
        AdSize adSize = getAdSize();
        FrameLayout layoutAdView = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.0), witdhScreen, adSize.getHeightInPixels(this)+(int) (heightScreen * 0.005));
        layoutRoot.addView(layoutAdView);

        adView=new AdView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.TOP;
        layoutParams.topMargin = (int) (heightScreen * 0.005);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId(AppConst.id_baner_admob1_design);
        adView.setAdSize(adSize);
        layoutAdView.addView(adView);
        layoutAdView.setBackgroundColor(Color.parseColor("#242424"));
        if(!AppConst.STATUS_PURCHASE) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        {
            TextView textViewSpaceList = new TextView(this);
            FrameLayout.LayoutParams paramsSpaceList = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsSpaceList.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            paramsSpaceList.topMargin = (int) (heightScreen * 0.02);

            textViewSpaceList.setLayoutParams(paramsSpaceList);
            textViewSpaceList.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textViewSpaceList.setTypeface(textViewSpaceList.getTypeface(), Typeface.NORMAL);
            textViewSpaceList.setTextColor(Color.parseColor("#ffffff"));
            layoutAdView.addView(textViewSpaceList);

            textViewSpaceList.setText("Space for Ad. Loading Ad..");
            textViewSpaceList.setAlpha(0.5f);

        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Anchored adaptive banners take their width in dp, so the pixel width is divided by
        // density and truncated. Example: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Requests a native ad only while the static mNativeAd is empty, and stores the result there,
     * where later instances can use it. Any video in the ad starts muted, and the AdListener
     * overrides nothing.
     */
    public void loadNativeAds() {
        if (mNativeAd == null)
        {

            AdLoader.Builder builder = new AdLoader.Builder(this, AppConst.id_NATIVE_list_man_admob1);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    try {
                        mNativeAd = nativeAd;
                    } catch (Exception ignored) {

                    }

                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            adLoader = builder.withAdListener(new AdListener() {
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Applies a grid item. If the item's folder already holds icon.png, or failing that icon.jpg,
     * a STICKER item goes onto the canvas with the edit panel opened, and any other type becomes
     * the background image. If neither file exists, the item is downloaded first.
     */
    public void clickItemData(int index, String name_effect, String name_type) {
        currentIndex=index;
        // While a download dialog is open, the click changes only currentIndex and stops here.
        if (click_Itent == true)
            return;

        MANAGER_DATA.name_effect = name_effect;
        MANAGER_DATA.NAME_TYPE_FRAME = name_type;

        // icon.png is checked before icon.jpg here, the reverse of onCreate and
        // finisDownloadBackground. So a background folder holding both shows icon.png here but
        // icon.jpg after a download.
        if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.png")) {
            currentIndex=index;
            if (name_type.equals("STICKER")==true) {
                ToolStatic.addSticker(DesignActivity.this, name_effect, name_type, motionViewSticker, true);
                layoutControlSticker.setVisibility(View.VISIBLE);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.skipMemoryCache(true);
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(DesignActivity.this).load(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.png").apply(requestOptions).into(imageViewBG);
            }

       }
        else if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.jpg")) {
            currentIndex=index;
            if (name_type.equals("STICKER")==true) {
                ToolStatic.addSticker(DesignActivity.this, name_effect, name_type, motionViewSticker, true);
                layoutControlSticker.setVisibility(View.VISIBLE);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.skipMemoryCache(true);
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(DesignActivity.this).load(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.jpg").apply(requestOptions).into(imageViewBG);
            }

        } else {
            // Set before the dialog opens so that further taps are ignored until its dismiss
            // listener clears the flag.
            click_Itent = true;
            showDialogDownload(this, name_effect, name_type);
        }


    }

    /**
     * Opens a small dialog with a large spinner and a percent label. It then starts
     * DownloadBackgroundData with both views, the item's URL from AppUtil, and the item's name and
     * type. Dismissing the dialog always re-enables item taps; if the download has not finished,
     * it is also cancelled and a toast is shown.
     */
    public void showDialogDownload(final Activity activity, final String name_effect, final String name_type) {
        try {
            flag_press_making = false;

            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_rate);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            dialog.setCancelable(true);

            FrameLayout frameLayout = dialog.findViewById(R.id.layoutRoot);

            FrameLayout layoutDialog = Util.createFrameCenter(activity, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(layoutDialog);
            // The dialog is 0.85 by 0.3 of the screen width, 918 by 324 px at 1080 px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.85), (int) (witdhScreen * 0.3));
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(layoutParams);


            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#ffffff"));
            drawable.setCornerRadius(witdhScreen / 24);
            layoutDialog.setBackground(drawable);
            layoutDialog.setAlpha(1f);


            final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
            FrameLayout.LayoutParams paramsLoading = new FrameLayout.LayoutParams((int) (witdhScreen * 0.4f), FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsLoading.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(paramsLoading);
            frameLayout.addView(progressBar);
            progressBar.setProgress(0);


            FrameLayout frameLine = Util.createFrameTop(this, 0, (int) (witdhScreen * 0.14f), (int) (witdhScreen * 0.83), (int) (witdhScreen * 1.1f - witdhScreen * 0.16f));
            frameLayout.addView(frameLine);


            TextView textViewCounter = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textViewCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textViewCounter.setText("0%");
            textViewCounter.setTextColor(Color.parseColor("#282828"));
            frameLayout.addView(textViewCounter);

            // The URL is built from name_effect alone; name_type is only passed on to the download
            // task.
            String url = AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(name_effect);

            downloadThread = new DownloadBackgroundData(this, progressBar, textViewCounter, url, name_effect, name_type);
            downloadThread.execute();


            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    click_Itent = false;
                    // finisDownloadBackground and cancelDownloadVideo also dismiss this dialog, so
                    // this listener runs at the end of every download. isFinish() is what
                    // separates a completed download from a cancelled one.
                    if (downloadThread.isFinish() == false) {
                        dialogInterface.dismiss();
                        downloadThread.cancelDow();
                        Toast.makeText(DesignActivity.this, "Download was cancel", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Closes the download dialog, counts the download and applies the item. Example with an ad
     * loaded: the first and second downloads apply at once, while from the third on the ad is
     * shown first and the item is applied when the ad closes or fails to show.
     */
    public void finisDownloadBackground(final String name_effect, final String name_type) {
        try {
            dialog.dismiss();
            dialog = null;


            // The count is static, so downloads made in earlier instances count too.
            count_show_ad_full++;
            if (mInterstitialAd != null && count_show_ad_full >= 3) {
                mInterstitialAd.show(DesignActivity.this);
                // Once the interstitial is shown, the downloaded item is applied only in
                // onAdDismissedFullScreenContent, after the user closes the ad or when it fails to
                // show. The else branch applies it at once.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.skipMemoryCache(true);
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                        // Stickers go onto the canvas with the edit panel opened. Other types show
                        // icon.jpg if it exists, otherwise icon.png.
                        if (name_type.equals("STICKER")) {
                            ToolStatic.addSticker(DesignActivity.this, name_effect, name_type, motionViewSticker, true);
                            layoutControlSticker.setVisibility(View.VISIBLE);
                        } else if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.jpg"))
                            Glide.with(DesignActivity.this).load(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.jpg").apply(requestOptions).into(imageViewBG);
                        else
                            Glide.with(DesignActivity.this).load(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.png").apply(requestOptions).into(imageViewBG);
                        // Called when fullscreen content is dismissed.
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field here means the next finished download, or SaveJPG,
                        // finds no ad and goes ahead at once.
                        mInterstitialAd = null;
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                // Without a loaded ad, or before the third download, the item is applied straight
                // away by the same rules as in the ad callback.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.skipMemoryCache(true);
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                if (name_type.equals("STICKER")) {
                    ToolStatic.addSticker(DesignActivity.this, name_effect, name_type, motionViewSticker, true);
                    layoutControlSticker.setVisibility(View.VISIBLE);
                } else if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.jpg"))
                    Glide.with(DesignActivity.this).load(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.jpg").apply(requestOptions).into(imageViewBG);
                else
                    Glide.with(DesignActivity.this).load(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.png").apply(requestOptions).into(imageViewBG);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Closes the download dialog, after which its dismiss listener cancels the download if it has
     * not finished. The catch covers the case where the dialog is already null.
     */
    public void cancelDownloadVideo() {
        try {
            dialog.dismiss();
            dialog=null;
        }catch (Exception e){}
    }

    protected void addTextSticker() {
        // Adding text always starts with the input dialog. The entity itself is only created when
        // Done is pressed.
        showDialogTextINPUT();

    }

    /**
     * New text starts white, at font size 0.6, in the provider's default font. fontProvider is
     * created here on first use so that the Done handler can pass it on.
     */
    private TextLayer createTextLayer() {
        if(fontProvider == null) {
            fontProvider = new FontProvider(getResources());
        }

        TextLayer textLayer = new TextLayer(getResources());
        Font font = new Font();

        font.setColor(Color.WHITE);
        font.setSize(0.6f);
        font.setTypeface(fontProvider.getDefaultFontName());
        textLayer.setFont(font);

        return textLayer;
    }

    /**
     * Opens TextEditorDialogFragment with the selected text's current string; the edited text
     * comes back through textChanged. Nothing happens when the selection is not text.
     */
    private void startTextEntityEditing() {
        TextEntity textEntity = currentTextEntity();
        if (textEntity != null) {
            TextEditorDialogFragment fragment =
                    TextEditorDialogFragment.getInstance(textEntity.getLayer().getText());
            fragment.show(getFragmentManager(), TextEditorDialogFragment.class.getName());
        }
    }

    /**
     * Every text control reaches its entity through this method. It returns null when nothing is
     * selected or when the selection is a sticker, so every text control ignores stickers.
     */
    private TextEntity currentTextEntity() {
        if (motionViewSticker != null && motionViewSticker.getSelectedEntity() instanceof TextEntity) {
            return  (TextEntity) motionViewSticker.getSelectedEntity();
        } else {
            return null;
        }
    }

    /**
     * Switches the selected text's typeface by its font list name. "Default" means the template's
     * font.ttf when that file exists, and fonts/Arial.ttf otherwise; any other name is a file
     * under assets/fonts. Bold, italic and underline are reset, and the name is stored in the
     * font. A font that fails to load throws before the layer is touched, and the exception is
     * swallowed.
     */
    public void textChangedFont(String string_name_font) {
        try {
            Typeface type;
            if (string_name_font.equals("Default")) {
                String fontPath = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/font.ttf";
                if (Util.checkExitFile(fontPath)){
                    type =  Typeface.createFromFile(fontPath);
                }else {
                    type =  Typeface.createFromAsset(getAssets(),"fonts/Arial.ttf");
                }
            }else {
                type = Typeface.createFromAsset(getAssets(), "fonts/" + string_name_font);
            }
            TextEntity textEntity = currentTextEntity();
            if (textEntity != null) {
                textEntity.getLayer().setTypeFACECurrent(type);
                textEntity.getLayer().setBold(false);
                textEntity.getLayer().setITATIC(false);
                textEntity.getLayer().setUNDER_LINE(false);
                textEntity.getLayer().getFont().setTypeface(string_name_font);
                textEntity.updateEntity();
                motionViewSticker.invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callback from TextEditorDialogFragment. The text is applied only when it differs from the
     * layer's current text, so sending the same string again triggers no updateEntity.
     */
    @Override
    public void textChanged(String text) {
        TextEntity textEntity = currentTextEntity();
        if (textEntity != null) {
            TextLayer textLayer = textEntity.getLayer();
            if (!text.equals(textLayer.getText())) {
                textLayer.setText(text);
                textEntity.updateEntity();
                motionViewSticker.invalidate();
            }
        }
    }

    /**
     * Full-screen dialog with an input field and a Done button over a 50% black layer. Done
     * switches to the text panel, adds a new text entity, moves it up and writes the typed text
     * into it. Dismissing the dialog hides the keyboard.
     */
    public void showDialogTextINPUT() {

        dialogTextEdit = new Dialog(this);
        dialogTextEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTextEdit.setContentView(R.layout.layout_rate);
        dialogTextEdit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTextEdit.show();

        FrameLayout layoutRoot=(FrameLayout)dialogTextEdit.findViewById(R.id.layoutRoot);
        FrameLayout layoutDim= Util.createFrameCenter(this,0,0,-1,-1);
        layoutDim.setBackgroundColor(Color.BLACK);
        layoutDim.setAlpha(0.5f);
        layoutRoot.addView(layoutDim);
        // Sized witdhScreen by heightScreen so the dim layer covers the usable screen.
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(witdhScreen,DesignActivity.heightScreen);
        params.gravity= Gravity.CENTER;
        layoutRoot.setLayoutParams(params);

        final EditText input=new EditText(this);
        input.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams paramsInput=new FrameLayout.LayoutParams((int)(witdhScreen*0.8f),FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsInput.gravity= Gravity.TOP | Gravity.LEFT;
        paramsInput.topMargin=(int)(heightScreen*0.3);
        paramsInput.leftMargin=(int)(witdhScreen*0.02);
        input.setLayoutParams(paramsInput);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        layoutRoot.addView(input);


        Button buttonDone=new Button(this);
        FrameLayout.LayoutParams paramsButton=new FrameLayout.LayoutParams((int)(witdhScreen*0.1),(int)(witdhScreen*0.1));
        paramsButton.gravity= Gravity.RIGHT | Gravity.TOP;
        paramsButton.topMargin=(int)(heightScreen*0.3);
        paramsButton.rightMargin=(int)(witdhScreen*0.02);
        buttonDone.setLayoutParams(paramsButton);
        layoutRoot.addView(buttonDone);
        buttonDone.setBackgroundColor(Color.RED);
        buttonDone.setText("Done");
        buttonDone.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        buttonDone.setTextColor(Color.WHITE);
        // The second setText replaces the first, so the field opens showing GAMING LOGO.
        input.setText(MANAGER_DATA.TEXT_DATA);
        input.setText("GAMING LOGO");
        input.setBackgroundColor(Color.parseColor("#242424"));
        dialogTextEdit.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard at once for the focused field. The dismiss listener above
        // hides it again using the field's window token.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DesignActivity.LAYOUT_MAIN_TEXT.setVisibility(View.VISIBLE);
                    DesignActivity.LAYOUT_MAIN_STICKER.setVisibility(View.INVISIBLE);
                    DesignActivity.LAYOUT_MAIN_BACKGROUND.setVisibility(View.INVISIBLE);
                    TextLayer  layer = createTextLayer();
                    // The entity is sized to the MotionView's current width and height, which are
                    // those of the design square once it has been laid out.
                    final TextEntity textEntity = new TextEntity(layer, motionViewSticker.getWidth(), motionViewSticker.getHeight(),fontProvider);
                    motionViewSticker.addEntityAndPosition(textEntity,true);
                    PointF center = textEntity.absoluteCenter();
                    // Halving the center y moves the text up. Example: a center at 540 in a 1080
                    // px square moves to 270.
                    center.y = center.y * 0.5F;
                    textEntity.moveCenterTo(center);
                    // When the template has a font.ttf, the new text uses it; otherwise it keeps
                    // the default font set by createTextLayer.
                    String fontPath = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/font.ttf";
                    if (Util.checkExitFile(fontPath)){
                        Typeface type =  Typeface.createFromFile(fontPath);
                        textEntity.getLayer().setTypeFACECurrent(type);
                    }
                    motionViewSticker.invalidate();
                    String text=input.getText().toString();

                    // The typed text is written through currentTextEntity(), so it goes to
                    // whichever TextEntity is selected once addEntityAndPosition has returned. An
                    // empty input is written as an empty string.
                    TextEntity selectedTextEntity = currentTextEntity();
                    if (selectedTextEntity != null) {
                        TextLayer textLayer = selectedTextEntity.getLayer();
                        if (!text.equals(textLayer.getText())) {
                            textLayer.setText(text);
                            selectedTextEntity.updateEntity();
                            motionViewSticker.invalidate();
                        }
                    }
                    // The keyboard is handled twice: hideKeyboard changes the window mode, and the
                    // dismiss listener hides it from the field.
                    hideKeyboard(DesignActivity.this);
                    dialogTextEdit.dismiss();
                } catch (Exception e) {
                }

            }
        });




    }

    /**
     * Sets the window's soft input mode to always hidden rather than hiding the keyboard through
     * InputMethodManager. A null activity is ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Exports the design as a PNG. It shows a loading dialog, saves a bitmap of the design square
     * under a time-based name in AppUtil's logo folder and adds a copy to MediaStore. Then it
     * opens SaveActivityLogo with the saved path and finishes this screen. A null path shows a
     * toast and leaves the screen open.
     */
    public class SavePNG extends AsyncTask<Void, Void, Void> {

        View view;
        String linkSource;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created non-cancelable here and closed through
            // DialogLoading.dimissedDialog in onPostExecute.
            DialogLoading.getNewIntast(DesignActivity.this, "Exporting..", false).show();
        }

        public SavePNG(View v) {
            this.view = v;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            DialogLoading.dimissedDialog();
            // linkSource stays null when saving fails, which is the only case that keeps the user
            // on this screen.
            if (linkSource != null) {
                Intent intent = new Intent(DesignActivity.this, SaveActivityLogo.class);
                intent.putExtra("link_logo", linkSource);
                startActivity(intent);
                DesignActivity.this.finish();
            } else {
                Toast.makeText(DesignActivity.this, "Can't save logo! Please try again!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            Bitmap bm = Util.getBitmapFromViewPNG(layoutDesign);
            // Creates the app's folders, if they are missing, before the file is written into one
            // of them.
            AppUtil.createAllFolderIfNotExit();
            String namePhoto = "LOGO_PNG" + Util.createNameTime() + ".png";
            this.linkSource = Util.savePhotoBitmapFullPahtPNG(bm, AppUtil.getPath_LOGO_DATA_SDCARD(), namePhoto);
            try {
                // A MediaStore failure is swallowed and does not stop the export, because
                // linkSource is already set by then.
                MediaStore.Images.Media.insertImage(DesignActivity.this.getContentResolver(), linkSource, "LOGO_MAKER", null);
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Same export as SavePNG with a JPG capture, except that onPostExecute shows a loaded
     * interstitial first. SaveActivityLogo then opens when the ad is dismissed or fails to show.
     */
    public class SaveJPG extends AsyncTask<Void, Void, Void> {

        View view;
        String linkSource;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewIntast(DesignActivity.this, "Exporting..", false).show();
        }
        public SaveJPG(View v) {
            this.view = v;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            DialogLoading.dimissedDialog();
            if (linkSource != null) {
                // With an ad loaded, opening the result screen waits for the ad to be dismissed
                // or to fail to show; without one it happens immediately.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(DesignActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Intent intent = new Intent(DesignActivity.this, SaveActivityLogo.class);
                            intent.putExtra("link_logo",linkSource);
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
                            mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    // Without a loaded ad, the result screen opens right away and this screen
                    // finishes.
                    Intent intent = new Intent(DesignActivity.this, SaveActivityLogo.class);
                    intent.putExtra("link_logo", linkSource);
                    startActivity(intent);
                    DesignActivity.this.finish();
                }

            } else {
                Toast.makeText(DesignActivity.this, "Can't save logo! Please try again!",  Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            Bitmap bm=Util.getBitmapFromViewJPG(layoutDesign);
            AppUtil.createAllFolderIfNotExit();
            String namePhoto="LOGO_JPG"+Util.createNameTime()+".jpg";
            linkSource=Util.savePhotoBitmapFullPahtJPG(bm,AppUtil.getPath_LOGO_DATA_SDCARD(),namePhoto);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), linkSource, "LOGO_MAKER", null);
            }catch (Exception e){e.getMessage();}


            return null;
        }
    }

    /**
     * Fetches the background type names from the server and adds one strip button per name,
     * followed by COLOR and GALLERY. The request runs in doInBackground, and the buttons are added
     * in onPostExecute on the UI thread.
     */
    public class loadTypeButtonBackground extends AsyncTask<String, String, String> {


        ListDesignLogoActivity context;
        LinearLayout frameLayout;
        boolean show;
        public loadTypeButtonBackground(LinearLayout frameLayout) {
            this.context= context;
            this.frameLayout=frameLayout;
            this.show = show;
            listData = new ArrayList<>();
            url_all_products = AppUtil.get_type_background_server();
        }
        JSONParser jParser = new JSONParser();
        public ArrayList<HashMap<String, String>> adsList;
        ArrayList<String> listData ;
        private String url_all_products;

        JSONArray table_ads = null;

        // ALL JSON node names
        public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
        public static final String TAG_DOWNLOAD = "logo_style";
        public static final String TAG_SUCCESS = "success";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            adsList = new ArrayList<HashMap<String, String>>();
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The server is asked for the types of AppConst.CURRENT_STYLE, sent as a POST
                // field named style.
                params.add(new BasicNameValuePair("style", "" + AppConst.CURRENT_STYLE));
                JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);
                // With no reply, listData stays empty, so onPostExecute adds only COLOR and
                // GALLERY.
                if (json == null) {
                    return "";
                }
                Log.d("All Products: ", json.toString());
                int success = json.getInt(TAG_SUCCESS);
                // Only success == 1 fills the list, with one logo_style string per row. A
                // JSONException keeps the rows read before it.
                if (success == 1) {
                    table_ads = json.getJSONArray(TAG_TABLE_ADS);
                    for (int i = 0; i < table_ads.length(); i++) {
                        JSONObject c = table_ads.getJSONObject(i);
                        String data = c.getString(TAG_DOWNLOAD);
                        listData.add(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            try {
                // Empty names are skipped. The name equal to the current global type is inserted
                // at index 0 and highlighted; the others are appended in server order. Example:
                // server order ESPORT, MASCOT with the current type MASCOT gives MASCOT, ESPORT,
                // COLOR, GALLERY.
                for (int i = 0; i < listData.size(); i++) {
                    if (!listData.get(i).equals("")) {
                        if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(listData.get(i))) {
                            addButtonTypeBackground(frameLayout, listData.get(i), true, true);
                        } else {
                            addButtonTypeBackground(frameLayout, listData.get(i), false,false);
                        }
                    }
                }
                // COLOR and GALLERY always come after the server types, whatever the reply.
                addButtonTypeBackground(frameLayout, "COLOR", false,false);
                addButtonTypeBackground(frameLayout,"GALLERY",false,false);
            } catch (Exception e) {

            }


        }
    }

    /**
     * Same request and ordering as loadTypeButtonBackground, but against the sticker type URL and
     * feeding addButtonTypeSticker.
     */
    public class loadTypeButtonSticker extends AsyncTask<String, String, String> {


        ListDesignLogoActivity context;
        LinearLayout frameLayout;
        boolean show;
        public loadTypeButtonSticker(LinearLayout frameLayout) {
            this.context= context;
            this.frameLayout=frameLayout;
            this.show = show;
            listData = new ArrayList<>();
            url_all_products = AppUtil.get_type_sticker_server();
        }
        JSONParser jParser = new JSONParser();
        public ArrayList<HashMap<String, String>> adsList;
        ArrayList<String> listData ;
        private String url_all_products;

        JSONArray table_ads = null;

        // ALL JSON node names
        public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
        public static final String TAG_DOWNLOAD = "logo_style";
        public static final String TAG_SUCCESS = "success";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            adsList = new ArrayList<HashMap<String, String>>();
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("style", "" + AppConst.CURRENT_STYLE));
                // A null reply leaves listData empty, so only the GALLERY button is added.
                JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);
                if (json == null) {
                    return "";
                }
                Log.d("All Products: ", json.toString());
                int success = json.getInt(TAG_SUCCESS);
                if (success == 1) {
                    table_ads = json.getJSONArray(TAG_TABLE_ADS);
                    for (int i = 0; i < table_ads.length(); i++) {
                        JSONObject c = table_ads.getJSONObject(i);
                        String data = c.getString(TAG_DOWNLOAD);
                        listData.add(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            try {
                // Same rule as the background strip: the name equal to the current type goes first
                // and is highlighted, and empty names are skipped.
                for (int i = 0; i < listData.size(); i++) {
                    if (!listData.get(i).equals("")) {
                        if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(listData.get(i))) {
                            addButtonTypeSticker(frameLayout, listData.get(i), true, true);
                        } else {
                            addButtonTypeSticker(frameLayout, listData.get(i), false,false);
                        }
                    }
                }
                // The sticker strip has no COLOR entry, so GALLERY alone follows the server types.
                addButtonTypeSticker(frameLayout,"GALLERY",false,false);
            } catch (Exception e) {

            }


        }
    }
}
