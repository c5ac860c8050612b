/*
 * Drives the glitch-logo template editor: it reads a template folder's infor.txt and keyframe
 * files into the shared MANAGER_DATA store on a background task, then builds a TextureView preview
 * with logo, static image, three-layer text and frame-overlay views stacked above it. On each new
 * preview frame it recomputes every overlay's position, size, rotation and alpha from the keyframe
 * at the player's current position, counted at 30 frames per second. Whenever the surface appears
 * or the music changes, two command lines trim the background video and mux in the chosen audio
 * through GlitchVideoMaker.exeFFemge, and the result is looped in a MediaPlayer. Picker, crop,
 * text-edit and music activities report back through onActivityResult, which updates MANAGER_DATA
 * and the thumbnails; the make button hands off to GlitchVideoMaker once every logo slot has a
 * photo path.
 */
package com.video.logomaker.templates.glitch_update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.card.MaterialCardView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.FaceData;
import com.video.logomaker.LOGO_MAKER.GalleryActivityBG;
import com.video.logomaker.templates.ListDesignSlideshowActivity;
import com.video.logomaker.templates.ListMusicActivity;
import com.video.logomaker.templates.MANAGER_DATA;
import com.video.logomaker.templates.ReadInfor;
import com.video.logomaker.templates.ShowIntroActivity;
import com.video.logomaker.templates.glitch.GlitchTextGroup;
import com.video.logomaker.templates.glitch.GlitchVideoMaker;
import com.video.logomaker.templates.glitch.TextEditActivity;
import com.video.logomaker.LOGO_MAKER.ListDesignLogoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Activity that owns the preview player and its overlay views. As the TextureView listener it is
 * told when the surface appears, which starts media generation, and on every new frame, which is
 * where overlays are moved.
 */
