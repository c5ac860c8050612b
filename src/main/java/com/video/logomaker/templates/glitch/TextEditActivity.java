/*
 * Builds a screen for editing one text of a glitch-style template: a 16:9 preview where three
 * stacked copies of the text sit at small offsets, plus rows for the text itself, its size, its
 * color, its font and whether the glitch copies are shown. Choices are read from and written to
 * static fields of MANAGER_DATA, with INDEX_TEXT (from the "number_text" extra) picking the first
 * text's fields when 0 and the second's otherwise. onCreate builds the scroll area, then initTitle
 * and initVideoLayout; initVideoLayout creates the three text layers before the rows whose
 * listeners restyle them. Text, color, font and glitch choices are stored the moment they're made,
 * while the size is stored only when the OK icon sets RESULT_OK and finishes.
 */
package com.video.logomaker.templates.glitch;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.faisalkhan.seekbar.bidirectionalseekbar.BiDirectionalSeekBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.ListDesignSlideshowActivity;
import com.video.logomaker.templates.MANAGER_DATA;
import com.video.logomaker.templates.ReadInfor;

import java.io.File;

/**
 * Every view it builds is kept in a field so that the listeners set up in the init methods can
 * restyle it later. Only the root layout and the text dialog's container come from XML resources;
 * the rest is built in code.
 */
public class TextEditActivity extends Activity {
    /**
     * Banner created in loadAdViewButtomLayout; a request is sent to it only when
     * AppConst.STATUS_PURCHASE is false.
     */
    AdView adView;
    FrameLayout layoutAd;

    /**
     * Screen size in pixels from the default display, written in onCreate before any layout code
     * runs. Nearly every size and margin in this class is a fraction of these two values. Being
     * static, they are readable from other classes and are overwritten each time this activity is
     * created.
     */
    public static int heightScreen;
    public static int witdhScreen;

    /**
     * Three stacked layers of the same string. The top one takes the user's color, and the middle
     * and bottom ones keep fixed colors and sit at small offsets. The glitch switch hides or shows
     * those two.
     */
    TextView textViewTop, textViewMiddel, textViewBottom;

    /**
     * Height in pixels of the preview frame, width * 0.96 * 0.5625 (16:9). The button bar and the
     * rows below the preview are placed at this value plus fractions of the screen height.
     */
    int high_video;
    FrameLayout layoutMenu, layoutContainTitle, layoutTop, layoutBottom;
    LinearLayout layoutCotain;
    FrameLayout bg;
    /**
     * Rows stacked under the preview at fixed top offsets, for text entry, size, color, font and
     * the glitch switch, each filled by its own init method.
     */
    FrameLayout layoutSize, layoutChangeText, layoutChangeColor, layoutChangeFont, layoutChangeGlitch;

    ScrollView scrollView;
    FrameLayout layoutRoot;
    /**
     * The text-entry dialog last opened, kept so onBackPressed can close it instead of leaving the
     * screen.
     */
    Dialog dialog;

    /**
     * Which template text is edited: 0 selects the first text's MANAGER_DATA fields and size slot
     * 0, and any other value selects the second text's fields. initSizeLayout and initTextView
     * also index list_SIZE_TEXT with it directly and read infor.txt entry INDEX_TEXT + 1.
     */
    int INDEX_TEXT = 0;
    /**
     * Size chosen on the seek bar, in the same units as the list_SIZE_TEXT entries. It starts as
     * the stored list value, and only the OK icon writes it back.
     */
    int currentTextSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Bar colors can only be set from API 21 on; any failure is printed and the screen
            // still builds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor("#181818"));
                window.setNavigationBarColor(Color.parseColor("#242424"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The content view must be set before layoutRoot is looked up below.
        setContentView(R.layout.activity_main);

        // On every API level except 26 the requested orientation is reset to unspecified; on 26
        // this call is skipped and the current request is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Screen size must be known before initLayoutScrollMain, which sizes the whole screen from
        // it.
        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();

        layoutRoot = (FrameLayout) findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.parseColor("#181818"));
        // The scroll area is added first and the ad strip second. Because both go into the same
        // FrameLayout, the strip is drawn above the scroll area at the bottom.
        initLayoutScrollMain();

        loadAdViewButtomLayout();
    }

    /**
     * Builds the scrolling column that holds everything above the ad strip, reads INDEX_TEXT, then
     * builds the title bar and the editor.
     */
    public void initLayoutScrollMain() {
        AdSize adSize = getAdSize();
        // Scroll view height leaves room for the ad strip: screen height minus 0.5% minus the
        // adaptive banner height, the same amount loadAdViewButtomLayout makes the strip. For a
        // 2340 px screen and a 150 px banner that is 2340 - 11 - 150 = 2179 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.005) - adSize.getHeightInPixels(this));
        layoutParams.gravity = Gravity.TOP;
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(layoutParams);
        layoutRoot.addView(scrollView);

        layoutCotain = new LinearLayout(this);
        FrameLayout.LayoutParams layoutParams_layoutCotain = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutCotain.setLayoutParams(layoutParams_layoutCotain);
        scrollView.addView(layoutCotain);
        layoutCotain.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams layoutParams_layoutMenu = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParams_layoutVideo = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_layoutVideo.gravity = Gravity.TOP;
        layoutMenu = new FrameLayout(this);
        layoutContainTitle = new FrameLayout(this);
        layoutMenu.setLayoutParams(layoutParams_layoutMenu);
        layoutContainTitle.setLayoutParams(layoutParams_layoutMenu);
        layoutCotain.addView(layoutContainTitle);
        layoutCotain.addView(layoutMenu);

        // INDEX_TEXT must be read before initTitle and initVideoLayout, since initTextView and
        // every row listener branch on it. A missing extra means the first text.
        INDEX_TEXT = getIntent().getIntExtra("number_text", 0);
        initTitle();
        initVideoLayout();
    }

