package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEntity;
import com.video.logomaker.R;
import com.video.logomaker.lib.Util;

/**
 * Screen that edits text layers on a MotionView. It receives edited text through
 * TextEditorDialogFragment's callback.
 */
public class DesignActivity extends Activity implements
        TextEditorDialogFragment.OnTextLayerCallback {


    /**
     * Static, so it is shared by every instance. It must be assigned before any nudge button is
     * touched.
     */
    public static FrameLayout layoutDOT_LINE;
    /**
     * Screen size in pixels. Both must be set before initControlEditTextBoard runs, otherwise
     * every size and offset below comes out as 0.
     */
    public static int heightScreen, witdhScreen;


    FrameLayout layoutControlText;

    /**
     * Every control below acts on this view's selected entity. It must be non-null by the time any
     * control is tapped.
     */
    MotionView motionViewSticker;


    /**
     * Builds the text control board and adds it to parent. Listeners are attached only here, so
     * calling this twice stacks a second board on top of the first.
     */
    public  void initControlEditTextBoard(FrameLayout parent) {

        layoutControlText = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(layoutControlText);

        // The board is split into three columns of witdhScreen / 3 each. For example, 1080 gives
        // 360 px per column: nudge arrows on the left, align bars in the center, zoom and rotate
        // on the right.
        FrameLayout frameLEFT = Util.createFrameLEFT(this, 0, 0, (int) (witdhScreen / 3), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlText.addView(frameLEFT);
        FrameLayout frameCenter = Util.createFrameCenter(this, 0, 0, (int) (witdhScreen / 3), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlText.addView(frameCenter);
        FrameLayout frameRight = Util.createFrameRight(this, 0, 0, (int) (witdhScreen / 3), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlText.addView(frameRight);


        // Arrow icons are 6.5% of the screen height tall and sit 8% of the screen width off
        // center. On a 1080x1920 screen that is 124 px tall and 86 px off.
        ImageView imgLEFT = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * (0.0)), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        // Glide refuses loads for a destroyed activity. Skipping the load once the activity is
        // finishing avoids that; the view is still added, just without its image.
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


        // The two align bars use offsets of equal size and opposite sign, 6% of the screen height.
        // This keeps them apart inside the center column.
        FrameLayout frame_Horizontal_Align = Util.createFrameCenter(this, 0, (int) (heightScreen * (0.06)), (int) (witdhScreen / 3), (int) (heightScreen * (0.06)));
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

        // Align icons sit 11% of the screen width apart. On a 1080 px screen that is 118 px, so
        // three fit inside one 360 px bar.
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



        // Zoom and rotate bars are 90% of a column wide. For example, 1080 * 0.9 / 3 = 324 px.
        FrameLayout frame_zoom = Util.createFrameCenter(this, 0, (int) (heightScreen * (0.06)), (int) (witdhScreen * (0.9) / 3), (int) (heightScreen * (0.06)));
        frameRight.addView(frame_zoom);

        frame_zoom.setBackgroundResource(R.drawable.lable_corner);

        FrameLayout frame_rotate = Util.createFrameCenter(this, 0, -(int) (heightScreen * (0.06)), (int) (witdhScreen * (0.9) / 3), (int) (heightScreen * (0.06)));
        frameRight.addView(frame_rotate);

        frame_rotate.setBackgroundResource(R.drawable.lable_corner);


        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, written as its raw value.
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


        // Sits 12% of the screen height off center, twice the align bars' offset. On a 1920 px
        // screen that is 230 px.
        ImageView imgON_TOP = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), -(int) (heightScreen * (0.12)), -2, (int) (heightScreen * 0.045));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_on_top.png")).into(imgON_TOP);
        }
        frameLEFT.addView(imgON_TOP);


        imgON_TOP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when currentTextEntity() returns null. The z-order change then only
                // redraws once the entity has been moved back.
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


        imgZoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    // Each tap changes the scale by a fixed 0.01, whatever the current size. For
                    // example, 0.50 becomes 0.51 and 2.00 becomes 2.01.
                    motionViewSticker.getSelectedEntity().getLayer().setScale(motionViewSticker.getSelectedEntity().getLayer().getScale() + 0.01f);
                    motionViewSticker.invalidate();
                }
            }
        });
        imgZoom_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    // Subtracts the same 0.01 step as zoom in. For example, 1.00 becomes 0.99.
                    motionViewSticker.getSelectedEntity().getLayer().setScale(motionViewSticker.getSelectedEntity().getLayer().getScale() - 0.01f);
                    motionViewSticker.invalidate();
                }
            }
        });


        imgVertical_Align_CENTER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (motionViewSticker.getSelectedEntity() != null) {
                    // Integer division of the view height centers vertically while keeping the
                    // current x.
                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), 0 + motionViewSticker.getHeight() / 2));
                    motionViewSticker.invalidate();
                }


            }
        });


        imgHorizontal_Align_CENTER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (motionViewSticker.getSelectedEntity() != null) {

                    // Integer division of the view width. For example, 1081 gives 540. The current
                    // y is kept.
                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF( motionViewSticker.getWidth()/2,motionViewSticker.getSelectedEntity().absoluteCenterY()));
                    motionViewSticker.invalidate();
                }


            }
        });

        imgUP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                // Only ACTION_DOWN moves the entity, so each press nudges it exactly 2 px. Holding
                // the button does not repeat the move.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        // Screen y grows downward, so subtracting 2 moves the entity up.
                        motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), motionViewSticker.getSelectedEntity().absoluteCenterY() - 2));
                        motionViewSticker.invalidate();
                    }

                    // The guide is shown even when no entity is selected. layoutDOT_LINE must
                    // already be assigned, or this throws.
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);

                }

                // Returning true consumes the gesture, so the UP or CANCEL events arrive and hide
                // layoutDOT_LINE again. Returning false would leave the guide visible.
                return true;
            }
        });


        imgDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (motionViewSticker.getSelectedEntity() != null) {
                        // Adding 2 moves the entity down, since screen y grows downward.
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


        imgLEFT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (motionViewSticker.getSelectedEntity() != null) {
                        // Moves 2 px left per press, keeping the current y.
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


        imgRIGHT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionViewSticker.getSelectedEntity() != null) {
                        // Moves 2 px right per press, keeping the current y.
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


        imgRotate_Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    // Rotates one degree counter-clockwise per tap, relative to the layer's
                    // current rotation.
                    motionViewSticker.getSelectedEntity().getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity().getLayer().getRotate() -1);
                    motionViewSticker.invalidate();
                }
            }
        });
        imgRotate_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    // Rotates one degree clockwise per tap. This matches the icon mirrored with
                    // setScaleX(-1).
                    motionViewSticker.getSelectedEntity().getLayer().setRotationInDegrees(motionViewSticker.getSelectedEntity().getLayer().getRotate() +1);

                    motionViewSticker.invalidate();
                }
            }
        });


        imgHorizontal_Align_RIGHT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    // The edge is computed from the unrotated width times the layer scale. For
                    // example, a view 1080 wide, an entity 400 wide and scale 0.5 give a scaled
                    // width of 200, so the center lands at 980 and the right edge at 1080.
                    float w = motionViewSticker.getSelectedEntity().getWidth();
                    float h = motionViewSticker.getSelectedEntity().getLayer().getScale();
                    w = w * h;

                    float __y = w / 2;

                    float right = motionViewSticker.getWidth();
                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(right - (__y), motionViewSticker.getSelectedEntity().absoluteCenterY()));
                    motionViewSticker.invalidate();
                }
            }
        });
        imgHorizontal_Align_LEFT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionViewSticker.getSelectedEntity() != null) {
                    // Same scaled half-width as the right align, but measured from x = 0. With
                    // width 400 and scale 0.5 the center lands at 100. The local right is read but
                    // not used for the position.
                    float w = motionViewSticker.getSelectedEntity().getWidth();
                    float h = motionViewSticker.getSelectedEntity().getLayer().getScale();
                    w = w * h;

                    float __y = w / 2;

                    float right = motionViewSticker.getWidth();
                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(0 + __y, motionViewSticker.getSelectedEntity().absoluteCenterY()));
                    motionViewSticker.invalidate();
                }


            }
        });


        imgVertical_Align_TOP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (motionViewSticker.getSelectedEntity() != null) {
                    // The scaled half-height puts the top edge at y = 0. For example, height 120
                    // at scale 1.5 gives a center y of 90.
                    float w = motionViewSticker.getSelectedEntity().getHeight();
                    float h = motionViewSticker.getSelectedEntity().getLayer().getScale();
                    w = w * h;

                    float __y = w / 2;

                    motionViewSticker.getHeight();
                    float top = 0;

                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), top + (__y)));

                    motionViewSticker.invalidate();
                }


            }
        });

        imgVertical_Align_BOTTOM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (motionViewSticker.getSelectedEntity() != null) {
                    // The bottom edge meets the view's height. For example, a view 1500 tall and
                    // an entity 120 tall at scale 1.5 give a center y of 1500 - 90 = 1410.
                    float w = motionViewSticker.getSelectedEntity().getHeight();
                    float h = motionViewSticker.getSelectedEntity().getLayer().getScale();
                    w = w * h;

                    float __y = w / 2;

                    float top = motionViewSticker.getHeight();

                    motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), top - (__y)));
                    motionViewSticker.invalidate();
                }


            }


        });


    }

}
