/*
 * Lets the user pick a background for a logo and returns it to the calling screen through
 * setResult with RESULT_OK and finish(). There are three ways to pick: a style-filtered grid of
 * server backgrounds that may need downloading first, a gallery image that is then cropped to a
 * square, or a solid color from a fixed palette or a color picker dialog. The whole layout is
 * built in code from screen sizes kept in static fields, with a banner ad strip at the bottom. The
 * grid is filled from the shared static list ListDesignLogoActivity.dataContainALL_TYPE, and the
 * style tabs come from a server call cached in the static ARRAY_TYPE_TAB. Results carry either a
 * "color" hex string or a "data" and "type" pair, depending on which path produced them.
 */
package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.video.logomaker.LOGO_MAKER.update.DownloadAllData2;
import com.video.logomaker.LOGO_MAKER.update.LoadBackgroundWithNameType2;
import com.video.logomaker.LOGO_MAKER.update.RecyleViewHorAdapter2;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.MANAGER_DATA;
import com.video.logomaker.templates.adapter.JSONParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the screen sizes, tab names, interstitial ad and ad counter in static fields, so they
 * outlive one instance and are seen by the next one; everything else is per-instance view and
 * download state.
 */
public class BacgroundActivity extends Activity {
    /**
     * Full display width in pixels, set in onCreate before any view is sized, since almost every
     * layout size here is a fraction of it.
     */
    public static int witdhScreen;
    /**
     * Display height with the status bar and navigation bar heights already subtracted, so
     * fractions of it refer to the usable area.
     */
    public static int heightScreen;
    /**
     * Set to the screen width when the grid is built; it is public and static, so code outside
     * this activity can read it.
     */
    public static int height_item_grid;
    /**
     * Style tab names from the server, shared across instances; when it is non-empty,
     * initTypeBackground builds the tabs from it without a network call, and each new
     * loadTypeButtonBackground clears it in its constructor.
     */
    static ArrayList<String> ARRAY_TYPE_TAB = new ArrayList<>();

    final int KEYDOWNLOAD_BACKGROUND = 101211;
    /**
     * Request code for GalleryActivityBG; onActivityResult expects that activity to return the
     * picked file path in the "link_pic" extra.
     */
    final int KEY_PIC_CAMERA = 0x100;///Ham nay su dung cho viec lay anh background
    FrameLayout layoutRoot;
    /**
     * True while a template download dialog is open; clickItemData ignores taps while it is set,
     * and the download dialog's dismiss listener clears it.
     */
    boolean click_Itent;
    LinearLayout layoutCotainTypeBackground;
    FrameLayout layoutGridView;
    FrameLayout titleLayout;
    FrameLayout bottomLayout;
    FrameLayout layoutCamera;
    /**
     * The running data reload task, kept so that loadALL_DATA_AGAIN can cancel it before starting
     * another.
     */
    LoadInfoMainLogoData_AGAIN threadLoadMainLogoData;
    LoadBackgroundWithNameType2 threadLoadBackground;
    Dialog exit_Dialog;
    /**
     * Created in onCreate and handed to LoadInfoMainLogoData_AGAIN; it is not added to this
     * activity's view tree here.
     */
    FrameLayout layoutLostConnect;
    /**
     * Non-null while a download progress dialog exists; showDialogTextDownload does nothing while
     * it is set, so only one download can run through the dialog.
     */
    ProgressDialog dialogDownloadText;
    DownloadAllData2 downloadThread;
    int currentIndex;
    /**
     * Backing list of the grid adapter; it is rebuilt in place (cleared, seeded with placeholders,
     * then filled), so the adapter must be notified after every change.
     */
    ArrayList<InforIcon> arrayDataBackground = new ArrayList<>();
    FrameLayout layoutColorBACKGROUND;
    RecyclerView recyclerView_background;
    RecyleViewHorAdapter2 mAdapterBackground;
    /**
     * Card views of the style tabs, kept in step with listText, so a given index refers to the
     * same tab in both lists; a tab click loops over them to clear every highlight.
     */
    ArrayList<CardView> listTextView = new ArrayList<>();
    ArrayList<TextView> listText = new ArrayList<>();

