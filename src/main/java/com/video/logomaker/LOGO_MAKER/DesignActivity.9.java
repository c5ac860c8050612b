package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.MANAGER_DATA;

/**
 * Screen for composing a logo. A square design area of side witdhScreen sits at the top, and items
 * picked from a list are applied to it. Items are either stickers or background images. Missing
 * items are downloaded first, and banner, native and interstitial ads appear around that flow.
 */
public class DesignActivity extends Activity  implements  TextEditorDialogFragment.OnTextLayerCallback{

    private InterstitialAd mInterstitialAd;


    /**
     * Static, so one loaded native ad is shared by all instances and outlives this activity.
     */
    public static NativeAd mNativeAd = null;
    FrameLayout layoutRoot, layoutMenu, layoutContainTitle, layoutDesign;
    /**
     * Every size on this screen is a fraction of these pixel values, so they must hold the screen
     * size before any init or dialog method runs.
     */
    public static int witdhScreen, heightScreen;
    public static FrameLayout layoutDOT_LINE = null;
    public static FrameLayout layoutControlSticker;
    AdView adView;
    AdLoader adLoader;

    ScrollView scrollView;
    LinearLayout layoutCotain;

    Dialog dialog;
    DownloadBackgroundData downloadThread;



    ImageView imageViewBG;


    Dialog exit_Dialog;

    public int currentIndex;
    boolean click_Itent;



    MotionView motionViewSticker;

    public FrameLayout layoutGrid;