    /**
     * Inner preview frame the three text layers are added to. initVideoLayout creates it before
     * calling initTextView.
     */
    FrameLayout videoLayout;

    /**
     * The order matters here: videoLayout is placed inside bg and the card before initTextView
     * adds the layers to it. initTextView runs before initGlitch and the other row methods,
     * because they touch textViewMiddel and textViewBottom.
     */
    public void initVideoLayout() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        requestOptions.priority(Priority.HIGH);
        cardView = new CardView(this);
        // Card is 95% of the width at 16:9 (0.5625), with its top at 5% of the screen height. For
        // a 1080 px width that is 1026 x 577 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.95f), (int) (witdhScreen * 0.95f * (0.5625f)));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = (int) (heightScreen * 0.05);
        cardView.setLayoutParams(layoutParams);
        // Corner radius comes from ListDesignSlideshowActivity's static width, not from this
        // class's witdhScreen.
        cardView.setRadius((int) (ListDesignSlideshowActivity.witdhScreen * 0.017));
        cardView.setElevation(0);
        // bg and videoLayout are 96% wide, a little wider than the 95% card, at the same 16:9
        // ratio. high_video repeats that height: (int)(1080 * 0.96 * 0.5625) = 583.
        bg = Util.createFrameTop(this, 0, (int) (heightScreen * 0.00), (int) (witdhScreen * 0.96f), (int) (witdhScreen * 0.96f * (0.5625f)));
        videoLayout = Util.createFrameCenter(this, 0, 0, (int) (witdhScreen * 0.96f), (int) (witdhScreen * 0.96f * (0.5625f)));
        high_video = (int) (witdhScreen * 0.96f * (0.5625f));

        // The OK/cancel bar sits below the preview at high_video + 6% of screen height and is 6.5%
        // tall. With 583 and a 2340 px screen, its top is (int)(583 + 140.4) = 723 and its height
        // is 152.
        FrameLayout layoutButton = Util.createFrameTop(this, 0, (int) (high_video + heightScreen * 0.06), (int) (witdhScreen), (int) (heightScreen * 0.065));
        layoutMenu.addView(layoutButton);
        layoutButton.setBackgroundColor(Color.parseColor("#505050"));

        ImageView iconOK = new ImageView(this);
        FrameLayout.LayoutParams layoutParams_icon_ok = new FrameLayout.LayoutParams((int) (heightScreen * 0.07), (int) (witdhScreen * 0.07));
        layoutParams_icon_ok.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams_icon_ok.rightMargin = (int) (witdhScreen * 0.04);
        iconOK.setLayoutParams(layoutParams_icon_ok);
        layoutButton.addView(iconOK);
        try {
            // Icons load only while the activity isn't finishing, and any load error is ignored,
            // so the bar's click handlers still work without the images.
            if (!isFinishing())
                Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_ok_white_2.png")).into(iconOK);
        } catch (Exception ex) {
        }

        ImageView iconCancel = new ImageView(this);
        FrameLayout.LayoutParams layoutParams_icon_cancel = new FrameLayout.LayoutParams((int) (heightScreen * 0.07), (int) (witdhScreen * 0.07));
        layoutParams_icon_cancel.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutParams_icon_cancel.leftMargin = (int) (witdhScreen * 0.04);
        iconCancel.setLayoutParams(layoutParams_icon_cancel);
        layoutButton.addView(iconCancel);
        try {
            if (!isFinishing())
                Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_cancel.png")).into(iconCancel);
        } catch (Exception ex) {
        }

        iconOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the size is committed here, to slot 0 for the first text and slot 1 for any
                // other index. The result intent is empty, so every edited value travels through
                // MANAGER_DATA's static fields.
                if (INDEX_TEXT == 0)
                    MANAGER_DATA.list_SIZE_TEXT.set(0, currentTextSize);
                else MANAGER_DATA.list_SIZE_TEXT.set(1, currentTextSize);

                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        iconCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes without a result, so list_SIZE_TEXT keeps its old value. Text,
                // color, font and glitch choices already written to MANAGER_DATA stay.
                finish();
            }
        });

        layoutMenu.addView(cardView);

        cardView.addView(bg);
        bg.addView(videoLayout);
        cardView.setBackgroundColor(Color.parseColor("#242424"));
        // Creates and styles the three layers. It must come before the row methods below, whose
        // setup and listeners use them.
        initTextView();

        layoutSize = Util.createFrameTop(this, 0, high_video + (int) (heightScreen * 0.07) + (int) (heightScreen * 0.065), (int) (witdhScreen), (int) (heightScreen * 0.1));
        layoutMenu.addView(layoutSize);

        // Rows start at high_video + 7% of screen height plus an extra fraction. The text row is
        // at +6.5% and is 70% wide and 8% tall. The size, color, font and glitch rows start at
        // +16.3%, +26.3%, +36.3% and +46.3%, each 10% tall, so they touch.
        layoutChangeText = Util.createFrameTop(this, 0, high_video + (int) (heightScreen * 0.07) + (int) (heightScreen * 0.065), (int) (witdhScreen*0.7), (int) (heightScreen * 0.08));
        layoutMenu.addView(layoutChangeText);
        layoutChangeText.setBackgroundColor(Color.parseColor("#282828"));

        // layoutSize now refers to this frame at +16.3%, which is the one initSizeLayout fills.
        layoutSize = Util.createFrameTop(this, 0, high_video + (int) (heightScreen * 0.07) + (int) (heightScreen * 0.163), (int) (witdhScreen), (int) (heightScreen * 0.1));
        layoutMenu.addView(layoutSize);

        layoutChangeColor = Util.createFrameTop(this, 0, high_video + (int) (heightScreen * 0.07) + (int) (heightScreen * 0.263), (int) (witdhScreen), (int) (heightScreen * 0.1));
        layoutMenu.addView(layoutChangeColor);

        layoutChangeFont = Util.createFrameTop(this, 0, high_video + (int) (heightScreen * 0.07) + (int) (heightScreen * 0.363), (int) (witdhScreen), (int) (heightScreen * 0.1));
        layoutMenu.addView(layoutChangeFont);

        layoutChangeGlitch = Util.createFrameTop(this, 0, high_video + (int) (heightScreen * 0.07) + (int) (heightScreen * 0.463), (int) (witdhScreen), (int) (heightScreen * 0.1));
        layoutMenu.addView(layoutChangeGlitch);

        // Each init method adds its controls to the row field named for it.
        initTextChange();
        initSizeLayout();
        initColorChange();
        initFontChange();
        initGlitch();

    }

    /**
     * The switch starts on, then follows the stored flag for the edited text. When the flag is
     * off, the middle and bottom layers become INVISIBLE, so only the top layer shows while the
     * layout keeps their space.
     */
    public void initGlitch() {
        TextView lb = Util.createTextViewCENTERLEFT(this, (int) (witdhScreen * 0.03), (int) (witdhScreen * 0.00), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lb.setTextColor(Color.WHITE);
        lb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        lb.setText("Gltich Text ");
        layoutChangeGlitch.addView(lb);

        LabeledSwitch ledSwitch = new LabeledSwitch(this);
        FrameLayout.LayoutParams param_swipe = new FrameLayout.LayoutParams((int) (witdhScreen * 0.25), (int) (heightScreen * 0.04));
        param_swipe.gravity = Gravity.CENTER;
        ledSwitch.setLayoutParams(param_swipe);
        ledSwitch.setTextSize(20);
        ledSwitch.setOn(true);
        layoutChangeGlitch.addView(ledSwitch);
        if (INDEX_TEXT == 0) {
            if (MANAGER_DATA.isGlitch_text1) {
                ledSwitch.setOn(true);
            } else {
                textViewBottom.setVisibility(View.INVISIBLE);
                textViewMiddel.setVisibility(View.INVISIBLE);
                ledSwitch.setOn(false);
            }
        } else {
            if (MANAGER_DATA.isGlitch_text2) {
                ledSwitch.setOn(true);
            } else {
                textViewBottom.setVisibility(View.INVISIBLE);
                textViewMiddel.setVisibility(View.INVISIBLE);
                ledSwitch.setOn(false);
            }

        }

        // Each toggle writes the flag at once and shows or hides the two offset layers. The top
        // layer's visibility is never changed.
        ledSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (INDEX_TEXT == 0) {
                    MANAGER_DATA.isGlitch_text1 = isOn;
                    if (!isOn) {
                        textViewMiddel.setVisibility(View.INVISIBLE);
                        textViewBottom.setVisibility(View.INVISIBLE);
                    } else {
                        textViewMiddel.setVisibility(View.VISIBLE);
                        textViewBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    MANAGER_DATA.isGlitch_text2 = isOn;
                    if (!isOn) {
                        textViewMiddel.setVisibility(View.INVISIBLE);
                        textViewBottom.setVisibility(View.INVISIBLE);
                    } else {
                        textViewMiddel.setVisibility(View.VISIBLE);
                        textViewBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Fills the font row with a label and a horizontally scrolling strip: a Reset button first,
     * then one button per file font1.ttf to font16.ttf under AppUtil.getPath_Font().
     */
    public void initFontChange() {
        TextView lb = Util.createTextViewCENTERLEFT(this, (int) (witdhScreen * 0.03), (int) (witdhScreen * 0.00), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lb.setTextColor(Color.WHITE);
        lb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        lb.setText("Font ");
        layoutChangeFont.addView(lb);


        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams param_size = new FrameLayout.LayoutParams((int) (witdhScreen * 0.85), (int) (heightScreen * 0.08));
        param_size.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(param_size);
        layoutChangeFont.addView(horizontalScrollView);


        LinearLayout layoutCONTAIN = new LinearLayout(this);
        FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutCONTAIN.setLayoutParams(param3);
        horizontalScrollView.addView(layoutCONTAIN);

        addFontDefau(layoutCONTAIN);
        // Paths are built from the number only. A number whose file is missing still gets a
        // button, shown in the default face, and tapping it does nothing.
        for (int i = 1; i <= 16; i++) {
            addFontButton(layoutCONTAIN, AppUtil.getPath_Font() + "/font" + i + ".ttf");
        }
    }

    /**
     * Reset button that applies the template's own text/font.ttf to all three layers when that
     * file exists, otherwise bold Arial.
     */
    public void addFontDefau(LinearLayout _layoutCONTAIN) {
        FrameLayout layout = new FrameLayout(this);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams((int) (heightScreen * 0.08), (int) (heightScreen * 0.08));
        layoutParam.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParam);

        CardView img = new CardView(this);
        FrameLayout.LayoutParams param_img = new FrameLayout.LayoutParams((int) (heightScreen * 0.06), (int) (heightScreen * 0.06));
        param_img.gravity = Gravity.CENTER;
        img.setLayoutParams(param_img);
        img.setCardBackgroundColor(Color.parseColor("#595959"));
        img.setElevation(0);

        layout.addView(img);

        TextView title = Util.createTextViewCenter(this, (int) (witdhScreen * 0.00), (int) (witdhScreen * 0.00), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setText("Reset");
        layout.addView(title);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (INDEX_TEXT == 0) {
                    // In both inner branches the stored path is the template's font.ttf, even when
                    // that file is missing. initTextView then finds no file there and falls back
                    // to bold Arial again.
                    if (Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf")) {
                        // The same Typeface goes to all three layers so the offset copies keep
                        // matching shapes.
                        Typeface face = Typeface.createFromFile(new File(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf"));
                        if (face != null) {
                            textViewTop.setTypeface(face);
                            textViewMiddel.setTypeface(face);
                            textViewBottom.setTypeface(face);
                        }
                        MANAGER_DATA.fontGlitch_1 = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf";
                    } else {
                        Typeface face = Typeface.create("Arial", Typeface.BOLD);
                        if (face != null) {
                            textViewTop.setTypeface(face);
                            textViewMiddel.setTypeface(face);
                            textViewBottom.setTypeface(face);
                        }
                        MANAGER_DATA.fontGlitch_1 = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf";
                    }


                } else {
                    if (Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf")) {
                        Typeface face = Typeface.createFromFile(new File(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf"));
                        if (face != null) {
                            textViewTop.setTypeface(face);
                            textViewMiddel.setTypeface(face);
                            textViewBottom.setTypeface(face);
                        }
                        MANAGER_DATA.fontGlitch_2 = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf";
                    } else {
                        Typeface face = Typeface.create("Arial", Typeface.BOLD);
                        if (face != null) {
                            textViewTop.setTypeface(face);
                            textViewMiddel.setTypeface(face);
                            textViewBottom.setTypeface(face);
                        }
                        MANAGER_DATA.fontGlitch_2 = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf";
                    }
                }
            }
        });

        _layoutCONTAIN.addView(layout);
    }

    /**
     * Each button previews "Aa " in its own font when the file exists. Tapping it applies the font
     * to all three layers and stores font_path for the edited text, which initTextView reads back
     * when the screen opens again.
     */
    public void addFontButton(LinearLayout _layoutCONTAIN, final String font_path) {
        FrameLayout layout = new FrameLayout(this);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams((int) (heightScreen * 0.08), (int) (heightScreen * 0.08));
        layoutParam.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParam);

        CardView img = new CardView(this);
        FrameLayout.LayoutParams param_img = new FrameLayout.LayoutParams((int) (heightScreen * 0.06), (int) (heightScreen * 0.06));
        param_img.gravity = Gravity.CENTER;
        img.setLayoutParams(param_img);
        img.setCardBackgroundColor(Color.parseColor("#595959"));
        img.setElevation(0);

        layout.addView(img);

        TextView title = Util.createTextViewCenter(this, (int) (witdhScreen * 0.00), (int) (witdhScreen * 0.00), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setText("Aa ");
        layout.addView(title);

        if (Util.checkExitFile(font_path)) {
            title.setTypeface(Typeface.createFromFile(new File(font_path)));
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A font whose file is missing can't be loaded, so the tap keeps the current one.
                if (!Util.checkExitFile(font_path)) {
                    return;
                }
                if (INDEX_TEXT == 0) {
                    Typeface face = Typeface.createFromFile(new File(font_path));
                    if (face != null) {
                        textViewTop.setTypeface(face);
                        textViewMiddel.setTypeface(face);
                        textViewBottom.setTypeface(face);
                    }
                    MANAGER_DATA.fontGlitch_1 = font_path;
                } else {
                    Typeface face = Typeface.createFromFile(new File(font_path));
                    if (face != null) {
                        textViewTop.setTypeface(face);
                        textViewMiddel.setTypeface(face);
                        textViewBottom.setTypeface(face);
                    }
                    MANAGER_DATA.fontGlitch_2 = font_path;
                }
            }
        });

        _layoutCONTAIN.addView(layout);

    }

    /**
     * Builds a "More" button first, then seven fixed swatches. Every choice recolors only
     * textViewTop; the middle and bottom layers keep the fixed colors set in initTextView.
     */
    public void initColorChange() {
        TextView lb = Util.createTextViewCENTERLEFT(this, (int) (witdhScreen * 0.03), (int) (witdhScreen * 0.00), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lb.setTextColor(Color.WHITE);
        lb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        lb.setText("Color ");
        layoutChangeColor.addView(lb);


        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams param_size = new FrameLayout.LayoutParams((int) (witdhScreen * 0.85), (int) (heightScreen * 0.08));
        param_size.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(param_size);
        layoutChangeColor.addView(horizontalScrollView);


        LinearLayout layoutCONTAIN = new LinearLayout(this);
        FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutCONTAIN.setLayoutParams(param3);
        horizontalScrollView.addView(layoutCONTAIN);


        addColorButtonMore(layoutCONTAIN);
        addColorButton(layoutCONTAIN, Color.WHITE);
        addColorButton(layoutCONTAIN, Color.RED);
        addColorButton(layoutCONTAIN, Color.GREEN);
        addColorButton(layoutCONTAIN, Color.GRAY);
        addColorButton(layoutCONTAIN, Color.BLUE);
        addColorButton(layoutCONTAIN, Color.BLACK);
        addColorButton(layoutCONTAIN, Color.parseColor("#fe10ea"));
    }

    /**
     * Opens the color picker dialog. A picked color is stored for the edited text and applied to
     * the top layer; closing the picker without a pick changes nothing.
     */
    public void addColorButtonMore(LinearLayout _layoutCONTAIN) {
        FrameLayout layout = new FrameLayout(this);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams((int) (heightScreen * 0.07), (int) (heightScreen * 0.07));
        layoutParam.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParam);

        CardView img = new CardView(this);
        FrameLayout.LayoutParams param_img = new FrameLayout.LayoutParams((int) (heightScreen * 0.06), (int) (heightScreen * 0.06));
        param_img.gravity = Gravity.CENTER;
        img.setLayoutParams(param_img);
        img.setRadius((int) (heightScreen * 0.01));
        img.setCardBackgroundColor(Color.parseColor("#595959"));
        img.setElevation(0);
        layout.addView(img);

        _layoutCONTAIN.addView(layout);

        TextView title = Util.createTextViewCenter(this, (int) (witdhScreen * 0.00), (int) (witdhScreen * 0.00), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setText("More");
        // The label goes inside the card, not the outer frame as in the font buttons.
        img.addView(title);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (INDEX_TEXT == 0) {
                    new ColorPickerDialog
                            .Builder(TextEditActivity.this)
                            .setDismissListener(new DismissListener() {
                                @Override
                                public void onDismiss() {
                                }
                            })
                            .setColorListener(new ColorListener() {
                                @Override
                                public void onColorSelected(int color, String colorHex) {
                                    MANAGER_DATA.COLOR_TEXT_GLITCH_1 = color;
                                    textViewTop.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                                }
                            })
                            .show();
                } else {
                    new ColorPickerDialog
                            .Builder(TextEditActivity.this)
                            .setDismissListener(new DismissListener() {
                                @Override
                                public void onDismiss() {
                                }
                            })
                            .setColorListener(new ColorListener() {
                                @Override
                                public void onColorSelected(int color, String colorHex) {
                                    MANAGER_DATA.COLOR_TEXT_GLITCH_2 = color;
                                    textViewTop.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                                }
                            })
                            .show();
                }


            }
        });
    }

    /**
     * Swatch card filled with color. A tap stores that color in the edited text's
     * COLOR_TEXT_GLITCH field and recolors the top layer at once.
     */
    public void addColorButton(LinearLayout _layoutCONTAIN, final int color) {
        FrameLayout layout = new FrameLayout(this);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams((int) (heightScreen * 0.07), (int) (heightScreen * 0.07));
        layoutParam.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParam);

        CardView img = new CardView(this);
        FrameLayout.LayoutParams param_img = new FrameLayout.LayoutParams((int) (heightScreen * 0.06), (int) (heightScreen * 0.06));
        param_img.gravity = Gravity.CENTER;
        img.setLayoutParams(param_img);
        img.setRadius((int) (heightScreen * 0.01));
        img.setCardBackgroundColor(color);
        img.setElevation(0);
        layout.addView(img);

        _layoutCONTAIN.addView(layout);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (INDEX_TEXT == 0) {
                    MANAGER_DATA.COLOR_TEXT_GLITCH_1 = color;
                    textViewTop.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                } else {
                    MANAGER_DATA.COLOR_TEXT_GLITCH_2 = color;
                    textViewTop.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                }
            }
        });
    }

    /**
     * The whole text row is the tap target; the label is only centered inside it.
     */
    public void initTextChange() {
        TextView lb = Util.createTextViewCenter(this, (int) (witdhScreen * 0.00), (int) (witdhScreen * 0.00), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lb.setTextColor(Color.WHITE);
        lb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        lb.setText("TAP HERE TO EDIT TEXT ");
        layoutChangeText.addView(lb);

        layoutChangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTextINPUT();
            }
        });
    }

    /**
     * Builds a dialog over layout_rate's layoutRoot: a half-transparent black cover, an EditText
     * at 30% of screen height, and a red Done button on the same line. The keyboard is forced up
     * on open and hidden on dismiss. The dialog field is overwritten on each call.
     */
    public void showDialogTextINPUT() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // This local layoutRoot is the dialog's own root, not the activity field of the same name.
        FrameLayout layoutRoot = (FrameLayout) dialog.findViewById(R.id.layoutRoot);

        FrameLayout background_dialog = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        background_dialog.setBackgroundColor(Color.BLACK);
        background_dialog.setAlpha(0.5f);

        layoutRoot.addView(background_dialog);

        FrameLayout.LayoutParams param_root = new FrameLayout.LayoutParams(witdhScreen, heightScreen);
        param_root.gravity = Gravity.CENTER;
        // The root is sized to the full screen in pixels, the same base the margins below are
        // computed from.
        layoutRoot.setLayoutParams(param_root);

        final EditText input = new EditText(this);
        input.setTextColor(Color.WHITE);

        FrameLayout.LayoutParams layoutParams_rate = new FrameLayout.LayoutParams((int) (witdhScreen * 0.80f), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_rate.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams_rate.topMargin = (int) (heightScreen * 0.30);
        layoutParams_rate.leftMargin = (int) (witdhScreen * 0.02);
        input.setLayoutParams(layoutParams_rate);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layoutRoot.addView(input);


        Button btnClose = new Button(this);
        FrameLayout.LayoutParams layoutParams_btnClose = new FrameLayout.LayoutParams((int) (witdhScreen * 0.10), (int) (witdhScreen * 0.10));
        layoutParams_btnClose.gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParams_btnClose.topMargin = (int) (heightScreen * 0.30);
        layoutParams_btnClose.rightMargin = (int) (witdhScreen * 0.02);
        btnClose.setLayoutParams(layoutParams_btnClose);
        layoutRoot.addView(btnClose);
        btnClose.setBackgroundColor(Color.RED);
        btnClose.setText("Done");
        btnClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        btnClose.setTextColor(Color.WHITE);

        // TEXT_DATA is set first, but the branch below always replaces it with the edited text's
        // own string.
        String defaultValue = MANAGER_DATA.TEXT_DATA;
        input.setText(defaultValue);
        if (INDEX_TEXT == 0) {
            input.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
        } else {
            input.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
        }
        input.setBackgroundColor(Color.parseColor("#242424"));

        // Hides the keyboard whichever way the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        // Focus must be on the input before the keyboard is forced up, so typing goes into it.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Done copies the text into MANAGER_DATA and into all three layers, so the offset copies
        // show the same string; an empty field is stored as an empty string. Any exception is
        // swallowed, and the dialog then stays open.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (INDEX_TEXT == 0) {
                        MANAGER_DATA.TEXT_DATA_GLITCH_1 = input.getText().toString();
                        textViewTop.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
                        textViewMiddel.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
                        textViewBottom.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
                        hideKeyboard(TextEditActivity.this);
                        dialog.dismiss();
                    } else {
                        MANAGER_DATA.TEXT_DATA_GLITCH_2 = input.getText().toString();
                        textViewTop.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
                        textViewMiddel.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
                        textViewBottom.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
                        hideKeyboard(TextEditActivity.this);
                        dialog.dismiss();
                    }

                } catch (Exception ex) {

                }


            }
        });

    }

    /**
     * Back first closes an open text dialog without saving its text. Only when no dialog is
     * showing does it leave the screen, like the cancel icon.
     */
    @Override
    public void onBackPressed() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            hideKeyboard(TextEditActivity.this);
        } else super.onBackPressed();
    }


    /**
     * Sets the window's soft-input mode to always hidden instead of dismissing the keyboard
     * through InputMethodManager; a null activity is ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Builds a seek bar from 20 to 300, shown as a percentage, where 100 means the template's base
     * size from infor.txt.
     */
    public void initSizeLayout() {
        TextView lb = Util.createTextViewCENTERLEFT(this, (int) (witdhScreen * 0.03), (int) (witdhScreen * 0.03), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lb.setTextColor(Color.WHITE);
        lb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        lb.setText("Size ");
        layoutSize.addView(lb);

        BiDirectionalSeekBar sk_size = new BiDirectionalSeekBar(this);


        FrameLayout.LayoutParams param_swipe = new FrameLayout.LayoutParams((int) (witdhScreen * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT);
        param_swipe.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        sk_size.setLayoutParams(param_swipe);

        sk_size.setMinValue(20);
        sk_size.setMaxValue(300);
        sk_size.setPercentageSign(true);
        sk_size.setIndicatorColor(0xff952400);
        sk_size.setLabelColor(Color.WHITE);
        sk_size.setSeekBarTitle("Size Text");
        sk_size.setSeekBarTitleSize(1);
        sk_size.setSeekBarTitleColor(0xff952400);
        sk_size.setStickColor(Color.parseColor("#ffffff"));
        sk_size.setZeroStickColor(Color.BLACK);
        sk_size.setStickGap(20);
        sk_size.setSeekBarStyle(1);
        layoutSize.addView(sk_size);

        // initTextView has already run this fill, so infor.txt is read here only if the list is
        // still empty. Entries 1 to number_text are read by 1-based index into slots 0 to
        // number_text - 1.
        if (MANAGER_DATA.list_SIZE_TEXT.size() == 0) {
            MANAGER_DATA.list_SIZE_TEXT.clear();
            for (int i = 1; i <= MANAGER_DATA.number_text; i++) {
                int size = ReadInfor.readSizeText(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt", i);
                MANAGER_DATA.list_SIZE_TEXT.add(size);
            }
        }

        // An empty list after reading is treated as broken data: the template folder is deleted,
        // the user is asked to download again, and the screen closes.
        if (MANAGER_DATA.list_SIZE_TEXT.size() == 0) {
            Toast.makeText(this, "Can't load data. Download data again", Toast.LENGTH_LONG).show();
            Util.deleteDir(new File(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect)));
            finish();
            return;
        }
        // sizeT is the template's base size for this text, read fresh from infor.txt, while the
        // list may hold an edited size. The starting position is stored * 100 / sizeT in integer
        // math: stored 150 with base 100 gives 150, and stored 49 with base 75 gives 65.
        int sizeT = ReadInfor.readSizeText(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt", INDEX_TEXT + 1);
        sk_size.setProgress((int) (MANAGER_DATA.list_SIZE_TEXT.get(INDEX_TEXT) * 100 / (sizeT)));

        sk_size.setOnProgressChangeListener(new BiDirectionalSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(BiDirectionalSeekBar barView, int progress, boolean fromUser) {
                Log.d("myLogs",String.valueOf(progress));

                float realsize_ = 0;
                try {
                    // Preview pixels scale the base size by the 96% preview width over
                    // MANAGER_DATA.video_size_X. Base 100 on a 1080 px screen (1036 px preview)
                    // with a 1920 wide video gives 100 * 1036 / 1920 ≈ 53.96 px.
                    realsize_ = ((float) sizeT * (int) (witdhScreen * 0.96f) / MANAGER_DATA.video_size_X);
                } catch (Exception ex) {
                }

                // Each progress step is one percent of that, so at 150 the layers get about 80.9
                // px. The stored size uses int math: base 100 at 150 gives 150, and base 75 at 33
                // gives 2475 / 100 = 24.
                textViewTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (realsize_ * progress / 100));
                textViewMiddel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (realsize_ * progress / 100));
                textViewBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (realsize_ * progress / 100));

                // progress is a percentage of the template's text size
                currentTextSize = (int) (sizeT * progress / 100);


            }
        });

    }

    /**
     * Creates the three layers, then sizes them and sets their font, text, colors and letter
     * spacing for the edited text before adding them to videoLayout.
     */
    public void initTextView() {
        textViewTop = Util.createTextViewCenter(this, (int) (0), (int) (0), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // An empty size list, as on a first edit, is filled from infor.txt before the size is read.
        if (MANAGER_DATA.list_SIZE_TEXT.size() == 0) {
            MANAGER_DATA.list_SIZE_TEXT.clear();
            for (int i = 1; i <= MANAGER_DATA.number_text; i++) {
                int size = ReadInfor.readSizeText(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt", i);
                MANAGER_DATA.list_SIZE_TEXT.add(size);
            }
        }

        // If the list has no entry at INDEX_TEXT, get throws and the catch leaves realsize_ at 0.
        // With stored size 100 and the numbers above, it is about 53.96 px.
        float realsize_ = 0;
        try {
            realsize_ = ((float) MANAGER_DATA.list_SIZE_TEXT.get(INDEX_TEXT) * (int) (witdhScreen * 0.96f) / MANAGER_DATA.video_size_X);
        } catch (Exception ex) {
        }
        // small offsets of the two colored layers create the glitch look
        float offset = (float) (witdhScreen * 0.05);
        // offset is 5% of the width. On a 1080 px screen the integer divisions turn 54 into -4 and
        // 4 for the middle layer and 3 and -3 for the bottom one, passed as
        // Util.createTextViewCenter's first two arguments.
        textViewMiddel = Util.createTextViewCenter(this, (int) -offset / 13, (int) offset / 13, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewBottom = Util.createTextViewCenter(this, (int) offset / 15, -(int) (offset / 14.0f), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (realsize_));
        textViewMiddel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (realsize_));
        textViewBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (realsize_));

        // Same empty-list check as in initSizeLayout; returning here leaves the layers out of
        // videoLayout.
        if (MANAGER_DATA.list_SIZE_TEXT.size() == 0) {
            Toast.makeText(this, "Can't load data. Download data again", Toast.LENGTH_LONG).show();
            Util.deleteDir(new File(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect)));
            finish();
            return;
        }


        // The font falls through three choices: the stored path for this text if that file exists,
        // then the template's text/font.ttf, then bold Arial.
        if (INDEX_TEXT == 0) {
            currentTextSize = MANAGER_DATA.list_SIZE_TEXT.get(0);
            if (Util.checkExitFile(MANAGER_DATA.fontGlitch_1)) {
                Typeface face = Typeface.createFromFile(new File(MANAGER_DATA.fontGlitch_1));
                textViewTop.setTypeface(face);
                textViewMiddel.setTypeface(face);
                textViewBottom.setTypeface(face);
            } else {
                if (Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf")) {
                    Typeface face = Typeface.createFromFile(new File(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf"));
                    textViewTop.setTypeface(face);
                    textViewMiddel.setTypeface(face);
                    textViewBottom.setTypeface(face);
                } else {
                    textViewTop.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                    textViewMiddel.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                    textViewBottom.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                }
            }

            textViewTop.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
            textViewTop.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
            textViewMiddel.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
            textViewBottom.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);

            // The two offset layers always get these fixed colors; only the top layer uses the
            // stored color.
            textViewMiddel.setTextColor(Color.parseColor("#ff5c23"));
            textViewBottom.setTextColor(Color.parseColor("#14d8d1"));
        } else {
            currentTextSize = MANAGER_DATA.list_SIZE_TEXT.get(1);
            if (Util.checkExitFile(MANAGER_DATA.fontGlitch_2)) {
                Typeface face = Typeface.createFromFile(new File(MANAGER_DATA.fontGlitch_2));
                textViewTop.setTypeface(face);
                textViewMiddel.setTypeface(face);
                textViewBottom.setTypeface(face);
            } else {
                if (Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf")) {
                    Typeface face = Typeface.createFromFile(new File(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/text/font.ttf"));
                    textViewTop.setTypeface(face);
                    textViewMiddel.setTypeface(face);
                    textViewBottom.setTypeface(face);
                } else {
                    textViewTop.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                    textViewMiddel.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                    textViewBottom.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                }
            }

            textViewTop.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
            textViewTop.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
            textViewMiddel.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
            textViewBottom.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);

            textViewMiddel.setTextColor(Color.parseColor("#ff5c23"));
            textViewBottom.setTextColor(Color.parseColor("#14d8d1"));

        }
        // space_character divided by 1000 gives letter spacing in ems, so 50 becomes 0.05 em. It
        // is applied equally to all three layers so they stay aligned.
        textViewTop.setLetterSpacing((float) (MANAGER_DATA.space_character / 1000f));
        textViewMiddel.setLetterSpacing((float) (MANAGER_DATA.space_character / 1000f));
        textViewBottom.setLetterSpacing((float) (MANAGER_DATA.space_character / 1000f));


        // Adding bottom, middle, then top makes the top layer draw over the two colored ones.
        videoLayout.addView(textViewBottom);
        videoLayout.addView(textViewMiddel);
        videoLayout.addView(textViewTop);
    }

    /**
     * Rounded preview card; bg sits inside it and videoLayout inside bg.
     */
    CardView cardView;

    /**
     * Adds a title bar at the top of layoutMenu, 5% of screen height tall, with a back icon that
     * finishes without a result and a centered "Edit Text" label.
     */
    public void initTitle() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        requestOptions.priority(Priority.HIGH);

        layoutTop = Util.createFrameTop(this, (int) 0, (int) (0), (int) (witdhScreen), (int) (heightScreen * 0.05));
        layoutMenu.addView(layoutTop);

        ImageView icon_back = Util.createImageViewLeft(this, (int) (witdhScreen * 0.04), (int) (heightScreen * 0.00), (int) (heightScreen * 0.028), (int) (heightScreen * 0.028));
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_back.png")).apply(requestOptions).into(icon_back);
        layoutTop.addView(icon_back);

        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView txtWaterMark = new TextView(this);
        FrameLayout.LayoutParams layoutParams_txtWaterMark = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_txtWaterMark.gravity = Gravity.CENTER;
        txtWaterMark.setLayoutParams(layoutParams_txtWaterMark);
        txtWaterMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        txtWaterMark.setTypeface(txtWaterMark.getTypeface(), Typeface.NORMAL);
        txtWaterMark.setTextColor(Color.parseColor("#ffffff"));
        txtWaterMark.setText("Edit Text");
        layoutTop.addView(txtWaterMark);
    }


    /**
     * Builds a bottom strip as tall as the banner plus 0.5% of screen height, the same amount the
     * scroll view leaves free above it.
     */
    public void loadAdViewButtomLayout() {
        AdSize adSize = getAdSize();
        FrameLayout layoutBottom = Util.createFrameBottom(this, (int) 0, (int) (heightScreen * 0.00), (int) (witdhScreen), adSize.getHeightInPixels(this) + (int) (heightScreen * 0.005));
        layoutRoot.addView(layoutBottom);


        adView = new AdView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.topMargin = (int) (heightScreen * 0.005);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId(AppConst.id_baner_admob1_design);
        adView.setAdSize(adSize);
        layoutBottom.addView(adView);
        layoutBottom.setBackgroundColor(Color.parseColor("#242424"));

        // An ad is requested only when not purchased; the AdView stays in the layout either way,
        // so the strip keeps its space.
        if (!AppConst.STATUS_PURCHASE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


        // The placeholder label is added after the AdView, so it is drawn over it at half alpha.
        // Nothing in this class removes or hides it.
        TextView txtAdsize = new TextView(this);
        FrameLayout.LayoutParams layoutParams_txtAdsize = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_txtAdsize.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams_txtAdsize.topMargin = (int) (heightScreen * 0.02);
        txtAdsize.setLayoutParams(layoutParams_txtAdsize);
        txtAdsize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        txtAdsize.setTypeface(txtAdsize.getTypeface(), Typeface.NORMAL);
        txtAdsize.setTextColor(Color.parseColor("#ffffff"));
        layoutBottom.addView(txtAdsize);
        txtAdsize.setText("Space for Ad. Loading Ad..");
        txtAdsize.setAlpha(0.5f);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation from the display width
     * in dp. Both the scroll view height and the ad strip height depend on it, which is why both
     * builders call it.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp: 1080 px at density 2.75 gives 392 dp, truncated from 392.7.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
