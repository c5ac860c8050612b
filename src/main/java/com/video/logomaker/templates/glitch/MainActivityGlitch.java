/*
 * Shows an editable preview of a glitch logo template and collects the user's photos, texts and
 * music before the final video is made. A background task reads the template's infor.txt, the
 * placeholder images and the per-slot key-frame files into the static MANAGER_DATA. It then builds
 * a TextureView that plays the trimmed background video with audio. On every texture update, the
 * current playback position picks a key frame, and each photo view, each three-layer text group
 * and the frame overlay is placed from it. Results from the gallery, cropper, text editor and
 * music screens update MANAGER_DATA and rebuild the preview.
 */
package com.video.logomaker.templates.glitch;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.video.logomaker.templates.glitch_update.LogoEditActivity;
import com.video.logomaker.LOGO_MAKER.ListDesignLogoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Implements SurfaceTextureListener so it learns when the preview texture exists, which starts
 * video preparation, and when each new frame arrives, which drives the overlay animation. Most
 * template data lives in MANAGER_DATA rather than here, so other screens opened from this one see
 * and change the same values.
 */
public class MainActivityGlitch extends Activity implements TextureView.SurfaceTextureListener {
    private static final int DEFAULT_BUFFER_SIZE = 1048576;
    /**
     * Request codes of the screens this one opens for a result.
     */
    static final int KEY_DOWNLOAD=288;
    public static final int KEY_SELECT_PHOTO = 256;
    static final int KEY_SElECT_MUSIC = 304;
    /**
     * Static, so it outlives a single instance. onPause sets it, and onResume uses it to tell a
     * return from another screen apart from the first start, where no re-layout or restart is
     * wanted.
     */
    static boolean pause = false;
    AdView adView;
    FrameLayout bg;
    Bitmap bitmap_static;
    CardView cardView;
    ArrayList<FaceData> data;
    ArrayList<FaceData> dataText;
    Dialog dialog;
    /**
     * Guards the make button against repeat taps. It is set before GlitchVideoMaker starts and
     * cleared by its finishing callback or by onResume.
     */
    boolean flagClick;
    int heightCameraInScreen;
    int high_video;
    ImageView icon_delete_music;
    /**
     * Zero-based photo slot whose thumbnail was tapped last. It is set before the cropper starts
     * and read when the crop result arrives, to know which list entries to replace.
     */
    int index_current_select_crop;
    TextView inforMusic;
    FrameLayout layoutAd;
    LinearLayout layoutBoder_Ani;

    FrameLayout layoutBottom;
    FrameLayout layoutContainTitle;
    LinearLayout layoutCotain;
    FrameLayout layoutListIcon;
    FrameLayout layoutMenu;
    FrameLayout layoutMusic;
    FrameLayout layoutResize;
    FrameLayout layoutRoot;
    FrameLayout layoutText;
    FrameLayout layoutTop;
    FrameLayout layout_picture;
    FrameLayout layout_text2;
    String linkVideo;
    /**
     * Path returned by the music screen. If no file exists there, onSurfaceTextureAvailable and
     * onActivityResult replace it with the template's own audio path.
     */
    String link_new_audio;
    private InterstitialAd mInterstitialAd;
    private MediaPlayer mediaPlayer;
    TextView name_Text1;
    TextView name_Text2;
    String name_effect;
    String name_magic;
    TextView name_music;
    TextView numberSelectText;
    FrameLayout.LayoutParams paAnimation;
    protected static final Queue<Callable<Object>> actionQueue = new ConcurrentLinkedQueue();
    protected static final Handler handler = new Handler();
    // Runs all queued actions, then schedules itself again after 250 ms
    protected static final Runnable runnable = new Runnable() {
        public void run() {
            while (true) {
                // poll returns null once the queue is empty, which ends this pass and schedules
                // the next. An action that throws is skipped, so the rest of the queue still runs.
                Callable poll = MainActivityGlitch.actionQueue.poll();
                if (poll != null) {
                    try {
                        poll.call();
                    } catch (Exception ignored) {
                    }
                } else {
                    MainActivityGlitch.handler.postDelayed(this, 250);
                    return;
                }
            }
        }
    };
    FrameLayout.LayoutParams parText;
    FrameLayout.LayoutParams parTextBottom;
    FrameLayout.LayoutParams parTextMidel;
    boolean pressReady;
    ScrollView scrollView;
    int size_image_x;
    int size_image_y;
    ImageView static_image_view;
    Surface surface;
    private TextureView textureView;
    ImageView top_animation;
    /**
     * Screen size in pixels, taken from the default display in onCreate. Static and public, so
     * they can be read without an instance. Nearly every size and margin here is a fraction of
     * these two values.
     */
    public static int heightScreen;
    public static int witdhScreen;
    FrameLayout videoLayout;
    int witdhCameraInScreen;
    int witdh_video;
    int photonew = 0;
    RequestOptions requestOptions = new RequestOptions();
    String rootFilePath = Environment.getExternalStorageDirectory().getPath();
    int W_SIZE_TEXT_DEFAUL = 0;
    int H_SIZE_TEXT_DEFAUL = 0;
    /**
     * Gate for onSurfaceTextureUpdated. It is false while a video is being prepared or the screen
     * is paused, so overlays are not moved from a stale playback position. It becomes true once
     * the player is prepared and started.
     */
    boolean allow_running = false;
    boolean load_video_ready = false;
    /**
     * One glitch text group per template text, in the same order as arrayObject_TextView and
     * list_SIZE_TEXT. Index i of all three lists must describe the same text.
     */
    ArrayList<GlitchTextGroup> listTextView = new ArrayList<>();
    /**
     * One ImageView per photo slot, in the same order as arrayObject (key frames) and
     * list_bitmap_photo_link (bitmaps). prepear_data_effect refills it.
     */
    ArrayList<ImageView> listImageAnimation = new ArrayList<>();
    boolean CANCEL_CHOICE = false;
    /**
     * Request code for TextEditActivity, matched in onActivityResult.
     */
    final int KEY_EDIT_TEXT = 1052688;
    /**
     * Chooses the branch of onSurfaceTextureAvailable. False builds the preview with the template
     * audio or the saved LINK_MUSIC. True uses link_new_audio and shows the delete-music icon. The
     * method resets it to false when it ends.
     */
    boolean flag_no = false;
    /**
     * Counts previews opened, across instances. Tracing from 0: the first four openings raise it
     * to 4 without an ad. On the fifth, onCreate sees 4 and starts loading an interstitial, then
     * initLayoutVideoAndCofirmButton raises it to 5. The ad is shown and the count reset to 0 only
     * if loading has already finished. Otherwise counting goes on.
     */
    static int count;


    /**
     * Loads everything the preview needs off the UI thread, then builds the video views on the UI
     * thread in onPostExecute. It fills MANAGER_DATA only by appending, so MANAGER_DATA.init() is
     * called before each execute in this file.
     */
    public class loadBitmapPhoto extends AsyncTask<Void, Void, Void> {
        String name_effect;
        String trimVIdeo;

        public loadBitmapPhoto(String name) {
            name_effect = name;
        }

        protected void onCancelled() {
            super.onCancelled();
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            initLayoutVideoAndCofirmButton();
        }

