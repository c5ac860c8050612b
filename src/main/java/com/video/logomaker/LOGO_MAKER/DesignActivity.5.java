package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.material.slider.Slider;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEntity;
import com.video.logomaker.lib.Util;

/**
 * Builds three tool panels that edit the layer of the selected text: 3D, shadow and stroke. Each
 * panel is added to the FrameLayout it is given. Every control follows the same rule: change the
 * layer, call updateEntity(), then invalidate motionViewSticker.
 */
public class DesignActivity extends Activity implements TextEditorDialogFragment.OnTextLayerCallback {

    // ===== Layout =====
    public static int witdhScreen;
    /**
     * Every size and margin below is a fraction of these two values. They must be set before any
     * init method runs, or every computed size comes out 0. For example, 0.90 * 1080 gives a
     * slider 972 px wide, and the int cast truncates, so 0.90 * 1079 gives 971.
     */
    public static int heightScreen;

    // ===== Views =====
    MotionView motionViewSticker;
    FrameLayout text3DTextLayout, shadowTextLayout, strokeTextLayout;


    /**
     * Adds the 3D panel as four label/slider rows. Each slider writes one layer field: radius3D,
     * hor_3D, witdh_circle and height_circle.
     */
    public void init3DText(FrameLayout parentLayout) {
        parentLayout.addView(text3DTextLayout = Util.createFrameCenter(
                this,
                0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT

        ));
        // The panel is added invisible and fills the parent. A panel built by each init method
        // into the same parent sits on top of the others.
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
        final Slider slider = new Slider(this);
        // The slider spans 90% of the width and sits one hundredth of the height below its label
        // (0.02 vs 0.03). The following rows repeat this pattern at 0.10/0.11, 0.18/0.19 and
        // 0.26/0.27.
        FrameLayout.LayoutParams lpSeekBar = new FrameLayout.LayoutParams((int) (witdhScreen * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSeekBar.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lpSeekBar.topMargin = (int) (heightScreen * 0.03);
        slider.setLayoutParams(lpSeekBar);
        text3DTextLayout.addView(slider);
        // The value 0 is set before the range and lies inside both the slider's default range and
        // -40..40. The slider checks its value against from/to, so a new range that excludes 0
        // needs the value moved into it as well.
        slider.setValue(0);
        slider.setValueFrom(-40);
        slider.setValueTo(40);
        // The listener is added only after the value and range are set, so this setup never writes
        // to a text entity. From here on, every change rewrites radius3D on whatever text is
        // selected at that moment.
        slider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                // When currentTextEntity() returns null the change is dropped. The slider still
                // moves, so it can disagree with the layer of the text selected later.
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    selectedTextEntity.getLayer().radius3D = value;
                    // updateEntity() must run before invalidate(), or the redraw paints the entity
                    // from its old layer values.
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
        // This range is wider than the rotate sliders (-1000..1000 against -40..40), and 0 is
        // again inside it. The same holds for the next slider.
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
     * Adds the shadow panel: a color picker button, a scrolling row of preset swatches, a Blur
     * slider and four buttons that nudge the shadow offset.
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
        // Glide is skipped while the activity is finishing, so no load starts for a closing
        // activity. The ImageView is still added, only without its icon.
        if (!isFinishing()) {
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))
                    .into(colorMore);
        }
        shadowTextLayout.addView(colorMore);
        colorMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked color replaces color_shadow. If the picker is dismissed without a pick,
                // the empty dismiss listener leaves the entity unchanged.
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
                                    // Color.parseColor throws IllegalArgumentException on a string
                                    // it cannot parse, so colorHex must be a format it accepts.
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
        // The strip starts at 20% of the width, which leaves room for the color picker icon on the
        // left, and ends at 98%.
        FrameLayout.LayoutParams lpHorizontalScrollView = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.10));
        lpHorizontalScrollView.gravity = Gravity.TOP | Gravity.LEFT;
        lpHorizontalScrollView.leftMargin = (int) (witdhScreen * 0.20);
        lpHorizontalScrollView.topMargin = (int) (heightScreen * 0.12);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(lpHorizontalScrollView);
        shadowTextLayout.addView(horizontalScrollView);

        final LinearLayout linearLayoutSeekBars = new LinearLayout(this);
        FrameLayout.LayoutParams lpLinearLayoutSeekBars = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLinearLayoutSeekBars.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearLayoutSeekBars.setLayoutParams(lpLinearLayoutSeekBars);
        horizontalScrollView.addView(linearLayoutSeekBars);

        // Every entry must be in #rrggbb form for Color.parseColor below, or the loop throws while
        // building the panel. An empty array just leaves the strip empty.
        final String color[] = {
                "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
                "#ffee90", "#ffd700", "#daa520", "#b8860b",
                "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",
                "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
                "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033",
                "#f3cebd", "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e"};

        for (int i = 0; i < color.length; i++) {
            // The loop index is copied into a final local so each anonymous listener captures its
            // own swatch.
            final int index = i;
            // Each swatch is 8% of the width and 8% of the height, so about twelve fit across the
            // 78% strip. The rest are reached by scrolling.
            CardView btnColor = Util.addButtonColorText(
                    this, 0, 0, (int) (witdhScreen * 0.08),
                    (int) (heightScreen * 0.08), Color.parseColor(color[index])
            );
            linearLayoutSeekBars.addView(btnColor);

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
        // The Blur range starts at 0, so it never goes negative, and 0 is the initial value.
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


        // The four nudge buttons sit on one row at 25% of the height, at horizontal offsets of
        // -0.3, -0.1, +0.1 and +0.3 times the width.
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

        ImagePreShaowdow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    // Each tap moves the shadow by 2 in one direction. There is no bound, so
                    // repeated taps keep moving it: Pre and Next change x_shadow, Up and Down
                    // change y_shadow.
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
        ImageUPShaowdow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEntity selectedTextEntity = currentTextEntity();
                if (selectedTextEntity != null) {
                    // Up subtracts from y_shadow and Down adds to it.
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
     * Adds the stroke panel: a color picker button, a swatch strip and an Outline Size slider.
     * Unlike the shadow panel, stroke color and width go through the layer's setters instead of
     * direct field writes.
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
                                    // If the picker is dismissed without a pick, the stroke color
                                    // stays unchanged.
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
        // The stroke strip sits higher than the shadow strip (0.04 against 0.12 of the height) and
        // uses the same 20% left margin and 78% width.
        lpHorizontalScrollView2.topMargin = (int) (heightScreen * 0.04);
        horizontalScrollView2.setHorizontalScrollBarEnabled(false);
        horizontalScrollView2.setLayoutParams(lpHorizontalScrollView2);
        strokeTextLayout.addView(horizontalScrollView2);

        final LinearLayout linearLayoutSeekBars2 = new LinearLayout(this);
        FrameLayout.LayoutParams lpLinearLayoutSeekBars2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLinearLayoutSeekBars2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearLayoutSeekBars2.setLayoutParams(lpLinearLayoutSeekBars2);
        horizontalScrollView2.addView(linearLayoutSeekBars2);


        // This is the same palette as the shadow panel, kept as a separate copy, so an edit to one
        // does not change the other. The #rrggbb rule still applies.
        final String color[] = {
                "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
                "#ffee90", "#ffd700", "#daa520", "#b8860b",
                "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",
                "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
                "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033",
                "#f3cebd", "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e"};

        for (int i = 0; i < color.length; i++) {
            final int index = i;
            // Stroke swatches are larger than the shadow ones, at 10% of the width and height.
            CardView btnColor = Util.addButtonColorText(
                    this, 0, 0, (int) (witdhScreen * 0.1),
                    (int) (heightScreen * 0.1), Color.parseColor(color[index])
            );
            linearLayoutSeekBars2.addView(btnColor);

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
        // The label is at 0.18 and the slider at 0.20 of the height, below the swatch strip that
        // ends at 0.14.
        lpSeekBarOutline.topMargin = (int) (heightScreen * 0.20);
        seekbarOutline.setLayoutParams(lpSeekBarOutline);
        strokeTextLayout.addView(seekbarOutline);
        seekbarOutline.setValue(0);
        seekbarOutline.setValueFrom(0);
        // Outline Size runs 0..100 from an initial 0. The value is passed to setStrokeWithd
        // unchanged.
        seekbarOutline.setValueTo(100);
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
}