public class MainActivityGlitchUpdate extends Activity implements TextureView.SurfaceTextureListener {
    /**
     * Tasks that runnable executes on handler's thread; the queue is concurrent, so producers may
     * add from any thread while it is being drained.
     */
    protected static final Queue<Callable<Object>> actionQueue = new ConcurrentLinkedQueue<>();
    /**
     * Created during class initialisation with no explicit Looper, so it posts to the looper of
     * the thread that first loads this class.
     */
    protected static final Handler handler = new Handler();
    /**
     * Drains actionQueue completely on each run, ignoring any exception a task throws, then
     * schedules itself again 250 ms later, so once posted it keeps polling four times a second
     * until its callbacks are removed from handler.
     */
    protected static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Callable<Object> callable;
            do {
                // poll returns null once the queue is empty, which ends the do-while; tasks added
                // while draining are picked up in the same run.
                callable = actionQueue.poll();
                if (callable != null) {
                    try {
                        callable.call();
                    } catch (Exception e) {
                    }
                }
            } while (callable != null);
            handler.postDelayed(this, 250);
        }
    };
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against these to
     * tell results apart, so each must stay distinct.
     */
    static final int KEY_DOWNLOAD = 288;
    static final int KEY_SElECT_MUSIC = 304;
    public static final int KEY_SELECT_PHOTO = 256;
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 1024;
    /**
     * Screen size in pixels, written in onCreate and read by every layout calculation here. Being
     * static, other classes and later instances see the last value written.
     */
    public static int witdhScreen, heightScreen;
    /**
     * Counts preview builds across instances because it is static. onCreate preloads an
     * interstitial once it is 4 or more, and initLayoutVideoAndCofirmButton shows one and resets
     * it to 0 when an ad has loaded.
     */
    static int count = 0;
    AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Request code for the text editor; onActivityResult tests the same literal value 1052688, so
     * both must change together.
     */
    final int KEY_EDIT_TEXT = 1052688;
    FrameLayout layoutRoot, layoutMenu, layoutContainTitle, layoutListIcon, layout_picture;
    LinearLayout layoutCotain;
    TextView name_music, numberSelectText;
    ImageView icon_delete_music, top_animation;
    TextView inforMusic;
    String name_effect;
    private TextureView textureView;
    Surface surface;
    /**
     * Preview size in pixels, recomputed each frame from witdhScreen and the video aspect ratio;
     * every overlay margin scales video coordinates by these two values.
     */
    int witdhCameraInScreen, heightCameraInScreen;
    FrameLayout.LayoutParams paAnimation;
    String rootFilePath = Environment.getExternalStorageDirectory().getPath();
    FrameLayout.LayoutParams parText, parTextMidel, parTextBottom;
    TextView name_Text1, name_Text2;
    RequestOptions requestOptions = new RequestOptions();
    LinearLayout layoutBoder_Ani;
    ArrayList<FaceData> data;
    ArrayList<FaceData> dataText;
    String name_magic;
    FrameLayout layout_text2;
    /**
     * Measured size of the placeholder text, refreshed for each text on every frame.
     */
    int W_SIZE_TEXT_DEFAUL = 0, H_SIZE_TEXT_DEFAUL = 0;
    /**
     * Gate for overlay updates: false while a new source is loading and while paused, true once
     * playback starts, so onSurfaceTextureUpdated leaves overlays alone until then.
     */
    boolean allow_running = false;
    boolean load_video_ready = false;
    /**
     * One entry per template text, in order, each grouping the three stacked TextViews; index 0 is
     * the first text, index 1 the second.
     */
    ArrayList<GlitchTextGroup> listTextView = new ArrayList<>();
    /**
     * One ImageView per logo slot, sharing its index with MANAGER_DATA.arrayObject and
     * MANAGER_DATA.list_bitmap_photo_link.
     */
    ArrayList<ImageView> listImageAnimation = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    String linkVideo;
    /**
     * Static so the value written in onPause is still there in onResume; true means the layout
     * must be reset and playback restarted from the beginning.
     */
    static boolean pause;
    Dialog dialog;
    FrameLayout layoutTop, layoutBottom, layoutMusic, layoutText, layoutResize;
    ScrollView scrollView;
    CardView cardView;
    FrameLayout bg, videoLayout;
    /**
     * Set while a video is being made so extra taps on the make button are ignored; cleared by the
     * maker's callback and on every resume.
     */
    boolean flagClick;
    boolean CANCEL_CHOICE = false, pressReady;
    FrameLayout layoutAd;
    /**
     * Slot index of the thumbnail last sent to the crop screen, read back when the crop result
     * arrives since the result carries only the image.
     */
    int index_current_select_crop;
    /**
     * Music path from the music picker, used on the next rebuild; replaced by the template audio
     * path when the file does not exist.
     */
    String link_new_audio;
    ImageView static_image_view;

    int size_image_x, size_image_y;
    /**
     * Template's static image, decoded in the background loader and drawn onto static_image_view
     * on every frame update.
     */
    Bitmap bitmap_static;
    /**
     * Request code used when opening LogoEditActivity from the edit logo row.
     */
    int key_edit_logo = 1052929;
    int witdh_video;
    int photonew = 0;

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        allow_running = false;
        pause = true;
        Log.d("Pause", pause + "");
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Only after a pause is the player restarted at 0 and overlays re-enabled; when pause is
        // false nothing is restarted here, and any exception is swallowed so super.onResume still
        // runs.
        try {
            Log.d("Pause", pause + "");
            if (pause) {
                resetLayoutAgain();
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
                allow_running = true;
            }
            pause = false;
            // Re-enables the make button each time the activity comes back to the foreground.
            flagClick = false;
        } catch (Exception ex) {
            ex.getMessage();
        }
        super.onResume();
    }

    /**
     * Hides every text group with alpha 0 until the next frame update shows it again, and sizes
     * top_animation to the preview box: 60% of screen width for tall video, 96% for square or
     * wide, height from the aspect ratio. A 1080 px screen with 720x1280 video gives ratio 0.5625
     * and 648 x 1152.
     */
    public void resetLayoutAgain() {

        if (listTextView.size() > 0) {
            for (int i = 0; i < listTextView.size(); i++) {
                listTextView.get(i).setAlpha(0);
            }
        }

        if (top_animation != null) {
            float ratio = (float) MANAGER_DATA.video_size_X / (float) MANAGER_DATA.video_size_Y;
            if (ratio < 1.0f) {
                FrameLayout.LayoutParams paTop = new FrameLayout.LayoutParams((int) (witdhScreen * 0.6), (int) (witdhScreen * 0.6 / ratio));
                paTop.gravity = Gravity.CENTER;
                top_animation.setLayoutParams(paTop);
            } else {
                FrameLayout.LayoutParams paTop = new FrameLayout.LayoutParams((int) (witdhScreen * 0.96), (int) (witdhScreen * 0.96 / ratio));
                paTop.gravity = Gravity.CENTER;
                top_animation.setLayoutParams(paTop);
            }
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        Log.d("xxUPDATE", "load");
        // Runs for every frame the TextureView receives; overlays move only while the player is
        // playing and allow_running is set.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && allow_running) {
            // Maps playback time to a keyframe index at 30 per second: at 2500 ms the frame is
            // 2500 * 30 / 1000 = 75. Long arithmetic keeps the product from overflowing int.
            int frame = (int) (mediaPlayer.getCurrentPosition() * 30L / 1000L);
            if (frame < 0) {
                return;
            }
            // Past the last keyframe nothing is updated, so overlays keep their last drawn state
            // until looping brings the position back to 0.
            if (frame >= MANAGER_DATA.NUMBER_KEY_FRAME) {
                return;
            }
            if (!allow_running) {
                return;
            }
            float ratio = (float) MANAGER_DATA.video_size_X / (float) MANAGER_DATA.video_size_Y;
            // Same preview box as initVideoLayout: 96% of screen width when the video is square or
            // wider, 60% when taller. A 1080 px screen with 1280x720 video gives 1036 x 583.
            if (ratio >= 1.0f) {
                witdhCameraInScreen = (int) (witdhScreen * 0.96);
                heightCameraInScreen = (int) (witdhScreen * 0.96 / ratio);
            } else {
                witdhCameraInScreen = (int) (witdhScreen * 0.6);
                heightCameraInScreen = (int) (witdhScreen * 0.6 / ratio);
            }
            float posX, posY, rotation, size, alpha;

            // Slot i reads keyframes from arrayObject[i] and its picture from
            // list_bitmap_photo_link[i]; a missing slot or frame throws inside the try and is
            // swallowed, so that slot keeps its previous layout.
            for (int i = 0; i < listImageAnimation.size(); i++) {

                try {
                    data = (ArrayList<FaceData>) MANAGER_DATA.arrayObject.get(i);
                    FaceData faceData = data.get(frame);
                    // Keyframe positions are in video pixels; dividing by the video size gives
                    // fractions that are later multiplied by the preview size.
                    posX = faceData.pos_x / (float) MANAGER_DATA.video_size_X;
                    posY = faceData.pos_y / (float) MANAGER_DATA.video_size_Y;
                    rotation = faceData.rotate;
                    // Keyframe size is a percentage of the slot's native size, multiplied by the
                    // shared SCALE_LOGO factor.
                    size = faceData.size * MANAGER_DATA.SCALE_LOGO;
                    alpha = (float) faceData.alpha;

                    // Slot sizes in infor.txt are numbered from 1, hence i + 1. ReadInfor is
                    // called twice per slot on every frame.
                    int sizeXimage = ReadInfor.readRatioImageX((i + 1), AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
                    int sizeYimage = ReadInfor.readRatioImageY((i + 1), AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
                    float ratioImage = (float) sizeXimage / sizeYimage;

                    // Scales the image's native width from video pixels to preview pixels, in
                    // every orientation. With a 648 px preview, a 720 px wide video and a 300 px
                    // image this gives 648 * 300 / 720 = 270. The other side follows from the
                    // image's own aspect ratio.
                    size_image_x = (int) (witdhCameraInScreen * (float) sizeXimage / MANAGER_DATA.video_size_X);
                    size_image_y = (int) ((float) size_image_x / ratioImage);
                    if (MANAGER_DATA.video_size_X > MANAGER_DATA.video_size_Y) {
                        // Final view size is the preview-scaled slot size times size / 100: a 270
                        // x 270 slot at size 80 becomes 216 x 216.
                        paAnimation = new FrameLayout.LayoutParams((int) (((size_image_x) * size) / 100f), (int) (((size_image_y) * size) / 100f));
                        paAnimation.gravity = Gravity.TOP | Gravity.LEFT;
                        // posX is the position as a fraction of the video width. pos_x 360 in a
                        // 720 px video gives posX = 0.5. On a 648 px preview the centre is 324
                        // px, so with a 270 px view leftMargin = 324 - 135 = 189.
                        paAnimation.leftMargin = (int) (witdhCameraInScreen * posX - (int) (((size_image_x) * size) / 100f) / 2);
                        // Vertical centring works like the horizontal one, using the preview
                        // height and the scaled slot height.
                        paAnimation.topMargin = (int) (heightCameraInScreen * posY - (int) (((size_image_y) * size) / 100f) / 2);
                        listImageAnimation.get(i).setRotation(rotation);
                        listImageAnimation.get(i).setLayoutParams(paAnimation);
                        // The bitmap is re-applied every frame, so one replaced in
                        // list_bitmap_photo_link by a crop or a new pick appears on the next frame
                        // without other wiring.
                        listImageAnimation.get(i).setImageBitmap(null);
                        listImageAnimation.get(i).setImageBitmap(MANAGER_DATA.list_bitmap_photo_link.get(i));
                        // The value -1 is skipped and the view keeps its current alpha; otherwise
                        // keyframe alpha 0..100 becomes 0..1, so 40 gives 0.4.
                        if (alpha != -1) {
                            listImageAnimation.get(i).setAlpha(alpha / 100f);
                        }
                    } else {
                        paAnimation = new FrameLayout.LayoutParams((int) (((size_image_x) * size) / 100f), (int) (((size_image_y) * size) / 100f));
                        paAnimation.gravity = Gravity.TOP | Gravity.LEFT;
                        paAnimation.leftMargin = (int) (witdhCameraInScreen * posX - (int) (((size_image_x) * size) / 100f) / 2);
                        paAnimation.topMargin = (int) (heightCameraInScreen * posY - (int) (((size_image_y) * size) / 100f) / 2);
                        listImageAnimation.get(i).setRotation(rotation);
                        listImageAnimation.get(i).setLayoutParams(paAnimation);
                        listImageAnimation.get(i).setImageBitmap(null);
                        listImageAnimation.get(i).setImageBitmap(MANAGER_DATA.list_bitmap_photo_link.get(i));
                        if (alpha != -1) {
                            listImageAnimation.get(i).setAlpha(alpha / 100f);
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Bounded by number_text rather than listTextView; if the count exceeds the built
            // groups, the extra index throws inside the try and is skipped.
            for (int i = 0; i < MANAGER_DATA.number_text; i++) {
                try {
                    float textX, textY, textRotation, size_text;
                    dataText = (ArrayList<FaceData>) MANAGER_DATA.arrayObject_TextView.get(i);
                    float size_text_pix = 0;
                    try {
                        // Template text size is in video pixels; multiplying by preview width over
                        // video width gives preview pixels, e.g. 60 * 648 / 720 = 54. If no size
                        // was read the value stays 0.
                        size_text_pix = ((float) MANAGER_DATA.list_SIZE_TEXT.get(i) * witdhCameraInScreen) / MANAGER_DATA.video_size_X;
                    } catch (Exception e) {
                    }
                    listTextView.get(i).setSizeTextView(size_text_pix);

                    FaceData faceDataText = dataText.get(frame);
                    textX = faceDataText.pos_x / (float) MANAGER_DATA.video_size_X;
                    textY = faceDataText.pos_y / (float) MANAGER_DATA.video_size_Y;
                    textRotation = faceDataText.rotate;
                    size_text = faceDataText.size;
                    // space_character is in thousandths of an em: 50 gives letter spacing 0.05.
                    listTextView.get(i).setLetterSpacing(MANAGER_DATA.space_character / (float) 1000);
                    // The placeholder text is set and measured first so W_SIZE_TEXT_DEFAUL and
                    // H_SIZE_TEXT_DEFAUL hold its size in the current style; then the user's text
                    // and colour replace it and are measured again.
                    listTextView.get(i).setText("INTRO MAKER");
                    if (i == 0) {
                        listTextView.get(i).setText("GLITCH TEXT");
                    }
                    if (i == 1) {
                        listTextView.get(i).setText("YOUR TAGLINE HERE");
                    }
                    // measure(0, 0) passes unspecified specs, so the view reports its natural text
                    // size regardless of its parent.
                    listTextView.get(i).topText.measure(0, 0);
                    W_SIZE_TEXT_DEFAUL = listTextView.get(i).topText.getMeasuredWidth();
                    H_SIZE_TEXT_DEFAUL = listTextView.get(i).topText.getMeasuredHeight();
                    if (i == 0) {
                        listTextView.get(i).setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
                        listTextView.get(i).setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                    }
                    if (i == 1) {
                        listTextView.get(i).setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
                        listTextView.get(i).setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                    }
                    listTextView.get(i).topText.measure(0, 0);
                    int w = listTextView.get(i).topText.getMeasuredWidth();
                    int h = listTextView.get(i).topText.getMeasuredHeight();

                    // dis drives the glitch: on frames divisible by 5 it is 0 and the three layers
                    // line up, on the others it equals the text height and the coloured copies
                    // split apart. With h = 70 the middle copy moves 70/14 = 5 px left and down,
                    // the bottom one 70/16 = 4 px right and up.
                    int dis = 0;
                    if (frame % 5 == 0) {
                        dis = 0;
                    } else {
                        dis = h;
                    }

                    int withText = listTextView.get(i).topText.getMeasuredWidth();
                    int heightText = listTextView.get(i).topText.getMeasuredHeight();

                    parText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    parText.gravity = Gravity.TOP | Gravity.LEFT;
                    // All three layers are centred on the same keyframe point using the top
                    // layer's measured size, so only dis separates them.
                    parText.leftMargin = (int) (witdhCameraInScreen * textX) - withText / 2;
                    parText.topMargin = (int) (heightCameraInScreen * textY) - heightText / 2;
                    listTextView.get(i).topText.setLayoutParams(parText);

                    parTextMidel = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    parTextMidel.gravity = Gravity.TOP | Gravity.LEFT;
                    parTextMidel.leftMargin = (int) (witdhCameraInScreen * textX) - withText / 2 - dis / 14;
                    parTextMidel.topMargin = (int) (heightCameraInScreen * textY) - heightText / 2 + dis / 14;
                    listTextView.get(i).middelText.setLayoutParams(parTextMidel);

                    parTextBottom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    parTextBottom.gravity = Gravity.TOP | Gravity.LEFT;
                    parTextBottom.leftMargin = (int) (witdhCameraInScreen * textX) - withText / 2 + dis / 16;
                    parTextBottom.topMargin = (int) (heightCameraInScreen * textY) - heightText / 2 - dis / 16;
                    listTextView.get(i).bottomText.setLayoutParams(parTextBottom);

                    // Keyframe alpha is 0..100. With glitch on, the whole group takes it; with
                    // glitch off only the top copy is shown and both coloured copies stay at 0.
                    float alpha_text = faceDataText.alpha;
                    if (i == 0) {
                        if (MANAGER_DATA.isGlitch_text1) {
                            listTextView.get(i).setAlpha(alpha_text / 100);
                        } else {
                            listTextView.get(i).topText.setAlpha(alpha_text / 100);
                            listTextView.get(i).middelText.setAlpha(0);
                            listTextView.get(i).bottomText.setAlpha(0);
                        }
                    } else {
                        if (MANAGER_DATA.isGlitch_text2) {
                            listTextView.get(i).setAlpha(alpha_text / 100);
                        } else {
                            listTextView.get(i).topText.setAlpha(alpha_text / 100);
                            listTextView.get(i).middelText.setAlpha(0);
                            listTextView.get(i).bottomText.setAlpha(0);

                        }
                    }

                    listTextView.get(i).setRotation(textRotation);
                    // Keyframe text size is a percentage applied as scale, so 120 gives 1.2.
                    listTextView.get(i).setScale(size_text / 100);
                } catch (Exception e) {

                }
            }

            try {
                // The static image is set again on every frame once the loader has decoded it.
                if (static_image_view != null) {

                    if (bitmap_static != null) {
                        static_image_view.setImageBitmap(bitmap_static);
                    }

                }
                // Per-frame overlay comes from data/d<frame>.png, falling back to .jpg; if neither
                // exists top_animation keeps the previous image. A full file is decoded on each
                // frame.
                if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect) + "/data/d" + frame + ".png")) {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    Bitmap bitmap_frame_data = BitmapFactory.decodeFile(AppUtil.getPath_source_effect(name_effect) + "/data/d" + frame + ".png", option);
                    if (top_animation != null) {
                        top_animation.setImageBitmap(null);
                        top_animation.destroyDrawingCache();
                        top_animation.setImageBitmap(bitmap_frame_data);
                    }
                } else if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect) + "/data/d" + frame + ".jpg")) {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    Bitmap bitmap_frame_data = BitmapFactory.decodeFile(AppUtil.getPath_source_effect(name_effect) + "/data/d" + frame + ".jpg", option);
                    if (top_animation != null) {
                        top_animation.setImageBitmap(null);
                        top_animation.destroyDrawingCache();
                        top_animation.setImageBitmap(bitmap_frame_data);
                    }
                }
            } catch (Exception e) {
            }


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Status and navigation bar colours are set only from API 21, where these window
            // setters exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor("#181818"));
                window.setNavigationBarColor(Color.parseColor("#242424"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.activity_main);
        // On API 26 the requested orientation is left as declared; on every other level it is set
        // to unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Template folder name; every template path below is built from it through AppUtil.
        name_effect = getIntent().getStringExtra("source_link");

        getIntent().getStringExtra("icon_link");

        Display d = getWindowManager().getDefaultDisplay();
        // Screen size is taken before any layout is built, since all sizes below are fractions of
        // it.
        witdhScreen = d.getWidth();
        heightScreen = d.getHeight();

        layoutRoot = findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.parseColor("#181818"));
        // Starts the ads library; the completion callback does nothing, and ad requests are made
        // later.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Order matters: initLayoutScrollMain builds layoutAd and videoLayout, which the template
        // check below and the loader's completion both use.
        initLayoutScrollMain();
        loadAdViewButtomLayout();
        // Without the template's infor.txt the screen closes; otherwise shared state is reset, the
        // loader runs in the background, and its completion builds the player.
        if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect) + "/infor.txt")) {
            MANAGER_DATA.init();
            new loadBitmapPhoto(name_effect).execute();
            FrameLayout layoutBottomContainer = Util.createFrameBottom(MainActivityGlitchUpdate.this, 0, 0, witdhScreen, (int) (heightScreen * 0.1f));
            layoutAd.addView(layoutBottomContainer);
        } else {
            finish();
        }

        // Preloads an interstitial only when count has already reached 4, so
        // initLayoutVideoAndCofirmButton has one ready to show.
        if (count >= 4) {
            loadAdmodFULL();
        }

    }

    /**
     * Builds the first scroll area, sized to the screen minus the banner height and a 0.5% gap,
     * holding the title and menu frames, then the title bar and the preview area. initVideoLayout
     * adds its own scroll view to layoutRoot and reassigns scrollView, layoutCotain and
     * layoutMenu, so later code using those fields reaches the second tree.
     */
    public void initLayoutScrollMain() {
        AdSize adSize = getAdSize();
        FrameLayout.LayoutParams layoutFilterBottom = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.005) - adSize.getHeightInPixels(MainActivityGlitchUpdate.this));
        layoutFilterBottom.gravity = Gravity.TOP;
        scrollView = new ScrollView(MainActivityGlitchUpdate.this);
        scrollView.setLayoutParams(layoutFilterBottom);
        layoutRoot.addView(scrollView);

        layoutCotain = new LinearLayout(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams layoutCotainPa = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutCotain.setLayoutParams(layoutCotainPa);
        scrollView.addView(layoutCotain);
        layoutCotain.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams layoutMainpa = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutMenuPa = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutMenuPa.gravity = Gravity.TOP;
        layoutMenu = new FrameLayout(MainActivityGlitchUpdate.this);
        layoutContainTitle = new FrameLayout(MainActivityGlitchUpdate.this);
        layoutMenu.setLayoutParams(layoutMainpa);
        layoutContainTitle.setLayoutParams(layoutMainpa);
        layoutCotain.addView(layoutContainTitle);
        layoutCotain.addView(layoutMenu);
        initTitle();
        initVideoLayout();
    }

    /**
     * Banner strip at the top of layoutRoot, banner height plus 0.5% of screen height, with the
     * banner pushed down by that 0.5%. An ad request is made only when AppConst.STATUS_PURCHASE is
     * false.
     */
    public void loadAdViewButtomLayout() {
        AdSize adSize = getAdSize();
        FrameLayout layout = Util.createFrameBottom(MainActivityGlitchUpdate.this, 0, (int) (heightScreen * 0), witdhScreen, adSize.getHeightInPixels(MainActivityGlitchUpdate.this) + (int) (heightScreen * 0.005));
        layoutRoot.addView(layout);
        adView = new AdView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.topMargin = (int) (heightScreen * 0.005);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId(AppConst.id_baner_admob1_design);
        adView.setAdSize(adSize);
        layout.addView(adView);
        layout.setBackgroundColor(Color.parseColor("#242424"));

        if (!AppConst.STATUS_PURCHASE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // The placeholder label is added after the banner, so in the FrameLayout it draws on top
        // of it at half opacity.
        TextView textViewAd = new TextView(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams textViewAdPa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textViewAdPa.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        textViewAdPa.topMargin = (int) (heightScreen * 0.02);
        textViewAd.setLayoutParams(textViewAdPa);
        textViewAd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewAd.setTypeface(textViewAd.getTypeface(), Typeface.NORMAL);
        textViewAd.setTextColor(Color.parseColor("#ffffff"));
        layout.addView(textViewAd);
        textViewAd.setText("Space for Ad. Loading Ad..");
        textViewAd.setAlpha(0.5f);
    }


    /**
     * Loads an interstitial asynchronously; mInterstitialAd stays null until loading succeeds and
     * is set back to null on failure, which initLayoutVideoAndCofirmButton checks before showing.
     */
    public void loadAdmodFULL() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(MainActivityGlitchUpdate.this, AppConst.id_full_admob, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Anchored adaptive banner sized to the full screen width in dp: 1080 px at density 2.75 gives
     * 392 dp.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }


    /**
     * Runs from the loader's onPostExecute, after MANAGER_DATA holds the template data. The player
     * is created before the listener is attached, because onSurfaceTextureAvailable leads to
     * loadMedia, which calls into mediaPlayer.
     */
    public void initLayoutVideoAndCofirmButton() {
        // Refreshes the pick label now that the loader has set number_image from infor.txt.
        numberSelectText.setText("Pick " + MANAGER_DATA.number_image + " logo");
        createMediaPlayer();
        textureView = new TextureView(MainActivityGlitchUpdate.this);
        float ratio = (float) MANAGER_DATA.video_size_X / MANAGER_DATA.video_size_Y;
        // The TextureView is added first, making it child 0 of videoLayout; prepear_data_effect
        // keeps child 0 and removes the rest.
        videoLayout.addView(textureView);
        textureView.setSurfaceTextureListener(this);

        // Both branches make the TextureView and videoLayout fill their parent, whose size
        // initVideoLayout already set from the aspect ratio.
        if (ratio < 1) {
            FrameLayout.LayoutParams layout_video = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout_video.gravity = Gravity.CENTER;
            textureView.setLayoutParams(layout_video);
            videoLayout.setLayoutParams(layout_video);
        } else {
            FrameLayout.LayoutParams layout_video = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout_video.gravity = Gravity.CENTER;
            textureView.setLayoutParams(layout_video);
            videoLayout.setLayoutParams(layout_video);
        }


        // The fourth build shows the interstitial if one has loaded and resets the count; without
        // a loaded ad the count keeps rising and each later build tries again.
        count = count + 1;
        if (count >= 4) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivityGlitchUpdate.this);
                count = 0;
            }
        }

    }

    /**
     * Builds the second scroll area below the 5% title bar, the rounded preview card and the menu
     * rows. Row positions are offsets from high_video, the preview height, so they sit under the
     * preview whatever its aspect. Tall templates give each text row full width; wide ones put the
     * two text rows side by side and make the right picture row open the logo template list.
     */
    public void initVideoLayout() {

        FrameLayout.LayoutParams layoutFilterBottom = new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen - heightScreen * 0.05));
        layoutFilterBottom.topMargin = (int) (heightScreen * 0.05);
        scrollView = new ScrollView(MainActivityGlitchUpdate.this);
        scrollView.setLayoutParams(layoutFilterBottom);
        layoutRoot.addView(scrollView);

        layoutCotain = new LinearLayout(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams layoutCotainPa = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutCotain.setLayoutParams(layoutCotainPa);
        scrollView.addView(layoutCotain);
        layoutCotain.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams layoutMainpa = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutMenuPa = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutMenuPa.gravity = Gravity.TOP;
        layoutMenu = new FrameLayout(MainActivityGlitchUpdate.this);
        layoutAd = new FrameLayout(MainActivityGlitchUpdate.this);
        layoutMenu.setLayoutParams(layoutMainpa);
        layoutAd.setLayoutParams(layoutMainpa);
        layoutCotain.addView(layoutMenu);
        layoutCotain.addView(layoutAd);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        requestOptions.priority(Priority.HIGH);
        cardView = new CardView(MainActivityGlitchUpdate.this);

        // Aspect ratio comes from the example video's infor.txt; a value of 0 falls back to 9:16.
        float ratio = ReadInfor.readRatioNoChild(AppUtil.getPath_source_effect_video_example(name_effect) + "/infor.txt");
        if (ratio == 0) {
            ratio = (float) 9 / 16;
        }
        if (ratio < 1) {
            // Tall preview is 60% of screen width: a 1080 px screen and ratio 0.5625 give 648 x
            // 1152, so the picture row starts at 1152 plus 10% of screen height.
            FrameLayout.LayoutParams layout_video = new FrameLayout.LayoutParams((int) (MainActivityGlitchUpdate.witdhScreen * 0.6f), (int) (MainActivityGlitchUpdate.witdhScreen * 0.6f / ratio));
            layout_video.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layout_video.topMargin = (int) (MainActivityGlitchUpdate.heightScreen * 0.0);
            cardView.setLayoutParams(layout_video);
            cardView.setRadius((int) (ListDesignSlideshowActivity.witdhScreen * 0.017));
            cardView.setElevation(0);
            bg = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, (int) (MainActivityGlitchUpdate.heightScreen * 0.0), (int) (MainActivityGlitchUpdate.witdhScreen * 0.6f), (int) (MainActivityGlitchUpdate.witdhScreen * 0.6f / ratio));
            videoLayout = Util.createFrameCenter(MainActivityGlitchUpdate.this, 0, 0, (int) (MainActivityGlitchUpdate.witdhScreen * 0.6f), (int) (MainActivityGlitchUpdate.witdhScreen * 0.6f / ratio));
            high_video = (int) (MainActivityGlitchUpdate.witdhScreen * 0.6f / ratio);
            layout_picture = Util.createFrameTopLEFT(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.1), (int) (MainActivityGlitchUpdate.witdhScreen * 0.495), (int) (MainActivityGlitchUpdate.heightScreen * 0.06));
            layoutMenu.addView(layout_picture);

            layoutListIcon = Util.createFrameTopRight(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.1), (int) (MainActivityGlitchUpdate.witdhScreen * 0.495), (int) (MainActivityGlitchUpdate.heightScreen * 0.06));
            layoutMenu.addView(layoutListIcon);


            layoutResize = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.17), (int) (MainActivityGlitchUpdate.witdhScreen * 0.3), (int) (MainActivityGlitchUpdate.heightScreen * 0.06));
            layoutMenu.addView(layoutResize);

            layoutMusic = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.12), MainActivityGlitchUpdate.witdhScreen, (int) (MainActivityGlitchUpdate.heightScreen * 0.08));
            layoutMenu.addView(layoutMusic);

            layoutText = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.25), MainActivityGlitchUpdate.witdhScreen, (int) (MainActivityGlitchUpdate.heightScreen * 0.08));
            layoutMenu.addView(layoutText);

            layout_text2 = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.25), MainActivityGlitchUpdate.witdhScreen, (int) (MainActivityGlitchUpdate.heightScreen * 0.08));
            layoutMenu.addView(layout_text2);
            layout_text2.setBackgroundColor(Color.RED);

            layoutBottom = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.41), MainActivityGlitchUpdate.witdhScreen, (int) (MainActivityGlitchUpdate.heightScreen * 0.1));
            layoutMenu.addView(layoutBottom);

        } else {

            // Wide preview is 96% of screen width with a 5% top margin: a 1080 px screen and 16:9
            // give 1036 x 583.
            FrameLayout.LayoutParams layout_video = new FrameLayout.LayoutParams((int) (MainActivityGlitchUpdate.witdhScreen * 0.96), (int) (MainActivityGlitchUpdate.witdhScreen * 0.96 / ratio));
            layout_video.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layout_video.topMargin = (int) (MainActivityGlitchUpdate.heightScreen * 0.05);
            cardView.setLayoutParams(layout_video);
            cardView.setRadius((int) (ListDesignSlideshowActivity.witdhScreen * 0.018));
            cardView.setElevation(0);

            bg = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, (int) (MainActivityGlitchUpdate.heightScreen * 0.0), (int) (MainActivityGlitchUpdate.witdhScreen * 0.96), (int) (MainActivityGlitchUpdate.witdhScreen * 0.96 / ratio));
            videoLayout = Util.createFrameCenter(MainActivityGlitchUpdate.this, 0, 0, (int) (MainActivityGlitchUpdate.witdhScreen * 0.96), (int) (MainActivityGlitchUpdate.witdhScreen * 0.96 / ratio));
            high_video = (int) (MainActivityGlitchUpdate.witdhScreen * 0.96 / ratio);

            layout_picture = Util.createFrameTopLEFT(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.1), (int) (MainActivityGlitchUpdate.witdhScreen * 0.495), (int) (MainActivityGlitchUpdate.heightScreen * 0.06));
            layoutMenu.addView(layout_picture);

            layoutListIcon = Util.createFrameTopRight(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.1), (int) (MainActivityGlitchUpdate.witdhScreen * 0.495), (int) (MainActivityGlitchUpdate.heightScreen * 0.06));
            layoutMenu.addView(layoutListIcon);

            layoutResize = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.17), (int) (MainActivityGlitchUpdate.witdhScreen * 0.3), (int) (MainActivityGlitchUpdate.heightScreen * 0.06));
            layoutMenu.addView(layoutResize);

            // The x offset clears the row icon: 0.97 * 150 / 720 * 0.35 of screen width is 76 px
            // on a 1080 px screen, plus 5% of the width gives 130 px.
            TextView name_effect1 = Util.createTextViewCENTERLEFT(getApplicationContext(), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.35) + (int) (MainActivityGlitchUpdate.witdhScreen * 0.05), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            Util.setTextAppearance(name_effect1, MainActivityGlitchUpdate.this, android.R.style.TextAppearance_Small);
            name_effect1.setText("Logo Templates");
            name_effect1.setTextColor(Color.parseColor("#ffffff"));
            layoutListIcon.addView(name_effect1);

            layoutListIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivityGlitchUpdate.this, ListDesignLogoActivity.class);
                    startActivity(intent);
                }
            });

            layoutText = Util.createFrameTopLEFT(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.25), (int) (MainActivityGlitchUpdate.witdhScreen * 0.495), (int) (MainActivityGlitchUpdate.heightScreen * 0.08));
            layoutMenu.addView(layoutText);

            layout_text2 = Util.createFrameTopRight(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.25), (int) (MainActivityGlitchUpdate.witdhScreen * 0.495), (int) (MainActivityGlitchUpdate.heightScreen * 0.08));
            layoutMenu.addView(layout_text2);

            layoutMusic = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.34), MainActivityGlitchUpdate.witdhScreen, (int) (MainActivityGlitchUpdate.heightScreen * 0.08));
            layoutMenu.addView(layoutMusic);

            layoutBottom = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, high_video + (int) (MainActivityGlitchUpdate.heightScreen * 0.45), MainActivityGlitchUpdate.witdhScreen, (int) (MainActivityGlitchUpdate.heightScreen * 0.15));
            layoutMenu.addView(layoutBottom);

        }


        // Nesting is card, then bg, then videoLayout, which holds the TextureView and every
        // overlay.
        layoutMenu.addView(cardView);
        cardView.addView(bg);
        bg.addView(videoLayout);
        cardView.setBackgroundColor(Color.parseColor("#242424"));


        ImageView icon_picture = Util.createImageViewLeft(MainActivityGlitchUpdate.this, (int) (MainActivityGlitchUpdate.witdhScreen * 0.02), (int) (MainActivityGlitchUpdate.witdhScreen * 0.0), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.35), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.35));
        layout_picture.addView(icon_picture);
        if (!isFinishing()) {
            Glide.with(MainActivityGlitchUpdate.this).load(Uri.parse("file:///android_asset/icon/picture_icon.png")).apply(requestOptions).into(icon_picture);
        }


        // Scrollable strip holding the selected logo thumbnails
        HorizontalScrollView scrollViewBottomLeft = new HorizontalScrollView(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams scrollViewBottompa = new FrameLayout.LayoutParams((int) (MainActivityGlitchUpdate.witdhScreen * 0.3), (int) (MainActivityGlitchUpdate.heightScreen * 0.06));
        scrollViewBottompa.gravity = Gravity.RIGHT;
        scrollViewBottomLeft.setHorizontalScrollBarEnabled(false);
        scrollViewBottomLeft.setLayoutParams(scrollViewBottompa);
        layout_picture.addView(scrollViewBottomLeft);

        // Receives one thumbnail per photo from addButtonBorder_Ani_BitmapSdcard; it is cleared
        // and refilled after each pick or crop.
        layoutBoder_Ani = new LinearLayout(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams layoutMainpa1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutMainpa1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutBoder_Ani.setLayoutParams(layoutMainpa1);
        scrollViewBottomLeft.addView(layoutBoder_Ani);

        numberSelectText = Util.createTextViewCENTERLEFT(getApplicationContext(), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.35) + (int) (MainActivityGlitchUpdate.witdhScreen * 0.05), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(numberSelectText, MainActivityGlitchUpdate.this, android.R.style.TextAppearance_Small);
        numberSelectText.setText("Pick " + MANAGER_DATA.number_image + " Logo");
        numberSelectText.setTextColor(Color.parseColor("#ffffff"));
        layout_picture.addView(numberSelectText);


        try {
            layout_picture.setBackgroundColor(Color.parseColor("#222222"));
            layoutListIcon.setBackgroundColor(Color.parseColor("#222222"));
            layoutResize.setBackgroundColor(Color.parseColor("#2b2b2b"));

        } catch (Exception ex) {

        }

        TextView edit_logo_text = Util.createTextViewCenter(getApplicationContext(), 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(edit_logo_text, MainActivityGlitchUpdate.this, android.R.style.TextAppearance_Small);
        edit_logo_text.setText("EDIT LOGO");
        edit_logo_text.setTextColor(Color.parseColor("#ffffff"));
        layoutResize.addView(edit_logo_text);


        // Opens the logo editor under key_edit_logo.
        layoutResize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitchUpdate.this, LogoEditActivity.class);
                startActivityForResult(intent, key_edit_logo);
            }
        });


        // Both the label and the icon open the gallery limited to number_image photos; the result
        // is handled under KEY_SELECT_PHOTO.
        numberSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitchUpdate.this, GalleryActivityBG.class);
                intent.putExtra("limit_number", MANAGER_DATA.number_image);
                startActivityForResult(intent, KEY_SELECT_PHOTO);
            }
        });
        icon_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitchUpdate.this, GalleryActivityBG.class);
                intent.putExtra("limit_number", MANAGER_DATA.number_image);
                startActivityForResult(intent, KEY_SELECT_PHOTO);
            }
        });


        ImageView icon_list_logo = Util.createImageViewLeft(MainActivityGlitchUpdate.this, (int) (MainActivityGlitchUpdate.witdhScreen * 0.02), (int) (MainActivityGlitchUpdate.witdhScreen * 0.0), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        layoutListIcon.addView(icon_list_logo);

        if (!isFinishing()) {
            Glide.with(MainActivityGlitchUpdate.this).load(Uri.parse("file:///android_asset/icon/icon_list_logo.png")).apply(requestOptions).into(icon_list_logo);
        }


        ImageView icon_text = Util.createImageViewLeft(MainActivityGlitchUpdate.this, (int) (MainActivityGlitchUpdate.witdhScreen * 0.02), (int) (MainActivityGlitchUpdate.witdhScreen * 0.0), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        layoutText.addView(icon_text);
        if (!isFinishing()) {
            Glide.with(MainActivityGlitchUpdate.this).load(Uri.parse("file:///android_asset/icon/icon_text1.png")).apply(requestOptions).into(icon_text);
        }

        // A template with at least one text gets the default first text; with none the first text
        // row is hidden.
        MANAGER_DATA.number_text = ReadInfor.readNumberText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
        if (MANAGER_DATA.number_text > 0) {
            MANAGER_DATA.TEXT_DATA_GLITCH_1 = "GLITCH TEXT";
        } else {
            layoutText.setVisibility(View.INVISIBLE);
        }


        name_Text1 = Util.createTextViewCENTERLEFT(getApplicationContext(), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.35) + (int) (MainActivityGlitchUpdate.witdhScreen * 0.05), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(name_Text1, MainActivityGlitchUpdate.this, android.R.style.TextAppearance_Small);
        name_Text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name_Text1.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
        name_Text1.setTextColor(Color.parseColor("#ffffff"));
        layoutText.addView(name_Text1);

        // Text rows open TextEditActivity with the text index, 0 or 1; on return onActivityResult
        // reapplies fonts and refreshes labels.
        layoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitchUpdate.this, TextEditActivity.class);
                intent.putExtra("number_text", 0);
                startActivityForResult(intent, KEY_EDIT_TEXT);
            }
        });


        ImageView icon_text2 = Util.createImageViewLeft(MainActivityGlitchUpdate.this, (int) (MainActivityGlitchUpdate.witdhScreen * 0.02), (int) (MainActivityGlitchUpdate.witdhScreen * 0.0), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        layout_text2.addView(icon_text2);
        if (!isFinishing()) {
            Glide.with(MainActivityGlitchUpdate.this).load(Uri.parse("file:///android_asset/icon/icon_text2.png")).apply(requestOptions).into(icon_text2);
        }


        name_Text2 = Util.createTextViewCENTERLEFT(getApplicationContext(), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.35) + (int) (MainActivityGlitchUpdate.witdhScreen * 0.05), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(name_Text2, MainActivityGlitchUpdate.this, android.R.style.TextAppearance_Small);

        // The second text gets its default only when the template has two or more texts; otherwise
        // its row is hidden.
        if (MANAGER_DATA.number_text > 1) {
            MANAGER_DATA.TEXT_DATA_GLITCH_2 = "YOUR TAGLINE HERE";
        } else {
            layout_text2.setVisibility(View.INVISIBLE);
        }
        name_Text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name_Text2.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
        name_Text2.setTextColor(Color.parseColor("#ffffff"));
        layout_text2.addView(name_Text2);

        layout_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitchUpdate.this, TextEditActivity.class);
                intent.putExtra("number_text", 1);
                startActivityForResult(intent, KEY_EDIT_TEXT);
            }
        });


        ImageView icon_sound = Util.createImageViewLeft(MainActivityGlitchUpdate.this, (int) (MainActivityGlitchUpdate.witdhScreen * 0.02), (int) (MainActivityGlitchUpdate.witdhScreen * 0.0), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        layoutMusic.addView(icon_sound);
        if (!isFinishing()) {
            Glide.with(MainActivityGlitchUpdate.this).load(Uri.parse("file:///android_asset/icon/music_icon.png")).apply(requestOptions).into(icon_sound);
        }


        name_music = Util.createTextViewCENTERLEFT(getApplicationContext(), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.35) + (int) (MainActivityGlitchUpdate.witdhScreen * 0.05), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(name_music, MainActivityGlitchUpdate.this, android.R.style.TextAppearance_Small);
        name_music.setText("Replace music");
        name_music.setTextColor(Color.parseColor("#ffffff"));
        layoutMusic.addView(name_music);
        // Clears the trimmed-music temp folder before opening the music list.
        layoutMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.deleteDir(new File(AppUtil.getPath_Music_trim_temp()));
                Intent intent = new Intent(MainActivityGlitchUpdate.this, ListMusicActivity.class);
                startActivityForResult(intent, KEY_SElECT_MUSIC);
            }
        });

        ImageView icon_next = Util.createImageViewRight(MainActivityGlitchUpdate.this, (int) (MainActivityGlitchUpdate.witdhScreen * 0.02), (int) (MainActivityGlitchUpdate.witdhScreen * 0.0), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        layoutMusic.addView(icon_next);
        if (!isFinishing()) {
            Glide.with(MainActivityGlitchUpdate.this).load(Uri.parse("file:///android_asset/icon/music_next_b.png")).apply(requestOptions).into(icon_next);
        }


        // Hidden until a custom track is chosen; tapping it returns to the template's own audio.
        icon_delete_music = Util.createImageViewRight(MainActivityGlitchUpdate.this, (int) (MainActivityGlitchUpdate.witdhScreen * 0.13), (int) (MainActivityGlitchUpdate.witdhScreen * 0.0), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.4), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.4));
        layoutMusic.addView(icon_delete_music);
        if (!isFinishing()) {
            Glide.with(MainActivityGlitchUpdate.this).load(Uri.parse("file:///android_asset/icon/delete_icon_b.png")).apply(requestOptions).into(icon_delete_music);
        }
        icon_delete_music.setVisibility(View.GONE);
        icon_delete_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                icon_delete_music.setVisibility(View.GONE);
                name_music.setText("Replace music");

                if (inforMusic != null) {
                    inforMusic.setVisibility(View.VISIBLE);
                }

                String path_music_def = AppUtil.getPath_source_effect_Video_BACKGROUND(MANAGER_DATA.name_effect);
                if (!Util.checkExitFile(path_music_def)) {
                    path_music_def = AppUtil.getPath_source_video_ex();
                }

                String path_new_audio_trim = AppUtil.getPath_Out_Video_Temp("trim_audio" + ".mp4");
                String path_new_audio_Out = AppUtil.getPath_Out_Video_Temp("add_audio" + ".mp4");
                String path_music = AppUtil.getPath_source_audio(MANAGER_DATA.name_effect);
                MANAGER_DATA.LINK_MUSIC = path_music;
                String comment_trim_audio = "-ss 0:0:0 -i " + path_music_def + " -t " + MANAGER_DATA.duration_video / (float) 1000 + " -c copy " + path_new_audio_trim;
                // Second command muxes the trimmed video with the audio file, copying streams
                // without re-encoding; -shortest ends the output with the shorter input.
                String[] musicArgs = new String[]{"-i", path_new_audio_trim,
                        "-i", path_music, "-codec", "copy",
                        "-shortest", "-s", (MANAGER_DATA.video_size_X + "x" + MANAGER_DATA.video_size_Y),
                        path_new_audio_Out};
                String[] trimArgs = comment_trim_audio.split(" ");
                ArrayList<String[]> listComment = new ArrayList<>();
                listComment.add(trimArgs);
                listComment.add(musicArgs);
                if (!isFinishing()) {
                    DialogLoading.getNewIntast(MainActivityGlitchUpdate.this, "Creating..", false).show();
                }
                // Starts at command index 0; the callback loads the final file into the player.
                exeFFemge(listComment, 0, path_new_audio_Out);
            }
        });

        ImageView icon_view_making = Util.createImageViewCenter(MainActivityGlitchUpdate.this, 0, -(int) (MainActivityGlitchUpdate.heightScreen * 0.01), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0));
        Glide.with(MainActivityGlitchUpdate.this).load(Uri.parse("file:///android_asset/icon/icon_making.png")).apply(requestOptions).into(icon_view_making);

        layoutBottom.addView(icon_view_making);
        icon_view_making.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Making is allowed only when a photo path exists for every logo slot. flagClick
                // blocks repeated taps until the make ends.
                if (MANAGER_DATA.list_photo_link.size() != MANAGER_DATA.number_image) {
                    Toast.makeText(MainActivityGlitchUpdate.this, "Please select photos", Toast.LENGTH_SHORT).show();
                } else {
                    if (flagClick) {
                        return;
                    }
                    flagClick = true;
                    new GlitchVideoMaker(MainActivityGlitchUpdate.this, new Runnable() {
                        @Override
                        public void run() {
                            flagClick = false;
                        }
                    }).execute();
                }
            }
        });

        inforMusic = new TextView(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams inforMusicPa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        inforMusicPa.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        inforMusic.setLayoutParams(inforMusicPa);
        inforMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        inforMusic.setTextColor(Color.parseColor("#808080"));
        inforMusic.setText("Music may be subject to copyright!");
        if (ReadInfor.readWarningLicense(AppUtil.getPath_source_effect(name_effect) + "/infor.txt") == 1) {
            layoutBottom.addView(inforMusic);
        }
        layoutText.setBackgroundColor(Color.parseColor("#272727"));
        layout_text2.setBackgroundColor(Color.parseColor("#272727"));

        // number_image and number_text are read again from infor.txt; the text count decides which
        // text rows accept taps.
        MANAGER_DATA.number_image = ReadInfor.read_number_images(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
        MANAGER_DATA.number_text = ReadInfor.readNumberText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");

        if (MANAGER_DATA.number_text == 0) {
            layoutText.setEnabled(false);
            layout_text2.setEnabled(false);
        }
        if (MANAGER_DATA.number_text == 1) {
            layoutText.setEnabled(true);
            layout_text2.setEnabled(false);
        }
        if (MANAGER_DATA.number_text == 2) {
            layoutText.setEnabled(true);
            layout_text2.setEnabled(true);
        }

        // With no photo slots both picture rows are hidden and with one both show; other counts
        // keep their current visibility.
        if (MANAGER_DATA.number_image == 0) {
            layout_picture.setVisibility(View.INVISIBLE);
            layoutListIcon.setVisibility(View.INVISIBLE);
        }
        if (MANAGER_DATA.number_image == 1) {
            layoutListIcon.setVisibility(View.VISIBLE);
            layout_picture.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Opens a full-screen dialog for the first text: a dimmed backdrop, an input preloaded with
     * TEXT_DATA_GLITCH_1, a Done button and a colour button. Done stores the text in MANAGER_DATA
     * and the row label; a picked colour is stored at once and tints the label and input. The
     * keyboard is forced open on show and hidden on dismiss.
     */
    public void showDialogTextINPUT1() {
        dialog = new Dialog(MainActivityGlitchUpdate.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        FrameLayout layoutRoot = (FrameLayout) dialog.findViewById(R.id.layoutRoot);
        FrameLayout layoutBg = Util.createFrameCenter(MainActivityGlitchUpdate.this, 0, 0, -1, -1);
        layoutBg.setBackgroundColor(Color.BLACK);
        layoutBg.setAlpha(0.5f);
        layoutRoot.addView(layoutBg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdhScreen, heightScreen);
        layoutParams.gravity = Gravity.CENTER;
        layoutRoot.setLayoutParams(layoutParams);

        final EditText input = new EditText(MainActivityGlitchUpdate.this);
        input.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams inputpParms = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8f), FrameLayout.LayoutParams.WRAP_CONTENT);
        inputpParms.gravity = Gravity.LEFT | Gravity.TOP;
        inputpParms.topMargin = (int) (heightScreen * 0.3);
        inputpParms.leftMargin = (int) (witdhScreen * 0.02);
        input.setLayoutParams(inputpParms);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layoutRoot.addView(input);


        Button btdone = new Button(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams btdonepParms = new FrameLayout.LayoutParams((int) (witdhScreen * 0.1), (int) (witdhScreen * 0.1));
        btdonepParms.gravity = Gravity.RIGHT | Gravity.TOP;
        btdonepParms.topMargin = (int) (heightScreen * 0.3);
        btdonepParms.rightMargin = (int) (witdhScreen * 0.02);
        btdone.setLayoutParams(btdonepParms);
        layoutRoot.addView(btdone);
        btdone.setBackgroundColor(Color.RED);
        btdone.setText("Done");
        btdone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        btdone.setTextColor(Color.WHITE);

        input.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);

        Button change_color = new Button(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams change_colorParms = new FrameLayout.LayoutParams((int) (witdhScreen * 0.25), (int) (witdhScreen * 0.1));
        change_colorParms.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        change_colorParms.topMargin = (int) (heightScreen * 0.4);
        change_color.setLayoutParams(change_colorParms);
        layoutRoot.addView(change_color);
        change_color.setBackgroundColor(Color.parseColor("#484848"));
        change_color.setText("Change Color");
        change_color.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        change_color.setTextColor(Color.WHITE);

        input.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
        input.setBackgroundColor(Color.parseColor("#242424"));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });

        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, which the dismiss
        // listener does.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        btdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MANAGER_DATA.TEXT_DATA_GLITCH_1 = input.getText().toString();
                    name_Text1.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
                    hideKeyboard(MainActivityGlitchUpdate.this);
                    dialog.dismiss();
                } catch (Exception ex) {
                }
            }
        });


        change_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new ColorPickerDialog.Builder(MainActivityGlitchUpdate.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, String colorHex) {
                                MANAGER_DATA.COLOR_TEXT_GLITCH_1 = color;
                                name_Text1.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                                input.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                            }
                        }).show();

            }
        });


    }

    /**
     * Same dialog as showDialogTextINPUT1, bound to the second text, COLOR_TEXT_GLITCH_2 and
     * name_Text2.
     */
    public void showDialogTextINPUT2() {
        dialog = new Dialog(MainActivityGlitchUpdate.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        FrameLayout layoutRoot = (FrameLayout) dialog.findViewById(R.id.layoutRoot);
        FrameLayout layoutBg = Util.createFrameCenter(MainActivityGlitchUpdate.this, 0, 0, -1, -1);
        layoutBg.setBackgroundColor(Color.BLACK);
        layoutBg.setAlpha(0.5f);
        layoutRoot.addView(layoutBg);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdhScreen, heightScreen);
        layoutParams.gravity = Gravity.CENTER;
        layoutRoot.setLayoutParams(layoutParams);

        final EditText input = new EditText(MainActivityGlitchUpdate.this);
        input.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams inputpParms = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8f), FrameLayout.LayoutParams.WRAP_CONTENT);
        inputpParms.gravity = Gravity.LEFT | Gravity.TOP;
        inputpParms.topMargin = (int) (heightScreen * 0.3);
        inputpParms.leftMargin = (int) (witdhScreen * 0.02);
        input.setLayoutParams(inputpParms);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layoutRoot.addView(input);


        Button btdone = new Button(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams btdonepParms = new FrameLayout.LayoutParams((int) (witdhScreen * 0.1), (int) (witdhScreen * 0.1));
        btdonepParms.gravity = Gravity.RIGHT | Gravity.TOP;
        btdonepParms.topMargin = (int) (heightScreen * 0.3);
        btdonepParms.rightMargin = (int) (witdhScreen * 0.02);
        btdone.setLayoutParams(btdonepParms);
        layoutRoot.addView(btdone);
        btdone.setBackgroundColor(Color.RED);
        btdone.setText("Done");
        btdone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        btdone.setTextColor(Color.WHITE);

        input.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);

        Button change_color = new Button(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams change_colorParms = new FrameLayout.LayoutParams((int) (witdhScreen * 0.25), (int) (witdhScreen * 0.1));
        change_colorParms.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        change_colorParms.topMargin = (int) (heightScreen * 0.4);
        change_color.setLayoutParams(change_colorParms);
        layoutRoot.addView(change_color);
        change_color.setBackgroundColor(Color.parseColor("#484848"));
        change_color.setText("Change Color");
        change_color.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        change_color.setTextColor(Color.WHITE);

        input.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
        input.setBackgroundColor(Color.parseColor("#242424"));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });

        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        btdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MANAGER_DATA.TEXT_DATA_GLITCH_2 = input.getText().toString();
                    name_Text2.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
                    hideKeyboard(MainActivityGlitchUpdate.this);
                    dialog.dismiss();
                } catch (Exception ex) {
                }
            }
        });


        change_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new ColorPickerDialog.Builder(MainActivityGlitchUpdate.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, String colorHex) {
                                MANAGER_DATA.COLOR_TEXT_GLITCH_2 = color;
                                name_Text2.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                                input.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                            }
                        }).show();

            }
        });


    }

    /**
     * Hides the keyboard by setting the window's soft input mode to always hidden; does nothing
     * for a null activity.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }


    /**
     * An open text dialog is closed first; back leaves the screen only when no dialog is showing.
     */
    @Override
    public void onBackPressed() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                hideKeyboard(MainActivityGlitchUpdate.this);
                return;
            }
        }
        super.onBackPressed();
    }


    /**
     * Preview height in pixels, set in initVideoLayout and used as the top of every menu row.
     */
    int high_video;

    /**
     * Adds one thumbnail: a square frame 6% of screen height holding a 5% centre-cropped image.
     * Tapping it opens the crop screen for that slot with the slot's aspect from infor.txt, and
     * isSelect adds a red outline card.
     */
    public void addButtonBorder_Ani_BitmapSdcard(LinearLayout layoutBotRight, String link, int index, boolean isSelect) {
        RequestOptions r = new RequestOptions();
        r.diskCacheStrategy(DiskCacheStrategy.ALL);
        r.centerCrop();
        FrameLayout lb = Util.createLayerFrameContainofLine(MainActivityGlitchUpdate.this, 0, 0, (int) (MainActivityGlitchUpdate.heightScreen * 0.06), (int) (MainActivityGlitchUpdate.heightScreen * 0.06));
        ImageView imageView = Util.createImageView(MainActivityGlitchUpdate.this, 0, 0, (int) (MainActivityGlitchUpdate.heightScreen * 0.05), (int) (MainActivityGlitchUpdate.heightScreen * 0.05));
        Glide.with(MainActivityGlitchUpdate.this).load(link).apply(r).into(imageView);
        lb.addView(imageView);
        layoutBotRight.addView(lb);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the crop starts so onActivityResult knows which slot to replace.
                index_current_select_crop = index;
                int width_frame_item = ReadInfor.readRatioImageX((index + 1), AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
                int height_frame_item = ReadInfor.readRatioImageY((index + 1), AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
                CropImage.activity(Uri.fromFile(new File(link)))
                        .setAspectRatio(width_frame_item, height_frame_item)
                        .start(MainActivityGlitchUpdate.this);
            }
        });
        if (isSelect) {
            MaterialCardView materialCardView = new MaterialCardView(MainActivityGlitchUpdate.this);
            FrameLayout.LayoutParams layoutFilterBottomLeftIcon = new FrameLayout.LayoutParams((int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.65), (int) (MainActivityGlitchUpdate.witdhScreen * 0.97 * 150.0 / 720.0 * 0.65));
            layoutFilterBottomLeftIcon.gravity = Gravity.CENTER;
            materialCardView.setLayoutParams(layoutFilterBottomLeftIcon);
            materialCardView.setCardBackgroundColor(Color.TRANSPARENT);
            materialCardView.setStrokeColor(Color.RED);
            materialCardView.setStrokeWidth((int) (MainActivityGlitchUpdate.heightScreen * 0.004));
            lb.addView(materialCardView);
        }

    }


    /**
     * Top bar, 5% of screen height, with a back icon that finishes the activity.
     */
    public void initTitle() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        requestOptions.priority(Priority.HIGH);
        layoutTop = Util.createFrameTop(MainActivityGlitchUpdate.this, 0, 0, witdhScreen, (int) (MainActivityGlitchUpdate.heightScreen * 0.05));
        layoutRoot.addView(layoutTop);

        ImageView icon_view_back = Util.createImageViewLeft(MainActivityGlitchUpdate.this, (int) (witdhScreen * 0.04), (int) (heightScreen * 0.0), (int) (heightScreen * 0.028), (int) (heightScreen * 0.028));
        Glide.with(MainActivityGlitchUpdate.this).load(Uri.parse("file:///android_asset/icon/icon_back.png")).apply(requestOptions).into(icon_view_back);
        layoutTop.addView(icon_view_back);
        icon_view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView fromMusic = new TextView(MainActivityGlitchUpdate.this);
        FrameLayout.LayoutParams fromMusicPa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fromMusicPa.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        fromMusicPa.topMargin = (int) (heightScreen * 0.01);
        fromMusic.setLayoutParams(fromMusicPa);
        fromMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        fromMusic.setTypeface(fromMusic.getTypeface(), Typeface.NORMAL);
        fromMusic.setTextColor(Color.parseColor("#ffffff"));
        fromMusic.setText("Music by");
    }

    /**
     * Rebuilds videoLayout's overlays in z-order: logo image views, the optional static image,
     * three text layers per text, and top_animation last so the per-frame overlay draws above
     * everything. Text sizes and colours are reread from infor.txt each time.
     */
    public void prepear_data_effect() {
        // A rebuild (new surface, new music) replaces the overlays above the TextureView.
        listTextView.clear();
        // Keeps child 0, the TextureView, and removes the rest; with only the TextureView present
        // the count is 0 and nothing is removed.
        videoLayout.removeViews(1, videoLayout.getChildCount() - 1);
        listImageAnimation.clear();
        for (int i = 0; i < MANAGER_DATA.number_image; i++) {
            ImageView imageView = new ImageView(MainActivityGlitchUpdate.this);
            // Zero size until the first frame update lays it out from its keyframe.
            FrameLayout.LayoutParams imagePa = new FrameLayout.LayoutParams(0, 0);
            imagePa.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imagePa);
            // Guards slots whose bitmap failed to load in the background loader.
            if (i < MANAGER_DATA.list_bitmap_photo_link.size()) {
                imageView.setImageBitmap(MANAGER_DATA.list_bitmap_photo_link.get(i));
            }
            videoLayout.addView(imageView);
            listImageAnimation.add(imageView);
        }

        top_animation = new ImageView(MainActivityGlitchUpdate.this);
        float ratio = (float) MANAGER_DATA.video_size_X / MANAGER_DATA.video_size_Y;
        if (ratio < 1.0f) {
            FrameLayout.LayoutParams topPa = new FrameLayout.LayoutParams((int) (witdhScreen * 0.6), (int) (witdhScreen * 0.6 / ratio));
            topPa.gravity = Gravity.CENTER;
            top_animation.setLayoutParams(topPa);
        } else {
            FrameLayout.LayoutParams topPa = new FrameLayout.LayoutParams((int) (witdhScreen * 0.96), (int) (witdhScreen * 0.96 / ratio));
            topPa.gravity = Gravity.CENTER;
            top_animation.setLayoutParams(topPa);
        }

        if (ReadInfor.is_have_static_image(AppUtil.getPath_source_effect(name_effect) + "/infor.txt")) {
            static_image_view = new ImageView(MainActivityGlitchUpdate.this);
            if (ratio < 1.0f) {
                FrameLayout.LayoutParams staticPa = new FrameLayout.LayoutParams((int) (witdhScreen * 0.6), (int) (witdhScreen * 0.6 / ratio));
                staticPa.gravity = Gravity.CENTER;
                static_image_view.setLayoutParams(staticPa);
            } else {
                FrameLayout.LayoutParams staticPa = new FrameLayout.LayoutParams((int) (witdhScreen * 0.96), (int) (witdhScreen * 0.96 / ratio));
                staticPa.gravity = Gravity.CENTER;
                static_image_view.setLayoutParams(staticPa);
            }
            videoLayout.addView(static_image_view);
        }

        // Cleared before refilling so repeated rebuilds do not append duplicates; each size sits
        // at its text's index.
        MANAGER_DATA.list_SIZE_TEXT.clear();
        for (int i = 1; i <= MANAGER_DATA.number_text; i++) {
            int size_text = ReadInfor.readSizeText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt", i);
            MANAGER_DATA.list_SIZE_TEXT.add(size_text);
            if (i == 1) {
                MANAGER_DATA.COLOR_TEXT_GLITCH_1 = ReadInfor.readColorText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt", i);
            }
            if (i == 2) {
                MANAGER_DATA.COLOR_TEXT_GLITCH_2 = ReadInfor.readColorText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt", i);
            }

            // three stacked copies of the text: main, orange and cyan layer
            TextView topText = new TextView(MainActivityGlitchUpdate.this);
            TextView middleText = new TextView(MainActivityGlitchUpdate.this);
            TextView bottomText = new TextView(MainActivityGlitchUpdate.this);
            FrameLayout.LayoutParams textPa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textPa.gravity = Gravity.CENTER;
            topText.setLayoutParams(textPa);
            middleText.setLayoutParams(textPa);
            topText.setLayoutParams(textPa);
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_text);

            // A template font, if present, is applied to all three layers and recorded as the font
            // for both texts; otherwise the default typeface is used in bold.
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect) + "/text/font.ttf")) {
                Typeface typeface = Typeface.createFromFile(new File(AppUtil.getPath_source_effect(name_effect) + "/text/font.ttf"));
                topText.setTypeface(typeface);
                middleText.setTypeface(typeface);
                bottomText.setTypeface(typeface);
                MANAGER_DATA.fontGlitch_1 = AppUtil.getPath_source_effect(name_effect) + "/text/font.ttf";
                MANAGER_DATA.fontGlitch_2 = AppUtil.getPath_source_effect(name_effect) + "/text/font.ttf";
            } else {
                topText.setTypeface(topText.getTypeface(), Typeface.BOLD);
                middleText.setTypeface(topText.getTypeface(), Typeface.BOLD);
                bottomText.setTypeface(topText.getTypeface(), Typeface.BOLD);
            }

            if (i == 1) {
                topText.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
            }
            if (i == 2) {
                topText.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
            }
            middleText.setTextColor(Color.parseColor("#ff5c23"));
            bottomText.setTextColor(Color.parseColor("#14d8d1"));
            // Added bottom, middle, top, so the user-coloured copy draws above the two coloured
            // ones.
            videoLayout.addView(bottomText);
            videoLayout.addView(middleText);
            videoLayout.addView(topText);
            // Hidden until onSurfaceTextureUpdated applies the keyframe alpha.
            topText.setAlpha(0);
            middleText.setAlpha(0);
            bottomText.setAlpha(0);
            listTextView.add(new GlitchTextGroup(topText, middleText, bottomText));
        }
        videoLayout.addView(top_animation);
    }

    /**
     * Background loader: fills MANAGER_DATA with template settings, slot bitmaps and keyframes,
     * then onPostExecute builds the player. The blocking Glide get() calls below need to run off
     * the main thread, which doInBackground provides.
     */
    public class loadBitmapPhoto extends AsyncTask<Void, Void, Void> {

        String name_effect, trimVIdeo;


        public loadBitmapPhoto(String name_effect) {
            this.name_effect = name_effect;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground returns, including its early return
            // when a text file is missing.
            initLayoutVideoAndCofirmButton();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.centerCrop();
            String rootFilePath = Environment.getExternalStorageDirectory().getPath();
            int number_images = ReadInfor.read_number_images(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.name_effect = name_effect;
            MANAGER_DATA.number_image = number_images;

            MANAGER_DATA.duration_video = ReadInfor.read_Duration(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.NUMBER_KEY_FRAME = ReadInfor.read_number_key_frame(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.video_size_X = ReadInfor.read_SizeVideoX(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.video_size_Y = ReadInfor.read_SizeVideoY(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.number_text = ReadInfor.readNumberText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.space_character = ReadInfor.readSpaceCharacterText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt", 1);
            // A value of 1 in infor.txt turns the glitch layers off for that text.
            if (ReadInfor.readIsRemoveGlitch(AppUtil.getPath_source_effect(name_effect) + "/infor.txt", 1) == 1) {
                MANAGER_DATA.isGlitch_text1 = false;
            } else {
                MANAGER_DATA.isGlitch_text1 = true;
            }
            if (ReadInfor.readIsRemoveGlitch(AppUtil.getPath_source_effect(name_effect) + "/infor.txt", 2) == 1) {
                MANAGER_DATA.isGlitch_text2 = false;
            } else {
                MANAGER_DATA.isGlitch_text2 = true;
            }
            MANAGER_DATA.isCircle = ReadInfor.isCircleLogo(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.list_SIZE_TEXT.clear();
            // temp cycles 1..6 so slots past six reuse the sample images: slot 8 gives temp 2 and
            // uses d2.
            int temp = 0;
            for (int i = 1; i <= number_images; i++) {
                temp++;
                if (temp > 6) {
                    temp = 1;
                }
                try {
                    String link_image = AppUtil.getPath_source_effect(name_effect) + "/icon" + i + ".png";
                    // Slot images come from icon<i>.png in the template; if absent a sample is
                    // used, copying the sample assets when the .jpg is missing, with .png
                    // preferred over .jpg.
                    if (!Util.checkExitFile(link_image)) {

                        if (!Util.checkExitFile(AppUtil.getPath_source_image_ex() + "/d" + temp + ".jpg")) {
                            Util.doCopyAssets(MainActivityGlitchUpdate.this, getAssets(), "image_ex", AppUtil.getPath_source_image_ex());
                        }
                        link_image = AppUtil.getPath_source_image_ex() + "/d" + temp + ".png";
                        if (!Util.checkExitFile(link_image)) {
                            link_image = AppUtil.getPath_source_image_ex() + "/d" + temp + ".jpg";
                        }
                    }

                    int width_frame_item = ReadInfor.readRatioImageX(i, AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
                    int height_frame_item = ReadInfor.readRatioImageY(i, AppUtil.getPath_source_effect(name_effect) + "/infor.txt");

                    // Decodes centre-cropped at the slot's size from infor.txt and blocks until
                    // done. A failed load throws and is swallowed, leaving list_photo_link shorter
                    // than number_image, which keeps the make button refusing.
                    Bitmap bitmap = Glide.with(MainActivityGlitchUpdate.this)
                            .asBitmap()
                            .load(link_image)
                            .apply(requestOptions).submit(width_frame_item, height_frame_item).get();
                    if (bitmap != null) {
                        MANAGER_DATA.list_photo_link.add(link_image);
                        MANAGER_DATA.list_bitmap_photo_link.add(bitmap);
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }


            }


            // One keyframe file per slot, data1.txt upward; the first missing file stops the loop,
            // leaving later slots without keyframes so their views are skipped each frame.
            for (int i = 1; i <= number_images; i++) {
                String keyFrames = Util.readFileText(AppUtil.getPath_source_effect(name_effect) + "/data" + (i) + ".txt");
                if (keyFrames == null) {
                    break;
                }
                String[] lines = keyFrames.split("\n");

                ArrayList<FaceData> dataTemp = new ArrayList<>();
                for (int j = 0; j < lines.length; j++) {
                    // Each line is space-separated. Column 0 is not read; columns 1 to 4 are x, y,
                    // size and rotation, in video pixels, percent and degrees.
                    String[] fields = lines[j].split(" ");
                    float x = Float.parseFloat(fields[1]);
                    float y = Float.parseFloat(fields[2]);
                    float size = Float.parseFloat(fields[3]);
                    float rotation = Float.parseFloat(fields[4]);
                    // optional alpha and blur radius columns

                    if (fields.length > 5) {
                        // Column 5 is alpha and column 6 blur radius; with only alpha present the
                        // blur is 0.
                        if (fields.length > 6) {
                            float alpha = Float.parseFloat(fields[5]);
                            float radiusBlur = Float.parseFloat(fields[6]);
                            dataTemp.add(new FaceData(x, y, size, rotation, alpha, radiusBlur));
                        } else {
                            float alpha = Float.parseFloat(fields[5]);
                            dataTemp.add(new FaceData(x, y, size, rotation, alpha, 0f));
                        }
                    } else {
                        dataTemp.add(new FaceData(x, y, size, rotation));
                    }
                    Log.d("xxxxx" + j, x + " " + y + " " + size);
                }
                // Entry i - 1 pairs with slot i - 1 in onSurfaceTextureUpdated.
                MANAGER_DATA.arrayObject.add(dataTemp);
            }


            try {
                // Text keyframes use the same line format from text/text<i>.txt. A missing file
                // returns early, which also skips the static image below; a malformed line ends
                // all text loading through the catch.
                for (int i = 1; i <= MANAGER_DATA.number_text; i++) {

                    String keyFrames = Util.readFileText(AppUtil.getPath_source_effect(name_effect) + "/text/text" + (i) + ".txt");
                    if (keyFrames == null) {
                        return null;
                    }
                    String[] lines = keyFrames.split("\n");
                    ArrayList<FaceData> dataTemp = new ArrayList<>();
                    for (int j = 0; j < lines.length; j++) {
                        String[] fields = lines[j].split(" ");
                        float x = Float.parseFloat(fields[1]);
                        float y = Float.parseFloat(fields[2]);
                        float size = Float.parseFloat(fields[3]);
                        float rotation = Float.parseFloat(fields[4]);
                        if (fields.length > 5) {
                            if (fields.length > 6) {
                                float alpha = Float.parseFloat(fields[5]);
                                float radiusBlur = Float.parseFloat(fields[6]);
                                dataTemp.add(new FaceData(x, y, size, rotation, alpha, radiusBlur));
                            } else {
                                float alpha = Float.parseFloat(fields[5]);
                                dataTemp.add(new FaceData(x, y, size, rotation, alpha, 0f));
                            }
                        } else {
                            dataTemp.add(new FaceData(x, y, size, rotation));
                        }
                        Log.d("xxxxx" + j, x + " " + y + " " + size);
                    }
                    MANAGER_DATA.arrayObject_TextView.add(dataTemp);
                    int sizetext = ReadInfor.readSizeText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt", i);
                    MANAGER_DATA.list_SIZE_TEXT.add(sizetext);
                }
            } catch (Exception ex) {

            }


            try {
                // load the static image
                if (ReadInfor.is_have_static_image(AppUtil.getPath_source_effect(name_effect) + "/infor.txt")) {
                    // Decoded at its original size; every frame update then draws it.
                    bitmap_static = Glide.with(MainActivityGlitchUpdate.this)
                            .asBitmap()
                            .load(AppUtil.getPath_source_effect_static_image(name_effect))
                            .submit()
                            .get();
                }
            } catch (Exception ex) {
                ex.getMessage();
            }

            return null;
        }
    }

    /**
     * Recursively deletes a file or directory, children first. Returns false at the first child
     * that cannot be deleted; if listing throws, as with a null child list, it tries to delete dir
     * itself and returns false.
     */
    public static boolean deleteDir(File dir) {
        try {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            dir.delete();
            return false;
        }

        return dir.delete();
    }

    /**
     * Set when a new track was chosen, so the next onSurfaceTextureAvailable rebuilds with
     * link_new_audio instead of the saved music; cleared at the end of that method.
     */
    boolean flag_no = false;

    /**
     * Does nothing until a Surface exists. Resets the player for the new file, attaches the
     * preview surface and loops it; allow_running stays false until playback starts so overlays
     * are not moved while the file loads.
     */
    private void loadMedia(String pathConfit) {
        if (surface == null) {
            return;
        }

        try {
            allow_running = false;
            // reset returns the player to its idle state, which is required before a new data
            // source can be set.
            mediaPlayer.reset();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(pathConfit);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    allow_running = true;
                    Log.d("xxx", "com");
                }
            });
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    allow_running = true;

                }
            });
            // Prepared last, so the prepared listener is already set when preparing ends.
            mediaPlayer.prepare();
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * Detaches the surface before release and nulls the field so later null checks skip the
     * player.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Any failure, such as surface still being null, is swallowed so super.onDestroy still
        // runs.
        try {
            releaseMediaPlayer();
            surface.release();
            surface = null;
            textureView = null;
        } catch (Exception ex) {

        }

        super.onDestroy();
    }

    private void createMediaPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Wraps the new SurfaceTexture, resets layout, rebuilds overlays and regenerates the preview
     * file. Both branches clear the temp output folder, trim the background video to the template
     * duration and mux in music; they differ in which music and which video file they use.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfacex, int width, int height) {
        surface = new Surface(surfacex);
        resetLayoutAgain();
        if (!flag_no) {
            deleteDir(new File(AppUtil.getPath_Out_Video_Temp()));
            prepear_data_effect();
            String path_video = AppUtil.getPath_source_effect_Video_BACKGROUND(MANAGER_DATA.name_effect);
            if (!Util.checkExitFile(path_video)) {
                path_video = AppUtil.getPath_source_video_ex();
            }
            String path_new_audio_Out = AppUtil.getPath_Out_Video_Temp("add_audio" + ".mp4");

            String path_new_audio_trim = AppUtil.getPath_Out_Video_Temp("tri,_audio" + ".mp4");
            // Saved music is used when its file exists and its name is shown; otherwise the
            // template audio becomes LINK_MUSIC.
            String path_music = MANAGER_DATA.LINK_MUSIC;
            if (!Util.checkExitFile(path_music)) {
                path_music = AppUtil.getPath_source_audio(MANAGER_DATA.name_effect);

                MANAGER_DATA.LINK_MUSIC = path_music;
            } else {
                // Names longer than 20 characters keep the first 19 plus "..": a 25-character name
                // becomes 21 characters.
                String mynaem = new File(path_music).getName();
                if (mynaem.length() > 20) {
                    mynaem = mynaem.substring(0, 19);
                    mynaem = mynaem + "..";
                }
                name_music.setText(mynaem);
            }

            // The trim command is split on spaces, so path_video must not contain spaces. The music
            // command is built as an array, so path_music may.
            String comment_trim_audio = "-ss 0 -i " + path_video + " -to " + MANAGER_DATA.duration_video / (float) 1000 + " -c copy " + path_new_audio_trim;
            String[] trimArgs = comment_trim_audio.split(" ");
            String[] musicArgs = new String[]{"-i", path_new_audio_trim,
                    "-i", path_music, "-codec", "copy",
                    "-shortest", "-s", (MANAGER_DATA.video_size_X + "x" + MANAGER_DATA.video_size_Y),
                    path_new_audio_Out};
            ArrayList<String[]> listComment = new ArrayList<>();
            listComment.add(trimArgs);
            listComment.add(musicArgs);
            if (!isFinishing()) {
                DialogLoading.getNewIntast(MainActivityGlitchUpdate.this, "Creating..", false).show();
            }
            exeFFemge(listComment, 0, path_new_audio_Out);

        } else {
            // Newly chosen track: playback stops, the delete icon appears, and the video comes
            // from the template's video.mp4, falling back to the sample video.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            icon_delete_music.setVisibility(View.VISIBLE);
            String path_new_audio_Out = AppUtil.getPath_Out_Video_Temp("new_audio" + ".mp4");
            deleteDir(new File(AppUtil.getPath_Out_Video_Temp()));
            prepear_data_effect();

            String path_video = AppUtil.getPath_source_video_ex();
            if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect) + "/video.mp4")) {
                path_video = AppUtil.getPath_source_effect(name_effect) + "/video.mp4";
            }

            String path_new_audio_trim = AppUtil.getPath_Out_Video_Temp("trim_audio" + ".mp4");
            flag_no = true;
            MANAGER_DATA.LINK_MUSIC = link_new_audio;
            if (!Util.checkExitFile(link_new_audio)) {
                link_new_audio = AppUtil.getPath_source_audio(MANAGER_DATA.name_effect);
                MANAGER_DATA.LINK_MUSIC = link_new_audio;
            } else {
                String mynaem = new File(link_new_audio).getName();
                if (mynaem.length() > 20) {
                    mynaem = mynaem.substring(0, 19);
                    mynaem = mynaem + "..";
                }
                name_music.setText(mynaem);
            }

            String comment_trim_audio = "-ss 0:0:0 -i " + path_video + " -t " + MANAGER_DATA.duration_video / (float) 1000 + " -c copy " + path_new_audio_trim;
            String[] trimArgs = comment_trim_audio.split(" ");
            String[] musicArgs = new String[]{"-i", path_new_audio_trim,
                    "-i", link_new_audio, "-codec", "copy",
                    "-shortest", "-s", (MANAGER_DATA.video_size_X + "x" + MANAGER_DATA.video_size_Y),
                    path_new_audio_Out};
            ArrayList<String[]> listComment = new ArrayList<>();
            listComment.add(trimArgs);
            listComment.add(musicArgs);
            if (!isFinishing()) {
                DialogLoading.getNewIntast(MainActivityGlitchUpdate.this, "Creating..", false).show();
            }
            exeFFemge(listComment, 0, path_new_audio_Out);
        }

        // Cleared on both paths, so a chosen track is reapplied by one surface event only.
        flag_no = false;

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        // Returning true lets TextureView release the SurfaceTexture; the Surface wrapping it is
        // released in onDestroy.
        return true;
    }

    /**
     * Dispatches on request code; each block checks its own code and result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new track rebuilds the preview at once if the surface exists; if not, flag_no stays
        // true and onSurfaceTextureAvailable applies link_new_audio when the surface arrives.
        if (requestCode == KEY_SElECT_MUSIC) {
            if (resultCode == Activity.RESULT_OK) {

                if (inforMusic != null) {
                    inforMusic.setVisibility(View.INVISIBLE);
                }
                String new_music_link = data.getStringExtra("new_music");
                link_new_audio = new_music_link;
                String name_music = data.getStringExtra("name_music");

                // Names longer than 20 characters keep 19 plus "..".
                if (name_music.length() > 20) {
                    name_music = name_music.substring(0, 19);
                    name_music = name_music + "..";
                }
                this.name_music.setText(name_music);
                flag_no = true;
                if (surface != null) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    icon_delete_music.setVisibility(View.VISIBLE);
                    resetLayoutAgain();
                    String path_new_audio_Out = AppUtil.getPath_Out_Video_Temp("new_audio" + ".mp4");
                    deleteDir(new File(AppUtil.getPath_Out_Video_Temp()));
                    prepear_data_effect();
                    String path_video = AppUtil.getPath_source_effect_Video_BACKGROUND(MANAGER_DATA.name_effect);
                    if (!Util.checkExitFile(path_video)) {
                        path_video = AppUtil.getPath_source_video_ex();
                    }
                    String path_new_audio_trim = AppUtil.getPath_Out_Video_Temp("trim_audio" + ".mp4");
                    flag_no = true;
                    MANAGER_DATA.LINK_MUSIC = link_new_audio;
                    if (!Util.checkExitFile(link_new_audio)) {
                        link_new_audio = AppUtil.getPath_source_audio(MANAGER_DATA.name_effect);
                        MANAGER_DATA.LINK_MUSIC = link_new_audio;
                    } else {
                        String mynaem = name_music;
                        if (mynaem.length() > 20) {
                            mynaem = mynaem.substring(0, 19);
                            mynaem = mynaem + "..";
                        }
                        name_music = mynaem;
                        this.name_music.setText(name_music);
                    }

                    String comment_trim_audio = "-ss 0:0:0 -i " + path_video + " -t " + MANAGER_DATA.duration_video / (float) 1000 + " -c copy " + path_new_audio_trim;
                    String[] trimArgs = comment_trim_audio.split(" ");
                    String[] musicArgs = new String[]{"-i", path_new_audio_trim,
                            "-i", link_new_audio, "-codec", "copy",
                            "-shortest", "-s", (MANAGER_DATA.video_size_X + "x" + MANAGER_DATA.video_size_Y),
                            path_new_audio_Out};
                    ArrayList<String[]> listComment = new ArrayList<>();
                    listComment.add(trimArgs);
                    listComment.add(musicArgs);
                    if (!isFinishing()) {
                        DialogLoading.getNewIntast(MainActivityGlitchUpdate.this, "Creating..", false).show();
                    }
                    exeFFemge(listComment, 0, path_new_audio_Out);

                }

            }

            if (resultCode == Activity.RESULT_CANCELED) {
                CANCEL_CHOICE = true;
            }
        }

        // Crop result: the cropped file replaces the slot's path, thumbnails are rebuilt with that
        // slot outlined, and the slot bitmap is reloaded at the slot size, circle-cropped for
        // circular templates, with caches skipped so the file is decoded anew.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            layoutBoder_Ani.removeAllViews();
                            numberSelectText.setVisibility(View.INVISIBLE);
                            MANAGER_DATA.list_photo_link.set(index_current_select_crop, resultUri.getPath());
                            for (int i = 0; i < MANAGER_DATA.list_photo_link.size(); i++) {
                                if (i != index_current_select_crop) {
                                    addButtonBorder_Ani_BitmapSdcard(layoutBoder_Ani, MANAGER_DATA.list_photo_link.get(i), i, false);
                                } else {
                                    addButtonBorder_Ani_BitmapSdcard(layoutBoder_Ani, MANAGER_DATA.list_photo_link.get(i), i, true);
                                }
                            }
                            int width_frame_item = ReadInfor.readRatioImageX((index_current_select_crop + 1), AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt");
                            int height_frame_item = ReadInfor.readRatioImageY((index_current_select_crop + 1), AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt");
                            RequestOptions r = new RequestOptions();
                            if (MANAGER_DATA.isCircle) {
                                r.diskCacheStrategy(DiskCacheStrategy.NONE);
                                r.skipMemoryCache(true);
                                r.centerCrop();
                                r.circleCrop();
                            } else {
                                r.diskCacheStrategy(DiskCacheStrategy.NONE);
                                r.skipMemoryCache(true);
                                r.centerCrop();
                            }


                            Glide.with(MainActivityGlitchUpdate.this).asBitmap().load(resultUri.getPath())
                                    .apply(r).listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                    // Swapped into the shared list from Glide's callback; the next
                                    // frame update draws it.
                                    MANAGER_DATA.list_bitmap_photo_link.set(index_current_select_crop, resource);
                                    return false;
                                }


                            }).submit(width_frame_item, height_frame_item);

                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                });

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                Exception error = result.getError();
            }
        }

        // After a gallery pick, thumbnails are rebuilt from list_photo_link and every slot's
        // bitmap is reloaded at its slot size.
        if (requestCode == KEY_SELECT_PHOTO) {

            if (resultCode == Activity.RESULT_OK) {

                layoutBoder_Ani.removeAllViews();
                numberSelectText.setVisibility(View.INVISIBLE);
                for (int i = 0; i < MANAGER_DATA.list_photo_link.size(); i++) {
                    addButtonBorder_Ani_BitmapSdcard(layoutBoder_Ani, MANAGER_DATA.list_photo_link.get(i), i, false);
                    int width_frame_item = ReadInfor.readRatioImageX((i + 1), AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt");
                    int height_frame_item = ReadInfor.readRatioImageY((i + 1), AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt");
                    // The preview and the render draw list_bitmap_photo_link, so each slot takes
                    // the picked photo, decoded at the slot's size as a crop result is.
                    final int slot = i;
                    RequestOptions r = new RequestOptions();
                    r.centerCrop();
                    if (MANAGER_DATA.isCircle) {
                        r.circleCrop();
                    }
                    Glide.with(MainActivityGlitchUpdate.this).asBitmap().load(MANAGER_DATA.list_photo_link.get(i))
                            .apply(r).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            MANAGER_DATA.list_bitmap_photo_link.set(slot, resource);
                            return false;
                        }
                    }).submit(width_frame_item, height_frame_item);
                }

                // The intro screen opens after a pick while the "intro" preference is false.
                SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                boolean isShowInto = sharedPreferences.getBoolean("intro", false);
                if (!isShowInto) {
                    Intent intent = new Intent(MainActivityGlitchUpdate.this, ShowIntroActivity.class);
                    startActivity(intent);
                }
            }
        }

        // Text editor returned: fonts are reapplied and row labels show at most 20 characters plus
        // "...".
        if (requestCode == 1052688) {
            if (resultCode == RESULT_OK) {
                for (int i = 0; i < listTextView.size(); i++) {
                    if (i == 0) {
                        listTextView.get(i).setFONT(MANAGER_DATA.fontGlitch_1);
                        String data1 = MANAGER_DATA.TEXT_DATA_GLITCH_1;
                        if (data1.length() > 20) {
                            data1 = data1.substring(0, 20) + "...";
                        }
                        name_Text1.setText(data1);
                    } else {
                        listTextView.get(i).setFONT(MANAGER_DATA.fontGlitch_2);
                        String data2 = MANAGER_DATA.TEXT_DATA_GLITCH_2;
                        if (data2.length() > 20) {
                            data2 = data2.substring(0, 20) + "...";
                        }
                        name_Text2.setText(data2);
                    }

                }
            }

        }

        // Download result reloads the template data, or closes the screen when cancelled.
        if (requestCode == KEY_DOWNLOAD) {
            if (resultCode == RESULT_OK) {
                if (Util.checkExitFile(AppUtil.getPath_source_effect(name_effect) + "/infor.txt")) {
                    MANAGER_DATA.init();
                    new loadBitmapPhoto(name_effect).execute();
                }

            }
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    /**
     * Runs listCMD from index through GlitchVideoMaker; its Runnable loads link_fiLe_Current into
     * the player through loadMedia.
     */
    public void exeFFemge(final ArrayList<String[]> listCMD, int index, final String link_fiLe_Current) {
        GlitchVideoMaker.exeFFemge(this, listCMD, index, new Runnable() {
            @Override
            public void run() {
                loadMedia(link_fiLe_Current);
            }
        });
    }

}
