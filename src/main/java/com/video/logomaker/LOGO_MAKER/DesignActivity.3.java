package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionEntity;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.R;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.ListDesignSlideshowActivity;

public class DesignActivity extends Activity implements TextEditorDialogFragment.OnTextLayerCallback  {

	public static int heightScreen;
	public static FrameLayout layoutControlSticker;
	public static FrameLayout layoutDOT_LINE;
	public static int witdhScreen;

	FrameLayout layoutRoot;

	MotionView motionViewSticker;

	/**
	 * Builds the hidden bottom panel for editing the selected sticker. Before calling,
	 * heightScreen, witdhScreen and layoutRoot must be set. The listeners read motionViewSticker
	 * on each tap, so it must be non-null by the first tap but not at build time.
	 */
	public void initControlSticker(){

		// All sizes are fractions of the static screen size. At 1080x1920 the bottom argument is
		// 1920*0.09 = 172 and the height is 1920 - 1080 - 172.8 = 667 after int truncation.
		layoutControlSticker = Util.createFrameBottom(DesignActivity.this,0,(int)(heightScreen*0.09),witdhScreen,(int)(heightScreen-witdhScreen-heightScreen*0.09));

		layoutControlSticker.setBackgroundColor(Color.parseColor("#000000"));

		// At 1920 px high the header is 115 px tall.
		FrameLayout layoutControlSticker_Header = Util.createFrameTop(DesignActivity.this,0,0,witdhScreen,(int)(heightScreen*0.06));
		layoutControlSticker.addView(layoutControlSticker_Header);
		layoutControlSticker_Header.setBackgroundColor(Color.parseColor("#202020"));

		// The body starts at 0.065h (124 px at 1920), just below the 0.06h header, so a 9 px strip
		// of the black panel background shows between them. Its height at 1080x1920 is 1920 - 1080
		// - 288 = 552.
		FrameLayout layoutControlSticker_Body = Util.createFrameTop(DesignActivity.this,0,(int)(heightScreen*0.065),witdhScreen,(int)(heightScreen-witdhScreen-heightScreen*0.15));
		layoutControlSticker_Body.setBackgroundColor(Color.parseColor("#202020"));
		layoutControlSticker.addView(layoutControlSticker_Body);


		// The panel starts hidden. The close and delete buttons hide it again.
		layoutControlSticker.setVisibility(View.INVISIBLE);
		layoutRoot.addView(layoutControlSticker);

		// A clickable view consumes touches, so taps on empty parts of the panel do not fall
		// through to the views beneath it.
		layoutControlSticker.setClickable(true);

//		EDIT_STICKER
		CardView card = new CardView(DesignActivity.this);
		// At 1080x1920 the card is 248 x 76 px.
		FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams((int)(witdhScreen * 0.23),(int)(heightScreen*0.04));
		// These margins are raw pixels, not dp.
		cardLayoutParams.setMargins(5,5,5,5);
		cardLayoutParams.gravity = Gravity.CENTER;
		card.setLayoutParams(cardLayoutParams);
		layoutControlSticker_Header.addView(card);
		card.setRadius((int) (ListDesignSlideshowActivity.witdhScreen * 0.01));
		card.setElevation(0);

		TextView tv_EditSticker = new TextView(DesignActivity.this);
		FrameLayout.LayoutParams layout_card_percent_add = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layout_card_percent_add.gravity = Gravity.CENTER;
		tv_EditSticker.setLayoutParams(layout_card_percent_add);
		// Sized in sp, so the label follows the system font scale.
		tv_EditSticker.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
		tv_EditSticker.setTypeface(tv_EditSticker.getTypeface(), Typeface.BOLD);
		tv_EditSticker.setTextColor(Color.parseColor("#ffffff"));
		card.addView(tv_EditSticker);
		tv_EditSticker.setText("EDIT STICKER");
		card.setBackgroundResource(R.drawable.color_tag);

		// -2 is the value of LayoutParams.WRAP_CONTENT.
		ImageView icon_close_Edit_sticker = Util.createImageViewRight(DesignActivity.this,  (int)(witdhScreen*0.03),  0,  -2,  (int)(heightScreen*0.035));
		// Glide will not start a load for a destroyed activity. Once the activity is finishing,
		// the load is skipped and the icon stays empty. Every icon below uses the same guard.
		if (!isFinishing()) {
			Glide.with(DesignActivity.this).load(Uri.parse("file:///android_asset/logomaker/close_down.png")).into(icon_close_Edit_sticker);
		}
		layoutControlSticker_Header.addView(icon_close_Edit_sticker);
		icon_close_Edit_sticker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View views) {
				layoutControlSticker.setVisibility(View.INVISIBLE);
				// The panel hides even when nothing is selected. The entity is only unselected
				// when one exists.
				if (motionViewSticker.getSelectedEntity() != null) {
					motionViewSticker.getSelectedEntity().setIsSelected(false);
					motionViewSticker.unselectEntity();
					motionViewSticker.invalidate();
				}
			}
		});

		// The body is split into three equal columns by integer division, e.g. 1080/3 = 360 px
		// each. -1 is the value of LayoutParams.MATCH_PARENT.
		FrameLayout layout_layer = Util.createFrameLEFT(DesignActivity.this,  0,  0,  witdhScreen/3,  -1);
		layoutControlSticker_Body.addView(layout_layer);
		FrameLayout layout_alignV = Util.createFrameCenter(DesignActivity.this,  0,  0,  witdhScreen/3,  -1);
		layoutControlSticker_Body.addView(layout_alignV);
		FrameLayout layout_resize = Util.createFrameRight(DesignActivity.this,  0,  0,  witdhScreen/3,  -1);
		layoutControlSticker_Body.addView(layout_resize);


		// This icon and icon_foward sit at -0.08w and +0.08w horizontally and move the sticker
		// left and right. icon_up and icon_down use the same 0.08w offset vertically, so the four
		// arrows form a symmetric cross.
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

		// The vertical offset is scaled by width rather than height, so it matches the horizontal
		// arrow spacing.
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




		// The horizontal-align row sits 0.06h below the column centre, and the vertical-align row
		// sits 0.06h above it. Each is 0.98w/3 wide, e.g. 352 px at 1080.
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




		// The top, centre and bottom icons are laid out left to right in the same way as the
		// horizontal row.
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







		// The resize row sits below the column centre and the rotate row above it. Each is 0.90w/3
		// wide, e.g. 324 px at 1080.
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










		// Both rotate buttons load the same asset. The right one is mirrored further down.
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
						if(motionViewSticker.getSelectedEntity()!=null) {
							// Each tap changes the layer scale by 0.005, e.g. 1.0 becomes 1.005.
							motionViewSticker.getSelectedEntity().getLayer().setScale(motionViewSticker.getSelectedEntity().getLayer().getScale()+0.005f);
							motionViewSticker.invalidate();
						}
					}
				});

		icon_sub_resize_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   // Each tap reduces the layer scale by 0.005.
							   motionViewSticker.getSelectedEntity().getLayer().setScale(motionViewSticker.getSelectedEntity().getLayer().getScale()-0.005f);
							   motionViewSticker.invalidate();
						   }
					   }
				   });






		icon_center_hor_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   // Only X changes and Y is kept. getWidth() / 2 is integer division,
							   // e.g. 1081 gives 540.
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
							   // The extent is the entity's unrotated width times its layer scale.
							   // For a 400 px wide entity at scale 0.5 in a 1080 px view, the
							   // half-extent is 100 and the centre goes to x = 980.
							   float thick_view =(motionViewSticker.getSelectedEntity().getWidth()*motionViewSticker.getSelectedEntity().getLayer().getScale());
							   float x =(float)( (motionViewSticker.getWidth())-thick_view/2)+0f;

							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(x, motionViewSticker.getSelectedEntity().absoluteCenterY()));
							   motionViewSticker.invalidate();
						   }
					   }
				   });
		icon_left_hor_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   float thick_view =(motionViewSticker.getSelectedEntity().getWidth()*motionViewSticker.getSelectedEntity().getLayer().getScale());
							   // Putting the centre at half the scaled width puts the left edge at
							   // 0, e.g. x = 100 for a scaled width of 200.
							   float x =(float)( (thick_view)/2)+0f;

							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(x, motionViewSticker.getSelectedEntity().absoluteCenterY()));
							   motionViewSticker.invalidate();
						   }
					   }
				   });
		icon_top_ver_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   // Same as left-align, using the scaled height, so the top edge
							   // lands at 0.
							   float thick_view =(motionViewSticker.getSelectedEntity().getHeight()*motionViewSticker.getSelectedEntity().getLayer().getScale());
							   float y =(float)( (thick_view)/2)+0f;

							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), y));
							   motionViewSticker.invalidate();
						   }
					   }
				   });
		icon_bottom_ver_Sticker.setOnClickListener(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   if(motionViewSticker.getSelectedEntity()!=null) {
							   float thick_view =(motionViewSticker.getSelectedEntity().getHeight()*motionViewSticker.getSelectedEntity().getLayer().getScale());
							   // The centre is placed half the scaled height above the view's
							   // bottom edge, e.g. 1000 - 150 = 850 for a scaled height of 300 in
							   // a 1000 px view.
							   float y =(float)( (motionViewSticker.getHeight())-thick_view/2)+0f;

							   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF(motionViewSticker.getSelectedEntity().absoluteCenterX(), y));
							   motionViewSticker.invalidate();
						   }
					   }
				   });



		// nudge the selected sticker by 2px on touch down, showing the guide lines while pressed
		icon_up_Sticker.setOnTouchListener(new View.OnTouchListener() {
					   @Override
					   public boolean onTouch(View view, MotionEvent event) {
						   // Only ACTION_DOWN moves the sticker, so each press shifts it once by 2
						   // px. Holding the button does not repeat the move. The guide lines show
						   // on DOWN even when nothing is selected.
						   if(event.getAction() == MotionEvent.ACTION_DOWN) {
							   if(motionViewSticker.getSelectedEntity()!=null) {
								   motionViewSticker.getSelectedEntity().moveCenterTo(new PointF( motionViewSticker.getSelectedEntity().absoluteCenterX(),motionViewSticker.getSelectedEntity().absoluteCenterY()-2f));
								   motionViewSticker.invalidate();
							   }
							   // layoutDOT_LINE is a static field that this method never assigns,
							   // so it must be set before any arrow button is touched.
							   layoutDOT_LINE.setVisibility(View.VISIBLE);
						   }
						   if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
							   layoutDOT_LINE.setVisibility(View.INVISIBLE);
						   }
						   // Returning true for every event keeps this view receiving the matching
						   // UP or CANCEL. If it returned false on DOWN, later events would not
						   // arrive and the guide lines would stay visible.
						   return true;
					   }
				   });
		// Same pattern as up: moves 2 px down per press.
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
		// Same pattern: moves 2 px right per press.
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
		// Same pattern: moves 2 px left per press.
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
							   // Each tap rotates one degree. This button subtracts and the
							   // mirrored one adds.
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
				// The panel hides after the delete whether or not anything was selected.
				motionViewSticker.deletedSelectedEntity();
				motionViewSticker.invalidate();
				layoutControlSticker.setVisibility(View.INVISIBLE);
			}
		});

		// The on-top button sits 0.12h above the layer column centre, above the arrow cross.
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
								 // reapplied before re-adding, so the sticker keeps its position
								 // from the moment of the tap.
								 PointF pf =entity.absoluteCenter();
								 motionViewSticker.getEntities().remove(entity);
								 entity.moveCenterTo(pf);
								 // The entity goes back in after removal rather than being
								 // reordered in place.
								 motionViewSticker.addEntityAndPosition(entity, true);
								 motionViewSticker.invalidate();
							 }
						 }
					 });


	}



}