    /**
     * Builds the leave confirmation dialog in code on top of layout_rate. All sizes are fractions
     * of the screen size, and any exception leaves the screen without a dialog.
     */
    public void exit_Dialog() {
        try {
            // Closes and replaces an earlier instance, so only one confirmation is ever on screen.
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
            // The card is 80% of the width by 46.5% of it. For 1080 px that is 864 x 502.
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
                String name = "Something Wrong?";
                textViewTitle.setText(name);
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
                String text_to_display = "We have noticed that you have not saved your work. Are you sure you want to leave this page?";
                textView.setText(text_to_display);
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
                // Leave and Continue share a row at 32% of the width, each 29% wide and 10% high,
                // offset by ∓17% of the width. For 1080 px the row spans 346 to 454, inside the
                // 502 px card.
                layoutLeave = Util.createFrameTopCenter(this, -(int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
                frameLayout.addView(layoutLeave);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius((int) (witdhScreen * 0.01));
                gradientDrawable.setColor(Color.parseColor("#afafc0"));
                layoutLeave.setBackground(gradientDrawable);

                textViewLeave = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                String text_to_display = "Leave";
                textViewLeave.setText(text_to_display);
                Util.setTextAppearance(textViewLeave, this, android.R.style.TextAppearance_Small);

                textViewLeave.setGravity(Gravity.CENTER);
                textViewLeave.setTypeface(textViewLeave.getTypeface(), Typeface.BOLD);
                textViewLeave.setLetterSpacing(0.09F);
                textViewLeave.setTextColor(Color.parseColor("#ffffff"));
                layoutLeave.addView(textViewLeave);
            }
            FrameLayout continu;
            {
                continu = Util.createFrameTopCenter(this, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
                frameLayout.addView(continu);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#8338ec"));
                gradientDrawable.setCornerRadius((int) (witdhScreen * 0.01));
                continu.setBackground(gradientDrawable);

                TextView textView = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                String text_to_display = "Continue";
                textView.setText(text_to_display);
                Util.setTextAppearance(textView, this, android.R.style.TextAppearance_Small);
                textView.setGravity(Gravity.CENTER);
                // Continue takes the bold typeface already set on the Leave label.
                textView.setTypeface(textViewLeave.getTypeface(), Typeface.BOLD);
                textView.setLetterSpacing(0.09F);
                textView.setTextColor(Color.parseColor("#ffffff"));
                continu.addView(textView);
            }


            layoutLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (exit_Dialog != null)
                            exit_Dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    // Leave closes the dialog and then the activity. Continue only closes the
                    // dialog.
                    finish();
                }

            });
            continu.setOnClickListener(new View.OnClickListener() {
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

    public void initGrid() {
        int w = witdhScreen;
        int h = heightScreen;
        // The grid starts below the square design area plus 6.5% of the height. It takes what
        // remains after 16% more is reserved. For 1080x1920: top = 124 + 1080 = 1204, height =
        // 1920 - 1080 - 307.2 = 532.
        layoutGrid = Util.createFrameTop(this, 0, (int) (h * 0.065) + w, w, (int) ((h - w - (h * 0.16))));
        layoutGrid.setBackgroundColor(Color.parseColor("#000000"));
        layoutRoot.addView(layoutGrid);
    }

    public void initDesignLayout() {
        int w = witdhScreen;
        // The design area is a square of screen width at the top of the root.
        layoutDesign = Util.createFrameTop(this, 0, 0, w, w);
        layoutDesign.setBackgroundColor(Color.parseColor("#01002a"));
        layoutRoot.addView(layoutDesign);

        // The guide overlay is added after the design layout, so it stacks above it.
        drawDotLine();
    }

    public void drawDotLine() {

        int space = witdhScreen;
        layoutDOT_LINE = Util.createFrameTop(this, 0, 0, space, space);
        layoutRoot.addView(layoutDOT_LINE);


        // Draws nine vertical and nine horizontal guides at each tenth of the side, each 0.5% of
        // the side thick. For 1080 px the guides fall at 108, 216, … 972 and are 5 px thick.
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
            // The overlay starts hidden at 65% opacity. Setting this inside the loop gives the
            // same result as setting it once.
            layoutDOT_LINE.setVisibility(View.INVISIBLE);
            layoutDOT_LINE.setAlpha(0.65f);
        }
    }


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
        FrameLayout.LayoutParams p1= new FrameLayout.LayoutParams(witdhScreen,  FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutCotain.setLayoutParams(p1);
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

        // Title is added before the menu, so the vertical LinearLayout puts it above the menu
        // inside the scroll view.
        layoutCotain.addView(layoutContainTitle);


        layoutCotain.addView(layoutMenu);

    }
    public void loadAdViewButtomLayout()
    {
        AdSize adSize = getAdSize();
        // The container height is the banner height plus the same 0.5% top gap that is set as the
        // ad view's margin below.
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
        // The banner view and its container are always added, but an ad is requested only when the
        // purchase flag is off.
        if(!AppConst.STATUS_PURCHASE) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        {
            // This is added after the AdView, so it draws above it in the FrameLayout at half
            // opacity.
            TextView textViewSpaceList = new TextView(this);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams1.topMargin = (int) (heightScreen * 0.02);

            textViewSpaceList.setLayoutParams(layoutParams1);
            textViewSpaceList.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textViewSpaceList.setTypeface(textViewSpaceList.getTypeface(), Typeface.NORMAL);
            textViewSpaceList.setTextColor(Color.parseColor("#ffffff"));
            layoutAdView.addView(textViewSpaceList);

            String name = "Space for Ad. Loading Ad..";
            textViewSpaceList.setText(name);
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

        // The adaptive banner API takes its width in dp, so pixels are divided by density. For
        // example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    public void loadNativeAds() {
        // A new native ad is requested only when none is held yet.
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

    public void clickItemData(int index, String name_effect, String name_type) {
        currentIndex=index;
        // Clicks are ignored while a download is running, but currentIndex is still overwritten
        // above.
        if (click_Itent == true)
            return;

        MANAGER_DATA.name_effect = name_effect;
        MANAGER_DATA.NAME_TYPE_FRAME = name_type;

        // A local icon.png is checked before icon.jpg. The post-download path checks .jpg first.
        if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect, name_type) + "/icon.png")) {
            currentIndex=index;
            if (name_type.equals("STICKER")==true) {
                ToolStatic.addSticker(DesignActivity.this, name_effect, name_type, motionViewSticker, true);
                layoutControlSticker.setVisibility(View.VISIBLE);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                // Both caches are skipped so Glide reads the file from disk each time, even when a
                // path was loaded before.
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
            // Blocks further item clicks while the download dialog is open, so a second download
            // cannot start over the first.
            click_Itent = true;
            showDialogDownload(this, name_effect, name_type);
        }


    }


    boolean flag_press_making;
    static int count_show_ad_full = 0;

    /**
     * Shows a progress dialog and starts the download of one item into its local source folder. An
     * exception here leaves click_Itent set, because the dismiss listener that clears it is never
     * attached.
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
            // The card is 85% of the width by 30% of it. The corner radius uses integer division,
            // for example 1080 / 24 = 45.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.85), (int) (witdhScreen * 0.3));
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(layoutParams);


            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#ffffff"));
            drawable.setCornerRadius(witdhScreen / 24);
            layoutDialog.setBackground(drawable);
            layoutDialog.setAlpha(1f);


            final ProgressBar progressBarHorizontal = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
            FrameLayout.LayoutParams layoutLoading = new FrameLayout.LayoutParams((int) (witdhScreen * 0.4f), FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutLoading.gravity = Gravity.CENTER;
            progressBarHorizontal.setLayoutParams(layoutLoading);
            frameLayout.addView(progressBarHorizontal);
            progressBarHorizontal.setProgress(0);


            FrameLayout frameLine = Util.createFrameTop(this, 0, (int) (witdhScreen * 0.14f), (int) (witdhScreen * 0.83), (int) (witdhScreen * 1.1f - witdhScreen * 0.16f));
            frameLayout.addView(frameLine);


            // Starts at "0%". It is handed to DownloadBackgroundData together with the progress
            // bar.
            TextView textViewCounter = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textViewCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textViewCounter.setText("0%");
            textViewCounter.setTextColor(Color.parseColor("#282828"));
            frameLayout.addView(textViewCounter);

            String url = AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(name_effect);

            // Replaces any earlier download reference. The dismiss listener always checks the most
            // recent one.
            downloadThread = new DownloadBackgroundData(this, progressBarHorizontal, textViewCounter, url, name_effect, name_type);
            downloadThread.execute();


            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Releases the click lock set in clickItemData, whichever way the dialog
                    // closes.
                    click_Itent = false;
                    // This runs both when the user cancels the dialog and when
                    // finisDownloadBackground dismisses it. isFinish() tells them apart, so only
                    // an unfinished download is cancelled and reported.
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
     * Called when a download ends. It closes the progress dialog and then applies the item, either
     * at once or after an interstitial.
     */
    public void finisDownloadBackground(final String name_effect, final String name_type) {
        try {
            // Dismissing here also fires the dismiss listener, which clears click_Itent.
            dialog.dismiss();
            dialog = null;


            count_show_ad_full++;
            // count_show_ad_full is static, so it counts finished downloads across all instances
            // of this screen and is only incremented here. The interstitial is shown from the
            // third download on, and only while a loaded ad is held.
            if (mInterstitialAd != null && count_show_ad_full >= 3) {
                mInterstitialAd.show(DesignActivity.this);
                // Once the interstitial is shown, the downloaded item is applied only in
                // onAdDismissedFullScreenContent, after the user closes the ad. The else branch
                // applies it at once.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.skipMemoryCache(true);
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                        // Stickers go onto the sticker view and show the sticker controls. Other
                        // types replace the background image, preferring icon.jpg over icon.png.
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
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // An interstitial can be shown only once, so the reference is dropped as
                        // soon as it appears. Later downloads then take the else branch until
                        // another ad is assigned.
                        mInterstitialAd = null;
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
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
}
