/*
 * Shows an editing screen for the first logo image in MANAGER_DATA.list_photo_link. The screen
 * holds a 16:9 preview card with the logo centred in it, a square-crop button, a size slider, a
 * circle-shape switch, OK and cancel buttons, and a bottom ad strip. onCreate builds the scrolling
 * body through initLayoutScrollMain, which calls initTitle and then initVideoLayout; the latter
 * creates imageTop in initTextView before initSizeLayout and initGlitch act on it. Crop results
 * come back through onActivityResult into linkTempLogo, slider moves stay in currentScale, and the
 * circle switch writes MANAGER_DATA.isCircle at once. OK copies currentScale into
 * MANAGER_DATA.SCALE_LOGO and runs loadData, which renders the chosen image to a bitmap, replaces
 * the shared photo lists with it and closes the screen.
 */
package com.video.logomaker.templates.glitch_update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.faisalkhan.seekbar.bidirectionalseekbar.BiDirectionalSeekBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.ListDesignSlideshowActivity;
import com.video.logomaker.templates.MANAGER_DATA;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * All views are built in code and placed by fractions of witdhScreen and heightScreen, so sizes
 * and offsets follow the display rather than a layout file.
 */
public class LogoEditActivity extends Activity {

    FrameLayout videoLayout;
    CardView cardView;
    FrameLayout bg;
    /**
     * Height in pixels of the preview frame (0.96 × width × 0.5625); the option rows below the
     * card are positioned as offsets from it.
     */
    int high_video;
    FrameLayout layoutChangeText;
    FrameLayout layoutChangeFont;
    FrameLayout layoutChangeGlitch;
    FrameLayout layoutAd;
    /**
     * Set in onCreate from the default display and read by the layout code below; being static, a
     * later instance overwrites them.
     */
    public static int witdhScreen, heightScreen;