    public static NativeAd mNativeAd;
    /**
     * Height of the bottom ad strip: the adaptive banner height plus 0.6% of the usable screen
     * height.
     */
    int HIGHT_ADMOD_VIEW;
    AdLoader adLoader;
    AdSize adSize;
    AdView adView;
    /**
     * Shared across instances so that one loaded interstitial can be shown from any later
     * instance; it is null until loaded, after a failed load, or once shown.
     */
    static InterstitialAd mInterstitialAd;
    /**
     * Static count of finished downloads, used by finisDownloadBackground to show the interstitial
     * only on every second download.
     */
    static int count_show_ad_full = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Status and navigation bar colors can only be set from API 21 on; any failure is
            // logged and ignored, so the screen still opens.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor("#8338ec"));
                window.setNavigationBarColor(Color.parseColor("#8338ec"));
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        setContentView(R.layout.activity_met1);
        // The orientation request is skipped only on API level 26 (Android O); on every other
        // level the orientation is left unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            (BacgroundActivity.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        Display display = getWindowManager().getDefaultDisplay();
        //tim kich thuoc chuan cua cac loai man hinh hien nay cho trong android
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics realMetrics = new DisplayMetrics();
            display.getRealMetrics(realMetrics);
            witdhScreen = realMetrics.widthPixels;
            heightScreen = realMetrics.heightPixels;
        } else {
            witdhScreen = display.getWidth();
            heightScreen = display.getHeight();
        }

        // For example, a real height of 2340 px with a 63 px status bar and a 126 px navigation
        // bar gives 2340 - 63 - 126 = 2151.
        heightScreen = heightScreen - getStatusBarHeight() - getNavigationBarHeight();
        layoutRoot = (FrameLayout) findViewById(R.id.main_content);
        layoutRoot.setBackgroundColor(Color.parseColor("#f1f2f4"));

        // This must run before the LayoutParams below are built, because it sets adSize, which
        // that height calculation reads.
        loadAdViewButtomLayout();

        // The content column fills the usable height minus 0.5% and minus the banner height; with
        // a usable height of 2151 and a 150 px banner that gives 2151 - 10 - 150 = 1991 px,
        // leaving the bottom free for the ad strip.
        FrameLayout.LayoutParams pr = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.005) - adSize.getHeightInPixels(BacgroundActivity.this));
        pr.gravity = Gravity.TOP;
        LinearLayout linearLayout = new LinearLayout(BacgroundActivity.this);
        // The weights of the four rows add up to this sum: title 0.6, gallery/color buttons 0.6,
        // grid 8 and style tabs 0.8, so the grid gets 80% of the column.
        linearLayout.setWeightSum(10);
        linearLayout.setLayoutParams(pr);
        layoutRoot.addView(linearLayout);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setVerticalGravity(Gravity.TOP);

        titleLayout = new FrameLayout(BacgroundActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.6f);
        titleLayout.setLayoutParams(params);
        linearLayout.addView(titleLayout);

        layoutCamera = new FrameLayout(BacgroundActivity.this);
        LinearLayout.LayoutParams pr2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.6f);
        layoutCamera.setLayoutParams(pr2);
        linearLayout.addView(layoutCamera);

        layoutGridView = new FrameLayout(BacgroundActivity.this);
        LinearLayout.LayoutParams pr3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 8);
        pr3.gravity = Gravity.BOTTOM;
        layoutGridView.setLayoutParams(pr3);
        layoutGridView.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout.addView(layoutGridView);

        bottomLayout = new FrameLayout(BacgroundActivity.this);
        LinearLayout.LayoutParams pr4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.8f);
        bottomLayout.setLayoutParams(pr4);
        linearLayout.addView(bottomLayout);

        titleLayout.setBackgroundColor(Color.parseColor("#f1f2f4"));
        bottomLayout.setBackgroundColor(Color.parseColor("#f1f2f4"));
        layoutLostConnect = new FrameLayout(BacgroundActivity.this);

        // Order matters: the grid must exist before initColorBackground stacks the color overlay
        // on top of it in the same frame, and both must exist before initLayoutCamera and the tab
        // clicks toggle their visibility.
        initTitle();
        intGridBackground();
        initColorBackground(layoutGridView);
        initTypeBackground();
        initLayoutCamera();

        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested only when no instance has one yet; a failed load leaves it
        // null, so the next onCreate tries again.
        if (mInterstitialAd == null) {
            InterstitialAd.load(BacgroundActivity.this, AppConst.id_full_admob, adRequest, new InterstitialAdLoadCallback() {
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
    }

    /**
     * Builds the row with two buttons, each 49.5% of the width. The left one opens the gallery for
     * a single image, and the right one swaps the grid for the color overlay.
     */
    public void initLayoutCamera() {
        layoutCamera.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutCamera.setPadding(0, (int) (heightScreen * 0.003), 0, 0);

        FrameLayout layoutLeft = Util.createFrameLEFT(BacgroundActivity.this, 0, 0, (int) (witdhScreen * 0.495), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutCamera.addView(layoutLeft);
        FrameLayout layoutRight = Util.createFrameRight(BacgroundActivity.this, 0, 0, (int) (witdhScreen * 0.495), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutCamera.addView(layoutRight);

        layoutLeft.setBackgroundColor(Color.parseColor("#f2f2f2"));
        layoutRight.setBackgroundColor(Color.parseColor("#f2f2f2"));

        TextView galleryLabel = new TextView(BacgroundActivity.this);
        FrameLayout.LayoutParams pr = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pr.gravity = Gravity.CENTER;
        galleryLabel.setLayoutParams(pr);
        layoutLeft.addView(galleryLabel);
        galleryLabel.setTextColor(Color.parseColor("#000000"));
        setTextAppearance(galleryLabel, BacgroundActivity.this, android.R.style.TextAppearance_Small);
        galleryLabel.setTypeface(galleryLabel.getTypeface(), Typeface.BOLD);
        galleryLabel.setLetterSpacing(0);
        galleryLabel.setText("Gallery");

        TextView colorLabel = new TextView(BacgroundActivity.this);
        // The same centered LayoutParams object is reused for the second label, so both labels sit
        // centered in their halves.
        colorLabel.setLayoutParams(pr);
        layoutRight.addView(colorLabel);
        colorLabel.setTextColor(Color.parseColor("#000000"));
        setTextAppearance(colorLabel, BacgroundActivity.this, android.R.style.TextAppearance_Small);
        colorLabel.setTypeface(colorLabel.getTypeface(), Typeface.BOLD);
        colorLabel.setLetterSpacing(0);
        colorLabel.setText("Color");


        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_Ca = new Intent(BacgroundActivity.this, GalleryActivityBG.class);
                intent_Ca.putExtra("limit_number", 1);
                // The result comes back to onActivityResult under KEY_PIC_CAMERA, which then
                // starts the square crop.
                startActivityForResult(intent_Ca, KEY_PIC_CAMERA);
            }
        });

        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The color overlay and the grid share one frame, so only one of them is visible
                // at a time; a style tab click swaps them back.
                layoutColorBACKGROUND.setVisibility(View.VISIBLE);
                recyclerView_background.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Builds the dark color overlay inside the given frame, hidden at first. It holds a picker
     * icon on the left and a scrolling palette row. Every color path returns the hex string under
     * "color" and closes the activity.
     */
    public void initColorBackground(FrameLayout fr) {
        layoutColorBACKGROUND = Util.createFrameCenter(BacgroundActivity.this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fr.addView(layoutColorBACKGROUND);
        layoutColorBACKGROUND.setBackgroundColor(Color.parseColor("#2c2c2c"));
        layoutColorBACKGROUND.setVisibility(View.INVISIBLE);

        ImageView FRAME_more_color = Util.createImageViewLeftCenter(BacgroundActivity.this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.09));
        // Glide is not started for an activity that is already finishing, so no load is begun for
        // a closing screen.
        if (!BacgroundActivity.this.isFinishing()) {
            Glide.with(BacgroundActivity.this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))
                    .into(FRAME_more_color);
        }
        layoutColorBACKGROUND.addView(FRAME_more_color);

        FRAME_more_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker returns its chosen color as a hex string, which is passed back the
                // same way as a palette swatch; dismissing the picker without choosing leaves the
                // activity open.
                new ColorPickerDialog
                        .Builder(BacgroundActivity.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color_, @NotNull String colorHex) {
                                Intent intent_data = new Intent();
                                intent_data.putExtra("color", colorHex);
                                setResult(Activity.RESULT_OK, intent_data);
                                finish();
                            }
                        })
                        .show();
            }
        });


        ///kieu cuon hang ngang nguoi dung phai truot tren man hinh
        HorizontalScrollView scrollView = new HorizontalScrollView(BacgroundActivity.this);
        // The palette row is 78% of the width and starts at a 20% left margin, which leaves the
        // left strip clear for the picker icon.
        FrameLayout.LayoutParams pr = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.12));
        pr.gravity = Gravity.LEFT | Gravity.CENTER;
        pr.leftMargin = (int) (witdhScreen * 0.2);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setLayoutParams(pr);
        layoutColorBACKGROUND.addView(scrollView);
        ///Vi ben duoi la layout contains cac buttton mau
        LinearLayout linearLayout = new LinearLayout(BacgroundActivity.this);
        FrameLayout.LayoutParams pr2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pr2.gravity = Gravity.LEFT | Gravity.CENTER;
        linearLayout.setLayoutParams(pr2);
        scrollView.addView(linearLayout);
        ///Danh sach mau
        String color[] = {
                "#ffffff", "#cccccc", "#999999", "#666666", "#333333",
                "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b",
                "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00",
                "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999",
                "#669999", "#006666", "#336666", "#ffcccc", "#ff9999",
                "#ff3333", "#ff0033", "#cc0033", "#f3cebd", "#ebc243",
                "#404041", "#72c2bd", "#f96f7e", "#aeed9e"};

        // One swatch is made for each of the 34 palette entries, each 12% of the screen width
        // wide, so the row scrolls horizontally on most screens.
        for (int i = 0; i < color.length; i++) {

            CardView cardView= Util.addButtonColorText(BacgroundActivity.this, 0, 0, (int) (witdhScreen * 0.12), (int) (heightScreen * 0.12), Color.parseColor(color[i]));
            linearLayout.addView(cardView);
            // The index is copied into a final local so each click listener returns its own
            // palette entry.
            final int index=i;
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent_data = new Intent();
                    intent_data.putExtra("color", color[index]);
                    setResult(Activity.RESULT_OK, intent_data);
                    finish();
                }
            });
        }
    }

    /**
     * Handles two stages in turn: a gallery pick (KEY_PIC_CAMERA) starts a 1:1 PNG crop of the
     * chosen file, and the crop result returns the cropped file path under "data" with an empty
     * "type".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop result is checked first; a successful crop finishes the activity, and the later
        // gallery branch does not fire for it because its request code differs.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Intent intent_data = new Intent();
                intent_data.putExtra("data", resultUri.getPath());
                intent_data.putExtra("type", "");
                setResult(Activity.RESULT_OK, intent_data);
                finish();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is read but not acted on, so the activity stays open on the grid.
                Exception error = result.getError();
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == KEY_PIC_CAMERA) {
                // The gallery screen is expected to put the picked file path in "link_pic"; that
                // path is wrapped in a file Uri for the cropper.
                String picturePath = data.getStringExtra("link_pic");
                // The crop is fixed to a square and saved as PNG, and its result comes back here
                // under CropImage's own request code.
                CropImage.activity(Uri.fromFile(new File(picturePath)))
                        .setAspectRatio(1, 1)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .start(this);
            }
        }
    }

    /**
     * Adds the bottom strip that holds the adaptive banner and a faint "Loading Ad.." label. It
     * also sets adSize and HIGHT_ADMOD_VIEW, which onCreate needs for the content height.
     */
    public void loadAdViewButtomLayout() {
        adSize = getAdSize();
        HIGHT_ADMOD_VIEW = adSize.getHeightInPixels(BacgroundActivity.this) + (int) (heightScreen * 0.006);
        FrameLayout RL_view_Botton = Util.createFrameBottom(BacgroundActivity.this, 0, (int) (heightScreen * 0.0), witdhScreen, HIGHT_ADMOD_VIEW);
        layoutRoot.addView(RL_view_Botton);

        adView = new AdView(BacgroundActivity.this);
        FrameLayout.LayoutParams FRA_lParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FRA_lParams.gravity = Gravity.BOTTOM;
        adView.setLayoutParams(FRA_lParams);
        adView.setAdUnitId(AppConst.id_baner_admob1_gallery);
        adView.setAdSize(adSize);

        RL_view_Botton.addView(adView);
        RL_view_Botton.setBackgroundColor(Color.parseColor("#6f6f6f"));

        // A banner request is made only when AppConst.STATUS_PURCHASE is false; otherwise the
        // strip keeps its gray background and the label.
        if (!AppConst.STATUS_PURCHASE) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }

        TextView title_support = new TextView(BacgroundActivity.this);
        FrameLayout.LayoutParams FRAt_3_lParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FRAt_3_lParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        FRAt_3_lParams.topMargin = (int) (heightScreen * 0.02);
        title_support.setLayoutParams(FRAt_3_lParams);
        title_support.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title_support.setTypeface(title_support.getTypeface(), Typeface.NORMAL);
        title_support.setTextColor(Color.parseColor("#ffffff"));
        RL_view_Botton.addView(title_support);
        title_support.setText("Loading Ad..");
        title_support.setAlpha(0.5f);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation that spans the full
     * width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The ad API takes width in dp, so pixels are divided by density; for example, 1080 px at
        // density 2.75 gives (int) 392.7 = 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Determine the adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(BacgroundActivity.this, adWidth);
    }

    //// ham nay xay dung cau truc1 phan dung luoi de hien thi lua chon danh sach thong tin backgound
