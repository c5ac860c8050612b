package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.R;
import com.video.logomaker.lib.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Editor screen that holds the logo canvas and a four-tab bottom bar. The static layouts and
 * screen sizes are shared through the class, so they hold whatever the latest instance assigned.
 */
public class DesignActivity extends Activity implements TextEditorDialogFragment.OnTextLayerCallback {
    public static FrameLayout LAYOUT_MAIN_TEXT;
    public static FrameLayout LAYOUT_MAIN_BACKGROUND;
    public static FrameLayout LAYOUT_MAIN_STICKER;
    public FrameLayout layoutFeatureBottom;
    public static FrameLayout layoutControlSticker;
    FrameLayout layoutRoot;
    FrameLayout layoutControlText;
    FrameLayout layoutDesign;
    MotionView motionViewSticker;
    ImageView imageViewBG;
    public static int witdhScreen;
    public static int heightScreen;
    Dialog exit_Dialog;
    Dialog dialog;
    RecyleViewHorAdapter mAdapterSticker;
    RecyleViewHorAdapter mAdapterBackground;

    /**
     * Two-argument setTextAppearance is deprecated from API 23; older devices still need the
     * Context overload.
     */
    public void setTextAppearance(TextView txtView, Context context, int idStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtView.setTextAppearance(idStyle);
        } else {
            txtView.setTextAppearance(context, idStyle);
        }
    }
    /**
     * Reads the framework "status_bar_height" dimen in pixels; returns 0 when the platform does
     * not define it.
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
     * Returns 0 on devices with a hardware menu key, which are treated as having no on-screen
     * navigation bar, and when the dimen is missing.
     */
    public int getNavigationBarHeight() {
        int result = 0;
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && !hasMenuKey) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * notifyDataSetChanged must run on the UI thread, so callers may invoke this from a background
     * thread. Any exception, including one from an adapter not yet assigned, is ignored.
     */
    public void refreshListAdapterSticker() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapterSticker.notifyDataSetChanged();
                }
                catch (Exception e) {
                }
            }
        });
    }
    public void refreshListAdapterBackground() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapterBackground.notifyDataSetChanged();
                }
                catch (Exception e) {
                }
            }
        });
    }
    /**
     * Decodes at the file's own pixel size. inScaled false skips density scaling, inSampleSize 1
     * skips downsampling, and ARGB_8888 keeps the alpha channel.
     */
    public static Bitmap getBitmapFromResources(Resources resources, int resource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inSampleSize = 1;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(resources, resource, options);
    }
    /**
     * Bottom bar is 9% of screen height, split into four quarter-width tabs 8% high. On 1080x1920
     * the bar is 172px and each tab is 270x153.
     */
    public void initFeatureButtom() {

        layoutFeatureBottom = Util.createFrameBottom(this, 0, 0, witdhScreen, (int) (heightScreen*0.09f));
        layoutFeatureBottom.setBackgroundColor(Color.parseColor("#0b0b0b"));
        layoutRoot.addView(layoutFeatureBottom);


        FrameLayout layoutBG=Util.createFrameLEFT(this,0,0,witdhScreen/4,(int) (heightScreen*0.08));
        layoutFeatureBottom.addView(layoutBG);
        FrameLayout layoutSticker=Util.createFrameLEFT(this,witdhScreen/4,0,witdhScreen/4,(int) (heightScreen*0.08));
        layoutFeatureBottom.addView(layoutSticker);
        FrameLayout layoutText=Util.createFrameLEFT(this,witdhScreen/2,0,witdhScreen/4,(int) (heightScreen*0.08));
        layoutFeatureBottom.addView(layoutText);
        FrameLayout layoutSHare=Util.createFrameLEFT(this,witdhScreen*3/4,0,witdhScreen/4,(int) (heightScreen*0.08));
        layoutFeatureBottom.addView(layoutSHare);

        // SIZE_ORIGINAL with dontTransform keeps each icon's native pixels. The ImageView's 6%
        // height bounds what is shown.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.format(DecodeFormat.PREFER_ARGB_8888);
        options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        options.dontTransform();


        ImageView imgBackground=Util.createImageViewCenter(this,0,0,ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.06));
        imgBackground.setAdjustViewBounds(true);
        // Glide binds the request to this activity's lifecycle, so loading is skipped once it is
        // finishing.
        if (isFinishing()) {
        }
        else {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/background_icon.png")).apply(options).into(imgBackground);
        }
        layoutBG.addView(imgBackground);

        ImageView imgSticker=Util.createImageViewCenter(this,0,0,ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.06));
        if (isFinishing()) {
        }
        else {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/sticker_icon.png")).apply(options).into(imgSticker);
        }
        layoutSticker.addView(imgSticker);

        ImageView imgText=Util.createImageViewCenter(this,0,0,ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.06));
        if (isFinishing()) {
        }
        else {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_text.png")).apply(options).into(imgText);
        }
        layoutText.addView(imgText);

        ImageView imgShare=Util.createImageViewCenter(this,0,0,ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.06));
        if (isFinishing()) {
        }
        else {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/save_icon.png")).apply(options).into(imgShare);
        }
        layoutSHare.addView(imgShare);





        // Highlight frames are 85% of a tab. On 1080x1920 that is 229x130, centred in the 270x153
        // cell.
        FrameLayout frameChoose1=Util.createFrameCenter(this,0,0,(int) (witdhScreen*0.85/4),(int) (heightScreen*0.85*0.08));
        layoutBG.addView(frameChoose1);

        FrameLayout frameChoose2=Util.createFrameCenter(this,0,0,(int) (witdhScreen*0.85/4),(int) (heightScreen*0.85*0.08));
        layoutSticker.addView(frameChoose2);

        FrameLayout frameChoose3=Util.createFrameCenter(this,0,0,(int) (witdhScreen*0.85/4),(int) (heightScreen*0.85*0.08));
        layoutText.addView(frameChoose3);

        FrameLayout frameChoose4=Util.createFrameCenter(this,0,0,(int) (witdhScreen*0.85/4),(int) (heightScreen*0.85*0.08));
        layoutSHare.addView(frameChoose4);

        // The Background tab starts highlighted. Exactly one frame carries color_feature at a
        // time; resource 0 clears the others.
        frameChoose1.setBackgroundResource(R.drawable.color_feature);

        // Switching panels also deselects the current entity, so its selection frame and the
        // sticker controls do not stay on screen.
        layoutBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameChoose1.setBackgroundResource(R.drawable.color_feature);
                frameChoose2.setBackgroundResource(0);
                frameChoose3.setBackgroundResource(0);
                frameChoose4.setBackgroundResource(0);
                LAYOUT_MAIN_STICKER.setVisibility(View.INVISIBLE);
                LAYOUT_MAIN_BACKGROUND.setVisibility(View.VISIBLE);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                layoutControlSticker.setVisibility(View.INVISIBLE);
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().setIsSelected(false);
                    motionViewSticker.invalidate();
                }
                loadDataOnlineBackground();
            }
        });
        layoutSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameChoose2.setBackgroundResource(R.drawable.color_feature);
                frameChoose1.setBackgroundResource(0);
                frameChoose3.setBackgroundResource(0);
                frameChoose4.setBackgroundResource(0);
                LAYOUT_MAIN_BACKGROUND.setVisibility(View.INVISIBLE);
                LAYOUT_MAIN_STICKER.setVisibility(View.VISIBLE);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                layoutControlSticker.setVisibility(View.INVISIBLE);
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().setIsSelected(false);
                    motionViewSticker.invalidate();
                }
                loadDataSticker();

            }
        });
        // Unlike the other tabs, this one leaves the main panels' visibility unchanged and only
        // starts adding a text entity.
        layoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameChoose3.setBackgroundResource(R.drawable.color_feature);
                frameChoose2.setBackgroundResource(0);
                frameChoose1.setBackgroundResource(0);
                frameChoose4.setBackgroundResource(0);
                if (motionViewSticker.getSelectedEntity() != null) {
                    motionViewSticker.getSelectedEntity().setIsSelected(false);
                    motionViewSticker.invalidate();
                }
                addTextSticker();
            }
        });
        layoutSHare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOptionSave(DesignActivity.this);
            }
        });


    }
    /**
     * Back always opens the exit dialog rather than finishing directly.
     */
    @Override
    public void onBackPressed() {
        exit_Dialog();
    }

    /**
     * Writes a JPEG named image_screenshot.jpg into Pictures. On Android 10+ it goes through
     * MediaStore with RELATIVE_PATH, so no direct file path is needed. Older versions write
     * straight to the public directory under the same fixed name, replacing any earlier file.
     */
    private void saveImageToStorage(Bitmap bitmap){
        OutputStream fos = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_" + "screenshot" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                fos = resolver.openOutputStream(imageUri);
            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File image = new File(imagesDir,"image_" + "screenshot" + ".jpg");
                fos = new FileOutputStream(image);
            }
            // The finally block closes the stream even when compress throws. Any failure in this
            // method, such as no stream being opened, is caught silently and the caller gets no
            // signal.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Builds the save-choice dialog in code. The layout_rate root is resized to 75% x 70% of
     * screen width; on a 1080-wide screen that is 810x756. Children are placed by top offsets:
     * title, divider at 6% of height, text at 15% of width, PNG button at 36% and JPG button at
     * 52%.
     */
    public void saveOptionSave(Activity context) {
        try {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_rate);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            dialog.setCancelable(true);
            FrameLayout layoutRoot = (FrameLayout) dialog.findViewById(R.id.layoutRoot);
            FrameLayout layout = Util.createFrameCenter(context, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutRoot.addView(layout);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (witdhScreen * 0.75), (int) (witdhScreen * 0.7));
            params.gravity = Gravity.CENTER;
            layoutRoot.setLayoutParams(params);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#ffffff"));
            // Integer division, so 1080 / 74 gives a 14px radius.
            gradientDrawable.setCornerRadius(witdhScreen / 74);
            layout.setBackground(gradientDrawable);
            layout.setAlpha(1f);

            TextView txtThanks = new TextView(this);
            FrameLayout.LayoutParams parTextRate = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parTextRate.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parTextRate.topMargin = (int) (witdhScreen * 0.017);
            txtThanks.setLayoutParams(parTextRate);
            setTextAppearance(txtThanks, context, android.R.style.TextAppearance_Medium);
            txtThanks.setTypeface(txtThanks.getTypeface(), Typeface.BOLD);
            txtThanks.setLetterSpacing(0.1f);
            txtThanks.setText("Save As");
            txtThanks.setLetterSpacing(0.1f);
            txtThanks.setTextColor(Color.parseColor("#8338ec"));
            layoutRoot.addView(txtThanks);

            FrameLayout frameLine = Util.createFrameTop(this, 0, (int) (heightScreen * 0.06), (int) (witdhScreen * 0.62), (int) (heightScreen * 0.002));
            frameLine.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(frameLine);

            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            TextView textAbout = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen*0.0), (int) (witdhScreen * 0.15), (int) (witdhScreen * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
            textAbout.setText("Save Logo with Backgroud or without Background(Transparent Logo)");
            Util.setTextAppearance(textAbout, this, android.R.style.TextAppearance_Small);
            textAbout.setGravity(Gravity.CENTER);
            textAbout.setTypeface(type, Typeface.BOLD);
            textAbout.setLetterSpacing(0.09f);
            textAbout.setTextColor(Color.parseColor("#9ba8bb"));
            layoutRoot.addView(textAbout);

            // Button: save without background as PNG
            FrameLayout frameAbout = Util.createFrameTop(this, 0, (int) (witdhScreen * 0.36), (int) (witdhScreen * 0.6), (int) (heightScreen * 0.063));
            GradientDrawable gradientDrawableBtn = new GradientDrawable();
            gradientDrawableBtn.setCornerRadius((int) (witdhScreen * 0.01));
            gradientDrawableBtn.setColor(Color.parseColor("#afafc0"));
            frameAbout.setBackground(gradientDrawableBtn);
            layoutRoot.addView(frameAbout);

            TextView txtAbout = new TextView(this);
            FrameLayout.LayoutParams parTxtAbout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parTxtAbout.gravity = Gravity.CENTER;
            txtAbout.setLayoutParams(parTxtAbout);
            txtAbout.setGravity(Gravity.CENTER);
            setTextAppearance(txtAbout, context, android.R.style.TextAppearance_Small);
            txtAbout.setLetterSpacing(0.1f);
            txtAbout.setText("LOGO WITH TRANPARENT/.PNG");
            txtAbout.setTextColor(Color.parseColor("#ffffff"));
            frameAbout.addView(txtAbout);





            // Button: save with background as JPG
            FrameLayout frameRate = Util.createFrameTop(this, 0, (int) (witdhScreen * 0.52), (int) (witdhScreen * 0.62), (int) (heightScreen * 0.063));
            GradientDrawable gradientDrawableBtnOK = new GradientDrawable();
            gradientDrawableBtnOK.setCornerRadius((int) (witdhScreen * 0.01));
            gradientDrawableBtnOK.setColor(Color.parseColor("#8338ec"));
            frameRate.setBackground(gradientDrawableBtnOK);
            layoutRoot.addView(frameRate);

            TextView txtRate = new TextView(this);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.45), FrameLayout.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            txtRate.setLayoutParams(params1);
            txtRate.setGravity(Gravity.CENTER);
            setTextAppearance(txtRate, context, android.R.style.TextAppearance_Small);
            txtRate.setLetterSpacing(0.1f);
            txtRate.setText("LOGO WITH BACKGROUND/.JPG");
            txtRate.setTextColor(Color.parseColor("#ffffff"));
            frameRate.addView(txtRate);



            // Transparent export. The dialog is dismissed and the selected entity deselected
            // first, so neither the dialog nor the selection handles end up in the capture.
            frameAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().setIsSelected(false);
                        motionViewSticker.invalidate();
                    }
                    layoutControlSticker.setVisibility(View.INVISIBLE);
                    layoutControlText.setVisibility(View.INVISIBLE);
                    // Clearing the canvas colour and the background image before capture leaves
                    // only the logo entities over transparent pixels. Neither is restored here.
                    layoutDesign.setBackgroundColor(Color.TRANSPARENT);
                    imageViewBG.setBackgroundResource(0);
                    new SavePNG(layoutDesign).execute();
                }
            });

            // JPEG export keeps the background; it only hides the selection and control panels
            // before capture.
            frameRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    if (motionViewSticker.getSelectedEntity() != null) {
                        motionViewSticker.getSelectedEntity().setIsSelected(false);
                        motionViewSticker.invalidate();
                    }
                    layoutControlSticker.setVisibility(View.INVISIBLE);
                    layoutControlText.setVisibility(View.INVISIBLE);
                    new SaveJPG(layoutDesign).execute();
                }
            });




        } catch (Exception e) {

        }

    }
}
