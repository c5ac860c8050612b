package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.R;
import com.video.logomaker.lib.Util;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen has a square design area (witdhScreen by witdhScreen) holding the background and
 * sticker layers. The text-editing panel below fills the rest of the screen height.
 */
public class DesignActivity extends Activity implements TextEditorDialogFragment.OnTextLayerCallback {


    FrameLayout                 layoutRoot;
    FrameLayout                 layoutBackgroundDesgin;
    FrameLayout                 layoutStickerDesgin;
    FrameLayout                 layoutDesign;
    ImageView imageViewBG;
    MotionView                  motionViewSticker;
    /**
     * These are static, so all instances share the same screen size until it is set again.
     */
    public static int           witdhScreen = 0;
    public static int           heightScreen = 0;

    //
    public static FrameLayout    LAYOUT_MAIN_TEXT;
    public static FrameLayout   LAYOUT_MAIN_BACKGROUND;
    public static FrameLayout  LAYOUT_MAIN_STICKER;

    RecyclerView recyclerViewFont;
    //
    public static FrameLayout layoutControlSticker;

/// layout control text
    FrameLayout layoutControlText;
    FrameLayout layoutAlignText;

    FrameLayout colorTextLayout;
    FrameLayout strokeTextLayout;
    FrameLayout shadowTextLayout;
    FrameLayout text3DTextLayout;


    List<InforIcon>  arrayDatFont = null;

    {arrayDatFont =    new ArrayList<>();}

    public void layoutStickerDesign(){
        // witdhScreen and heightScreen start at 0. They must be set before any layout method runs,
        // or every view here gets zero size.
        layoutStickerDesgin = Util.createFrameCenter(this, 0, 0, witdhScreen, witdhScreen);
        layoutDesign.addView(layoutStickerDesgin);
        //motion view sticker
        motionViewSticker = new MotionView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(witdhScreen, witdhScreen);
        // This is added to layoutDesign after the background and sticker frames, so it draws above
        // them and gets touches first. The params built above are never applied.
        layoutDesign.addView(motionViewSticker);

    }

    public void layoutBackgoundDesign(){
        // The background frame and its image are both squares of witdhScreen by witdhScreen. They
        // are added first, so later layers draw above them.
        layoutBackgroundDesgin = Util.createFrameCenter(this, 0, 0, witdhScreen, witdhScreen);
        imageViewBG = Util.createImageView(this, 0, 0, witdhScreen, witdhScreen);
        layoutDesign.addView(layoutBackgroundDesgin);
        layoutBackgroundDesgin.addView(imageViewBG);



    }



