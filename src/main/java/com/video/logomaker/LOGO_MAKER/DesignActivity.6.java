package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.material.slider.Slider;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEntity;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.MANAGER_DATA;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that builds the logo editing panels for text color, text style, fonts and stickers, and
 * applies each panel's changes to the currently selected text entity. All sizes are fractions of
 * the static screen dimensions.
 */
public class DesignActivity extends Activity implements TextEditorDialogFragment.OnTextLayerCallback {
	/**
	 * witdhScreen and heightScreen must be set before any init method runs. While they are still
	 * 0, every scaled size and margin comes out as 0.
	 */
	public static int witdhScreen = 0;
	public static int heightScreen = 0;
	public static FrameLayout LAYOUT_MAIN_STICKER;
	FrameLayout colorTextLayout, layoutAlignText, layoutRoot;
	List<InforIcon> arrayDatFont = new ArrayList<InforIcon>();
	RecyclerView recyclerViewFont, recyclerView_sticker;
	ArrayList<InforIcon> arrayDataSticker;
	RecyleViewFontAdapter mAdapterFont;
	RecyleViewHorAdapter mAdapterSticker;
	MotionView motionViewSticker;
	public void initTextColor(FrameLayout parent){
		colorTextLayout = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		parent.addView(colorTextLayout);
		colorTextLayout.setVisibility(View.INVISIBLE);
		// An x factor of 0 pins the icon to the left edge. Its height is 9% of the screen, and the
		// width follows the image.
		ImageView choose_more = Util.createImageViewLeftCenter(this, (int)(witdhScreen*0), (int)(heightScreen*0), FrameLayout.LayoutParams.WRAP_CONTENT, (int)(heightScreen*0.09));
		// Glide refuses loads against an activity that is being torn down, so the icon load is
		// skipped once the activity is finishing.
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
								// Only the picker records the chosen color in MANAGER_DATA. The
								// preset swatches below change the text without touching it.
								MANAGER_DATA.COLOR_TEXT_GLITCH_1 = color;
								TextEntity textLayer = currentTextEntity();
								// With no text entity selected, the choice is dropped and nothing
								// is redrawn.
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
		// The swatch strip starts at 20% of the width and spans 78%, leaving room for the picker
		// icon on its left. On a 1080 px screen that is a 216 px margin and an 842 px strip.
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
		FrameLayout.LayoutParams params_lXXXXXXXX = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params_lXXXXXXXX.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		linear_scro.setLayoutParams(params_lXXXXXXXX);
		scro_color.addView(linear_scro);

		// Each entry must be in a form Color.parseColor accepts, such as "#rrggbb". An unparseable
		// entry throws while the panel is being built.
		String MANG_BG_0[ ] = new String[] {
				"#ffffff","#cccccc","#999999","#666666","#333333","#000000","#ffee90",
				"#ffd700","#daa520","#b8860b","#ccff66","#adff2f","#01fa9a","#01ff7f",
				"#01ff00","#32cd32","#3cb371","#99cccc","#66cccc","#339999","#669999",
				"#006666","#336666","#ffcccc","#ff9999","#ff3333","#ff0033","#cc0033",
				"#f3cebd","#ebc243","#404041","#72c2bd","#f96f7e","#aeed9e"
		};
		// The bound 34 equals the array length (four rows of 7 plus one of 6). Adding or removing
		// a color without changing it either throws ArrayIndexOutOfBoundsException or leaves
		// colors unshown.
		for(int b=0;b<34;b++){
			CardView zoomin0 = Util.addButtonColorText(this,0, 0,
					(int)(witdhScreen*0.12),
					(int)(heightScreen*0.12),
					Color.parseColor(MANG_BG_0[b]));
			linear_scro.addView(zoomin0);
			// The anonymous listener can only capture an effectively final local, so the loop
			// index is copied before the listener is created.
			int finalB0 = b;
			zoomin0.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					TextEntity textLayer = currentTextEntity();
					if(textLayer!=null){
						textLayer.getLayer().getFont().setColor(Color.parseColor(MANG_BG_0[ finalB0 ]));
						textLayer.updateEntity();
						motionViewSticker.invalidate();
					}
				}
			});
		}

	}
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
        slider_tx.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textLayer = currentTextEntity();
                if(textLayer!=null){
                    // The slider value, 0 to 1000, is passed through unscaled as the letter
                    // spacing.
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
		slider_opacity.setValue(255);
        slider_opacity.setValueFrom(0);
        slider_opacity.setValueTo(255);
        slider_opacity.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                TextEntity textLayer = currentTextEntity();
                if(textLayer!=null){
                    // The float from the slider is truncated to an int alpha in 0..255.
                    textLayer.getLayer().setAlpha((int)value);
                    textLayer.updateEntity();
                    motionViewSticker.invalidate();
                }
            }
        });

		// onTouch fires for every MotionEvent, not just taps. A single tap (down then up) grows
		// the font by two steps of 0.008, and holding or dragging adds a step per move event.
		// Returning false leaves the event to the view's normal handling.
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
		FrameLayout l_color = Util.createFrameTop(this,
				0,
				(int)(heightScreen * 0.23),
				(int)(heightScreen*0.06*4),
				(int)(heightScreen*0.06));
		// The strip is four square cells, each 6% of the screen height wide. One image draws all
		// four icons, and transparent frames laid over it at offsets 0 to 3 cells take the taps.
		layoutAlignText.addView(l_color);

		ImageView img_all = Util.createImageView(this,0, 0, -1, -1);
		l_color.addView(img_all);

		if (!DesignActivity.this.isFinishing())
			Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_text_style.png")).into(img_all);

		FrameLayout bt_TrangThai =  Util.createFrameLEFT(this,0, 0, (int)(heightScreen*0.06), -1);
		l_color.addView(bt_TrangThai);
		FrameLayout bt_Bold = Util.createFrameLEFT(this,(int)(heightScreen*0.06*1), 0, (int)(heightScreen*0.06), -1);
		l_color.addView(bt_Bold);
		FrameLayout bt_ITATLICL = Util.createFrameLEFT(this,   (int)(heightScreen*0.06*2), 0, (int)(heightScreen*0.06), -1);
		l_color.addView(bt_ITATLICL);

		FrameLayout bt_UnderLine = Util.createFrameLEFT(this,   (int)(heightScreen*0.06*3), 0, (int)(heightScreen*0.06), -1);
		l_color.addView(bt_UnderLine);

		bt_Bold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TextEntity textLayer = currentTextEntity();
				if(textLayer!=null){
					// Toggles from the layer's current BOLD field, so repeated taps alternate.
					textLayer.getLayer().setBold(!textLayer.getLayer().BOLD);
					textLayer.updateEntity();
					motionViewSticker.invalidate();
				}
			}
		});
		// The first cell clears bold, italic and underline together.
		bt_TrangThai.setOnClickListener(new View.OnClickListener() {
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
		bt_UnderLine.setOnClickListener(new View.OnClickListener() {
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


	}
	/**
	 * mAdapterFont must already exist, so initGridFont has to run first. "Default" is always the
	 * first entry. Font files follow it in reverse of the order AssetManager.list returns them. If
	 * listing fails, the exception is swallowed and only "Default" remains.
	 */
	public void loadFontText() {
		arrayDatFont.add(new InforIcon("Default","Default","","","",""));

		try{
			String[] list0 = getAssets().list("fonts");
			for (int i =list0.length- 1; i >= 0; --i) {
				arrayDatFont.add(new InforIcon(list0 [i],list0 [i],"","","",""));
			}
			// Posting to the UI thread lets this method be called from a background thread. The
			// adapter must only be notified on the main thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAdapterFont.notifyDataSetChanged();
				}
			});
		}catch (Exception e){}

	}

	public void initGridFont(FrameLayout parent){

			FrameLayout.LayoutParams params_grid_font = new FrameLayout.LayoutParams(
					witdhScreen,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params_grid_font.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
			recyclerViewFont = new RecyclerView(this);
			recyclerViewFont.setLayoutParams(params_grid_font);
			parent.addView(recyclerViewFont);

		   mAdapterFont = new RecyleViewFontAdapter(this, arrayDatFont);
		   // Three fonts per row.
		   recyclerViewFont.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
		   recyclerViewFont.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
		   recyclerViewFont.setAdapter(mAdapterFont);

			recyclerViewFont.setVisibility(View.INVISIBLE);

			recyclerViewFont.setVisibility(View.INVISIBLE);



	}

	/**
	 * Returns every leaf asset path under path, recursing into subfolders. An empty folder cannot
	 * be told apart from a file, so it is returned as a path. On an exception, whatever was
	 * gathered at that level is returned.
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

	public void INIT_STICKER(){
		// The panel height is what remains after a witdhScreen-tall band and 9% of the height. For
		// 1080x2000 that is 2000 - 1080 - 180 = 740 px. This assumes a portrait screen where the
		// height exceeds the width by more than 9%.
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

		// The category buttons are filled in asynchronously, so the strip starts out empty.
		new loadTypeButtonSticker(linear_scro_sticker).execute();

		// Content area below the 6% header, starting at 6.5%. For 1080x2000: 2000 - 1080 - 300 =
		// 620 px tall.
		FrameLayout FrameLayout_tag = Util.createFrameTop(DesignActivity.this,0,(int)(heightScreen*0.065),witdhScreen,(int)(heightScreen -witdhScreen - heightScreen*0.15));
		FrameLayout_tag.setBackgroundColor(Color.parseColor("#202020"));
		LAYOUT_MAIN_STICKER.addView(FrameLayout_tag);

		// layoutRoot must be assigned before this call. LAYOUT_MAIN_STICKER is static, so each
		// call replaces the panel shared by all instances.
		layoutRoot.addView(LAYOUT_MAIN_STICKER);
		LAYOUT_MAIN_STICKER.setClickable(true);

		// arrayDataSticker must be populated or assigned before this point. The adapter is handed
		// the list reference as it stands now.
		initRecyleSticker(FrameLayout_tag);
		LAYOUT_MAIN_STICKER.setVisibility(View.INVISIBLE);

	}

	public void initRecyleSticker(FrameLayout parent){

		FrameLayout.LayoutParams params_grid_font = new FrameLayout.LayoutParams(
				witdhScreen,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params_grid_font.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		recyclerView_sticker = new RecyclerView(this);
		recyclerView_sticker.setLayoutParams(params_grid_font);
		parent.addView(recyclerView_sticker);

		mAdapterSticker = new RecyleViewHorAdapter(this, arrayDataSticker);
		recyclerView_sticker.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
		recyclerView_sticker.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
		recyclerView_sticker.setAdapter(mAdapterSticker);
		recyclerView_sticker.setBackgroundColor(Color.BLACK);

	}
}
