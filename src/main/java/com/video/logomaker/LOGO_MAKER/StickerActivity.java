/*
 * Lets the user pick a sticker, a solid color or a cropped gallery image and hands the choice back
 * to the caller through setResult before finishing. onCreate measures the screen and builds the
 * whole layout in code: a bottom banner-ad frame, then a vertical stack holding the title bar, a
 * gallery button, a three-column sticker grid with a hidden color-swatch overlay, and a scrolling
 * row of style tabs. Tab names come from a server request into the static ARRAY_TYPE_TAB, and grid
 * contents are filtered from the shared list ListDesignLogoActivity.dataContainALL_TYPE by
 * logo_style and type_frame "STICKER". A sticker whose files are already on disk is returned at
 * once; otherwise DownloadAllData3 fetches it behind a progress dialog, and
 * finisDownloadBackground returns it, sometimes after an interstitial ad. Results carry "data" and
 * "type" extras for stickers and images, or a "color" extra for colors.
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
import com.video.logomaker.LOGO_MAKER.update.DownloadAllData3;
import com.video.logomaker.LOGO_MAKER.update.LoadBackgroundWithNameType3;
import com.video.logomaker.LOGO_MAKER.update.RecyleViewHorAdapter3;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.MANAGER_DATA;
import com.video.logomaker.templates.adapter.JSONParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerActivity extends Activity {
	
	AdView adView;
	/**
	 * Static, so a native ad loaded by loadNativeAds is kept for every later instance of this
	 * activity in the same process.
	 */
	public static NativeAd mNativeAd;
	AdLoader adLoader;
	FrameLayout layoutRoot;
	/**
	 * Full display size in pixels, filled in onCreate; nearly every view size in this class is a
	 * fraction of these two values.
	 */
	public static int witdhScreen;
	public static int heightScreen;
	/**
	 * Set to the screen width in intGridBackground.
	 */
	public static int height_item_grid;
	
	/**
	 * Height of the bottom ad frame: the banner's pixel height plus 0.6% of heightScreen.
	 */
	int HIGHT_ADMOD_VIEW;
	FrameLayout bottomLayout, titleLayout;

	FrameLayout layoutGridView;
	
	RecyclerView recyclerView_background;

	RecyleViewHorAdapter3 mAdapterBackground;

	LoadBackgroundWithNameType3 threadLoadBackground;

	FrameLayout layoutColorBACKGROUND,layoutLostConnect;
	/**
	 * Request code for GalleryActivityBG; its result is matched in onActivityResult to start
	 * cropping.
	 */
	final int KEY_PIC_CAMERA = 256;

	FrameLayout layoutCamera;
	
	ProgressDialog dialogDownloadText;
	
	/**
	 * Set while a sticker download is pending so further grid taps are ignored; the download
	 * dialog's dismiss listener clears it.
	 */
	boolean click_Itent;
	DownloadAllData3 downloadThread;
	Dialog exit_Dialog;
	AdSize adSize ;
	LoadInfoMainLogoData_Sticker_AGAIN threadLoadMainLogoData;

	/**
	 * Static, so one loaded interstitial is shared by every instance and counted downloads carry
	 * over between visits to this screen.
	 */
	static InterstitialAd mInterstitialAd;
	/**
	 * Counts finished downloads; finisDownloadBackground shows the interstitial once this reaches
	 * 3 and an ad is loaded.
	 */
	static int count_show_ad_full = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bar colors are set inside try/catch so a failure there does not stop the screen from
		// being built.
		try {
			if (Build.VERSION.SDK_INT >= 21) {
				Window window = getWindow();
				window.setStatusBarColor(Color.parseColor("#8338ec"));// Set color of status bar.
				window.setNavigationBarColor(Color.parseColor("#8338ec"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_met1);

		// The requested orientation is left untouched only on Android O (API 26).
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		Display display = getWindowManager().getDefaultDisplay();

		// getRealMetrics reports the size including system bars, which is why the bar heights are
		// subtracted below; older releases use the deprecated Display getters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayMetrics realMetrics = new DisplayMetrics();
			display.getRealMetrics(realMetrics);
			witdhScreen = realMetrics.widthPixels;
			heightScreen = realMetrics.heightPixels;
		} else {
			witdhScreen = display.getWidth(); // deprecated
			heightScreen = display.getHeight(); // deprecated
		}
		// usable screen height without the status bar and the navigation bar
		heightScreen = heightScreen -getStatusBarHeight()- getNavigationBarHeight();
		layoutRoot = ((FrameLayout) findViewById(R.id.main_content));
		layoutRoot.setBackgroundColor(Color.parseColor("#f1f2f4"));
		// add for banner ads
		loadAdViewButtomLayout();

		// The stack fills the usable height less 0.5% and less the banner height. Example:
		// heightScreen 2000 and a 150 px banner give 2000 - 10 - 150 = 1840 px.
		FrameLayout.LayoutParams param  = new FrameLayout.LayoutParams(witdhScreen, (heightScreen -(int)(heightScreen*0.005))-adSize.getHeightInPixels(this));
		param.gravity = Gravity.TOP;
		LinearLayout mainLayout = new LinearLayout(this);
		// Child weights 0.6 + 0.6 + 8 + 0.8 add up to this sum of 10, so with 1840 px the title
		// gets about 110 px and the grid about 1472 px.
		mainLayout.setWeightSum(10);
		mainLayout.setLayoutParams(param);
		layoutRoot.addView(mainLayout);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setVerticalGravity(Gravity.TOP);

		LinearLayout.LayoutParams paramSub ;
		titleLayout = new FrameLayout(this);
		paramSub = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				0, 0.6f);
		titleLayout.setLayoutParams(paramSub);
		mainLayout.addView(titleLayout);


		layoutCamera = new FrameLayout(this);
		paramSub = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				0, 0.6f);
		layoutCamera.setLayoutParams(paramSub);
		mainLayout.addView(layoutCamera);


		layoutGridView = new FrameLayout(this);

		paramSub = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				0,8f);
		paramSub.gravity = Gravity.BOTTOM;
		layoutGridView.setLayoutParams(paramSub);
		layoutGridView.setBackgroundColor(Color.parseColor("#ffffff"));
		mainLayout.addView(layoutGridView);


		bottomLayout = new FrameLayout(this);
		paramSub = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				0, 0.8f);
		bottomLayout.setLayoutParams(paramSub);
		mainLayout.addView(bottomLayout);

		titleLayout.setBackgroundColor(Color.parseColor("#f1f2f4"));
		bottomLayout.setBackgroundColor(Color.parseColor("#f1f2f4"));
		layoutLostConnect = new FrameLayout(this);


		// Order matters: initColorBackground adds its overlay to layoutGridView after the grid, so
		// it draws above the RecyclerView; initTypeBackground needs bottomLayout, created above.
		initTitle();
		
		intGridBackground();
		initColorBackground(layoutGridView);
		initTypeBackground();
		initLayoutCamera();
		AdRequest adRequest = new AdRequest.Builder().build();
		// An interstitial is requested only while none is held; it is cleared again when shown, so
		// the next onCreate loads a fresh one.
		if(mInterstitialAd==null) {
			InterstitialAd.load(this, AppConst.id_full_admob, adRequest,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd interstitialAd) {
							// The mInterstitialAd reference will be null until
							// an ad is loaded.
							mInterstitialAd = interstitialAd;
						}

						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							mInterstitialAd = null;
						}
					});
		}
		// Sets the shared style after initTypeBackground has already read it to choose the
		// highlighted tab.
		MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = "ESPORT";
	}
	
	public void initLayoutCamera() {
		layoutCamera.setBackgroundColor(Color.parseColor("#ffffff"));
		layoutCamera.setPadding(0, (int) (heightScreen * 0.003), 0, 0);
		// The gallery button is 40% of the screen width, centered in its row.
		FrameLayout item_linear = Util.createFrameCenter(this, 0, (int) (heightScreen * 0.0), (int) (witdhScreen * 0.4), ViewGroup.LayoutParams.MATCH_PARENT);
		layoutCamera.addView(item_linear);
		item_linear.setBackgroundColor(Color.parseColor("#f2f2f2"));
		final TextView text_content_screen = new TextView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		text_content_screen.setLayoutParams(params);
		item_linear.addView(text_content_screen);
		text_content_screen.setTextColor(Color.parseColor("#000000"));
		setTextAppearance(text_content_screen, this, android.R.style.TextAppearance_Small);
		text_content_screen.setTypeface(text_content_screen.getTypeface(), Typeface.BOLD);
		text_content_screen.setLetterSpacing(0f);
		text_content_screen.setText("Gallery");
		
		// Opens the gallery limited to one picture; the chosen path comes back in onActivityResult
		// under KEY_PIC_CAMERA.
		item_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StickerActivity.this, GalleryActivityBG.class);
				intent.putExtra("limit_number", 1);
				startActivityForResult(intent, KEY_PIC_CAMERA);
			}
		});
	}

	/**
	 * Builds a dark panel covering the grid area with a more-colors icon and a scrolling swatch
	 * row; it starts INVISIBLE and tab clicks set it INVISIBLE again.
	 */
	public void initColorBackground(FrameLayout layoutRootBackground) {
		layoutColorBACKGROUND = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutRootBackground.addView(layoutColorBACKGROUND);
		layoutColorBACKGROUND.setBackgroundColor(Color.parseColor("#2c2c2c"));
		layoutColorBACKGROUND.setVisibility(View.INVISIBLE);

		ImageView imageView_more_color = Util.createImageViewLeftCenter(this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.0),
				ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.09));
		if (!isFinishing()) {
			Glide.with(StickerActivity.this).load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png")).into(imageView_more_color);
		}
		layoutColorBACKGROUND.addView(imageView_more_color);
		// clicking imageView_more_color opens the color picker dialog
		imageView_more_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker's chosen hex string is returned as the "color" extra and this screen
				// closes; dismissing without a choice does nothing.
				new ColorPickerDialog
						.Builder(StickerActivity.this)
						.setDismissListener(new DismissListener() {
							@Override
							public void onDismiss() {

							}
						})
						.setColorListener(new ColorListener() {
							@Override
							public void onColorSelected(int color, String colorHex) {
								Intent intent = new Intent();
								intent.putExtra("color", colorHex);
								setResult(Activity.RESULT_OK, intent);
								finish();
							}
						})
						.show();
			}
		});

		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
		// The swatch strip is 78% of the width and starts 20% from the left, leaving room for the
		// more-colors icon.
		FrameLayout.LayoutParams parasmroot = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.12));
		parasmroot.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		parasmroot.leftMargin = (int) (witdhScreen * 0.2);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setLayoutParams(parasmroot);
		layoutColorBACKGROUND.addView(horizontalScrollView);

		FrameLayout.LayoutParams paramsFor_item_horizontal_root = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsFor_item_horizontal_root.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

		String color_list[] = new String[]{
				"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
				"#ffee90", "#ffd700", "#daa520", "#b8860b",
				"#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",
				"#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
				"#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033", "#f3cebd", "#ebc243",
				"#404041", "#72c2bd", "#f96f7e", "#aeed9e"
		};
		LinearLayout horizontal_root = new LinearLayout(this);
		horizontal_root.setLayoutParams(paramsFor_item_horizontal_root);
		horizontalScrollView.addView(horizontal_root);
		// One card per color; each listener uses the captured final index to return that entry's
		// hex string as "color".
		for (int i = 0; i < color_list.length; i++) {
			CardView item_color = Util.addButtonColorText(this, 0, 0, (int) (witdhScreen * 0.12),
					(int) (heightScreen * 0.12), Color.parseColor(color_list[i]));
			horizontal_root.addView(item_color);
			final int index = i;
			item_color.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("color", color_list[index]);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			});

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Second step of the image path: a successful crop returns the cropped file path as "data"
		// with an empty "type"; other crop result codes return nothing.
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == RESULT_OK) {
				Uri resultUri = result.getUri();
				Intent intent = new Intent();
				intent.putExtra("data", resultUri
						.getPath());
				intent.putExtra("type", "");
				setResult(RESULT_OK, intent);
				finish();
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				Exception error = result.getError();
			}
		}

		// First step: the gallery's "link_pic" path is cropped to a 1:1 PNG, and that crop's
		// result re-enters this method through the branch above.
		if (resultCode == Activity.RESULT_OK && requestCode == KEY_PIC_CAMERA) {
			final String path_pic = data.getStringExtra("link_pic");
			CropImage.activity(Uri.fromFile(new File(path_pic)))
					.setAspectRatio(1, 1)
					.setOutputCompressFormat(Bitmap.CompressFormat.PNG)
					.start(StickerActivity.this);
		}
	}
	
	/**
	 * Adds a bottom frame of HIGHT_ADMOD_VIEW height to layoutRoot, places the adaptive banner at
	 * its bottom, and requests an ad only when AppConst.STATUS_PURCHASE is false.
	 */
	public void loadAdViewButtomLayout() {
		adSize = getAdSize();
		HIGHT_ADMOD_VIEW = adSize.getHeightInPixels(this)+(int)(heightScreen*0.006);
		// A local frame that shadows the bottomLayout field; the tab row lives in the field, not
		// in this one.
		FrameLayout bottomLayout = Util.createFrameBottom(this, 0, (int) (heightScreen * 0), witdhScreen, HIGHT_ADMOD_VIEW);
		layoutRoot.addView(bottomLayout);
		adView = new AdView(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;
		adView.setLayoutParams(lp);

		adView.setAdUnitId(AppConst.id_baner_admob1_gallery);
		adView.setAdSize(adSize);
		bottomLayout.addView(adView);
		bottomLayout.setBackgroundColor(Color.parseColor("#6f6f6f"));

		if(!AppConst.STATUS_PURCHASE){
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		TextView text_detail_tutorial = new TextView( this);
		FrameLayout.LayoutParams paramss = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramss.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		// A faint "Loading Ad.." label is drawn near the frame's top, 2% of heightScreen down.
		paramss.topMargin = (int) (heightScreen * 0.02);
		text_detail_tutorial.setLayoutParams(paramss);
		text_detail_tutorial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		text_detail_tutorial.setTypeface(text_detail_tutorial.getTypeface(), Typeface.NORMAL);
		text_detail_tutorial.setTextColor(Color.parseColor("#ffffff"));
		bottomLayout.addView(text_detail_tutorial);
		text_detail_tutorial.setText("Loading Ad..");
		text_detail_tutorial.setAlpha(0.5f);
	}

	/**
	 * Converts the window width to dp for the adaptive banner. Example: 1080 px at density 2.75
	 * gives an adWidth of 392 dp.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	// grid of stickers
	public void intGridBackground() {
		// Grid fills the full width with three columns; its adapter is bound to
		// arrayDataBackground.
		height_item_grid = witdhScreen;
		recyclerView_background = new RecyclerView(this);
		FrameLayout.LayoutParams paramss = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.MATCH_PARENT);
		paramss.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		recyclerView_background.setLayoutParams(paramss);
		layoutGridView.addView(recyclerView_background);
		layoutGridView.setBackgroundColor(Color.parseColor("#C8C8C8"));
		// The adapter keeps this list object, so it is always changed in place and refreshed with
		// notifyDataSetChanged, never replaced.
		mAdapterBackground = new RecyleViewHorAdapter3(StickerActivity.this, arrayDataBackground);
		int totalColumn = 3;
		final GridLayoutManager lLayout = new GridLayoutManager(StickerActivity.this, totalColumn, GridLayoutManager.VERTICAL, false);
		recyclerView_background.setLayoutManager(lLayout);
		recyclerView_background.setPadding(0, (int) (heightScreen * 0.005), 0, (int) (heightScreen * 0.005));
		recyclerView_background.setHasFixedSize(true);
		recyclerView_background.setAdapter(mAdapterBackground);
	}

	/**
	 * Entries whose source_link is "color" act as empty placeholder slots that real stickers
	 * overwrite.
	 */
	ArrayList<InforIcon> arrayDataBackground = new ArrayList<>();
	
	/** The style of the last tab chosen; ESPORT until a tab is clicked. */
	String typeShown = "ESPORT";

	/**
	 * Runs on every return to this screen, including after the gallery, and shows the style of the
	 * last tab chosen, ESPORT at first.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this first fills the grid; if the shared
		// data list is empty it opens the reconnect dialog instead.
		loadDataOnlineBackground(typeShown);
	}

	/**
	 * Replaces any open dialog with a "Connect Internet?" box holding Continue, which only closes
	 * it, and Reload, which closes it and calls loadALL_DATA_AGAIN; any exception while building
	 * it is swallowed.
	 */
	public void exit_Dialog() {
		try {
			if (exit_Dialog != null) {
				if (exit_Dialog.isShowing()) {
					exit_Dialog.dismiss();
				}
				exit_Dialog = null;
			}
			exit_Dialog = new Dialog(StickerActivity.this);
			exit_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exit_Dialog.setContentView(R.layout.layout_rate);
			exit_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			exit_Dialog.show();
			exit_Dialog.setCancelable(true);
			final FrameLayout layoutRoot = (FrameLayout) exit_Dialog.findViewById(R.id.layoutRoot);
			FrameLayout child = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			layoutRoot.addView(child);
			// The dialog box is 80% of the screen width wide and 46.5% of it tall, centered.
			FrameLayout.LayoutParams paramsChildSub = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.465));
			paramsChildSub.gravity = Gravity.CENTER;

			layoutRoot.setLayoutParams(paramsChildSub);
			final GradientDrawable shape = new GradientDrawable();
			shape.setColor(Color.parseColor("#ffffff"));
			child.setBackground(shape);
			child.setAlpha(1);
			
			TextView textTtile = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			final Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
			Util.setTextAppearance(textTtile, StickerActivity.this, android.R.style.TextAppearance_Medium);
			textTtile.setText("Connect Internet?");
			textTtile.setTextColor(Color.parseColor("#8338ec"));
			textTtile.setTypeface(typeFace, Typeface.BOLD);
			textTtile.setLetterSpacing(0.1f);
			layoutRoot.addView(textTtile);
			
			FrameLayout line_ = Util.createFrameTop(this, 0, (int) (heightScreen * 0.055), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));
			line_.setBackgroundColor(Color.parseColor("#afafc0"));
			layoutRoot.addView(line_);
			
			TextView textCenter = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0),
					(int) (heightScreen * 0.06), (int) (witdhScreen * 0.69), ViewGroup.LayoutParams.WRAP_CONTENT);
			textCenter.setText("Can't load data from server. Please connect internet!");
			Util.setTextAppearance(textCenter, StickerActivity.this, android.R.style.TextAppearance_Small);
			textCenter.setGravity(Gravity.CENTER);
			textCenter.setTypeface(typeFace, Typeface.BOLD);
			textCenter.setLetterSpacing(0.09f);
			textCenter.setTextColor(Color.parseColor("#9ba8bb"));
			layoutRoot.addView(textCenter);
	
			// Continue sits 17% of the width left of center and Reload 17% right, both 32% of the
			// width down.
			FrameLayout btn_left = Util.createFrameTopCenter(StickerActivity.this, -(int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
			layoutRoot.addView(btn_left);
			GradientDrawable shape_btn_left = new GradientDrawable();
			shape_btn_left.setCornerRadius((int) (witdhScreen * 0.01));
			shape_btn_left.setColor(Color.parseColor("#afafc0"));
			btn_left.setBackground(shape_btn_left);
			String text_btn_left = "Continue";
			TextView textbtn_left = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			textbtn_left.setText(text_btn_left);
			Util.setTextAppearance(textbtn_left, StickerActivity.this, android.R.style.TextAppearance_Small);
			textbtn_left.setGravity(Gravity.CENTER);
			textbtn_left.setTypeface(textbtn_left.getTypeface(), Typeface.BOLD);
			textbtn_left.setLetterSpacing(0.09f);
			textbtn_left.setTextColor(Color.parseColor("#ffffff"));
			btn_left.addView(textbtn_left);

			FrameLayout btn_raght = Util.createFrameTopCenter(StickerActivity.this, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
			layoutRoot.addView(btn_raght);
			GradientDrawable shape_btn_raght = new GradientDrawable();
			shape_btn_raght.setColor(Color.parseColor("#8338ec"));
			shape_btn_raght.setCornerRadius((int) (witdhScreen * 0.01));
			btn_raght.setBackground(shape_btn_raght);
			final String text_btn_raght = "Reload";
			TextView textbtn_raght = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			textbtn_raght.setText(text_btn_raght);
			Util.setTextAppearance(textbtn_raght, StickerActivity.this, android.R.style.TextAppearance_Small);
			textbtn_raght.setGravity(Gravity.CENTER);
			textbtn_raght.setTypeface(textbtn_left.getTypeface(), Typeface.BOLD);
			textbtn_raght.setLetterSpacing(0.09f);
			textbtn_raght.setTextColor(Color.parseColor("#ffffff"));
			btn_raght.addView(textbtn_raght);
			
			btn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (exit_Dialog != null) {
							exit_Dialog.dismiss();
						}
					} catch (Exception e) {
					}
				}
			});
			
			btn_raght.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (exit_Dialog != null) {
							exit_Dialog.dismiss();
						}
						//connect server to load All data again
						loadALL_DATA_AGAIN();
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Refills the shared list with 11 placeholders (i runs 0 to 10), starts a fresh
	 * LoadInfoMainLogoData_Sticker_AGAIN after cancelling any running one, and rebuilds the tab
	 * row from a new server request.
	 */
	public void loadALL_DATA_AGAIN() {
		ListDesignLogoActivity.dataContainALL_TYPE.clear();
		for (int i = 0; i <= 10; i++) {
			ListDesignLogoActivity.dataContainALL_TYPE.add(new InforIcon("color", "color", "", "", "", ""));
		}
		if (threadLoadMainLogoData == null) {
			threadLoadMainLogoData = new LoadInfoMainLogoData_Sticker_AGAIN(StickerActivity.this,
					ListDesignLogoActivity.dataContainALL_TYPE, layoutLostConnect,
					true);
			threadLoadMainLogoData.execute();
		} else {
			// The old loader is told to stop and cancelled before a new one is created, so only
			// one instance is held in threadLoadMainLogoData.
			threadLoadMainLogoData.setCancelLoad();
			threadLoadMainLogoData.cancel(true);
			threadLoadMainLogoData = null;
			threadLoadMainLogoData = new LoadInfoMainLogoData_Sticker_AGAIN(StickerActivity.this,
					ListDesignLogoActivity.dataContainALL_TYPE, layoutLostConnect,
					true);
			threadLoadMainLogoData.execute();
		}
		// Views and both parallel lists are cleared together so each tab's index in listTextView
		// matches its index in listText.
		layoutCotainTypeBackground.removeAllViews();
		listTextView.clear();
		listText.clear();
		new loadTypeButtonBackground(layoutCotainTypeBackground).execute();
	}
	
	/**
	 * Emptying the shared list also makes later loadDataOnlineBackground calls show the reconnect
	 * dialog.
	 */
	public void cannotloaddatserver() {
		ListDesignLogoActivity.dataContainALL_TYPE.clear();
		exit_Dialog();
	}
	
	public void refreshListFinishLoadAllData() {
		// when finish load all main data logo, and check status the app auto
		// call here to load icon to this tab
		loadDataOnlineBackground("ESPORT");
	}


	/**
	 * Publishes logo_style as the current style, resets the grid to 14 placeholders (i runs 0 to
	 * 13), then places each shared entry with that style and type_frame "STICKER" into the first
	 * free placeholder, appending once none is left. Example: 5 matches fill slots 0 to 4 and
	 * leave 9 placeholders; 20 matches fill all 14 and append 6.
	 */
	public void loadDataOnlineBackground(String logo_style) {
		MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = logo_style;
		if (ListDesignLogoActivity.dataContainALL_TYPE.size() == 0) {
			exit_Dialog();
			return;
		}
		arrayDataBackground.clear();
		// Called on the UI thread, runOnUiThread runs the refresh at once, so the adapter sees the
		// empty list before the placeholders arrive.
		refreshListAdapterBackground();
		for (int i = 0; i <= 9+4; i++) {
			arrayDataBackground.add(new InforIcon("color", "color", "", "", "", ""));
		}
		refreshListAdapterBackground();

		for (int j = 0; j < ListDesignLogoActivity.dataContainALL_TYPE.size(); j++) {
			if (logo_style.equals(ListDesignLogoActivity.dataContainALL_TYPE.get(j).logo_style)) {
				if (ListDesignLogoActivity.dataContainALL_TYPE.get(j).type_frame.equals("STICKER")) {
					boolean replase_icon = false;
					for (int k = 0; k < arrayDataBackground.size(); k++) {
						// Free slots are found by source_link equal to "color"; entries keep the
						// order they have in the shared list.
						if (arrayDataBackground.get(k).source_link.equals("color")) {
							arrayDataBackground.set(k, ListDesignLogoActivity.dataContainALL_TYPE.get(j));
							replase_icon = true;
							break;
						}
					}
					if (replase_icon == false) {
						arrayDataBackground.add(ListDesignLogoActivity.dataContainALL_TYPE.get(j));
					}
				}

			}
		}
		refreshListAdapterBackground();

	}

	/**
	 * Wraps notifyDataSetChanged in runOnUiThread so it can be called from any thread; it runs
	 * immediately on the UI thread and is posted otherwise, and exceptions are ignored.
	 */
	public void refreshListAdapterBackground() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					mAdapterBackground.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
		});
	}

	LinearLayout layoutCotainTypeBackground;
	
	/**
	 * Builds the horizontally scrolling tab row in bottomLayout; with no cached tab names it
	 * starts a server request, otherwise it rebuilds the buttons from ARRAY_TYPE_TAB.
	 */
	public void initTypeBackground() {
		FrameLayout layoutRootType = Util.createFrameTop(this, 0, 0, witdhScreen, ViewGroup.LayoutParams.MATCH_PARENT);
		bottomLayout.addView(layoutRootType);
		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
		FrameLayout.LayoutParams parasmroot = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.MATCH_PARENT);
		parasmroot.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setLayoutParams(parasmroot);
		layoutRootType.addView(horizontalScrollView);
		layoutCotainTypeBackground = new LinearLayout(this);
		FrameLayout.LayoutParams paramsFor_item_horizontal_root = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		paramsFor_item_horizontal_root.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		layoutCotainTypeBackground.setLayoutParams(paramsFor_item_horizontal_root);
		horizontalScrollView.addView(layoutCotainTypeBackground);
		if (ARRAY_TYPE_TAB.size() == 0) {
			new loadTypeButtonBackground(layoutCotainTypeBackground).execute();
		} else {
			for (int i = 0; i < ARRAY_TYPE_TAB.size(); i++) {
				// Empty names get no button; the tab matching the current style is highlighted and
				// inserted at position 0.
				if (!ARRAY_TYPE_TAB.get(i).equals("")) {
					if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(ARRAY_TYPE_TAB.get(i))) {
						addButtonTypeBackground(layoutCotainTypeBackground, ARRAY_TYPE_TAB.get(i), true, true);

					} else {
						addButtonTypeBackground(layoutCotainTypeBackground, ARRAY_TYPE_TAB.get(i), false, false);
					}
				}
			}
		}

	}
	
	/**
	 * Static cache of tab names that outlives this activity; each new loadTypeButtonBackground
	 * clears it in its constructor.
	 */
	static ArrayList<String> ARRAY_TYPE_TAB = new ArrayList<>();
	
	/**
	 * Builds the title bar: a back icon that finishes without setting a result, and a centered
	 * "Sticker" heading.
	 */
	public void initTitle() {
		final ImageView backbutton = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.0),
				(int) (heightScreen * 0.028), (int) (heightScreen * 0.028));
		backbutton.setBackgroundResource(R.drawable.icon_back);
		titleLayout.addView(backbutton);

		RequestOptions options = new RequestOptions();
		// Glide loads the asset image into the same view that also has a background resource set
		// above.
		Glide.with(StickerActivity.this)
				.load(Uri.parse("file:///android_asset/" + "icon/icon_back_black.png")).apply(options)
				.into(backbutton);
		
		TextView textTop = new TextView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		textTop.setLayoutParams(params);
		titleLayout.addView(textTop);
		textTop.setText("Sticker");
		setTextAppearance(textTop, StickerActivity.this, android.R.style.TextAppearance_Medium);
		textTop.setTypeface(textTop.getTypeface(), Typeface.BOLD);
		textTop.setLetterSpacing(0f);
		textTop.setTextColor(Color.parseColor("#8338ec"));
		backbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Reads the platform status_bar_height dimension; returns 0 when the resource is not found.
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
	 * Returns 0 when the device reports a permanent menu key or the navigation_bar_height resource
	 * is missing; otherwise the platform's pixel size.
	 */
	public int getNavigationBarHeight() {
		boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
		int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (id > 0 && !hasMenuKey) {
			return getResources().getDimensionPixelSize(id);
		}
		return 0;
	}

	/**
	 * Below API 23 only the Context-taking overload of setTextAppearance exists, so the call
	 * branches on SDK level.
	 */
	public void setTextAppearance(TextView tx, Context context, int styleId) {
		//textAppearance
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			tx.setTextAppearance(context, styleId);
		} else {
			tx.setTextAppearance(styleId);
		}
	}

	/**
	 * selected gives the tab the color_tag3 background. add_index_zero puts it
	 * first in the row.
	 */
	public void addButtonTypeBackground(LinearLayout layoutCotainTump, String text_, boolean selected, boolean add_index_zero) {
		FrameLayout item_frame_root = new FrameLayout(this);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		param.gravity = Gravity.CENTER;
		param.setMargins(10, 0, 0, 0);
		item_frame_root.setLayoutParams(param);
		if (add_index_zero) {
			layoutCotainTump.addView(item_frame_root, 0);
		} else {
			layoutCotainTump.addView(item_frame_root);
		}

		CardView cardView = new CardView(this);
		FrameLayout.LayoutParams parasm = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		parasm.gravity = Gravity.CENTER;
		cardView.setLayoutParams(parasm);
		item_frame_root.addView(cardView);
		cardView.setElevation(0f);
		TextView textType = new TextView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		textType.setLayoutParams(params);
		textType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textType.setTextColor(Color.parseColor("#000000"));
		cardView.addView(textType);

		// Spaces on both sides widen the tab, since its card is sized to wrap the text.
		textType.setText("       " + text_ + "       ");
		textType.setTypeface(textType.getTypeface(), Typeface.BOLD);
		textType.setLetterSpacing(0f);
	
		listTextView.add(cardView);
		listText.add(textType);
		if (selected) {
			cardView.setBackgroundResource(R.drawable.color_tag3);
		} else {
			cardView.setBackgroundColor(Color.TRANSPARENT);
		}


		item_frame_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click runs on the UI thread, so each runOnUiThread executes immediately and
				// all resets finish before this tab's highlight is applied below.
				for (int kk = 0; kk < listTextView.size(); kk++) {
					final int j = kk;
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							listTextView.get(j).setBackgroundColor(Color.TRANSPARENT);
							listText.get(j).setTextColor(Color.parseColor("#000000"));
						}
					});
				}
				layoutColorBACKGROUND.setVisibility(View.INVISIBLE);
				recyclerView_background.setVisibility(View.VISIBLE);
				cardView.setBackgroundResource(R.drawable.color_tag3);
				// Stored so onResume shows this style again; the shared current style is updated
				// only when loadDataOnlineBackground runs.
				typeShown = text_;

				arrayDataBackground.clear();
				refreshListAdapterBackground();
				for (int i = 0; i <= 9+4; i++) {
					arrayDataBackground.add(new InforIcon("color", "color", "", "", "", ""));
				}
				refreshListAdapterBackground();
				// With no shared data the grid keeps its 14 placeholders and no reconnect dialog
				// is shown.
				if (ListDesignLogoActivity.dataContainALL_TYPE.size() == 0) {
					return;
				}
				arrayDataBackground.clear();
				refreshListAdapterBackground();
				for (int i = 0; i <= 9+4; i++) {
					arrayDataBackground.add(new InforIcon("color", "color", "", "", "", ""));
				}
				refreshListAdapterBackground();
				// Same slot-filling as loadDataOnlineBackground, matching on this tab's name.
				for (int j = 0; j < ListDesignLogoActivity.dataContainALL_TYPE.size(); j++) {
					if (text_.equals(ListDesignLogoActivity.dataContainALL_TYPE.get(j).logo_style)) {
						if (ListDesignLogoActivity.dataContainALL_TYPE.get(j).type_frame.equals("STICKER")) {
							boolean replase_icon = false;
							for (int k = 0; k < arrayDataBackground.size(); k++) {
								if (arrayDataBackground.get(k).source_link.equals("color")) {
									arrayDataBackground.set(k, ListDesignLogoActivity.dataContainALL_TYPE.get(j));
									replase_icon = true;
									break;
								}
							}
							if (replase_icon == false) {
								arrayDataBackground.add(ListDesignLogoActivity.dataContainALL_TYPE.get(j));
							}
						}

					}
				}
				refreshListAdapterBackground();

			}
		});
	}
	
	ArrayList<TextView> listText = new ArrayList<>();
	ArrayList<CardView> listTextView = new ArrayList<>();
	
	/**
	 * Fetches the tab names: the constructor clears ARRAY_TYPE_TAB, doInBackground POSTs the
	 * current style and appends each returned logo_style, and onPostExecute adds one button per
	 * non-empty name to the given row.
	 */
	public class loadTypeButtonBackground extends AsyncTask<String, String, String> {
		// Creating JSON Parser object
		JSONParser jParser = new JSONParser();

		LinearLayout frameLayout;
		boolean show;
		private String url_all_products;

		// JSON Node names
		public static final String TAG_SUCCESS = "success";
		public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
		public static final String TAG_LOGO_STYLE = "logo_style";
		JSONArray table_ads = null;
		ListDesignLogoActivity context;

		public loadTypeButtonBackground(LinearLayout frameLayout) {
			this.frameLayout = frameLayout;
			url_all_products = AppUtil.get_type_sticker_server();
			ARRAY_TYPE_TAB.clear();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * getting the sticker type names from the server
		 */
		protected String doInBackground(String... args) {
			// Building Parameters
			try {
				List<NameValuePair> params = new ArrayList<>();
				params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE));
				// getting JSON string from URL
				JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);
				// No response leaves ARRAY_TYPE_TAB empty, so onPostExecute adds no tabs.
				if (json == null) {
					return "";
				}
				// Check your log cat for JSON response
				Log.d("All Products: ", json.toString());
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					table_ads = json.getJSONArray(TAG_TABLE_ADS);
					for (int i = 0; i < table_ads.length(); i++) {
						JSONObject c = table_ads.getJSONObject(i);
						// Storing each json item in variable
						final String logoStyle = c.getString(TAG_LOGO_STYLE);
						ARRAY_TYPE_TAB.add(logoStyle);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task add one button per type
		 **/
		protected void onPostExecute(String file_url) {
			try {
				// The matching tab is inserted at index 0 while others are appended. Example:
				// names A, ESPORT, B with current style ESPORT give the order ESPORT, A, B.
				for (int i = 0; i < ARRAY_TYPE_TAB.size(); i++) {
					if (!ARRAY_TYPE_TAB.get(i).equals("")) {
						if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(ARRAY_TYPE_TAB.get(i))) {
							addButtonTypeBackground(frameLayout, ARRAY_TYPE_TAB.get(i), true, true);

						} else {
							addButtonTypeBackground(frameLayout, ARRAY_TYPE_TAB.get(i), false, false);
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	final int KEYDOWNLOAD_BACKGROUND = 101211;
	/**
	 * Requests a native ad with video muted at start, only when none is held in the static
	 * mNativeAd; a loaded ad is stored there.
	 */
	public void loadNativeAds() {
		if (mNativeAd == null) {
			AdLoader.Builder builder = new AdLoader.Builder(this, AppConst.id_NATIVE_list_man_admob1);
			builder.forNativeAd(
					new NativeAd.OnNativeAdLoadedListener() {
						// OnLoadedListener implementation.
						@Override
						public void onNativeAdLoaded(NativeAd nativeAd) {
							try {
								mNativeAd = nativeAd;
							} catch (Exception e) {}
						}
					});

			// Set ad options.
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

	int currentIndex;
	
	/**
	 * Ignored while a download is pending. Otherwise it records the sticker in MANAGER_DATA and
	 * returns it at once if its local folder holds icon.png or icon.jpg, checked in that order; if
	 * neither exists it starts a download.
	 */
	public void clickItemData(int index, String source_link, final String type_frame) {
		currentIndex = index;
		
		if (click_Itent) {
			return;
		}

		MANAGER_DATA.name_effect = source_link;
		MANAGER_DATA.NAME_TYPE_FRAME = type_frame;
		// check whether the sticker is already in the local source folder
		
		String path_effectImage = AppUtil.getPath_source_effect(source_link, type_frame);

		if (Util.checkExitFile(path_effectImage + "/icon.png")) {
			// file already exists

			currentIndex = index;

				Intent intent = new Intent();
				intent.putExtra("data", source_link);
				intent.putExtra("type", type_frame);
				setResult(Activity.RESULT_OK, intent);
				finish();


		} else if (Util.checkExitFile(path_effectImage + "/icon.jpg")) {
			// file already exists
			currentIndex = index;

			Intent intent = new Intent();
			intent.putExtra("data", source_link);
			intent.putExtra("type", type_frame);
			setResult(Activity.RESULT_OK, intent);
			finish();

		} else {
			// Set before the dialog opens so repeated taps cannot start a second download.
			click_Itent = true;
			showDialogTextDownload(source_link, type_frame);
		}

	}
	
	/**
	 * Runs only when no download dialog exists. Any earlier download is cancelled, and a new
	 * DownloadAllData3 is handed the dialog, the server link built from source_link, and the
	 * sticker's name and type.
	 */
	public void showDialogTextDownload(final String source_link, final String type_frame) {
		if (dialogDownloadText == null) {
			dialogDownloadText = DialogLoading.getNewProcess_Have_percent(this, "Downloading Template...", true);
			dialogDownloadText.show();
			dialogDownloadText.setCancelable(true);
			// Dismissing the dialog always clears click_Itent; if the download has not finished it
			// is also cancelled, the dialog reference dropped and a toast shown.
			dialogDownloadText.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(final DialogInterface dialog) {
					click_Itent = false;
					if (!downloadThread.isFinish()) {
						dialog.dismiss();
						downloadThread.cancelDow();
						dialogDownloadText = null;
						Toast.makeText(StickerActivity.this, "Download was cancel", Toast.LENGTH_SHORT).show();
					}
				}
			});
			String linkServerData = AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(source_link);
			if (downloadThread != null) {
				downloadThread.cancelDow();
				downloadThread = null;
			}
			downloadThread = new 
					DownloadAllData3(StickerActivity.this, dialogDownloadText, linkServerData, source_link, type_frame);
			downloadThread.execute();
		}
	}
	
	/**
	 * Closes the download dialog, which runs its dismiss listener, and counts the download. With a
	 * loaded interstitial and a count of at least 3, the count resets and the ad is shown, the
	 * result being returned once it is dismissed or fails to show; otherwise the result is
	 * returned at once. Example: counts 1 and 2 return directly; 3 shows the ad; if no ad is
	 * loaded the count keeps rising until one is.
	 */
	public void finisDownloadBackground(String data, String type) {
		try {
			dialogDownloadText.dismiss();
			dialogDownloadText = null;
			count_show_ad_full++;
			if (mInterstitialAd != null&& count_show_ad_full>=3) {
				count_show_ad_full = 0;
				mInterstitialAd.show(StickerActivity.this);
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when fullscreen content is dismissed.
						Intent intent = new Intent();
						intent.putExtra("data", data);
						intent.putExtra("type", type);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when fullscreen content failed to show; the sticker is returned as
						// on dismissal.
						Log.d("TAG", "The ad failed to show.");
						// A failed show returns the sticker the same way a dismissal does, so the
						// user is not left on this screen.
						onAdDismissedFullScreenContent();
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Called when fullscreen content is shown.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						mInterstitialAd = null;
						Log.d("TAG", "The ad was shown.");
					}
				});

			} else {
				Intent intent = new Intent();
				intent.putExtra("data", data);
				intent.putExtra("type", type);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Closes the download dialog; its dismiss listener clears click_Itent, and an exception such
	 * as a dialog that is already null is ignored.
	 */
	public void cancelDownloadVideo() {
		try {
			dialogDownloadText.dismiss();
			dialogDownloadText = null;
		} catch (Exception e) {
		}
	}
}