//ham nay duoc su dung trong method onCreate
    public void intGridBackground() {

        height_item_grid = witdhScreen;

        recyclerView_background = new RecyclerView(BacgroundActivity.this);
        FrameLayout.LayoutParams pr = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.MATCH_PARENT);
        pr.gravity = Gravity.LEFT | Gravity.CENTER;
        recyclerView_background.setLayoutParams(pr);
        layoutGridView.addView(recyclerView_background);

        layoutGridView.setBackgroundColor(Color.parseColor("#C8C8C8"));
        mAdapterBackground = new RecyleViewHorAdapter2(BacgroundActivity.this, arrayDataBackground);
        recyclerView_background.setLayoutManager(new GridLayoutManager(BacgroundActivity.this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView_background.setPadding(0, (int) (heightScreen * 0.005), 0, (int) (heightScreen * 0.005));

        // Fixed size tells RecyclerView that adapter changes do not resize the view itself, which
        // fits here because its size comes from the parent frame.
        recyclerView_background.setHasFixedSize(true);
        recyclerView_background.setAdapter(mAdapterBackground);
    }

    /** The style of the last tab chosen; "SCI-FI" until a tab is clicked. */
    String typeShown = "SCI-FI";

    /**
     * Runs after onCreate and after every return from the gallery or cropper, and reloads the
     * style of the last tab chosen, "SCI-FI" at first. The tabs built in onCreate were therefore
     * highlighted from whatever type was stored before this call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each call clears and refills the grid and scrolls it back to the top through
        // refreshListAdapterBackground.
        loadDataOnlineBackground(typeShown);
    }

    /**
     * Shows a no-connection dialog with Continue and Reload. Any dialog already held is dismissed
     * first, so the field holds at most one. Continue only closes it, while Reload closes it and
     * restarts the full data and tab reload. Any exception while building it is swallowed, so no
     * dialog appears.
     */
    public void exit_Dialog() {
        try {
            if (exit_Dialog != null) {
                if (exit_Dialog.isShowing()) {
                    exit_Dialog.dismiss();
                }
                exit_Dialog = null;
            }
            exit_Dialog = new Dialog(BacgroundActivity.this);
            exit_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exit_Dialog.setContentView(R.layout.layout_rate);
            // A transparent window background lets the white rounded content shape be the only
            // visible box.
            exit_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exit_Dialog.show();
            exit_Dialog.setCancelable(true);
            FrameLayout FRA_MAIN = (FrameLayout) exit_Dialog.findViewById(R.id.layoutRoot);
            FrameLayout EXIT_layout = Util.createFrameCenter(BacgroundActivity.this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            FRA_MAIN.addView(EXIT_layout);
            // The dialog content is sized from the width alone: 80% by 46.5%, which is 864 by 502
            // px on a 1080 px wide screen.
            FrameLayout.LayoutParams pr = new FrameLayout.LayoutParams((int) (witdhScreen * 0.80), (int) (witdhScreen * 0.465));
            pr.gravity = Gravity.CENTER;
            FRA_MAIN.setLayoutParams(pr);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#ffffff"));
            EXIT_layout.setBackground(shape);
            EXIT_layout.setAlpha(1f);

            TextView txtRate = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(txtRate, BacgroundActivity.this, android.R.style.TextAppearance_Medium);
            txtRate.setText("Connect Internet?");
            txtRate.setTextColor(Color.parseColor("#8338ec"));
            txtRate.setTypeface(typeface, Typeface.BOLD);
            txtRate.setLetterSpacing(0.1f);
            FRA_MAIN.addView(txtRate);


            FrameLayout line_cau_hoi = Util.createFrameTop(BacgroundActivity.this, 0, (int) (heightScreen * 0.055), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));
            line_cau_hoi.setBackgroundColor(Color.parseColor("#afafc0"));
            FRA_MAIN.addView(line_cau_hoi);

            TextView den_lamViec = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.06), (int) (witdhScreen * 0.69), ViewGroup.LayoutParams.WRAP_CONTENT);
            den_lamViec.setText("Can't load data from server. Please connect internet!");
            Util.setTextAppearance(den_lamViec, BacgroundActivity.this, android.R.style.TextAppearance_Small);
            den_lamViec.setGravity(Gravity.CENTER);
            den_lamViec.setTypeface(typeface, Typeface.BOLD);
            den_lamViec.setLetterSpacing(0.09f);
            den_lamViec.setTextColor(Color.parseColor("#9ba8bb"));
            FRA_MAIN.addView(den_lamViec);

            // The two buttons sit at 32% of the width from the top, offset left and right of the
            // center by 17% of the width, and each is 29% by 10% of the width.
            FrameLayout FRA_OK = Util.createFrameTopCenter(BacgroundActivity.this, (int) (-witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            FRA_MAIN.addView(FRA_OK);
            GradientDrawable shapeContinue = new GradientDrawable();
            shapeContinue.setCornerRadius((int) (witdhScreen * 0.01));
            shapeContinue.setColor(Color.parseColor("#afafc0"));
            FRA_OK.setBackground(shapeContinue);

            TextView txt_LAM_VIEC = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txt_LAM_VIEC.setText("Continue");
            Util.setTextAppearance(txt_LAM_VIEC, BacgroundActivity.this, android.R.style.TextAppearance_Small);
            txt_LAM_VIEC.setGravity(Gravity.CENTER);
            txt_LAM_VIEC.setTypeface(txt_LAM_VIEC.getTypeface(), Typeface.BOLD);
            txt_LAM_VIEC.setLetterSpacing(0.09f);
            txt_LAM_VIEC.setTextColor(Color.parseColor("#ffffff"));
            FRA_OK.addView(txt_LAM_VIEC);

            FrameLayout layout_xoay_ok = Util.createFrameTopCenter(BacgroundActivity.this, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            FRA_MAIN.addView(layout_xoay_ok);
            GradientDrawable shapeReload = new GradientDrawable();
            shapeReload.setColor(Color.parseColor("#8338ec"));
            shapeReload.setCornerRadius((int) (witdhScreen * 0.01));
            layout_xoay_ok.setBackground(shapeReload);

            TextView txt_LAM_VIEC_22 = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txt_LAM_VIEC_22.setText("Reload");
            Util.setTextAppearance(txt_LAM_VIEC_22, BacgroundActivity.this, android.R.style.TextAppearance_Small);
            txt_LAM_VIEC_22.setGravity(Gravity.CENTER);
            // The Reload label takes its bold typeface from the Continue label, not from the
            // raleway font loaded above.
            txt_LAM_VIEC_22.setTypeface(txt_LAM_VIEC.getTypeface(), Typeface.BOLD);
            txt_LAM_VIEC_22.setLetterSpacing(0.09f);
            txt_LAM_VIEC_22.setTextColor(Color.parseColor("#ffffff"));
            layout_xoay_ok.addView(txt_LAM_VIEC_22);

            FRA_OK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (exit_Dialog != null) {
                            exit_Dialog.dismiss();
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
            layout_xoay_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (exit_Dialog != null) {
                            exit_Dialog.dismiss();
                        }
                        loadALL_DATA_AGAIN();
                    } catch (Exception ignored) {

                    }
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Stores the style in the global MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT and rebuilds the
     * grid for it. The grid starts as 14 placeholders; each shared item of that style whose
     * type_frame is "BG" replaces the first remaining placeholder, and items beyond 14 are
     * appended. For example, 3 matches leave 11 placeholders, and 20 matches give 14 replaced and
     * 6 appended. An empty shared list shows the connection dialog.
     */
    public void loadDataOnlineBackground(String type) {
        MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = type;
        if (ListDesignLogoActivity.dataContainALL_TYPE.size() == 0) {
            exit_Dialog();
        } else {
            arrayDataBackground.clear();
            // Clearing and notifying before adding the placeholders empties the grid at once, so
            // stale items from the previous style are not shown.
            refreshListAdapterBackground();
            // The loop runs from 0 to 13 inclusive, giving 14 placeholder entries built with
            // "color" values, which the search below finds by source_link.
            for (int i = 0; i <= 13; i++) {
                arrayDataBackground.add(new InforIcon("color", "color", "", "", "", ""));
            }
            refreshListAdapterBackground();
            for (int i = 0; i < ListDesignLogoActivity.dataContainALL_TYPE.size(); i++) {
                if (type.equals(ListDesignLogoActivity.dataContainALL_TYPE.get(i).logo_style)) {
                    if (ListDesignLogoActivity.dataContainALL_TYPE.get(i).type_frame.equals("BG")) {
                        boolean check = false;
                        for (int j = 0; j < arrayDataBackground.size(); j++) {
                            // The search stops at the first entry whose source_link is still
                            // "color", so real items fill the grid in shared-list order.
                            if (arrayDataBackground.get(j).source_link.equals("color")) {
                                check = true;
                                arrayDataBackground.set(j, ListDesignLogoActivity.dataContainALL_TYPE.get(i));
                                break;
                            }
                        }
                        if (!check) {
                            arrayDataBackground.add(ListDesignLogoActivity.dataContainALL_TYPE.get(i));
                        }
                    }
                }
            }
            refreshListAdapterBackground();
        }
    }

    /**
     * Restarts the whole load after a failed connection. The shared list is reseeded with 11
     * placeholders so that it is non-empty while loading, which stops loadDataOnlineBackground
     * from reopening the dialog meanwhile. Any running loader is cancelled before a new one
     * starts, and the tab row is fetched again.
     */
    public void loadALL_DATA_AGAIN() {
        ListDesignLogoActivity.dataContainALL_TYPE.clear();
        for (int i = 0; i <= 10; i++) {
            ListDesignLogoActivity.dataContainALL_TYPE.add(new InforIcon("color", "color", "", "", "", ""));
        }

        if (threadLoadMainLogoData == null) {
            threadLoadMainLogoData = new LoadInfoMainLogoData_AGAIN(BacgroundActivity.this,
                    ListDesignLogoActivity.dataContainALL_TYPE, layoutLostConnect, true);
            threadLoadMainLogoData.execute();
        } else {
            // Both the loader's own cancel flag and AsyncTask.cancel(true) are used before the
            // field is replaced, so the old task is told to stop in both ways.
            threadLoadMainLogoData.setCancelLoad();
            threadLoadMainLogoData.cancel(true);
            threadLoadMainLogoData = null;

            threadLoadMainLogoData = new LoadInfoMainLogoData_AGAIN(BacgroundActivity.this,
                    ListDesignLogoActivity.dataContainALL_TYPE, layoutLostConnect, true);
            threadLoadMainLogoData.execute();
        }

        // The tab views and both parallel lists are cleared together so the new tabs start with
        // matching indices.
        layoutCotainTypeBackground.removeAllViews();
        listTextView.clear();
        listText.clear();
        new loadTypeButtonBackground(layoutCotainTypeBackground).execute();

    }

    /**
     * Reloads the grid with the "SCI-FI" style, whatever tab was last chosen.
     */
    public void refreshListFinishLoadAllData() {
        loadDataOnlineBackground("SCI-FI");
    }

    /**
     * Empties the shared list, placeholders included, so this call and later
     * loadDataOnlineBackground calls show the connection dialog.
     */
    public void cannotloaddatserver() {
        ListDesignLogoActivity.dataContainALL_TYPE.clear();
        exit_Dialog();
    }

    /**
     * Posts the notify and the scroll to the UI thread so callers on worker threads can use it;
     * each refresh jumps the grid back to its first item, and errors are swallowed.
     */
    public void refreshListAdapterBackground() {
        BacgroundActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapterBackground.notifyDataSetChanged();
                    recyclerView_background.scrollToPosition(0);
                } catch (Exception ignored) {

                }
            }
        });

    }

    /**
     * Builds the horizontal style tab strip in the bottom row. When ARRAY_TYPE_TAB is empty it
     * fetches the names from the server; otherwise it builds the tabs at once from the cached
     * names.
     */
    public void initTypeBackground() {

        ///Day la layout ben duoi
        FrameLayout bottomLayout2 = Util.createFrameTop(BacgroundActivity.this, 0, 0, witdhScreen, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomLayout.addView(bottomLayout2);

        ///kieu cuon hang ngang nguoi dung phai truot tren man hinh
        HorizontalScrollView scrollView = new HorizontalScrollView(BacgroundActivity.this);

        FrameLayout.LayoutParams pr = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.MATCH_PARENT);
        pr.gravity = Gravity.LEFT | Gravity.CENTER;
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setLayoutParams(pr);
        bottomLayout2.addView(scrollView);

        layoutCotainTypeBackground = new LinearLayout(BacgroundActivity.this);
        FrameLayout.LayoutParams pr2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pr2.gravity = Gravity.LEFT | Gravity.CENTER;
        layoutCotainTypeBackground.setLayoutParams(pr2);
        scrollView.addView(layoutCotainTypeBackground);

        if (ARRAY_TYPE_TAB.size() == 0) {
            new loadTypeButtonBackground(layoutCotainTypeBackground).execute();
        } else {
            for (int i = 0; i < ARRAY_TYPE_TAB.size(); i++) {
                // Empty names are skipped, so a blank style from the server gets no tab.
                if (!ARRAY_TYPE_TAB.get(i).equals("")) {
                    // The tab matching the current global style is highlighted and moved to the
                    // front of the row.
                    if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(ARRAY_TYPE_TAB.get(i))) {
                        addButtonTypeBackground(layoutCotainTypeBackground, ARRAY_TYPE_TAB.get(i), true, true);
                    } else {
                        addButtonTypeBackground(layoutCotainTypeBackground, ARRAY_TYPE_TAB.get(i), false, false);
                    }
                }
            }
        }
    }


    ///ham nay khoi tao phan title ben tren