    FrameLayout layoutRoot, layoutTop, layoutBottom;
    LinearLayout layoutCotain;
    FrameLayout layoutMenu, layoutContainTitle;
    ScrollView scrollView;
    ImageView imageTop;
    /**
     * Path of the latest crop result. It stays null until a crop succeeds and is reset to null
     * when the crop tool reports an error; the OK button and the circle switch fall back to the
     * first shared photo while it is null.
     */
    String linkTempLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar colours are only set on Lollipop and later, and any failure here is printed
        // without stopping the screen from being built.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor("#181818"));
                window.setNavigationBarColor(Color.parseColor("#242424"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        setContentView(R.layout.activity_main);
        // On API 26 the orientation is left as declared; on every other level it is set to
        // unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();

        layoutRoot = (FrameLayout) findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.parseColor("#181818"));
        // Everything below reads index 0 of the shared list, so with an empty list the screen
        // closes instead of building views.
        if(MANAGER_DATA.list_photo_link.size()>0){
            initLayoutScrollMain();
            loadAdViewButtomLayout();
        }else{
            finish();
            Toast.makeText(this,"Can't load Logo",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Copies the file in 1 KB chunks and returns outputPath on success, or null if opening,
     * reading or writing throws; the finally block closes whichever stream the normal path left
     * open.
     */
    String copyFile(String inputPath, String outputPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;

            // write the output file
            out.flush();
            out.close();
            out = null;

        } catch (Exception e) {
            // Nulling the parameter makes the return value signal failure; a partly written output
            // file may remain on disk.
            outputPath = null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }

        return outputPath;
    }


    /**
     * Gives the scroll view the screen height minus the bottom ad strip (ad height plus 0.5% of
     * screen height), so the two do not overlap; e.g. a 2000 px screen and a 100 px ad give 2000 -
     * 10 - 100 = 1890 px.
     */
    public void initLayoutScrollMain(){
        AdSize adSize = getAdSize();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                witdhScreen,
                heightScreen-(int)(heightScreen*0.005)- adSize.getHeightInPixels(this));
        params.gravity = Gravity.TOP;
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(params);
        layoutRoot.addView(scrollView);

        layoutCotain = new LinearLayout(this);
        FrameLayout.LayoutParams params_relative = new FrameLayout.LayoutParams(
                witdhScreen,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutCotain.setLayoutParams(params_relative);
        scrollView.addView(layoutCotain);
        layoutCotain.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams params_main_frame = new FrameLayout.LayoutParams(
                witdhScreen,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams params_main_frame_menu = new FrameLayout.LayoutParams(
                witdhScreen,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params_main_frame_menu.gravity = Gravity.TOP;

        layoutMenu = new FrameLayout(this);
        layoutContainTitle = new FrameLayout(this);

        layoutMenu.setLayoutParams(params_main_frame);
        layoutContainTitle.setLayoutParams(params_main_frame);

        // The vertical LinearLayout stacks layoutContainTitle above layoutMenu; all controls below
        // go into layoutMenu at fixed top offsets, and layoutContainTitle gets no children here.
        layoutCotain.addView(layoutContainTitle);
        layoutCotain.addView(layoutMenu);

        // Defaults to 0 when the launching intent carries no "number_text" extra.
        INDEX_TEXT = getIntent().getIntExtra("number_text",0);

        // initTitle must run first because it adds the top bar to layoutMenu; initVideoLayout then
        // fills the rest of that frame.
        initTitle();
        initVideoLayout();
    }
    /**
     * Builds the preview card, the OK/cancel row and the frames for the option rows, then fills
     * those frames.
     */
    public void initVideoLayout() {
        final RequestOptions optionsGlide = new RequestOptions();
        optionsGlide.dontAnimate();
        optionsGlide.priority(Priority.HIGH);


        cardView = new CardView(this);
        // The card is 95% of screen width at a 16:9 ratio; on a 1080 px wide screen that is 1026 ×
        // 577 px, placed 5% of screen height from the top.
        FrameLayout.LayoutParams params_main = new FrameLayout.LayoutParams(
                (int)(witdhScreen*0.95f),
                (int)((witdhScreen*0.95f)*0.5625f));
        params_main.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params_main.topMargin = (int)(heightScreen*0.05);
        cardView.setLayoutParams(params_main);
        cardView.setRadius((int) (ListDesignSlideshowActivity.witdhScreen * 0.017));
        cardView.setElevation(0);

        // bg and videoLayout are 96% of the width, e.g. 1036 × 583 px on a 1080 px screen, so
        // high_video becomes 583.
        bg = Util.createFrameTop(this,0,(int)(heightScreen*0.0),
                (int)(witdhScreen*0.96f),(int)((witdhScreen*0.96f)*0.5625f));
        videoLayout = Util.createFrameCenter(this,0,0,(int)(witdhScreen*0.96f),(int)((witdhScreen*0.96f)*0.5625f));
        high_video = (int)((witdhScreen*0.96f)*0.5625f);
        // The button row sits 6% of screen height below the preview height and is 6.5% tall; e.g.
        // 583 + 120 = 703 px on a 2000 px tall screen.
        FrameLayout layoutButtons = Util.createFrameTop(this,0,high_video + (int)(heightScreen*0.06),witdhScreen,(int)(heightScreen*0.065));
        layoutMenu.addView(layoutButtons);
        layoutButtons.setBackgroundColor(Color.parseColor("#505050"));

        ImageView iconOk = new ImageView(this);
        iconOk.setLayoutParams(new FrameLayout.LayoutParams((int)(heightScreen*0.07),(int)(witdhScreen*0.07)));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)iconOk.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.rightMargin = (int)(witdhScreen*0.04);
        iconOk.setLayoutParams(params);
        layoutButtons.addView(iconOk);
        try {
            if (!isFinishing()) {
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_ok_white_2.png")).into(iconOk);
            }
        }catch (Exception e){}



        ImageView iconCancel = new ImageView(this);
        iconCancel.setLayoutParams(new FrameLayout.LayoutParams((int)(heightScreen*0.07),(int)(witdhScreen*0.07)));
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)iconCancel.getLayoutParams();
        params2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        params2.leftMargin = (int)(witdhScreen*0.04);
        iconCancel.setLayoutParams(params2);
        layoutButtons.addView(iconCancel);
        try {
            if (!isFinishing()) {
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_cancel.png")).into(iconCancel);
            }
        }catch (Exception e){}


        iconOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only here does the slider value reach the shared scale, so leaving by cancel or
                // back keeps the old SCALE_LOGO.
                MANAGER_DATA.SCALE_LOGO = currentScale;
                // Without a crop, the uncropped first photo is re-rendered; if that link is itself
                // null, the screen closes without rendering.
                if(linkTempLogo==null){
                    linkTempLogo = MANAGER_DATA.list_photo_link.get(0);
                }
                if(linkTempLogo!=null){
                    // loadData finishes the activity in onPostExecute, so the screen stays open
                    // until the background render ends.
                    new loadData().execute();
                }else{
                    finish();
                }
            }
        });
        iconCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.centerCrop();
                // Cancel leaves SCALE_LOGO and the photo lists untouched, though
                // MANAGER_DATA.isCircle may already have been changed by the switch.
                finish();
            }
        });
        layoutMenu.addView(cardView);
        cardView.addView(bg);
        bg.addView(videoLayout);
        cardView.setBackgroundColor(Color.parseColor("#242424"));
        // initTextView creates imageTop inside videoLayout, and initSizeLayout and initGlitch both
        // change that view, so it must run before them.
        initTextView();
        // This first size frame is added, but the field is reassigned below, so initSizeLayout
        // fills only the second frame and this one stays empty in layoutMenu.
        layoutSize = Util.createFrameTop(this,0,high_video + (int)(heightScreen*0.07)+(int)(heightScreen*0.065),witdhScreen,(int)(heightScreen*0.1));
        layoutMenu.addView(layoutSize);
        // Rows are stacked by fixed fractions of screen height under the preview; with a 2000 px
        // screen and high_video 583, the crop row starts at 583 + 160 + 130 = 873 px.
        layoutChangeText = Util.createFrameTop(this,0,high_video + (int)(heightScreen*0.08)+(int)(heightScreen*0.065),witdhScreen,(int)(heightScreen*0.06));
        layoutMenu.addView(layoutChangeText);
        // On the same screen the size row starts at 583 + 140 + 326 = 1049 px.
        layoutSize = Util.createFrameTop(this,0,high_video + (int)(heightScreen*0.07)+(int)(heightScreen*0.163),witdhScreen,(int)(heightScreen*0.1));
        layoutMenu.addView(layoutSize);
        layoutChangeFont = Util.createFrameTop(this,0,high_video + (int)(heightScreen*0.07)+(int)(heightScreen*0.363),witdhScreen,(int)(heightScreen*0.1));
        layoutMenu.addView(layoutChangeFont);
        // On the same screen the circle switch row starts at 583 + 140 + 700 = 1423 px.
        layoutChangeGlitch = Util.createFrameTop(this,0,high_video + (int)(heightScreen*0.07)+(int)(heightScreen*0.35),witdhScreen,(int)(heightScreen*0.1));
        layoutMenu.addView(layoutChangeGlitch);

        initTextChange();
        initSizeLayout();
        initGlitch();

    }

    /**
     * Returns a new 50 × 50 bitmap showing the whole source squeezed into a circle; the input
     * bitmap is only read.
     */
    public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
        int targetWidth = 50;
        int targetHeight = 50;
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,
                targetHeight,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        // The circle is centred at (24.5, 24.5) with radius 25, so the clip covers the 50 × 50
        // target.
        Path path = new Path();
        path.addCircle(((float) targetWidth - 1) / 2,
                ((float) targetHeight - 1) / 2,
                (Math.min(((float) targetWidth),
                        ((float) targetHeight)) / 2),
                Path.Direction.CCW);
        canvas.clipPath(path);
        Bitmap sourceBitmap = scaleBitmapImage;
        // The whole source rectangle is scaled into 50 × 50 without keeping its aspect ratio, then
        // masked by the circular clip.
        canvas.drawBitmap(sourceBitmap,
                new Rect(0, 0, sourceBitmap.getWidth(),
                        sourceBitmap.getHeight()),
                new Rect(0, 0, targetWidth,
                        targetHeight), null);
        return targetBitmap;
    }


    /**
     * Adds the "CROP SQUARE" button, 40% of screen width, which opens the crop tool on the first
     * shared photo.
     */
    public void initTextChange(){
        FrameLayout mainButton = Util.createFrameCenter(this,(int)(witdhScreen*0.0),0,(int)(witdhScreen*0.4),(int)(heightScreen*0.06));
        TextView tv = Util.createTextViewCenter(this,(int)(witdhScreen*0.0),(int)(witdhScreen*0.0),FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tv.setText("CROP SQUARE");
        mainButton.addView(tv);
        layoutChangeText.addView(mainButton);
        mainButton.setBackgroundColor(Color.parseColor("#282828"));
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The crop output takes the source's file name inside the temp image folder.
                // Cropping the same source again overwrites the earlier result. linkTempLogo takes
                // the path only when a crop comes back, so a cancelled crop keeps the last one.
                String filename = new File(MANAGER_DATA.list_photo_link.get(0)).getName();

                AppUtil.createAllFolderIfNotExit();
                String linkCrop = AppUtil.getPath_ImageTemp(filename);
                // PNG output keeps transparency and the result is limited to 512 × 512; the
                // circular dimmed layer only changes the overlay in the crop screen, while
                // withAspectRatio(1,1) fixes the square shape.
                UCrop.Options options = new UCrop.Options();
                options.setCircleDimmedLayer(true);
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                options.withMaxResultSize(512, 512);
                UCrop.of(Uri.fromFile(new File(MANAGER_DATA.list_photo_link.get(0))), Uri.fromFile(new File(linkCrop)))
                        .withAspectRatio(1,1)
                        .withOptions(options)
                        .start(LogoEditActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful crop request updates the preview; a cancelled crop matches neither
        // branch and changes nothing.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            RequestOptions options = new RequestOptions();
            options.dontAnimate();
            // Caching is skipped because each crop of the same source writes the same file path,
            // and a cached decode would show the earlier crop.
            options.skipMemoryCache(true);
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            options.priority(Priority.HIGH);
            linkTempLogo = resultUri.getPath();
            // Centre-cropping always applies; when the shared circle flag is on, the circular crop
            // set last replaces it.
            options.centerCrop();
            if (MANAGER_DATA.isCircle){
                options.circleCrop();
            }
            Glide.with(LogoEditActivity.this).load(linkTempLogo).apply(options).into(imageTop);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            linkTempLogo = null;
            UCrop.getError(data);
        }
    }

    int INDEX_TEXT = 0;
    /**
     * Asks the window to keep the soft keyboard hidden; a null activity is ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
    /**
     * Working scale of the preview, 1.0 being the original size; it is copied to
     * MANAGER_DATA.SCALE_LOGO only by the OK button.
     */
    float currentScale;
    FrameLayout layoutSize;
    /**
     * Fills the size row with a label and a percentage slider that scales imageTop live.
     */
    public void initSizeLayout(){
        TextView tv1 = Util.createTextViewCENTERLEFT(this,(int)(witdhScreen*0.03),(int)(witdhScreen*0.03),FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        tv1.setTextColor(Color.WHITE);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        tv1.setText("Size ");
        layoutSize.addView(tv1);

        BiDirectionalSeekBar biDirectionalSeekBar = new BiDirectionalSeekBar(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(witdhScreen*0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        biDirectionalSeekBar.setLayoutParams(layoutParams);
        // The slider runs from 20 to 300 and its value is read as a percentage, so the logo can be
        // scaled from 0.2× to 3×.
        biDirectionalSeekBar.setMinValue(20);
        biDirectionalSeekBar.setMaxValue(300);
        biDirectionalSeekBar.setPercentageSign(true);
        biDirectionalSeekBar.setIndicatorColor(0xff952400);
        biDirectionalSeekBar.setLabelColor(Color.WHITE);
        biDirectionalSeekBar.setSeekBarTitle("Size Text");
        biDirectionalSeekBar.setSeekBarTitleSize(1);
        biDirectionalSeekBar.setSeekBarTitleColor(0xff952400);
        biDirectionalSeekBar.setStickColor(Color.parseColor("#ffffff"));
        biDirectionalSeekBar.setZeroStickColor(Color.BLACK);
        biDirectionalSeekBar.setStickGap(20);
        biDirectionalSeekBar.setSeekBarStyle(1);
        layoutSize.addView(biDirectionalSeekBar);

        float scale = MANAGER_DATA.SCALE_LOGO;
        currentScale = MANAGER_DATA.SCALE_LOGO;
        // Starts from the shared scale, e.g. SCALE_LOGO 1.5 sets progress 150 and shows imageTop
        // at 1.5× before any touch.
        biDirectionalSeekBar.setProgress((int)((scale*100/1f)));
        imageTop.setScaleY(scale);
        imageTop.setScaleX(scale);
        biDirectionalSeekBar.setOnProgressChangeListener(new BiDirectionalSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(BiDirectionalSeekBar bidirectionalSeekBar, int value, boolean isChanged) {
                Log.d("myLogs",String.valueOf(value));
                int WITDHTEXT = witdhScreen;

                // e.g. value 75 gives scale 0.75; the view scales about its centre, so a 216 px
                // logo shows at 162 px.
                currentScale = value*1f/100f;
                imageTop.setScaleX(currentScale);
                imageTop.setScaleY(currentScale);
            }
        });

    }
    /**
     * Creates the logo preview, a square 20% of screen width (216 px on a 1080 px screen), loaded
     * from the first shared photo with both caches skipped so the file is always decoded afresh.
     */
    public void initTextView(){
        final  RequestOptions optionsGlide = new RequestOptions();
        optionsGlide.dontAnimate();
        optionsGlide.skipMemoryCache(true);
        optionsGlide.diskCacheStrategy(DiskCacheStrategy.NONE);
        optionsGlide.priority(Priority.HIGH);
        optionsGlide.centerCrop();
        // centerCrop followed by circleCrop gives a round preview when the shared circle flag is
        // set, matching what loadData renders.
        if(MANAGER_DATA.isCircle) {
            optionsGlide.circleCrop();
        }
        imageTop = Util.createImageView(this,0,0,(int)(witdhScreen*0.2),(int)(witdhScreen*0.2));
        Glide.with(LogoEditActivity.this).load(MANAGER_DATA.list_photo_link.get(0)).apply(optionsGlide).into(imageTop);
        videoLayout.addView(imageTop);

    }





    public void initTitle(){
        final RequestOptions optionsGlide = new RequestOptions();
        optionsGlide.dontAnimate();
        optionsGlide.priority(Priority.HIGH);

        // The top bar is 5% of screen height and lies in the band left free by the card's 5% top
        // margin.
        layoutTop = Util.createFrameTop(this,0,0,witdhScreen,(int)(heightScreen*0.05));
        layoutMenu.addView(layoutTop);



        // The back icon is a square 2.8% of screen height, inset 4% of the width from the left.
        ImageView iconBack = Util.createImageViewLeft(this,
                (int)(witdhScreen*0.04),
                (int)(heightScreen*0.0),
                (int)(heightScreen*0.028),
                (int)(heightScreen*0.028));

        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_back.png")).apply(optionsGlide).into(iconBack);

        layoutTop.addView(iconBack);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView layoutTitleBar = new TextView(this);
        FrameLayout.LayoutParams params_title_bar = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params_title_bar.gravity = Gravity.CENTER;
        layoutTitleBar.setLayoutParams(params_title_bar);


        layoutTitleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        layoutTitleBar.setTypeface(layoutTitleBar.getTypeface(), Typeface.NORMAL);
        layoutTitleBar.setTextColor(Color.parseColor("#ffffff"));
        layoutTitleBar.setText("Edit Logo");
        layoutTop.addView(layoutTitleBar);
    }


    public void loadAdViewButtomLayout() {
        AdSize adSize = getAdSize();
        // The bottom strip is the ad height plus 0.5% of screen height, the same amount
        // initLayoutScrollMain subtracts from the scroll view.
        FrameLayout layoutBottom = Util.createFrameBottom(this, 0, (int)(heightScreen*0.0), witdhScreen,
                adSize.getHeightInPixels(this)+(int)(heightScreen*0.005));
        layoutRoot.addView(layoutBottom);

        adView = new AdView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        // The 0.5% top margin takes up the extra strip height above the banner.
        params.topMargin = (int) (heightScreen * 0.005);
        adView.setLayoutParams(params);

        adView.setAdUnitId(AppConst.id_baner_admob1_design);
        adView.setAdSize(adSize);
        layoutBottom.addView(adView);


        layoutBottom.setBackgroundColor(Color.parseColor("#242424"));
        // The AdView is always added, but an ad is requested only when STATUS_PURCHASE is false.
        if (!AppConst.STATUS_PURCHASE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        TextView textView = new TextView(this);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params1.topMargin = (int) (heightScreen * 0.02);
        textView.setLayoutParams(params1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        textView.setTextColor(Color.parseColor("#ffffff"));
        // Added after the AdView, the placeholder text is drawn over it at half opacity.
        layoutBottom.addView(textView);
        textView.setText("Space for Ad. Loading Ad..");
        textView.setAlpha(0.5f);
    }

    /**
     * Converts the display width from pixels to dp (e.g. 1080 px at density 2.625 gives 411 dp)
     * and asks for an anchored adaptive banner of that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Determine the adaptive ad width from the screen width.
        int adWidth = (int) (adWidthPixels / density);

        // Generate and return the adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    AdView adView;


    LabeledSwitch toggle;
    /**
     * Fills the circle row with a label and a switch that toggles the round preview and the shared
     * circle flag.
     */
    public void initGlitch(){
        TextView tvCirCle = Util.createTextViewCENTERLEFT(this,(int)(witdhScreen*0.03),(int)(witdhScreen*0.0),FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        tvCirCle.setTextColor(Color.WHITE);
        tvCirCle.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        tvCirCle.setText("Circle Shape");
        layoutChangeGlitch.addView(tvCirCle);

        toggle = new LabeledSwitch(this);
        FrameLayout.LayoutParams layoutParams_toggle = new FrameLayout.LayoutParams((int)(witdhScreen*0.25),(int)(heightScreen*0.04));
        layoutParams_toggle.gravity = Gravity.CENTER;
        toggle.setLayoutParams(layoutParams_toggle);
        toggle.setTextSize(20);
        // Starts in the current shared circle state, so reopening the screen shows the last
        // choice.
        toggle.setOn(MANAGER_DATA.isCircle);
        layoutChangeGlitch.addView(toggle);

        toggle.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isChecked) {
                // Uses the crop result when its file still exists, else the first shared photo.
                String link = linkTempLogo;
                if(link==null||!Util.checkExitFile(link)){
                    link = MANAGER_DATA.list_photo_link.get(0);
                }
                // The shared flag changes at once rather than on OK, so it stays changed even if
                // the screen is cancelled; loadData and onActivityResult both read it.
                MANAGER_DATA.isCircle =isChecked;
                // Both branches skip caches so a re-cropped file at the same path reloads; they
                // differ only in the added circleCrop, and any load failure is ignored.
                try {
                    if (isChecked) {
                        RequestOptions options = new RequestOptions();
                        options.diskCacheStrategy(DiskCacheStrategy.NONE);
                        options.skipMemoryCache(true);
                        options.centerCrop();
                        options.circleCrop();
                        Glide.with(LogoEditActivity.this).load(link).apply(options).into(imageTop);

                    } else {
                        RequestOptions options = new RequestOptions();
                        options.diskCacheStrategy(DiskCacheStrategy.NONE);
                        options.skipMemoryCache(true);
                        options.centerCrop();
                        Glide.with(LogoEditActivity.this).load(link).apply(options).into(imageTop);
                    }
                }catch (Exception e){

                }

            }
        });
    }

    /**
     * Renders the chosen logo to a bitmap off the main thread, because Glide's blocking
     * submit().get() must not run there, then closes the screen.
     */
    public class loadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the render, whether or not it succeeded.
            finish();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Bitmap bitmap;
                // The bitmap gets the same transforms as the preview, with circleCrop only when
                // the shared flag is set.
                if(!MANAGER_DATA.isCircle) {
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);
                    options.skipMemoryCache(true);
                    options.centerCrop();
                     // submit() with no size requests the image at its original dimensions, and
                     // get() blocks until it is ready.
                     bitmap = Glide.with(LogoEditActivity.this)
                            .asBitmap()
                            .load(linkTempLogo).apply(options)
                            .submit()
                            .get();
                }else{
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);
                    options.skipMemoryCache(true);
                    options.centerCrop();
                    options.circleCrop();
                     bitmap=   Glide.with(LogoEditActivity.this).
                            asBitmap().
                            load(linkTempLogo).apply(options)
                            .submit().get();
                }
                // Both shared lists are replaced by one entry each, the path and its rendered
                // bitmap, so readers find the edited logo at index 0.
                if(bitmap!=null){
                    MANAGER_DATA.list_photo_link.clear();
                    MANAGER_DATA.list_bitmap_photo_link.clear();
                    MANAGER_DATA.list_photo_link.add(linkTempLogo);
                    MANAGER_DATA.list_bitmap_photo_link.add(bitmap);
                }
            }catch (Exception e){


            }

            // Any failure above leaves the shared lists as they were, and onPostExecute still
            // closes the screen.
            return null;
        }
    }
}