        /**
         * Runs on a background thread. That matters because Glide's submit().get() blocks until
         * decoding ends, and Glide refuses to block that way on the main thread.
         */
        protected Void doInBackground(Void... params) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.centerCrop();
            Environment.getExternalStorageDirectory().getPath();
            // The image count sets how many placeholder bitmaps and key-frame files are read
            // below. The other values fill MANAGER_DATA for the preview and for the maker.
            int number_images = ReadInfor.read_number_images(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.name_effect = name_effect;
            MANAGER_DATA.number_image = number_images;
            MANAGER_DATA.duration_video = ReadInfor.read_Duration(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.NUMBER_KEY_FRAME = ReadInfor.read_number_key_frame(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.video_size_X = ReadInfor.read_SizeVideoX(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.video_size_Y = ReadInfor.read_SizeVideoY(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.number_text = ReadInfor.readNumberText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
            MANAGER_DATA.space_character = ReadInfor.readSpaceCharacterText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt", 1);
            int sample = 0;
            // A flag of 1 turns the glitch copies off for that text, so only its main layer is
            // shown. Any other value keeps all three layers.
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
            // Cleared here because the text loop below appends one size per text.
            // prepear_data_effect clears and refills it again later.
            MANAGER_DATA.list_SIZE_TEXT.clear();
            for (int i = 1; i <= number_images; i++) {
                // Sample images d1..d6 are used in rotation when the effect has no own icon
                sample++;
                if (sample > 6) {
                    sample = 1;
                }
                try {
                    // Source order for slot i: the template's iconN.png, else sample dN.png, else
                    // dN.jpg. If dN.jpg is missing, the samples are first copied from assets.
                    // Example: with 8 slots, slots 7 and 8 use samples d1 and d2, because the
                    // counter wraps after 6.
                    String path = AppUtil.getPath_source_effect(name_effect) + "/icon" + i + ".png";
                    if (!Util.checkExitFile(path)) {
                        if (!Util.checkExitFile(AppUtil.getPath_source_image_ex() + "/d" + sample + ".jpg")) {
                            Util.doCopyAssets(MainActivityGlitch.this, MainActivityGlitch.this.getAssets(), "image_ex", AppUtil.getPath_source_image_ex());
                        }
                        path = AppUtil.getPath_source_image_ex() + "/d" + sample + ".png";
                        if (!Util.checkExitFile(path)) {
                            path = AppUtil.getPath_source_image_ex() + "/d" + sample + ".jpg";
                        }
                    }
                    int readRatioImageX = ReadInfor.readRatioImageX(i, AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
                    int readRatioImageY = ReadInfor.readRatioImageY(i, AppUtil.getPath_source_effect(name_effect) + "/infor.txt");
                    // Decoded at the slot's ratio size in pixels with centerCrop, blocking until
                    // done. If anything throws, the slot adds nothing to either list, so
                    // list_photo_link can end up shorter than number_image and the make button
                    // then refuses.
                    Bitmap bitmap = Glide.with(MainActivityGlitch.this).asBitmap().load(path).apply(requestOptions).submit(readRatioImageX, readRatioImageY).get();
                    if (bitmap != null) {
                        MANAGER_DATA.list_photo_link.add(path);
                        MANAGER_DATA.list_bitmap_photo_link.add(bitmap);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // dataN.txt holds one key frame per line, as space-separated fields. Field 0 is
            // skipped, and fields 1 to 4 are x, y, size and rotation. Fields 5 and 6, when
            // present, are passed on to FaceData, and a missing field 6 becomes 0. Each line needs
            // at least five fields. The loop stops at the first missing file, so later slots get
            // no key frames.
            for (int i = 1; i <= number_images; i++) {
                String keyFrames = Util.readFileText(AppUtil.getPath_source_effect(name_effect) + "/data" + i + ".txt");
                if (keyFrames == null) {
                    break;
                }
                String[] lines = keyFrames.split("\n");
                ArrayList<FaceData> frames = new ArrayList<>();
                for (int j = 0; j < lines.length; j++) {
                    String[] fields = lines[j].split(" ");
                    float x = Float.parseFloat(fields[1]);
                    float y = Float.parseFloat(fields[2]);
                    float size = Float.parseFloat(fields[3]);
                    float rotation = Float.parseFloat(fields[4]);
                    if (fields.length > 5) {
                        if (fields.length > 6) {
                            frames.add(new FaceData(x, y, size, rotation, Float.parseFloat(fields[5]), Float.parseFloat(fields[6])));
                        } else {
                            frames.add(new FaceData(x, y, size, rotation, Float.parseFloat(fields[5]), 0.0f));
                        }
                    } else {
                        frames.add(new FaceData(x, y, size, rotation));
                    }
                    Log.d("xxxxx" + j, x + " " + y + " " + size);
                }
                MANAGER_DATA.arrayObject.add(frames);
            }
            // Text key frames use the same line format from text/textN.txt. A missing file returns
            // early, which also skips loading the static image below. A parse error ends the text
            // loop quietly, keeping the texts read so far.
            int i = 1;
            try {
                for (; i <= MANAGER_DATA.number_text; i++) {
                    String keyFrames = Util.readFileText(AppUtil.getPath_source_effect(name_effect) + "/text/text" + i + ".txt");
                    if (keyFrames == null) {
                        return null;
                    }
                    String[] lines = keyFrames.split("\n");
                    ArrayList<FaceData> frames = new ArrayList<>();
                    for (int j = 0; j < lines.length; j++) {
                        String[] fields = lines[j].split(" ");
                        float x = Float.parseFloat(fields[1]);
                        float y = Float.parseFloat(fields[2]);
                        float size = Float.parseFloat(fields[3]);
                        float rotation = Float.parseFloat(fields[4]);
                        if (fields.length > 5) {
                            if (fields.length > 6) {
                                frames.add(new FaceData(x, y, size, rotation, Float.parseFloat(fields[5]), Float.parseFloat(fields[6])));
                            } else {
                                frames.add(new FaceData(x, y, size, rotation, Float.parseFloat(fields[5]), 0.0f));
                            }
                        } else {
                            frames.add(new FaceData(x, y, size, rotation));
                        }
                        Log.d("xxxxx" + j, x + " " + y + " " + size);
                    }
                    // The frames list and the size are added together, so arrayObject_TextView and
                    // list_SIZE_TEXT stay the same length and order.
                    MANAGER_DATA.arrayObject_TextView.add(frames);
                    MANAGER_DATA.list_SIZE_TEXT.add(ReadInfor.readSizeText(AppUtil.getPath_source_effect(name_effect) + "/infor.txt", i));
                }
            } catch (Exception ignored) {
            }
            try {
                // Loaded once here and only set onto static_image_view during frame updates, so it
                // never needs decoding on the UI thread.
                if (ReadInfor.is_have_static_image(AppUtil.getPath_source_effect(name_effect) + "/infor.txt")) {
                    bitmap_static = Glide.with(MainActivityGlitch.this).asBitmap().load(AppUtil.getPath_source_effect_static_image(name_effect)).submit().get();
                }
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }
    }

    @Override
    protected void onPause() {
        // Pausing the player and clearing allow_running stops frame updates from moving overlays
        // while the screen is hidden.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
        this.allow_running = false;
        pause = true;
        Log.d("Pause", "" + pause);
        super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            Log.d("Pause", "" + pause);
            // Only after a real pause: text is hidden, the overlay is resized, and playback
            // restarts from 0, so the key-frame index starts again at frame 0. flagClick is
            // cleared on every resume so the make button works again after returning.
            if (pause) {
                resetLayoutAgain();
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.seekTo(0);
                    this.mediaPlayer.start();
                }
                this.allow_running = true;
            }
            pause = false;
            this.flagClick = false;
        } catch (Exception e) {
            e.getMessage();
        }
        super.onResume();
    }

    /**
     * Hides every text layer until the next frame gives it a real alpha. It also sizes the top
     * overlay to the preview: 60% of screen width when the video is portrait, 96% when not.
     * Example: a 1080 px screen and a 720x1280 video give ratio 0.5625, so 648 x 1152 px.
     */
    public void resetLayoutAgain() {
        FrameLayout.LayoutParams layoutParams2;
        if (this.listTextView.size() > 0) {
            for (int i = 0; i < this.listTextView.size(); i++) {
                this.listTextView.get(i).setAlpha(0.0f);
            }
        }
        if (this.top_animation != null) {
            float f = ((float) MANAGER_DATA.video_size_X) / ((float) MANAGER_DATA.video_size_Y);
            if (f < 1.0f) {
                layoutParams2 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.6), (int) (witdhScreen * 0.6 / f));
                layoutParams2.gravity = Gravity.CENTER;
            } else {
                layoutParams2 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.96), (int) (witdhScreen * 0.96 / f));
                layoutParams2.gravity = Gravity.CENTER;
            }
            this.top_animation.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Called on the UI thread each time the TextureView gets a new video frame. All animation
     * happens here: photo views, text groups, the static image and the frame overlay are placed
     * for the current key frame.
     */
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        int frame;
        Log.d("xxUPDATE", "load");
        // Key frame index from the playback position at 30 frames per second
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying() && this.allow_running && (frame = (int) (30L * this.mediaPlayer.getCurrentPosition() / 1000)) >= 0 && frame < MANAGER_DATA.NUMBER_KEY_FRAME && this.allow_running) {
            // Same preview size rule as resetLayoutAgain. It is computed per frame and kept in
            // fields, because the photo and text placement below both read it.
            float ratio = (float) MANAGER_DATA.video_size_X / MANAGER_DATA.video_size_Y;
            if (ratio >= 1.0f) {
                this.witdhCameraInScreen = (int) (witdhScreen * 0.96);
                this.heightCameraInScreen = (int) (witdhScreen * 0.96 / ratio);
            } else {
                this.witdhCameraInScreen = (int) (witdhScreen * 0.6);
                this.heightCameraInScreen = (int) (witdhScreen * 0.6 / ratio);
            }
            // Slot i reads its positions from arrayObject.get(i) and its bitmap from
            // list_bitmap_photo_link.get(i). If either list is shorter, or the slot has fewer key
            // frames than frame, the lookup throws and that view keeps its previous placement.
            for (int i = 0; i < this.listImageAnimation.size(); i++) {
                try {
                    // Kept in a field and replaced for each slot. Only the entry for the current
                    // frame is used.
                    this.data = (ArrayList<FaceData>) MANAGER_DATA.arrayObject.get(i);
                    FaceData faceData = this.data.get(frame);
                    float posX = faceData.pos_x / MANAGER_DATA.video_size_X;
                    float posY = faceData.pos_y / MANAGER_DATA.video_size_Y;
                    float rotation = faceData.rotate;
                    // Key-frame size is a percentage of the slot's base size. SCALE_LOGO
                    // multiplies it, so every photo slot grows or shrinks together.
                    float size = faceData.size * MANAGER_DATA.SCALE_LOGO;
                    float alpha = faceData.alpha;
                    // Slots in infor.txt are numbered from 1, views from 0, hence i + 1.
                    int readRatioImageX = ReadInfor.readRatioImageX(i + 1, AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt");
                    int readRatioImageY = ReadInfor.readRatioImageY(i + 1, AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt");
                    float ratioImage = (float) readRatioImageX / readRatioImageY;
                    // Base side = preview width * slot ratio X / video width. Example: preview
                    // 648, ratio 300x300, video 720 wide gives 270 x 270 px. At size 100 and
                    // position (360, 640) the view is 270 px square, with left margin 324 - 135 =
                    // 189 and top margin 576 - 135 = 441.
                    // Every orientation gives the base to the width and derives the height from
                    // the slot ratio.
                    this.size_image_x = (int) (this.witdhCameraInScreen * (float) readRatioImageX / MANAGER_DATA.video_size_X);
                    this.size_image_y = (int) (this.size_image_x / ratioImage);
                    if (MANAGER_DATA.video_size_X > MANAGER_DATA.video_size_Y) {
                        this.paAnimation = new FrameLayout.LayoutParams((int) (this.size_image_x * size / 100.0f), (int) (this.size_image_y * size / 100.0f));
                        // With TOP|LEFT, the margins are offsets from the preview's top-left
                        // corner.
                        this.paAnimation.gravity = Gravity.TOP | Gravity.LEFT;
                        this.paAnimation.leftMargin = ((int) (this.witdhCameraInScreen * posX)) - (((int) (this.size_image_x * size / 100.0f)) / 2);
                        this.paAnimation.topMargin = ((int) (this.heightCameraInScreen * posY)) - (((int) (this.size_image_y * size / 100.0f)) / 2);
                        this.listImageAnimation.get(i).setRotation(rotation);
                        this.listImageAnimation.get(i).setLayoutParams(this.paAnimation);
                        // Reapplies the current list entry every frame, so a newly picked or
                        // cropped photo shows up without rebuilding the views.
                        this.listImageAnimation.get(i).setImageBitmap(null);
                        this.listImageAnimation.get(i).setImageBitmap(MANAGER_DATA.list_bitmap_photo_link.get(i));
                        // Alpha in the key frame is a percentage, and -1 leaves the view's current
                        // alpha. Example: 50 gives 0.5.
                        if (alpha != -1.0f) {
                            this.listImageAnimation.get(i).setAlpha(alpha / 100.0f);
                        }
                    } else {
                        this.paAnimation = new FrameLayout.LayoutParams((int) (this.size_image_x * size / 100.0f), (int) (this.size_image_y * size / 100.0f));
                        this.paAnimation.gravity = Gravity.TOP | Gravity.LEFT;
                        this.paAnimation.leftMargin = ((int) (this.witdhCameraInScreen * posX)) - (((int) (this.size_image_x * size / 100.0f)) / 2);
                        this.paAnimation.topMargin = ((int) (this.heightCameraInScreen * posY)) - (((int) (this.size_image_y * size / 100.0f)) / 2);
                        this.listImageAnimation.get(i).setRotation(rotation);
                        this.listImageAnimation.get(i).setLayoutParams(this.paAnimation);
                        this.listImageAnimation.get(i).setImageBitmap(null);
                        this.listImageAnimation.get(i).setImageBitmap(MANAGER_DATA.list_bitmap_photo_link.get(i));
                        if (alpha != -1.0f) {
                            this.listImageAnimation.get(i).setAlpha(alpha / 100.0f);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Runs to number_text. If listTextView or the key-frame lists are shorter, that index
            // throws and is skipped.
            for (int i = 0; i < MANAGER_DATA.number_text; i++) {
                try {
                    this.dataText = (ArrayList<FaceData>) MANAGER_DATA.arrayObject_TextView.get(i);
                    float textSize = 0.0f;
                    try {
                        // Template text size in video pixels, scaled to the preview. Example: size
                        // 60, preview 648 wide, video 720 wide gives 54 px. A missing entry leaves
                        // 0.
                        textSize = (float) MANAGER_DATA.list_SIZE_TEXT.get(i) * this.witdhCameraInScreen / MANAGER_DATA.video_size_X;
                    } catch (Exception ignored) {
                    }
                    this.listTextView.get(i).setSizeTextView(textSize);
                    FaceData faceData = this.dataText.get(frame);
                    float posX = faceData.pos_x / MANAGER_DATA.video_size_X;
                    float posY = faceData.pos_y / MANAGER_DATA.video_size_Y;
                    float rotation = faceData.rotate;
                    float size = faceData.size;
                    this.listTextView.get(i).setLetterSpacing(MANAGER_DATA.space_character / 1000.0f);
                    // The first pass measures the default sample text and stores its size in
                    // W_SIZE_TEXT_DEFAUL and H_SIZE_TEXT_DEFAUL. After that, the user's text and
                    // colour from MANAGER_DATA replace it.
                    this.listTextView.get(i).setText("INTRO MAKER");
                    if (i == 0) {
                        this.listTextView.get(i).setText("GLITCH TEXT");
                    }
                    if (i == 1) {
                        this.listTextView.get(i).setText("YOUR TAGLINE HERE");
                    }
                    // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the text's
                    // natural size. The margins below need that size before layout happens.
                    this.listTextView.get(i).topText.measure(0, 0);
                    this.W_SIZE_TEXT_DEFAUL = this.listTextView.get(i).topText.getMeasuredWidth();
                    this.H_SIZE_TEXT_DEFAUL = this.listTextView.get(i).topText.getMeasuredHeight();
                    if (i == 0) {
                        this.listTextView.get(i).setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
                        this.listTextView.get(i).setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                    }
                    if (i == 1) {
                        this.listTextView.get(i).setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
                        this.listTextView.get(i).setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                    }
                    this.listTextView.get(i).topText.measure(0, 0);
                    this.listTextView.get(i).topText.getMeasuredWidth();
                    int offset = this.listTextView.get(i).topText.getMeasuredHeight();
                    // Every fifth frame the glitch layers line up with the main text
                    if (frame % 5 == 0) {
                        offset = 0;
                    }
                    int textWidth = this.listTextView.get(i).topText.getMeasuredWidth();
                    // The key-frame point sits 80% down the text's height and centred across its
                    // width. Example: a text 300 x 70 px at point (324, 576) gets left margin 174
                    // and top margin 520.
                    int heightAbove = (int) (this.listTextView.get(i).topText.getMeasuredHeight() * 0.8);
                    this.parText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    this.parText.gravity = Gravity.TOP | Gravity.LEFT;
                    this.parText.leftMargin = ((int) (this.witdhCameraInScreen * posX)) - (textWidth / 2);
                    this.parText.topMargin = ((int) (this.heightCameraInScreen * posY)) - heightAbove;
                    this.listTextView.get(i).topText.setLayoutParams(this.parText);
                    this.parTextMidel = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    this.parTextMidel.gravity = Gravity.TOP | Gravity.LEFT;
                    this.parTextMidel.leftMargin = ((int) (this.witdhCameraInScreen * posX)) - (textWidth / 2);
                    // The middle layer is shifted left and down by height / 14, the bottom layer
                    // right and up by height / 16. Example: a 70 px tall text gives 5 px and 4 px.
                    // On frames where offset was set to 0 the layers line up.
                    this.parTextMidel.leftMargin -= offset / 14;
                    this.parTextMidel.topMargin = ((int) (this.heightCameraInScreen * posY)) - heightAbove;
                    this.parTextMidel.topMargin += offset / 14;
                    this.listTextView.get(i).middelText.setLayoutParams(this.parTextMidel);
                    this.parTextBottom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    this.parTextBottom.gravity = Gravity.TOP | Gravity.LEFT;
                    this.parTextBottom.leftMargin = ((int) (this.witdhCameraInScreen * posX)) - (textWidth / 2);
                    this.parTextBottom.leftMargin += offset / 16;
                    this.parTextBottom.topMargin = ((int) (this.heightCameraInScreen * posY)) - heightAbove;
                    this.parTextBottom.topMargin -= offset / 16;
                    this.listTextView.get(i).bottomText.setLayoutParams(this.parTextBottom);
                    // When glitch is off for this text, only the main layer takes the key-frame
                    // alpha, and the two coloured copies stay hidden.
                    float alpha = faceData.alpha;
                    if (i == 0) {
                        if (MANAGER_DATA.isGlitch_text1) {
                            this.listTextView.get(i).setAlpha(alpha / 100.0f);
                        } else {
                            this.listTextView.get(i).topText.setAlpha(alpha / 100.0f);
                            this.listTextView.get(i).middelText.setAlpha(0.0f);
                            this.listTextView.get(i).bottomText.setAlpha(0.0f);
                        }
                    } else if (MANAGER_DATA.isGlitch_text2) {
                        this.listTextView.get(i).setAlpha(alpha / 100.0f);
                    } else {
                        this.listTextView.get(i).topText.setAlpha(alpha / 100.0f);
                        this.listTextView.get(i).middelText.setAlpha(0.0f);
                        this.listTextView.get(i).bottomText.setAlpha(0.0f);
                    }
                    // Rotation and the key-frame size as a fraction are applied to the whole
                    // group. Example: size 120 gives scale 1.2.
                    this.listTextView.get(i).setRotation(rotation);
                    this.listTextView.get(i).setScale(size / 100.0f);
                } catch (Exception ignored) {
                }
            }
            try {
                if (!(this.static_image_view == null || this.bitmap_static == null)) {
                    this.static_image_view.setImageBitmap(this.bitmap_static);
                }
                // Overlay frames are read from data/dN.png, else data/dN.jpg, where N is the
                // frame. If neither exists, the previous overlay stays. The file is decoded on the
                // UI thread for each frame that has one.
                if (Util.checkExitFile(AppUtil.getPath_source_effect(this.name_effect) + "/data/d" + frame + ".png")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap overlay = BitmapFactory.decodeFile(AppUtil.getPath_source_effect(this.name_effect) + "/data/d" + frame + ".png", options);
                    if (this.top_animation != null) {
                        this.top_animation.setImageBitmap(null);
                        this.top_animation.destroyDrawingCache();
                        this.top_animation.setImageBitmap(overlay);
                    }
                } else if (Util.checkExitFile(AppUtil.getPath_source_effect(this.name_effect) + "/data/d" + frame + ".jpg")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap overlay = BitmapFactory.decodeFile(AppUtil.getPath_source_effect(this.name_effect) + "/data/d" + frame + ".jpg", options);
                    if (this.top_animation != null) {
                        this.top_animation.setImageBitmap(null);
                        this.top_animation.destroyDrawingCache();
                        this.top_animation.setImageBitmap(overlay);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor("#181818"));
                window.setNavigationBarColor(Color.parseColor("#242424"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main);
        // On API 26 the orientation request is skipped entirely. Elsewhere it is set to
        // unspecified.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        this.name_effect = getIntent().getStringExtra("source_link");
        getIntent().getStringExtra("icon_link");
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // Raw display size in pixels. It is stored before any layout method runs, because all of
        // them read it.
        witdhScreen = defaultDisplay.getWidth();
        heightScreen = defaultDisplay.getHeight();
        this.layoutRoot = (FrameLayout) findViewById(R.id.layoutRoot);
        this.layoutRoot.setBackgroundColor(Color.parseColor("#181818"));
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Order matters: initLayoutScrollMain reaches initVideoLayout, which creates layoutAd. The
        // bottom frame added to layoutAd below depends on that.
        initLayoutScrollMain();
        loadAdViewButtomLayout();
        // Without infor.txt the template cannot be read, so the screen closes. Otherwise
        // MANAGER_DATA is reset and the background load starts.
        if (Util.checkExitFile(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt")) {
            MANAGER_DATA.init();
            new loadBitmapPhoto(this.name_effect).execute();
            FrameLayout frameBottom = Util.createFrameBottom(this, 0, 0, witdhScreen, (int) (heightScreen * 0.1f));
            this.layoutAd.addView(frameBottom);
        } else {
            finish();
        }
        if (count >= 4) {
            loadAdmodFULL();
        }
    }

    /**
     * Builds a scroll area that fills the screen above the banner: screen height minus 0.5% minus
     * the banner height. Example: 2000 px screen and a 140 px banner give 2000 - 10 - 140 = 1850
     * px. It then adds the title bar and the preview card with its menu rows.
     */
    public void initLayoutScrollMain() {
        AdSize adSize = getAdSize();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdhScreen, (heightScreen - ((int) (heightScreen * 0.005))) - adSize.getHeightInPixels(this));
        layoutParams.gravity = Gravity.TOP;
        this.scrollView = new ScrollView(this);
        this.scrollView.setLayoutParams(layoutParams);
        this.layoutRoot.addView(this.scrollView);
        this.layoutCotain = new LinearLayout(this);
        this.layoutCotain.setLayoutParams(new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.scrollView.addView(this.layoutCotain);
        this.layoutCotain.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.TOP;
        this.layoutMenu = new FrameLayout(this);
        this.layoutContainTitle = new FrameLayout(this);
        this.layoutMenu.setLayoutParams(layoutParams2);
        this.layoutContainTitle.setLayoutParams(layoutParams2);
        this.layoutCotain.addView(this.layoutContainTitle);
        this.layoutCotain.addView(this.layoutMenu);
        initTitle();
        initVideoLayout();
    }

    /**
     * Pins a bottom frame as tall as the adaptive banner plus 0.5% of the screen, with the ad view
     * inside and a faint placeholder line. An ad is requested only when AppConst.STATUS_PURCHASE
     * is false.
     */
    public void loadAdViewButtomLayout() {
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = getAdSize();
        FrameLayout bannerFrame = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.0), witdhScreen, currentOrientationAnchoredAdaptiveBannerAdSize.getHeightInPixels(this) + ((int) (heightScreen * 0.005)));
        this.layoutRoot.addView(bannerFrame);
        this.adView = new AdView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.topMargin = (int) (heightScreen * 0.005);
        this.adView.setLayoutParams(layoutParams);
        this.adView.setAdUnitId(AppConst.id_baner_admob1_design);
        this.adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
        bannerFrame.addView(this.adView);
        bannerFrame.setBackgroundColor(Color.parseColor("#242424"));
        if (!AppConst.STATUS_PURCHASE) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        TextView textView = new TextView(this);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams2.topMargin = (int) (heightScreen * 0.02);
        textView.setLayoutParams(layoutParams2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        textView.setTextColor(Color.parseColor("#ffffff"));
        bannerFrame.addView(textView);
        textView.setText("Space for Ad. Loading Ad..");
        textView.setAlpha(0.5f);
    }

    /**
     * Loads asynchronously. mInterstitialAd is non-null only after a successful load, which
     * initLayoutVideoAndCofirmButton checks before showing it.
     */
    public void loadAdmodFULL() {
        AdRequest build = new AdRequest.Builder().build();
        InterstitialAd.load(this, AppConst.id_full_admob, build, new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd interstitialAd) {
                MainActivityGlitch.this.mInterstitialAd = interstitialAd;
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                MainActivityGlitch.this.mInterstitialAd = null;
            }
        });
    }

    /**
     * The adaptive banner takes its width in dp, so pixel width is divided by density. Example:
     * 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    /**
     * Runs on the UI thread after loadBitmapPhoto ends. The player is created before the
     * TextureView is added, because onSurfaceTextureAvailable, which fires once the texture is
     * ready, leads to loadMedia, and that uses the player.
     */
    public void initLayoutVideoAndCofirmButton() {
        this.numberSelectText.setText("Pick " + MANAGER_DATA.number_image + " photos");
        createMediaPlayer();
        this.textureView = new TextureView(this);
        float f = ((float) MANAGER_DATA.video_size_X) / ((float) MANAGER_DATA.video_size_Y);
        this.videoLayout.addView(this.textureView);
        this.textureView.setSurfaceTextureListener(this);
        if (f < 1.0f) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            this.textureView.setLayoutParams(layoutParams);
            this.videoLayout.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.gravity = Gravity.CENTER;
            this.textureView.setLayoutParams(layoutParams2);
            this.videoLayout.setLayoutParams(layoutParams2);
        }
        count++;
        if (count >= 4 && mInterstitialAd != null) {
            this.mInterstitialAd.show(this);
            count = 0;
        }
    }

    /**
     * Builds the preview card (cardView > bg > videoLayout) and the menu rows below it. Each row's
     * top is high_video plus a fraction of screen height, so the rows follow the card's height.
     */
    public void initVideoLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen - heightScreen * 0.05));
        layoutParams.topMargin = (int) (heightScreen * 0.05);
        this.scrollView = new ScrollView(this);
        this.scrollView.setLayoutParams(layoutParams);
        this.layoutRoot.addView(this.scrollView);
        this.layoutCotain = new LinearLayout(this);
        this.layoutCotain.setLayoutParams(new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.scrollView.addView(this.layoutCotain);
        this.layoutCotain.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.TOP;
        this.layoutMenu = new FrameLayout(this);
        this.layoutAd = new FrameLayout(this);
        this.layoutMenu.setLayoutParams(layoutParams2);
        this.layoutAd.setLayoutParams(layoutParams2);
        this.layoutCotain.addView(this.layoutMenu);
        this.layoutCotain.addView(this.layoutAd);
        FrameLayout.LayoutParams layoutParams4;
        RequestOptions requestOptions2 = new RequestOptions();
        requestOptions2.dontAnimate();
        requestOptions2.priority(Priority.HIGH);
        this.cardView = new CardView(this);
        // Card ratio comes from the example video's infor.txt. A 0 there falls back to 0.5625
        // (9:16 portrait).
        float readRatioNoChild = ReadInfor.readRatioNoChild(AppUtil.getPath_source_effect_video_example(this.name_effect) + "/infor.txt");
        if (readRatioNoChild == 0.0f) {
            readRatioNoChild = 0.5625f;
        }
        // Portrait card at 60% of screen width. Example: 1080 px screen at 0.5625 gives a 648 x
        // 1152 card, and the picture row sits at 1152 + 10% of screen height.
        if (readRatioNoChild < 1.0f) {
            layoutParams4 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.6f), (int) ((witdhScreen * 0.6f) / readRatioNoChild));
            layoutParams4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams4.topMargin = (int) (heightScreen * 0.0);
            this.cardView.setLayoutParams(layoutParams4);
            this.cardView.setRadius((int) (ListDesignSlideshowActivity.witdhScreen * 0.017));
            this.cardView.setElevation(0.0f);
            this.bg = Util.createFrameTop(this, 0, (int) (heightScreen * 0.0), (int) (witdhScreen * 0.6f), (int) ((witdhScreen * 0.6f) / readRatioNoChild));
            this.videoLayout = Util.createFrameCenter(this, 0, 0, (int) (witdhScreen * 0.6f), (int) ((witdhScreen * 0.6f) / readRatioNoChild));
            this.high_video = (int) ((witdhScreen * 0.6f) / readRatioNoChild);
            this.layout_picture = Util.createFrameTopLEFT(this, 0, this.high_video + ((int) (heightScreen * 0.1)), (int) (witdhScreen * 0.495), (int) (heightScreen * 0.06));
            this.layoutMenu.addView(this.layout_picture);
            this.layoutListIcon = Util.createFrameTopRight(this, 0, this.high_video + ((int) (heightScreen * 0.1)), (int) (witdhScreen * 0.495), (int) (heightScreen * 0.06));
            this.layoutMenu.addView(this.layoutListIcon);
            this.layoutResize = Util.createFrameTop(this, 0, this.high_video + ((int) (heightScreen * 0.17)), (int) (witdhScreen * 0.3), (int) (heightScreen * 0.06));
            this.layoutMenu.addView(this.layoutResize);
            this.layoutMusic = Util.createFrameTop(this, 0, this.high_video + ((int) (heightScreen * 0.12)), witdhScreen, (int) (heightScreen * 0.08));
            this.layoutMenu.addView(this.layoutMusic);
            this.layoutText = Util.createFrameTop(this, 0, this.high_video + ((int) (heightScreen * 0.25)), witdhScreen, (int) (heightScreen * 0.08));
            this.layoutMenu.addView(this.layoutText);
            this.layout_text2 = Util.createFrameTop(this, 0, this.high_video + ((int) (heightScreen * 0.25)), witdhScreen, (int) (heightScreen * 0.08));
            this.layoutMenu.addView(this.layout_text2);
            // Both text rows get #272727 further down.
            this.layout_text2.setBackgroundColor(Color.RED);
            this.layoutBottom = Util.createFrameTop(this, 0, this.high_video + ((int) (heightScreen * 0.41)), witdhScreen, (int) (heightScreen * 0.1));
            this.layoutMenu.addView(this.layoutBottom);
        } else {
            // Wide card at 96% of screen width with a 5% top margin. Here the two text rows share
            // one line, left and right, and music and make rows follow below.
            layoutParams4 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.96), (int) (witdhScreen * 0.96 / readRatioNoChild));
            layoutParams4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams4.topMargin = (int) (heightScreen * 0.05);
            this.cardView.setLayoutParams(layoutParams4);
            this.cardView.setRadius((int) (ListDesignSlideshowActivity.witdhScreen * 0.018));
            this.cardView.setElevation(0.0f);
            this.bg = Util.createFrameTop(this, 0, (int) (heightScreen * 0.0), (int) (witdhScreen * 0.96), (int) (witdhScreen * 0.96 / readRatioNoChild));
            this.videoLayout = Util.createFrameCenter(this, 0, 0, (int) (witdhScreen * 0.96), (int) (witdhScreen * 0.96 / readRatioNoChild));
            this.high_video = (int) (witdhScreen * 0.96 / readRatioNoChild);
            this.layout_picture = Util.createFrameTopLEFT(this, 0, this.high_video + ((int) (heightScreen * 0.1)), (int) (witdhScreen * 0.495), (int) (heightScreen * 0.06));
            this.layoutMenu.addView(this.layout_picture);
            this.layoutListIcon = Util.createFrameTopRight(this, 0, this.high_video + ((int) (heightScreen * 0.1)), (int) (witdhScreen * 0.495), (int) (heightScreen * 0.06));
            this.layoutMenu.addView(this.layoutListIcon);
            this.layoutResize = Util.createFrameTop(this, 0, this.high_video + ((int) (heightScreen * 0.17)), (int) (witdhScreen * 0.3), (int) (heightScreen * 0.06));
            this.layoutMenu.addView(this.layoutResize);
            TextView logoTemplatesLabel = Util.createTextViewCENTERLEFT(getApplicationContext(), ((int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.35)) + ((int) (witdhScreen * 0.05)), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), -2, -2);
            Util.setTextAppearance(logoTemplatesLabel, this, android.R.style.TextAppearance_Medium);
            logoTemplatesLabel.setText("Logo Templates");
            logoTemplatesLabel.setTextColor(Color.parseColor("#ffffff"));
            this.layoutListIcon.addView(logoTemplatesLabel);
            this.layoutListIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivityGlitch.this.startActivity(new Intent(MainActivityGlitch.this, ListDesignLogoActivity.class));
                }
            });
            this.layoutText = Util.createFrameTopLEFT(this, 0, this.high_video + ((int) (heightScreen * 0.25)), (int) (witdhScreen * 0.495), (int) (heightScreen * 0.08));
            this.layoutMenu.addView(this.layoutText);
            this.layout_text2 = Util.createFrameTopRight(this, 0, this.high_video + ((int) (heightScreen * 0.25)), (int) (witdhScreen * 0.495), (int) (heightScreen * 0.08));
            this.layoutMenu.addView(this.layout_text2);
            this.layoutMusic = Util.createFrameTop(this, 0, this.high_video + ((int) (heightScreen * 0.34)), witdhScreen, (int) (heightScreen * 0.08));
            this.layoutMenu.addView(this.layoutMusic);
            this.layoutBottom = Util.createFrameTop(this, 0, this.high_video + ((int) (heightScreen * 0.45)), witdhScreen, (int) (heightScreen * 0.15));
            this.layoutMenu.addView(this.layoutBottom);
        }
        this.layoutMenu.addView(this.cardView);
        this.cardView.addView(this.bg);
        this.bg.addView(this.videoLayout);
        this.cardView.setBackgroundColor(Color.parseColor("#242424"));
        // Icon side = 97% of width x 150/720 x 0.35. Example: 1080 px gives about 76 px. Other
        // icons use the same base with 0.25 or 0.4.
        ImageView pictureIcon = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.35), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.35));
        this.layout_picture.addView(pictureIcon);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/picture_icon.png")).apply(requestOptions2).into(pictureIcon);
        }
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.3), (int) (heightScreen * 0.06));
        layoutParams5.gravity = Gravity.RIGHT;
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(layoutParams5);
        this.layout_picture.addView(horizontalScrollView);
        // Holds one thumbnail per picked photo. It is filled from onActivityResult after gallery
        // and crop results.
        this.layoutBoder_Ani = new LinearLayout(this);
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams6.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        this.layoutBoder_Ani.setLayoutParams(layoutParams6);
        horizontalScrollView.addView(this.layoutBoder_Ani);
        this.numberSelectText = Util.createTextViewCENTERLEFT(getApplicationContext(), ((int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.35)) + ((int) (witdhScreen * 0.05)), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), -2, -2);
        Util.setTextAppearance(this.numberSelectText, this, android.R.style.TextAppearance_Medium);
        this.numberSelectText.setText("Pick " + MANAGER_DATA.number_image + " Logo");
        this.numberSelectText.setTextColor(Color.parseColor("#ffffff"));
        this.layout_picture.addView(this.numberSelectText);
        try {
            this.layout_picture.setBackgroundColor(Color.parseColor("#222222"));
            this.layoutListIcon.setBackgroundColor(Color.parseColor("#222222"));
            this.layoutResize.setBackgroundColor(Color.parseColor("#212121"));
        } catch (Exception ignored) {
        }
        // The gallery is limited to number_image picks, and its result comes back under
        // KEY_SELECT_PHOTO.
        this.numberSelectText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitch.this, GalleryActivityBG.class);
                intent.putExtra("limit_number", MANAGER_DATA.number_image);
                MainActivityGlitch.this.startActivityForResult(intent, KEY_SELECT_PHOTO);
            }
        });
        pictureIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitch.this, GalleryActivityBG.class);
                intent.putExtra("limit_number", MANAGER_DATA.number_image);
                MainActivityGlitch.this.startActivityForResult(intent, KEY_SELECT_PHOTO);
            }
        });
        TextView editLogoLabel = Util.createTextViewCenter(getApplicationContext(), 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(editLogoLabel, this, android.R.style.TextAppearance_Medium);
        editLogoLabel.setText("Edit Logo");
        editLogoLabel.setTextColor(Color.parseColor("#ffffff"));
        this.layoutResize.addView(editLogoLabel);
        // The edit screen starts for a result under its own code. Its changes reach the preview
        // through MANAGER_DATA, such as SCALE_LOGO.
        this.layoutResize.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitch.this, LogoEditActivity.class);
                MainActivityGlitch.this.startActivityForResult(intent, 123456);
            }
        });
        ImageView logoTemplatesIcon = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        this.layoutListIcon.addView(logoTemplatesIcon);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_list_logo.png")).apply(requestOptions2).into(logoTemplatesIcon);
        }
        ImageView text1Icon = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        this.layoutText.addView(text1Icon);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_text1.png")).apply(requestOptions2).into(text1Icon);
        }
        // A template with texts gets the default first text. A template without texts hides the
        // row. The second row below follows the same rule with more than one text.
        MANAGER_DATA.number_text = ReadInfor.readNumberText(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt");
        if (MANAGER_DATA.number_text > 0) {
            MANAGER_DATA.TEXT_DATA_GLITCH_1 = "GLITCH TEXT";
        } else {
            this.layoutText.setVisibility(View.INVISIBLE);
        }
        this.name_Text1 = Util.createTextViewCENTERLEFT(getApplicationContext(), ((int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.35)) + ((int) (witdhScreen * 0.05)), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), -2, -2);
        Util.setTextAppearance(this.name_Text1, this, android.R.style.TextAppearance_Medium);
        this.name_Text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        this.name_Text1.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
        this.name_Text1.setTextColor(Color.parseColor("#ffffff"));
        this.layoutText.addView(this.name_Text1);
        this.layoutText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitch.this, TextEditActivity.class);
                intent.putExtra("number_text", 0);
                MainActivityGlitch.this.startActivityForResult(intent, KEY_EDIT_TEXT);
            }
        });
        ImageView text2Icon = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        this.layout_text2.addView(text2Icon);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_text2.png")).apply(requestOptions2).into(text2Icon);
        }
        this.name_Text2 = Util.createTextViewCENTERLEFT(getApplicationContext(), ((int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.35)) + ((int) (witdhScreen * 0.05)), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), -2, -2);
        Util.setTextAppearance(this.name_Text2, this, android.R.style.TextAppearance_Medium);
        if (MANAGER_DATA.number_text > 1) {
            MANAGER_DATA.TEXT_DATA_GLITCH_2 = "YOUR TAGLINE HERE";
        } else {
            this.layout_text2.setVisibility(View.INVISIBLE);
        }
        this.name_Text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        this.name_Text2.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
        this.name_Text2.setTextColor(Color.parseColor("#ffffff"));
        this.layout_text2.addView(this.name_Text2);
        this.layout_text2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGlitch.this, TextEditActivity.class);
                intent.putExtra("number_text", 1);
                MainActivityGlitch.this.startActivityForResult(intent, KEY_EDIT_TEXT);
            }
        });
        ImageView musicIcon = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        this.layoutMusic.addView(musicIcon);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/music_icon.png")).apply(requestOptions2).into(musicIcon);
        }
        this.name_music = Util.createTextViewCENTERLEFT(getApplicationContext(), ((int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.35)) + ((int) (witdhScreen * 0.05)), (int) (ListDesignSlideshowActivity.heightScreen * 0.0), -2, -2);
        Util.setTextAppearance(this.name_music, this, android.R.style.TextAppearance_Medium);
        this.name_music.setText("Replace music");
        this.name_music.setTextColor(Color.parseColor("#ffffff"));
        this.layoutMusic.addView(this.name_music);
        this.layoutMusic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears the temporary trimmed-music folder before choosing new music, so no
                // leftover file is used.
                Util.deleteDir(new File(AppUtil.getPath_Music_trim_temp()));
                MainActivityGlitch.this.startActivityForResult(new Intent(MainActivityGlitch.this, ListMusicActivity.class), KEY_SElECT_MUSIC);
            }
        });
        ImageView musicNextIcon = Util.createImageViewRight(this, (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.25));
        this.layoutMusic.addView(musicNextIcon);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/music_next_b.png")).apply(requestOptions2).into(musicNextIcon);
        }
        this.icon_delete_music = Util.createImageViewRight(this, (int) (witdhScreen * 0.13), (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.4), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.4));
        this.layoutMusic.addView(this.icon_delete_music);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/delete_icon_b.png")).apply(requestOptions2).into(this.icon_delete_music);
        }
        this.icon_delete_music.setVisibility(View.GONE);
        // Removing the chosen music reverts LINK_MUSIC to the template audio. The preview video is
        // rebuilt with it, while the overlay views stay as they are.
        this.icon_delete_music.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivityGlitch.this.icon_delete_music.setVisibility(View.GONE);
                MainActivityGlitch.this.name_music.setText("Replace music");
                if (MainActivityGlitch.this.inforMusic != null) {
                    MainActivityGlitch.this.inforMusic.setVisibility(View.VISIBLE);
                }
                String path_source_effect_Video_BACKGROUND = AppUtil.getPath_source_effect_Video_BACKGROUND(MANAGER_DATA.name_effect);
                if (!Util.checkExitFile(path_source_effect_Video_BACKGROUND)) {
                    path_source_effect_Video_BACKGROUND = AppUtil.getPath_source_video_ex();
                }
                String trimmedVideo = AppUtil.getPath_Out_Video_Temp("trim_audio.mp4");
                String videoWithAudio = AppUtil.getPath_Out_Video_Temp("add_audio.mp4");
                String path_source_audio = AppUtil.getPath_source_audio(MANAGER_DATA.name_effect);
                MANAGER_DATA.LINK_MUSIC = path_source_audio;
                // Two ffmpeg-style argument lists, run in order. The first copies the background
                // from its start for duration_video seconds. Example: 5000 ms gives 5.0. The
                // second joins that file with the audio, stopping at the shorter one.
                String[] trimArgs = ("-ss 0:0:0 -i " + path_source_effect_Video_BACKGROUND + " -t " + (MANAGER_DATA.duration_video / 1000.0f) + " -c copy " + trimmedVideo).split(" ");
                String[] musicArgs = {"-i", trimmedVideo, "-i", path_source_audio, "-codec", "copy", "-shortest", "-s", MANAGER_DATA.video_size_X + "x" + MANAGER_DATA.video_size_Y, videoWithAudio};
                ArrayList arrayList = new ArrayList();
                arrayList.add(trimArgs);
                arrayList.add(musicArgs);
                if (!MainActivityGlitch.this.isFinishing()) {
                    DialogLoading.getNewIntast(MainActivityGlitch.this, "Creating..", false).show();
                }
                MainActivityGlitch.this.exeFFemge(arrayList, 0, videoWithAudio);
            }
        });
        ImageView makeButton = Util.createImageViewCenter(this, 0, -((int) (heightScreen * 0.01)), (int) (witdhScreen * 0.97), (int) (witdhScreen * 0.97 * 150.0 / 720.0));
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_making.png")).apply(requestOptions2).into(makeButton);
        this.layoutBottom.addView(makeButton);
        makeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Making requires exactly number_image loaded photos. flagClick blocks repeat taps
                // until the make ends.
                if (MANAGER_DATA.list_photo_link.size() != MANAGER_DATA.number_image) {
                    Toast.makeText(MainActivityGlitch.this, "Please select photos", Toast.LENGTH_SHORT).show();
                } else if (!MainActivityGlitch.this.flagClick) {
                    MainActivityGlitch.this.flagClick = true;
                    new GlitchVideoMaker(MainActivityGlitch.this, new Runnable() {
                        public void run() {
                            MainActivityGlitch.this.flagClick = false;
                        }
                    }).execute();
                }
            }
        });
        this.inforMusic = new TextView(this);
        FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams7.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        this.inforMusic.setLayoutParams(layoutParams7);
        this.inforMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.inforMusic.setTextColor(Color.parseColor("#808080"));
        this.inforMusic.setText("Music may be subject to copyright!");
        if (ReadInfor.readWarningLicense(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt") == 1) {
            this.layoutBottom.addView(this.inforMusic);
        }
        this.layoutText.setBackgroundColor(Color.parseColor("#272727"));
        this.layout_text2.setBackgroundColor(Color.parseColor("#272727"));
        // Re-read so the enabled state matches the template. Counts other than 0, 1 or 2 leave
        // both text rows in their default enabled state.
        MANAGER_DATA.number_image = ReadInfor.read_number_images(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt");
        MANAGER_DATA.number_text = ReadInfor.readNumberText(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt");
        if (MANAGER_DATA.number_text == 0) {
            this.layoutText.setEnabled(false);
            this.layout_text2.setEnabled(false);
        }
        if (MANAGER_DATA.number_text == 1) {
            this.layoutText.setEnabled(true);
            this.layout_text2.setEnabled(false);
        }
        if (MANAGER_DATA.number_text == 2) {
            this.layoutText.setEnabled(true);
            this.layout_text2.setEnabled(true);
        }
        // With no photo slots the picture, template and edit rows are hidden. With one they are
        // shown. Other counts keep the current visibility.
        if (MANAGER_DATA.number_image == 0) {
            this.layout_picture.setVisibility(View.INVISIBLE);
            this.layoutListIcon.setVisibility(View.INVISIBLE);
            if (this.layoutResize != null) {
                this.layoutResize.setVisibility(View.INVISIBLE);
            }
        }
        if (MANAGER_DATA.number_image == 1) {
            this.layoutListIcon.setVisibility(View.VISIBLE);
            this.layout_picture.setVisibility(View.VISIBLE);
            if (this.layoutResize != null) {
                this.layoutResize.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a full-screen dialog for text 1 over a half-dark layer: a text field, a Done button
     * that saves the text to TEXT_DATA_GLITCH_1 and the row label, and a colour picker that sets
     * COLOR_TEXT_GLITCH_1 at once.
     */
    public void showDialogTextINPUT1() {
        this.dialog = new Dialog(this);
        // FEATURE_NO_TITLE has to be requested before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.layout_rate);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.show();
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.layoutRoot);
        FrameLayout dimLayer = Util.createFrameCenter(this, 0, 0, -1, -1);
        dimLayer.setBackgroundColor(Color.BLACK);
        dimLayer.setAlpha(0.5f);
        frameLayout.addView(dimLayer);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdhScreen, heightScreen);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(layoutParams);
        final EditText editText = new EditText(this);
        editText.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8f), -2);
        layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams2.topMargin = (int) (heightScreen * 0.3);
        layoutParams2.leftMargin = (int) (witdhScreen * 0.02);
        editText.setLayoutParams(layoutParams2);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        frameLayout.addView(editText);
        Button button = new Button(this);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.1), (int) (witdhScreen * 0.1));
        layoutParams3.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams3.topMargin = (int) (heightScreen * 0.3);
        layoutParams3.rightMargin = (int) (witdhScreen * 0.02);
        button.setLayoutParams(layoutParams3);
        frameLayout.addView(button);
        button.setBackgroundColor(Color.RED);
        button.setText("Done");
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        button.setTextColor(Color.WHITE);
        editText.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
        Button button2 = new Button(this);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.25), (int) (witdhScreen * 0.1));
        layoutParams4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams4.topMargin = (int) (heightScreen * 0.4);
        button2.setLayoutParams(layoutParams4);
        frameLayout.addView(button2);
        button2.setBackgroundColor(Color.parseColor("#484848"));
        button2.setText("Change Color");
        button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        button2.setTextColor(Color.WHITE);
        editText.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
        editText.setBackgroundColor(Color.parseColor("#242424"));
        // Whatever way the dialog closes, the soft keyboard opened for the field is hidden with
        // it.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                ((InputMethodManager) MainActivityGlitch.this.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
        editText.requestFocus();
        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    MANAGER_DATA.TEXT_DATA_GLITCH_1 = editText.getText().toString();
                    MainActivityGlitch.this.name_Text1.setText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
                    MainActivityGlitch.hideKeyboard(MainActivityGlitch.this);
                    MainActivityGlitch.this.dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new ColorPickerDialog.Builder(MainActivityGlitch.this).setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).setColorListener(new ColorListener() {
                    public void onColorSelected(int color, String colorHex) {
                        MANAGER_DATA.COLOR_TEXT_GLITCH_1 = color;
                        MainActivityGlitch.this.name_Text1.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                        editText.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                    }
                }).show();
            }
        });
    }

    /**
     * Same dialog as showDialogTextINPUT1, bound to the second text's value and colour in
     * MANAGER_DATA.
     */
    public void showDialogTextINPUT2() {
        this.dialog = new Dialog(this);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.layout_rate);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.show();
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.layoutRoot);
        FrameLayout dimLayer = Util.createFrameCenter(this, 0, 0, -1, -1);
        dimLayer.setBackgroundColor(Color.BLACK);
        dimLayer.setAlpha(0.5f);
        frameLayout.addView(dimLayer);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdhScreen, heightScreen);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(layoutParams);
        final EditText editText = new EditText(this);
        editText.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8f), -2);
        layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams2.topMargin = (int) (heightScreen * 0.3);
        layoutParams2.leftMargin = (int) (witdhScreen * 0.02);
        editText.setLayoutParams(layoutParams2);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        frameLayout.addView(editText);
        Button button = new Button(this);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.1), (int) (witdhScreen * 0.1));
        layoutParams3.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams3.topMargin = (int) (heightScreen * 0.3);
        layoutParams3.rightMargin = (int) (witdhScreen * 0.02);
        button.setLayoutParams(layoutParams3);
        frameLayout.addView(button);
        button.setBackgroundColor(Color.RED);
        button.setText("Done");
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        button.setTextColor(Color.WHITE);
        editText.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
        Button button2 = new Button(this);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.25), (int) (witdhScreen * 0.1));
        layoutParams4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams4.topMargin = (int) (heightScreen * 0.4);
        button2.setLayoutParams(layoutParams4);
        frameLayout.addView(button2);
        button2.setBackgroundColor(Color.parseColor("#484848"));
        button2.setText("Change Color");
        button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        button2.setTextColor(Color.WHITE);
        editText.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
        editText.setBackgroundColor(Color.parseColor("#242424"));
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                ((InputMethodManager) MainActivityGlitch.this.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
        editText.requestFocus();
        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    MANAGER_DATA.TEXT_DATA_GLITCH_2 = editText.getText().toString();
                    MainActivityGlitch.this.name_Text2.setText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
                    MainActivityGlitch.hideKeyboard(MainActivityGlitch.this);
                    MainActivityGlitch.this.dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new ColorPickerDialog.Builder(MainActivityGlitch.this).setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).setColorListener(new ColorListener() {
                    public void onColorSelected(int color, String colorHex) {
                        MANAGER_DATA.COLOR_TEXT_GLITCH_2 = color;
                        MainActivityGlitch.this.name_Text2.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                        editText.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                    }
                }).show();
            }
        });
    }

    /**
     * Asks the window to keep the soft keyboard hidden, rather than hiding it for one view. A null
     * activity is ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * An open dialog is closed first. Only when none is showing does Back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.dialog == null || !this.dialog.isShowing()) {
            super.onBackPressed();
            return;
        }
        this.dialog.dismiss();
        hideKeyboard(this);
    }

    /**
     * Adds one thumbnail for photo slot i, counted from 0. Tapping it opens the cropper locked to
     * that slot's ratio from infor.txt (slot i + 1). With selected set, a red border marks the slot.
     */
    public void addButtonBorder_Ani_BitmapSdcard(LinearLayout linearLayout, final String path, final int i, boolean selected) {
        // Cells are 6% of screen height with a 5% thumbnail inside, so the row scrolls once many
        // slots are filled.
        RequestOptions requestOptions2 = new RequestOptions();
        requestOptions2.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions2.centerCrop();
        FrameLayout cell = Util.createLayerFrameContainofLine(this, 0, 0, (int) (heightScreen * 0.06), (int) (heightScreen * 0.06));
        ImageView thumbnail = Util.createImageView(this, 0, 0, (int) (heightScreen * 0.05), (int) (heightScreen * 0.05));
        Glide.with(this).load(path).apply(requestOptions2).into(thumbnail);
        cell.addView(thumbnail);
        linearLayout.addView(cell);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivityGlitch.this.index_current_select_crop = i;
                int readRatioImageX = ReadInfor.readRatioImageX(i + 1, AppUtil.getPath_source_effect(MainActivityGlitch.this.name_effect) + "/infor.txt");
                int readRatioImageY = ReadInfor.readRatioImageY(i + 1, AppUtil.getPath_source_effect(MainActivityGlitch.this.name_effect) + "/infor.txt");
                // The cropped file returns through onActivityResult under CropImage's request
                // code, where index_current_select_crop picks the slot to replace.
                CropImage.activity(Uri.fromFile(new File(path))).setAspectRatio(readRatioImageX, readRatioImageY).start(MainActivityGlitch.this);
            }
        });
        if (selected) {
            MaterialCardView materialCardView = new MaterialCardView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.65), (int) (witdhScreen * 0.97 * 150.0 / 720.0 * 0.65));
            layoutParams.gravity = Gravity.CENTER;
            materialCardView.setLayoutParams(layoutParams);
            materialCardView.setCardBackgroundColor(Color.TRANSPARENT);
            materialCardView.setStrokeColor(Color.RED);
            materialCardView.setStrokeWidth((int) (heightScreen * 0.004));
            cell.addView(materialCardView);
        }
    }

    /**
     * Adds a 5% tall title bar pinned above the scroll content. Its back icon closes the screen.
     */
    public void initTitle() {
        RequestOptions requestOptions2 = new RequestOptions();
        requestOptions2.dontAnimate();
        requestOptions2.priority(Priority.HIGH);
        this.layoutTop = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.05));
        this.layoutRoot.addView(this.layoutTop);
        ImageView backIcon = Util.createImageViewLeft(this, (int) (witdhScreen * 0.04), (int) (heightScreen * 0.0), (int) (heightScreen * 0.028), (int) (heightScreen * 0.028));
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_back.png")).apply(requestOptions2).into(backIcon);
        this.layoutTop.addView(backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivityGlitch.this.finish();
            }
        });

        TextView textView = new TextView(this);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams2.topMargin = (int) (heightScreen * 0.01);
        textView.setLayoutParams(layoutParams2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setText("Music by");
    }

    /**
     * Rebuilds the overlay stack inside videoLayout, bottom to top: photo views, the optional
     * static image, three text layers per text, and the frame overlay. Each surface or music
     * change calls it, so the lists are cleared first to keep indexes in step with the new views.
     */
    public void prepear_data_effect() {
        this.listTextView.clear();
        // A rebuild (new surface, new music) replaces the overlays above the TextureView.
        this.videoLayout.removeViews(1, this.videoLayout.getChildCount() - 1);
        this.listImageAnimation.clear();
        for (int i = 0; i < MANAGER_DATA.number_image; i++) {
            ImageView imageView = new ImageView(this);
            // Zero size until the first frame update gives the view its key-frame size and
            // position.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);
            if (i < MANAGER_DATA.list_bitmap_photo_link.size()) {
                imageView.setImageBitmap(MANAGER_DATA.list_bitmap_photo_link.get(i));
            }
            this.videoLayout.addView(imageView);
            this.listImageAnimation.add(imageView);
        }
        this.top_animation = new ImageView(this);
        float f = ((float) MANAGER_DATA.video_size_X) / ((float) MANAGER_DATA.video_size_Y);
        if (f < 1.0f) {
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.6), (int) (witdhScreen * 0.6 / f));
            layoutParams2.gravity = Gravity.CENTER;
            this.top_animation.setLayoutParams(layoutParams2);
        } else {
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.96), (int) (witdhScreen * 0.96 / f));
            layoutParams3.gravity = Gravity.CENTER;
            this.top_animation.setLayoutParams(layoutParams3);
        }
        if (ReadInfor.is_have_static_image(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt")) {
            this.static_image_view = new ImageView(this);
            if (f < 1.0f) {
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.6), (int) (witdhScreen * 0.6 / f));
                layoutParams4.gravity = Gravity.CENTER;
                this.static_image_view.setLayoutParams(layoutParams4);
            } else {
                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.96), (int) (witdhScreen * 0.96 / f));
                layoutParams5.gravity = Gravity.CENTER;
                this.static_image_view.setLayoutParams(layoutParams5);
            }
            this.videoLayout.addView(this.static_image_view);
        }
        // Each text's size and colour come from infor.txt, numbered from 1. The sizes refill
        // list_SIZE_TEXT in text order.
        MANAGER_DATA.list_SIZE_TEXT.clear();
        for (int textNumber = 1; textNumber <= MANAGER_DATA.number_text; textNumber++) {
            int readSizeText = ReadInfor.readSizeText(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt", textNumber);
            MANAGER_DATA.list_SIZE_TEXT.add(readSizeText);
            if (textNumber == 1) {
                MANAGER_DATA.COLOR_TEXT_GLITCH_1 = ReadInfor.readColorText(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt", textNumber);
            }
            if (textNumber == 2) {
                MANAGER_DATA.COLOR_TEXT_GLITCH_2 = ReadInfor.readColorText(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt", textNumber);
            }
            TextView textView = new TextView(this);
            TextView textView2 = new TextView(this);
            TextView textView3 = new TextView(this);
            FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams6.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams6);
            textView2.setLayoutParams(layoutParams6);
            textView.setLayoutParams(layoutParams6);
            // The other two layers get their size on each frame through setSizeTextView.
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, readSizeText);
            if (Util.checkExitFile(AppUtil.getPath_source_effect(this.name_effect) + "/text/font.ttf")) {
                Typeface font = Typeface.createFromFile(new File(AppUtil.getPath_source_effect(this.name_effect) + "/text/font.ttf"));
                textView.setTypeface(font);
                textView2.setTypeface(font);
                textView3.setTypeface(font);
                MANAGER_DATA.fontGlitch_1 = AppUtil.getPath_source_effect(this.name_effect) + "/text/font.ttf";
                MANAGER_DATA.fontGlitch_2 = AppUtil.getPath_source_effect(this.name_effect) + "/text/font.ttf";
            } else {
                // Without font.ttf, the default typeface in bold is used for all three layers.
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView2.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView3.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }
            if (textNumber == 1) {
                textView.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
            }
            if (textNumber == 2) {
                textView.setTextColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
            }
            // The main layer uses the template colour, with a fixed orange copy and a cyan copy.
            // Frame updates offset the copies to make the glitch.
            textView2.setTextColor(Color.parseColor("#ff5c23"));
            textView3.setTextColor(Color.parseColor("#14d8d1"));
            // Added cyan first and main last, so the main text draws over both coloured copies.
            this.videoLayout.addView(textView3);
            this.videoLayout.addView(textView2);
            this.videoLayout.addView(textView);
            textView.setAlpha(0.0f);
            textView2.setAlpha(0.0f);
            textView3.setAlpha(0.0f);
            // Passed in the order main, orange, cyan.
            this.listTextView.add(new GlitchTextGroup(textView, textView2, textView3));
        }
        // Added last so the per-frame overlay image draws above photos and text.
        this.videoLayout.addView(this.top_animation);
    }

    /**
     * Deletes children depth first and stops with false at the first one it cannot remove. If
     * listing throws, the catch still tries to delete the path itself and reports false.
     */
    public static boolean deleteDir(File file) {
        try {
            if (file.isDirectory()) {
                String[] list = file.list();
                int length = list.length;
                for (int i = 0; i < length; i++) {
                    if (!deleteDir(new File(file, list[i]))) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            file.delete();
            return false;
        }
        return file.delete();
    }

    /**
     * Hands the argument lists to GlitchVideoMaker starting at index. When it calls back, the
     * output file is loaded into the player.
     */
    public void exeFFemge(ArrayList<String[]> listCMD, int index, final String link_fiLe_Current) {
        GlitchVideoMaker.exeFFemge(this, listCMD, index, new Runnable() {
            public void run() {
                MainActivityGlitch.this.loadMedia(link_fiLe_Current);
            }
        });
    }

    /**
     * No surface means no TextureView to draw on, so nothing is loaded. reset lets the same player
     * take a new file. allow_running stays false until preparing finishes and playback starts.
     * Looping keeps the animation repeating.
     */
    private void loadMedia(String source_video_link) {
        if (this.surface == null) {
            return;
        }
        try {
            this.allow_running = false;
            this.mediaPlayer.reset();
            this.mediaPlayer.setSurface(this.surface);
            this.mediaPlayer.setDataSource(source_video_link);
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    MainActivityGlitch.this.allow_running = true;
                    Log.d("xxx", "com");
                }
            });
            this.mediaPlayer.setLooping(true);
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    MainActivityGlitch.this.allow_running = true;
                }
            });
            // Prepared last, so the prepared listener is already set when preparing ends.
            this.mediaPlayer.prepare();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The surface is detached before release, and the field is cleared so later null checks skip
     * the player.
     */
    private void releaseMediaPlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(null);
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * If surface was never created, the call throws and the rest is skipped inside the catch.
     */
    @Override
    protected void onDestroy() {
        try {
            releaseMediaPlayer();
            this.surface.release();
            this.surface = null;
            this.textureView = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    private void createMediaPlayer() {
        this.mediaPlayer = new MediaPlayer();
    }

    /**
     * Fires once the TextureView's texture is ready. Either branch deletes the temporary output
     * folder, rebuilds the overlays and produces a fresh preview video to play.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surface = new Surface(surfaceTexture);
        resetLayoutAgain();
        if (!this.flag_no) {
            deleteDir(new File(AppUtil.getPath_Out_Video_Temp()));
            prepear_data_effect();
            String path_source_effect_Video_BACKGROUND = AppUtil.getPath_source_effect_Video_BACKGROUND(MANAGER_DATA.name_effect);
            if (!Util.checkExitFile(path_source_effect_Video_BACKGROUND)) {
                path_source_effect_Video_BACKGROUND = AppUtil.getPath_source_video_ex();
            }
            String videoWithAudio = AppUtil.getPath_Out_Video_Temp("add_audio.mp4");
            String trimmedVideo = AppUtil.getPath_Out_Video_Temp("tri,_audio.mp4");
            // A saved LINK_MUSIC is used when its file exists, and its name is shown. Example: a
            // 25-character name becomes the first 19 characters plus "..", 21 in all.
            String musicPath = MANAGER_DATA.LINK_MUSIC;
            if (!Util.checkExitFile(musicPath)) {
                musicPath = AppUtil.getPath_source_audio(MANAGER_DATA.name_effect);
                MANAGER_DATA.LINK_MUSIC = musicPath;
            } else {
                String name = new File(musicPath).getName();
                if (name.length() > 20) {
                    name = name.substring(0, 19) + "..";
                }
                this.name_music.setText(name);
            }
            // The trim command is split on single spaces, so its paths may not contain a space. The
            // music command is an array literal, so the user's music path survives intact.
            String[] trimArgs = ("-ss 0 -i " + path_source_effect_Video_BACKGROUND + " -to " + (MANAGER_DATA.duration_video / 1000.0f) + " -c copy " + trimmedVideo).split(" ");
            String[] musicArgs = {"-i", trimmedVideo, "-i", musicPath, "-codec", "copy", "-shortest", "-s", MANAGER_DATA.video_size_X + "x" + MANAGER_DATA.video_size_Y, videoWithAudio};
            ArrayList arrayList = new ArrayList();
            arrayList.add(trimArgs);
            arrayList.add(musicArgs);
            if (!isFinishing()) {
                DialogLoading.getNewIntast(this, "Creating..", false).show();
            }
            exeFFemge(arrayList, 0, videoWithAudio);
        } else {
            // Music branch: playback stops, the delete icon appears, and the template's video.mp4
            // is the background if present, else the example video.
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
            }
            this.icon_delete_music.setVisibility(View.VISIBLE);
            String videoWithAudio = AppUtil.getPath_Out_Video_Temp("new_audio.mp4");
            deleteDir(new File(AppUtil.getPath_Out_Video_Temp()));
            prepear_data_effect();
            String path_source_video_ex = AppUtil.getPath_source_video_ex();
            if (Util.checkExitFile(AppUtil.getPath_source_effect(this.name_effect) + "/video.mp4")) {
                path_source_video_ex = AppUtil.getPath_source_effect(this.name_effect) + "/video.mp4";
            }
            String trimmedVideo = AppUtil.getPath_Out_Video_Temp("trim_audio.mp4");
            this.flag_no = true;
            MANAGER_DATA.LINK_MUSIC = this.link_new_audio;
            if (!Util.checkExitFile(this.link_new_audio)) {
                this.link_new_audio = AppUtil.getPath_source_audio(MANAGER_DATA.name_effect);
                MANAGER_DATA.LINK_MUSIC = this.link_new_audio;
            } else {
                String name = new File(this.link_new_audio).getName();
                if (name.length() > 20) {
                    name = name.substring(0, 19) + "..";
                }
                this.name_music.setText(name);
            }
            String[] trimArgs = ("-ss 0:0:0 -i " + path_source_video_ex + " -t " + (MANAGER_DATA.duration_video / 1000.0f) + " -c copy " + trimmedVideo).split(" ");
            String[] musicArgs = {"-i", trimmedVideo, "-i", this.link_new_audio, "-codec", "copy", "-shortest", "-s", MANAGER_DATA.video_size_X + "x" + MANAGER_DATA.video_size_Y, videoWithAudio};
            ArrayList arrayList = new ArrayList();
            arrayList.add(trimArgs);
            arrayList.add(musicArgs);
            if (!isFinishing()) {
                DialogLoading.getNewIntast(this, "Creating..", false).show();
            }
            exeFFemge(arrayList, 0, videoWithAudio);
        }
        // Reset, so the next texture creation uses the template or saved music unless a new music
        // result arrives.
        this.flag_no = false;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each request code is checked in its own if, so one result touches only its own branch.
        if (requestCode == KEY_SElECT_MUSIC) {
            // The music screen must return both "new_music" and "name_music", because the name is
            // used without a null check.
            if (resultCode == RESULT_OK) {
                if (this.inforMusic != null) {
                    this.inforMusic.setVisibility(View.INVISIBLE);
                }
                this.link_new_audio = intent.getStringExtra("new_music");
                String musicName = intent.getStringExtra("name_music");
                if (musicName.length() > 20) {
                    musicName = musicName.substring(0, 19) + "..";
                }
                this.name_music.setText(musicName);
                this.flag_no = true;
                // Without a surface only flag_no and the link are stored.
                // onSurfaceTextureAvailable then uses them when the texture appears.
                if (this.surface != null) {
                    if (this.mediaPlayer != null) {
                        this.mediaPlayer.stop();
                    }
                    this.icon_delete_music.setVisibility(View.VISIBLE);
                    resetLayoutAgain();
                    String videoWithAudio = AppUtil.getPath_Out_Video_Temp("new_audio.mp4");
                    deleteDir(new File(AppUtil.getPath_Out_Video_Temp()));
                    prepear_data_effect();
                    String path_source_effect_Video_BACKGROUND = AppUtil.getPath_source_effect_Video_BACKGROUND(MANAGER_DATA.name_effect);
                    if (!Util.checkExitFile(path_source_effect_Video_BACKGROUND)) {
                        path_source_effect_Video_BACKGROUND = AppUtil.getPath_source_video_ex();
                    }
                    String trimmedVideo = AppUtil.getPath_Out_Video_Temp("trim_audio.mp4");
                    this.flag_no = true;
                    MANAGER_DATA.LINK_MUSIC = this.link_new_audio;
                    if (!Util.checkExitFile(this.link_new_audio)) {
                        this.link_new_audio = AppUtil.getPath_source_audio(MANAGER_DATA.name_effect);
                        MANAGER_DATA.LINK_MUSIC = this.link_new_audio;
                    } else {
                        if (musicName.length() > 20) {
                            musicName = musicName.substring(0, 19) + "..";
                        }
                        this.name_music.setText(musicName);
                    }
                    String[] trimArgs = ("-ss 0:0:0 -i " + path_source_effect_Video_BACKGROUND + " -t " + (MANAGER_DATA.duration_video / 1000.0f) + " -c copy " + trimmedVideo).split(" ");
                    String[] musicArgs = {"-i", trimmedVideo, "-i", this.link_new_audio, "-codec", "copy", "-shortest", "-s", MANAGER_DATA.video_size_X + "x" + MANAGER_DATA.video_size_Y, videoWithAudio};
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(trimArgs);
                    arrayList.add(musicArgs);
                    if (!isFinishing()) {
                        DialogLoading.getNewIntast(this, "Creating..", false).show();
                    }
                    exeFFemge(arrayList, 0, videoWithAudio);
                }
            }
            if (resultCode == RESULT_CANCELED) {
                this.CANCEL_CHOICE = true;
            }
        }
        // A successful crop replaces the tapped slot's path and bitmap and redraws the thumbnails
        // with that slot outlined. An error result reads the error and changes nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                final Uri uri = activityResult.getUri();
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            MainActivityGlitch.this.layoutBoder_Ani.removeAllViews();
                            MainActivityGlitch.this.numberSelectText.setVisibility(View.INVISIBLE);
                            // set replaces in place, so the slot index must already exist in
                            // list_photo_link.
                            MANAGER_DATA.list_photo_link.set(MainActivityGlitch.this.index_current_select_crop, uri.getPath());
                            for (int j = 0; j < MANAGER_DATA.list_photo_link.size(); j++) {
                                if (j != MainActivityGlitch.this.index_current_select_crop) {
                                    MainActivityGlitch.this.addButtonBorder_Ani_BitmapSdcard(MainActivityGlitch.this.layoutBoder_Ani, MANAGER_DATA.list_photo_link.get(j), j, false);
                                } else {
                                    MainActivityGlitch.this.addButtonBorder_Ani_BitmapSdcard(MainActivityGlitch.this.layoutBoder_Ani, MANAGER_DATA.list_photo_link.get(j), j, true);
                                }
                            }
                            int readRatioImageX = ReadInfor.readRatioImageX(MainActivityGlitch.this.index_current_select_crop + 1, AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt");
                            int readRatioImageY = ReadInfor.readRatioImageY(MainActivityGlitch.this.index_current_select_crop + 1, AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt");
                            RequestOptions requestOptions = new RequestOptions();
                            // Memory and disk caches are skipped, so cropping the same path again
                            // decodes the new file rather than a cached one. Circle templates get
                            // a circular crop.
                            if (MANAGER_DATA.isCircle) {
                                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                                requestOptions.skipMemoryCache(true);
                                requestOptions.centerCrop();
                                requestOptions.circleCrop();
                            } else {
                                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                                requestOptions.skipMemoryCache(true);
                                requestOptions.centerCrop();
                            }
                            Glide.with((Activity) MainActivityGlitch.this).asBitmap().load(uri.getPath()).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                                public boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean z) {
                                    return false;
                                }

                                // Loading is asynchronous. The preview shows the new bitmap on the
                                // first frame after this runs. Returning false lets Glide finish
                                // the request normally.
                                public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
                                    MANAGER_DATA.list_bitmap_photo_link.set(MainActivityGlitch.this.index_current_select_crop, bitmap);
                                    return false;
                                }
                            }).submit(readRatioImageX, readRatioImageY);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                activityResult.getError();
            }
        }
        // Thumbnails are rebuilt from list_photo_link as it stands when the result arrives. Each
        // photo is decoded at its slot's ratio size.
        if (requestCode == KEY_SELECT_PHOTO && resultCode == RESULT_OK) {
            this.layoutBoder_Ani.removeAllViews();
            this.numberSelectText.setVisibility(View.INVISIBLE);
            for (int i = 0; i < MANAGER_DATA.list_photo_link.size(); i++) {
                addButtonBorder_Ani_BitmapSdcard(this.layoutBoder_Ani, MANAGER_DATA.list_photo_link.get(i), i, false);
                int slotNumber = i + 1;
                int readRatioImageX = ReadInfor.readRatioImageX(slotNumber, AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt");
                int readRatioImageY = ReadInfor.readRatioImageY(slotNumber, AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/infor.txt");
                // The preview and the render draw list_bitmap_photo_link, so each slot takes the
                // picked photo, decoded at the slot's size as a crop result is.
                final int slot = i;
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.centerCrop();
                if (MANAGER_DATA.isCircle) {
                    requestOptions.circleCrop();
                }
                Glide.with(this).asBitmap().load(MANAGER_DATA.list_photo_link.get(i)).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean z) {
                        return false;
                    }

                    public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
                        // Stored by index, so list_bitmap_photo_link must already hold an entry
                        // for this slot, which the placeholder load supplies.
                        MANAGER_DATA.list_bitmap_photo_link.set(slot, bitmap);
                        return false;
                    }
                }).submit(readRatioImageX, readRatioImageY);
            }
            // The intro screen opens after picking photos until the "intro" preference becomes
            // true.
            if (!getSharedPreferences(getPackageName(), 0).getBoolean("intro", false)) {
                startActivity(new Intent(this, ShowIntroActivity.class));
            }
        }
        // After a text edit, the saved fonts are reapplied to the groups and the row labels show
        // the new texts. Example: a 25-character text shows its first 20 characters plus "...".
        if (requestCode == KEY_EDIT_TEXT && resultCode == RESULT_OK) {
            for (int i = 0; i < this.listTextView.size(); i++) {
                if (i == 0) {
                    this.listTextView.get(i).setFONT(MANAGER_DATA.fontGlitch_1);
                    String text1 = MANAGER_DATA.TEXT_DATA_GLITCH_1;
                    if (text1.length() > 20) {
                        text1 = text1.substring(0, 20) + "...";
                    }
                    this.name_Text1.setText(text1);
                } else {
                    this.listTextView.get(i).setFONT(MANAGER_DATA.fontGlitch_2);
                    String text2 = MANAGER_DATA.TEXT_DATA_GLITCH_2;
                    if (text2.length() > 20) {
                        text2 = text2.substring(0, 20) + "...";
                    }
                    this.name_Text2.setText(text2);
                }
            }
        }
        // A finished download reloads the template from scratch. A cancelled one closes this
        // screen.
        if (requestCode == KEY_DOWNLOAD) {
            if (resultCode == RESULT_OK && Util.checkExitFile(AppUtil.getPath_source_effect(this.name_effect) + "/infor.txt")) {
                MANAGER_DATA.init();
                new loadBitmapPhoto(this.name_effect).execute();
            }
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }
}