//ham nay su dung trong method oncreat
    public void initTitle() {

        ImageView btnBack_INF = Util.createImageViewLeft(BacgroundActivity.this, (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.028), (int) (heightScreen * 0.028));
        // A drawable is set as the background and Glide then loads the asset image into the same
        // view, so both can show, with the Glide image drawn over the background.
        btnBack_INF.setBackgroundResource(R.drawable.icon_back);
        titleLayout.addView(btnBack_INF);

        RequestOptions requestOptions = new RequestOptions();
        Glide.with(BacgroundActivity.this)
                .load(Uri.parse("file:///android_asset/icon/icon_back_black.png"))
                .apply(requestOptions)
                .into(btnBack_INF);

        TextView textView = new TextView(BacgroundActivity.this);
        FrameLayout.LayoutParams params_Tex = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_Tex.gravity = Gravity.CENTER;
        textView.setLayoutParams(params_Tex);
        titleLayout.addView(textView);
        textView.setText("Background");
        setTextAppearance(textView, BacgroundActivity.this, android.R.style.TextAppearance_Medium);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setLetterSpacing(0f);
        textView.setTextColor(Color.parseColor("#8338ec"));

        btnBack_INF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when that resource does not
     * exist.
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
     * Returns the platform navigation_bar_height, or 0 when the resource is missing or the device
     * reports a permanent menu key.
     */
    public int getNavigationBarHeight() {
        boolean hasMenuKey = ViewConfiguration.get(BacgroundActivity.this).hasPermanentMenuKey();
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        if (id > 0 && !hasMenuKey) {
            return getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Below API 23 only the deprecated overload that takes a Context exists; from 23 on the
     * single-argument form is used.
     */
    public void setTextAppearance(TextView tv, Context context, int styleId) {
        if (Build.VERSION.SDK_INT < 23) {
            tv.setTextAppearance(context, styleId);
        } else {
            tv.setTextAppearance(styleId);
        }
    }


    /**
     * Fetches style tab names in the background and builds a tab for each on completion. It POSTs
     * the current style, expects success equal to 1 with an array under "table_gaming_logo_maker",
     * and reads "logo_style" from each entry.
     */
    public class loadTypeButtonBackground extends AsyncTask<String, String, String> {

        private String url_all_products;
        public static final String TAG_SUCCESS = "success";
        public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
        public static final String TAG_LOGO_STYLE = "logo_style";


        // products JSONArray
        JSONArray table_ads = null;
        public ArrayList<HashMap<String, String>> adsList;
        JSONParser jParser = new JSONParser();
        ListDesignLogoActivity context;
        LinearLayout frameLayout;
        boolean show;

        public loadTypeButtonBackground(LinearLayout frameLayout) {
            this.frameLayout = frameLayout;
            // The shared tab list is cleared when the task is created, not when it runs, so any
            // names from an earlier fetch are dropped right away.
            ARRAY_TYPE_TAB.clear();
            url_all_products = AppUtil.get_type_background_server();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * getting All products from url
         */
        @Override
        protected String doInBackground(String... args) {
            adsList = new ArrayList<>();

            try {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE));
                // getting JSON string from URL
                JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);
                if (json==null)return "";
                // Check your log cat for JSON reponse
                Log.d("All Products: ", json.toString());
                int success = json.getInt(TAG_SUCCESS);
                // Any other success value adds no names and leaves the tab row empty.
                if (success == 1) {
                    // products found
                    // Getting Array of Products
                    table_ads = json.getJSONArray(TAG_TABLE_ADS);
                    // looping through All Products
                    for (int i = 0; i < table_ads.length(); i++) {
                        JSONObject c = table_ads.getJSONObject(i);
                        // Storing each json item in variable
                        String logoStyle = c.getString(TAG_LOGO_STYLE);
                        ARRAY_TYPE_TAB.add(logoStyle);
                    }
                }

            } catch (JSONException e) {
                // A JSON error mid-array keeps the names read so far, so the row may show only
                // some of the tabs.
                e.printStackTrace();
            }
            // The return value is not used; onPostExecute builds the tabs from ARRAY_TYPE_TAB
            // alone.
            return null;
        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String file_url) {
            try {
                // The current style is inserted at position 0 while the rest are appended in
                // server order; for example, server order A, B, C with B current gives the row B,
                // A, C.
                for (int i = 0; i < ARRAY_TYPE_TAB.size(); i++) {
                    if (!ARRAY_TYPE_TAB.get(i).equals("")) {
                        if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(ARRAY_TYPE_TAB.get(i))) {
                            addButtonTypeBackground(frameLayout, ARRAY_TYPE_TAB.get(i), true, true);
                        } else {
                            addButtonTypeBackground(frameLayout, ARRAY_TYPE_TAB.get(i), false, false);
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * Adds one style tab. checkTag controls the highlight and add controls whether it goes to the
     * front of the row. A click clears every tab's highlight, highlights this one, shows the grid
     * and rebuilds it for this style.
     */
    public void addButtonTypeBackground(LinearLayout linearLayout, String text_value, boolean checkTag, boolean add) {

        FrameLayout RL_MAIN = new FrameLayout(BacgroundActivity.this);

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.gravity = Gravity.CENTER;
        // Margins are in raw pixels, so the 10 px gap between tabs shrinks on dense screens.
        layout.setMargins(10, 0, 0, 0);
        RL_MAIN.setLayoutParams(layout);
        if (add) {
            linearLayout.addView(RL_MAIN, 0);
        } else {
            linearLayout.addView(RL_MAIN);
        }


        final CardView cardView=new CardView(BacgroundActivity.this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params);
        RL_MAIN.addView(cardView);
        cardView.setElevation(0f);

        final TextView txt = new TextView(BacgroundActivity.this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        txt.setLayoutParams(params2);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        txt.setTextColor(Color.parseColor("#000000"));
        cardView.addView(txt);
        // Seven spaces on each side widen the pill around the style name.
        txt.setText("       " + text_value + "       ");
        txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
        txt.setLetterSpacing(0);

        // Tabs are recorded in call order even when inserted at the front of the row, so list
        // order can differ from screen order; the click handler only needs all of them to clear
        // highlights.
        listTextView.add(cardView);
        listText.add(txt);

        if (checkTag) {
            cardView.setBackgroundResource(R.drawable.color_tag3);
        } else {
            cardView.setBackgroundColor(Color.TRANSPARENT);
        }

        RL_MAIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < listTextView.size(); i++) {
                    final int index=i;
                    // The highlight reset is posted to the UI thread, so it runs after this click
                    // returns, before the clicked tab's highlight is drawn.
                    BacgroundActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listTextView.get(index).setBackgroundColor(Color.TRANSPARENT);
                            listText.get(index).setTextColor(Color.parseColor("#000000"));
                        }
                    });
                }
                layoutColorBACKGROUND.setVisibility(View.INVISIBLE);
                recyclerView_background.setVisibility(View.VISIBLE);

                cardView.setBackgroundResource(R.drawable.color_tag3);
                arrayDataBackground.clear();
                refreshListAdapterBackground();
                for (int i = 0; i <= 13; i++) {
                    arrayDataBackground.add(new InforIcon("color", "color", "", "", "", ""));
                }
                refreshListAdapterBackground();
                // Both the global style and typeShown are updated, so onResume reloads this tab's
                // style after a return from the gallery or cropper.
                MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = text_value;
                typeShown = text_value;
                // When the shared list is empty, the grid is left with the 14 placeholders and,
                // unlike loadDataOnlineBackground, no connection dialog is shown.
                if (ListDesignLogoActivity.dataContainALL_TYPE.size() != 0) {
                    arrayDataBackground.clear();
                    refreshListAdapterBackground();
                    for (int i = 0; i <= 13; i++) {
                        arrayDataBackground.add(new InforIcon("color", "color", "", "", "", ""));
                    }
                    refreshListAdapterBackground();
                    for (int i = 0; i < ListDesignLogoActivity.dataContainALL_TYPE.size(); i++) {
                        if (text_value.equals(ListDesignLogoActivity.dataContainALL_TYPE.get(i).logo_style)) {
                            if (ListDesignLogoActivity.dataContainALL_TYPE.get(i).type_frame.equals("BG")) {
                                boolean check = false;
                                for (int j = 0; j < arrayDataBackground.size(); j++) {
                                    if (arrayDataBackground.get(j).source_link.equals("color")) {
                                        check = true;
                                        arrayDataBackground.set(j, ListDesignLogoActivity.dataContainALL_TYPE.get(i));
                                        break;
                                    }
                                }
                                if (!check) {
                                    arrayDataBackground.add(ListDesignLogoActivity.dataContainALL_TYPE.get(i));
                                }
                            }
                        }
                    }
                    refreshListAdapterBackground();
                }
            }
        });
    }

    /**
     * Loads one native ad into the static mNativeAd with video starting muted, and does nothing
     * when one is already held.
     */
    public void loadNativeAds() {
        if (mNativeAd != null) {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(BacgroundActivity.this, AppConst.id_NATIVE_list_man_admob1);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        try {
                            mNativeAd = nativeAd;
                        } catch (Exception e) {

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

    /**
     * Handles a tap on a grid item. When the background's icon.png or icon.jpg already exists
     * under AppUtil.getPath_source_effect(name_effect, logo_style), it returns name_effect as
     * "data" and logo_style as "type" at once; otherwise it starts a download. Taps are ignored
     * while a download dialog is open.
     */
    public void clickItemData(int position, String name_effect, String logo_style) {
        currentIndex = position;
        if (click_Itent) {
            return;
        }
        // The chosen effect and style are stored globally before the file check, so they are set
        // on both the local and the download path.
        MANAGER_DATA.name_effect = name_effect;
        MANAGER_DATA.NAME_TYPE_FRAME = logo_style;

        if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect, logo_style) + "/icon.png")) {
            currentIndex = position;
            Intent intent_data = new Intent();
            intent_data.putExtra("data", name_effect);
            intent_data.putExtra("type", logo_style);
            setResult(Activity.RESULT_OK, intent_data);
            finish();

        } else if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect, logo_style) + "/icon.jpg")) {
            currentIndex = position;
            Intent intent_data = new Intent();
            intent_data.putExtra("data", name_effect);
            intent_data.putExtra("type", logo_style);
            setResult(Activity.RESULT_OK, intent_data);
            finish();

        } else {
            // The flag is set before the download starts, so further taps are ignored until the
            // dialog's dismiss listener clears it.
            click_Itent = true;
            showDialogTextDownload(name_effect, logo_style);
        }
    }

    /**
     * Opens a cancellable progress dialog and starts DownloadAllData2 for the server URL built
     * from source_link; the dialog is handed to the task.
     */
    public void showDialogTextDownload(String source_link, String source_STYLE) {
        if (dialogDownloadText == null) {
            dialogDownloadText = DialogLoading.getNewProcess_Have_percent(BacgroundActivity.this, "Downloading Template...", true);
            dialogDownloadText.show();
            dialogDownloadText.setCancelable(true);
            dialogDownloadText.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    click_Itent = false;
                    // Closing the dialog before the task reports finished cancels the download,
                    // drops the dialog and shows a toast; in every case the tap lock is released.
                    if (!downloadThread.isFinish()) {
                        dialogInterface.dismiss();
                        downloadThread.cancelDow();
                        dialogDownloadText = null;
                        Toast.makeText(BacgroundActivity.this, "Download was cancel", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            String url_BACKGROUND = AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(source_link);
            // Any earlier download task is cancelled before a new one replaces it.
            if (downloadThread != null) {
                downloadThread.cancelDow();
                downloadThread = null;
            }
            downloadThread = new DownloadAllData2(BacgroundActivity.this, dialogDownloadText, url_BACKGROUND, source_link, source_STYLE);
            downloadThread.execute();
        }
    }

    /**
     * Counts finished downloads across instances, since the counter is static. An interstitial is
     * shown only when one is loaded and this is at least the second download; the count then
     * resets to 0. For example, download 1 returns its result at once, and download 2 shows the ad
     * and returns the result once the ad is dismissed or fails to show.
     */
    public void finisDownloadBackground(String source_link, String source_STYLE) {
        try {
            // The progress dialog is closed and the field cleared first, so a later tap can open a
            // new download dialog.
            dialogDownloadText.dismiss();
            dialogDownloadText = null;
            count_show_ad_full++;
            if (mInterstitialAd != null && count_show_ad_full >= 2) {
                count_show_ad_full = 0;
                mInterstitialAd.show(BacgroundActivity.this);
                // The callback returns the picked background when the ad closes or fails to show;
                // clearing the static ad once shown lets the next onCreate load a fresh one.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent intent_data = new Intent();
                        intent_data.putExtra("data", source_link);
                        intent_data.putExtra("type", source_STYLE);
                        setResult(Activity.RESULT_OK, intent_data);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show; the pick is returned as on dismissal.
                        Log.d("TAG", "The ad failed to show.");
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        // Set the ad reference to null so you don't show the ad a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                // With no loaded interstitial, or on an odd-numbered download, the result is
                // returned at once without an ad.
                Intent intent_data = new Intent();
                intent_data.putExtra("data", source_link);
                intent_data.putExtra("type", source_STYLE);
                setResult(Activity.RESULT_OK, intent_data);
                finish();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Closes and clears the download dialog. Closing it runs the dismiss listener set in
     * showDialogTextDownload, which releases the tap lock; errors, such as the dialog already
     * being null, are swallowed.
     */
    public void cancelDownloadVideo() {
        try {
            dialogDownloadText.dismiss();
            dialogDownloadText = null;
        } catch (Exception ignored) {

        }
    }
}
