package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.R;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.ListDesignSlideshowActivity;
import com.video.logomaker.templates.MANAGER_DATA;

import java.io.File;
import java.util.ArrayList;

/**
 * Editor screen holding the background panel, the sticker type strip and the gallery-to-crop flow
 * that feeds either the background image or a new sticker.
 */
public class DesignActivity extends Activity implements TextEditorDialogFragment.OnTextLayerCallback {

	RecyclerView recyclerView_background;
	FrameLayout layoutRoot;
	public static int witdhScreen, heightScreen;
	public static  int height_item_grid = 0;


	ArrayList<InforIcon> arrayDataSticker;
	ArrayList<CardView> listCardViewSticker = new ArrayList<CardView>();
	FrameLayout layoutColorBACKGROUND;
	public static FrameLayout LAYOUT_MAIN_BACKGROUND;

	public FrameLayout layoutGrid;

	public static FrameLayout layoutControlSticker;
	MotionView motionViewSticker;

	public void addButtonTypeSticker(LinearLayout layout, final String text, boolean check, boolean atFirst) {

		final FrameLayout frameItem = new FrameLayout(this);
		// The pill is 4% of the screen height, e.g. 1920 px gives 76 px.
		LinearLayout.LayoutParams paramFrame = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) ((double) heightScreen * 0.04));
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
				ViewGroup.LayoutParams.WRAP_CONTENT, (int) ((double) heightScreen * 0.04));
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
		// Seven spaces on each side widen the wrap_content pill around short labels.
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

				// onClick already runs on the UI thread, so runOnUiThread runs each reset at once.
				// Every pill is cleared before the clicked one is highlighted.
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

				arrayDataSticker.clear();
				refreshListAdapterSticker();

				// Fourteen placeholder entries (0..13) fill the grid while the real items load.
				for (int i = 0; i <= 13; i++) {
					arrayDataSticker.add(new InforIcon("color", "color", "", "", "", ""));
				}

				refreshListAdapterBackground();

				// GALLERY is a picker, not a type. Its highlight is removed, one image is
				// requested, and the current type and loader are left unchanged.
				if (text.equals("GALLERY")) {
					todaycardView.setBackgroundResource(0);
					Intent returnIntent = new Intent(DesignActivity.this, GalleryActivityBG.class);
					returnIntent.putExtra("limit_number", 1);
					startActivityForResult(returnIntent, 0x10101);
					return;
				}

				arrayDataSticker.clear();
				for (int i = 0; i <= 13; i++) {
					arrayDataSticker.add(new InforIcon("color", "color", "", "", "", ""));
				}

				refreshListAdapterBackground();


				MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = text;

				// The previous loader is stopped before a new one gets the same list, so only the
				// newest type fills it.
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


	ImageView imageViewBG;
	RecyleViewHorAdapter mAdapterBackground;

	public void INIT_BACKGROUND() {
		// Panel height is what remains after a screen-wide square and 9% of the height. For
		// 1080x1920: 1920 - 1080 - 172.8 = 667 px.
		LAYOUT_MAIN_BACKGROUND =
				Util.createFrameBottom(this, 0, (int) ((double) heightScreen * 0.09), witdhScreen, (int) ((double) heightScreen - (double) witdhScreen - (double) heightScreen * 0.09));

		LAYOUT_MAIN_BACKGROUND.setBackgroundColor(Color.parseColor("#000000"));

		// The type strip takes the top 6% of the height, 115 px on a 1920 px screen.
		FrameLayout layout_Top = Util.createFrameTop(this, 0, 0, witdhScreen, (int) ((double) heightScreen * 0.06));
		LAYOUT_MAIN_BACKGROUND.addView(layout_Top);
		layout_Top.setBackgroundColor(Color.parseColor("#202020"));

		HorizontalScrollView hor = new HorizontalScrollView(this);
		FrameLayout.LayoutParams paramarrayListTextView = new FrameLayout.LayoutParams(witdhScreen, (int) ((double) heightScreen * 0.05));
		paramarrayListTextView.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		hor.setHorizontalScrollBarEnabled(false);
		hor.setLayoutParams(paramarrayListTextView);
		layout_Top.addView(hor);

		LinearLayout layoutHor = new LinearLayout(this);
		FrameLayout.LayoutParams layoutHorParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutHorParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		layoutHor.setLayoutParams(layoutHorParam);
		hor.addView(layoutHor);

		loadTypeButtonBackground loadType = new loadTypeButtonBackground(layoutHor);
		loadType.execute();

		// The content area starts just below the strip at 6.5%. Its height, 1920 - 1080 - 288 =
		// 552 px on 1080x1920, stays inside the panel.
		FrameLayout layout_Center = Util.createFrameTop(this, 0, (int) ((double) heightScreen * 0.065), witdhScreen, (int) ((double) heightScreen - (double) witdhScreen - (double) heightScreen * 0.15));
		layout_Center.setBackgroundColor(Color.parseColor("#202020"));
		LAYOUT_MAIN_BACKGROUND.addView(layout_Center);
		this.layoutRoot.addView(LAYOUT_MAIN_BACKGROUND);
		// A clickable panel consumes its touches, so taps on empty areas do not reach views
		// underneath.
		LAYOUT_MAIN_BACKGROUND.setClickable(true);

		// Order matters: the color layer is added after the grid, so in the FrameLayout it draws
		// on top when visible.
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

		// arrayDataBackground must already be assigned here. It is later cleared and refilled in
		// place rather than replaced, so this adapter keeps showing the live list.
		mAdapterBackground = new RecyleViewHorAdapter(this, arrayDataBackground);

		RecyclerView.LayoutManager mGridLayoutManager;
		// Three columns, scrolling vertically.
		mGridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

		recyclerView_background.setLayoutManager(mGridLayoutManager);
		recyclerView_background.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		recyclerView_background.setHasFixedSize(true);
		recyclerView_background.setAdapter(mAdapterBackground);
		recyclerView_background.setBackgroundColor(Color.BLACK);


	}

	public void initColorBackground(FrameLayout layout_Center) {
		layoutColorBACKGROUND = Util.createFrameCenter(this, 0, 0, -1, -1);
		layout_Center.addView(layoutColorBACKGROUND);
		layoutColorBACKGROUND.setBackgroundColor(Color.parseColor("#2c2c2c"));
		// Hidden until the COLOR tab swaps it in place of the grid.
		layoutColorBACKGROUND.setVisibility(View.INVISIBLE);

		// button that opens the color picker dialog
		ImageView imageViewColor = Util.createImageViewLeftCenter(this, (int) ((double) witdhScreen * 0.0), (int) ((double) heightScreen * 0.0), -2, (int) ((double) heightScreen * 0.09));
		// Glide refuses loads for a destroyed activity, so no load starts while finishing.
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
						// The bitmap is cleared first. Otherwise a previously chosen image would
						// cover the new background color.
						imageViewBG.setImageBitmap(null);
						imageViewBG.setBackgroundColor(Color.parseColor(colorHex));
					}
				}).show();

			}
		});

		HorizontalScrollView hor = new HorizontalScrollView(this);
		// The swatch strip starts at 20% of the width and spans 78%, leaving the left side for the
		// picker button.
		FrameLayout.LayoutParams paramarrayListTextView = new FrameLayout.LayoutParams((int) ((double) witdhScreen * 0.78), (int) ((double) heightScreen * 0.12));
		paramarrayListTextView.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		paramarrayListTextView.leftMargin = (int) ((double) witdhScreen * 0.2);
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

		// Each of the 34 swatches is 12% of the width. The index is copied to a final local so
		// each listener keeps its own color.
		for (int i = 0; i < color.length; i++) {

			CardView cardView = Util.addButtonColorText(
					this, 0, 0, (int) ((double) witdhScreen * 0.12), (int) ((double) heightScreen * 0.12), Color.parseColor(color[i]));
			layoutHor.addView(cardView);
			final int index = i;
			cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imageViewBG.setImageBitmap(null);
					imageViewBG.setBackgroundColor(Color.parseColor(color[index]));

				}
			});
		}

	}

	ArrayList<CardView> listTextView;

	/**
	 * listTextView must be created before the first call, since every pill is added to it.
	 */
	public void addButtonTypeBackground(LinearLayout layout, final String text, boolean check, boolean atFirst) {

		FrameLayout frameItem = new FrameLayout(this);
		LinearLayout.LayoutParams paramFrame = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) ((double) heightScreen * 0.04));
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
				ViewGroup.LayoutParams.WRAP_CONTENT, (int) ((double) heightScreen * 0.04));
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

				// COLOR only swaps the grid for the color layer. No loader runs and the stored
				// type is unchanged.
				if (text.equals("COLOR")) {
					recyclerView_background.setVisibility(View.INVISIBLE);
					layoutColorBACKGROUND.setVisibility(View.VISIBLE);
					return;
				} else if (text.equals("GALLERY")) {
					todaycardView.setBackgroundResource(0);
					Intent returnIntent = new Intent(DesignActivity.this, GalleryActivityBG.class);
					returnIntent.putExtra("limit_number", 1);
					startActivityForResult(returnIntent, 0x1010);
					return;
				}

				// Any other type restores the grid, which COLOR may have hidden.
				layoutColorBACKGROUND.setVisibility(View.INVISIBLE);
				recyclerView_background.setVisibility(View.VISIBLE);

				// The list is emptied and refreshed before the placeholders go in, so old items
				// vanish at once instead of mixing with the new ones.
				arrayDataBackground.clear();
				refreshListAdapterBackground();

				for (int i = 0; i <= 13; i++) {
					arrayDataBackground.add(new InforIcon("color", "color", "", "", "", ""));
				}

				refreshListAdapterBackground();
				// The stored type is shared with the sticker path and loadDataSticker.
				MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = text;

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


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0x1010 is the background gallery request. It sets key to 1 so the crop result below goes
		// to imageViewBG.
		if (requestCode == 0x1010 && resultCode == Activity.RESULT_OK) {
			key = 1;
			String link = data.getStringExtra("link_pic");


			// The crop is locked to a square and written as PNG, for both the background and the
			// sticker path.
			CropImage.activity(Uri.fromFile(new File(link)))
					.setAspectRatio(1, 1)
					.setOutputCompressFormat(Bitmap.CompressFormat.PNG)
					.start(this);
		}

		// 0x10101 is the sticker gallery request. It sets key to 2 so the crop result becomes a
		// sticker instead.
		if (requestCode == 0x10101 && resultCode == Activity.RESULT_OK) {
			key = 2;
			String link = data.getStringExtra("link_pic");
			CropImage.activity(Uri.fromFile(new File(link)))
					.setAspectRatio(1, 1)
					.setOutputCompressFormat(Bitmap.CompressFormat.PNG)
					.start(this);
		}


		// The crop result has no origin of its own, so it is routed by the key left by the last
		// gallery result. If key is still 0, a successful crop is ignored.
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == RESULT_OK) {
				if (key == 1) {

					Uri resultUri = result.getUri();
					RequestOptions option = new RequestOptions();
					option.centerCrop();
					Glide.with(this).load(resultUri.getPath()).apply(option).into(imageViewBG);
				}
				if (key == 2) {

					Uri resultUri = result.getUri();
					ToolStatic.addSticker(this, resultUri.getPath(), motionViewSticker, true);
					layoutControlSticker.setVisibility(View.VISIBLE);
				}

			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				result.getError();
			}
		}


	}


	LoadStickerWithNameType threadLoadSticker;

	public void loadDataSticker() {
		// This only acts when the list is empty, so repeated calls do not restart a running load.
		// It loads the type last stored in MANAGER_DATA.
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

	FrameLayout layoutLostConnect;

	public void initLostConection() {
		// The banner is 10% of the height tall and sits 10% down the grid layout. It starts
		// hidden.
		layoutLostConnect = Util.createFrameTop(DesignActivity.this, 0, (int) ((double) heightScreen * 0.1), witdhScreen, (int) ((double) heightScreen * 0.1));
		layoutGrid.addView(layoutLostConnect);

		FrameLayout tmp = Util.createFrameTop(DesignActivity.this, 0, 0, witdhScreen, (int) ((double) heightScreen * 0.1));
		tmp.setBackgroundColor(Color.RED);
		tmp.setAlpha(0.8f);
		layoutLostConnect.addView(tmp);

		layoutLostConnect.setVisibility(View.INVISIBLE);

		TextView textH = Util.createTextViewCentral(DesignActivity.this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		DesignActivity.this.setTextAppearance(textH, DesignActivity.this, android.R.style.TextAppearance_Small);
		textH.setTextColor(Color.WHITE);

		textH.setText("No internet! Press to load again");
		layoutLostConnect.addView(textH);
		// A tap sets the banner to GONE.
		layoutLostConnect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutLostConnect.setVisibility(View.GONE);
			}
		});
	}

	LoadBackgroundWithNameType threadLoadBackground;
	/**
	 * Last gallery request that started a crop: 0 none yet, 1 background, 2 sticker.
	 */
	int key;

	ArrayList<InforIcon> arrayDataBackground;

}