    public void INIT_TEXT(){
        // The panel fills the screen below the square design area, so its height is heightScreen
        // minus witdhScreen. On a 1080x1920 screen that is 1920 - 1080 = 840 px. The
        // heightScreen*0.0 terms add nothing.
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
        // It is added to layoutRoot last, so it draws over views added before it. It stays hidden
        // until something sets it visible.
        layoutRoot.addView(LAYOUT_MAIN_TEXT);
        // Because the panel is clickable, it takes touches over its whole area. Taps on empty
        // parts then do not fall through to views beneath it in layoutRoot.
        LAYOUT_MAIN_TEXT.setClickable(true);
        //layout Bottom
        FrameLayout layoutBottom = Util.createFrameBottom(this, 0, 0, witdhScreen, (int)(heightScreen*0.09));
        // It is added after the control area, so it draws above it.
        LAYOUT_MAIN_TEXT.addView(layoutBottom);
        layoutBottom.setBackgroundColor(Color.parseColor("#000000"));
        ///--------------  new horizontal list view

        HorizontalScrollView scrollView = new HorizontalScrollView(this);


        // The 0.88 width leaves the right edge free for the close icon. The seven tabs need 7 *
        // (0.2 + 0.02) = 1.54 screen widths, so the row has to scroll.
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
        // A HorizontalScrollView takes a single child, so the tabs go into one LinearLayout.
        scrollView.addView(ll);


        CardView editText  = Util.addNewTabText(this, "CONTROL", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(editText);
        // CONTROL is highlighted at start, matching the first tab's role.
        editText.setBackgroundResource(R.drawable.color_tag);

        CardView fontText  = Util.addNewTabText(this, "FONT", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(fontText);

        CardView text_align  = Util.addNewTabText(this, "TEXT", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(text_align);

        CardView opacity  = Util.addNewTabText(this, "COLOR", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(opacity);

        CardView text_stoke  = Util.addNewTabText(this, "STROKE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(text_stoke);

        CardView shadow  = Util.addNewTabText(this, "SHADOW", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(shadow);

        CardView text_3d  = Util.addNewTabText(this, "3D", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        ll.addView(text_3d);

        // cardview for back  (layoutUp)
        ImageView backText = Util.createImageViewRight(this,(int) (witdhScreen*0.02), 0, -2, (int) (heightScreen*0.035));
        // The image load is skipped once the activity is finishing, so no Glide request is tied to
        // an activity that is closing.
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
        buttonAddStickerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // After the selected entity is removed, nothing is selected, so both the sticker
                // controls and the text panel are hidden. layoutControlSticker is static and must
                // be assigned before this runs.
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
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                // show main layout
                if (LAYOUT_MAIN_BACKGROUND.getVisibility() == View.INVISIBLE && LAYOUT_MAIN_STICKER.getVisibility() == View.INVISIBLE){
                    LAYOUT_MAIN_BACKGROUND.setVisibility(View.VISIBLE);
                }
                // Clear the selection so the entity's highlight goes away. invalidate() makes the
                // MotionView redraw without it.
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


                // Each tab handler clears the highlight on the other six tabs and shows only its
                // own panel. A new tab has to be added to every handler. These panel fields are
                // read only on click, so they must be assigned by the init calls at the end of
                // this method.
                opacity.setBackgroundResource(0);
                editText.setBackgroundResource(0);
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
                // Fonts load on the first open of the FONT tab. If loadFontText leaves the list
                // empty, the load runs again on every click.
                if (arrayDatFont.size() == 0){
                    loadFontText();
                 }




            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacity.setBackgroundResource(0);
                fontText.setBackgroundResource(0);
                text_align.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                shadow.setBackgroundResource(0);
                editText.setBackgroundResource(R.drawable.color_tag);
                recyclerViewFont.setVisibility(View.INVISIBLE);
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
                opacity.setBackgroundResource(0);
                fontText.setBackgroundResource(0);
                editText.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                shadow.setBackgroundResource(0);
                text_align.setBackgroundResource(R.drawable.color_tag);
                recyclerViewFont.setVisibility(View.INVISIBLE);
                layoutControlText.setVisibility(View.INVISIBLE);
                layoutAlignText.setVisibility(View.VISIBLE);
                colorTextLayout.setVisibility(View.INVISIBLE);
                strokeTextLayout.setVisibility(View.INVISIBLE);
                shadowTextLayout.setVisibility(View.INVISIBLE);
                text_3d.setBackgroundResource(0);
                text3DTextLayout.setVisibility(View.INVISIBLE);

            }
        });

        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_align.setBackgroundResource(0);
                fontText.setBackgroundResource(0);
                editText.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                opacity.setBackgroundResource(R.drawable.color_tag);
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
                editText.setBackgroundResource(0);
                opacity.setBackgroundResource(0);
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
                editText.setBackgroundResource(0);
                opacity.setBackgroundResource(0);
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
                editText.setBackgroundResource(0);
                opacity.setBackgroundResource(0);
                text_stoke.setBackgroundResource(0);
                shadow.setBackgroundResource(0);
                text_3d.setBackgroundResource(R.drawable.color_tag);
                text3DTextLayout.setVisibility(View.VISIBLE);;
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

}
