/*
 * Renders video frames through EGL onto a caller-supplied output Surface, with overlays drawn on
 * each frame. The constructor sets up EGL on that Surface. The caller then calls makeCurrent, then
 * createRender, which builds the GL objects and the decoder-facing Surface returned by getSurface.
 * For each frame, awaitNewImage blocks until the decoder has posted a frame, and drawImage paints
 * that frame followed by photo sprites, glitch-styled text and an effect image sequence.
 * setPresentationTime and swapBuffers push the result out. Layout, keyframes, texts and file
 * locations come from the static MANAGER_DATA settings, and the index field is the shared frame
 * counter that ties keyframes to effect file numbers.
 */
package com.video.logomaker.templates.glitch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.Matrix;
import android.view.Surface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.FaceData;
import com.video.logomaker.templates.MANAGER_DATA;
import com.video.logomaker.templates.ReadInfor;
import com.video.logomaker.templates.render.Drawable3d;
import com.video.logomaker.templates.render.GlUtil;
import com.video.logomaker.templates.render.Sprite3d;
import com.video.logomaker.templates.render.Texture2dProgram;
import com.video.logomaker.templates.render.TextureRenderer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Implements the frame listener so onFrameAvailable can wake the thread blocked in awaitNewImage;
 * every GL call in the other methods must run on the thread that holds the EGL context.
 */
public class CodecInputSurfaceGlitch implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Passed with value 1 in the config attributes so the chosen config can render into a video
     * encoder's input Surface.
     */
    private static final int EGL_RECORDABLE_ANDROID = 12610;
    private EGLDisplay mEGLDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEGLSurface = EGL14.EGL_NO_SURFACE;
    private Surface mDrawSurface;
    /**
     * Lock that guards mFrameAvailable between the listener callback and the waiting render
     * thread.
     */
    private final Object mFrameSyncObject = new Object();
    private TextureRenderer mTextureRender;
    private SurfaceTexture mSurfaceTexture;
    private ByteBuffer mPixelBuf;
    /**
     * Set only by onFrameAvailable and cleared only by awaitNewImage, both while holding
     * mFrameSyncObject.
     */
    private boolean mFrameAvailable;
    /**
     * Output Surface given to the constructor; eglSetup wraps it as the EGL window surface, and
     * release frees it.
     */
    public Surface mSurface;
//logo
    RequestOptions requestOptions;
    /**
     * Per-photo sprite size read from infor.txt; both fields are overwritten on each layer of
     * updateBitmapImage.
     */
    int size_image_x;
    int size_image_y;
    ArrayList<FaceData> data;
    Sprite3d mLogoRect;
    Texture2dProgram mLogoProgram;
    int logoTextureId;
    Bitmap bitmap;


    Sprite3d mLogoRectItem;
    Texture2dProgram mLogoProgramItem;
    int logoTextureIdItem;

    Sprite3d mLogoRectStatic;
    Texture2dProgram mLogoProgramStatic;
    int logoTextureIdStatic;

    /**
     * Loaded once in the constructor when infor.txt flags a static image; stays null if the flag
     * is off or loading fails.
     */
    Bitmap bitmapStatic;
    //text
    Sprite3d text_Sprite3D;
    Texture2dProgram text_Program;
    int text_ID;
    ArrayList<FaceData> dataText;
    Bitmap bitmapText;
    Paint textPaint;
    Typeface typeface;
    Rect bounds;
    Bitmap bitmapTextDraw;
    /**
     * Frame counter starting at 1: drawImage uses index - 1 as the keyframe position and index as
     * the effect file number, so the first call draws keyframe 0 with file d1.
     */
    int index = 1;
    int W_SIZE_TEXT_DEFAUL = 0;
    private float[] mDisplayProjectionMatrix1 = new float[16];
    int blur = 0;
    int dis = 1;
    Activity activity;

    /**
     * Creates GL textures and programs, so the EGL context must already be current (see
     * makeCurrent); until this runs, getSurface returns null.
     */
    public void createRender() {

        mTextureRender = new TextureRenderer();
        mTextureRender.surfaceCreated();

        mSurfaceTexture = new SurfaceTexture(mTextureRender.getTextureId());
        // The listener is registered before the Surface is created, so the first decoded frame
        // already signals awaitNewImage.
        mSurfaceTexture.setOnFrameAvailableListener(this);
        mDrawSurface = new Surface(mSurfaceTexture);

        setLogoSprite();

    }

    /**
     * Rejects a null output Surface at once; the Glide load blocks the calling thread, and any
     * failure leaves bitmapStatic null because the exception is dropped. eglSetup does not make
     * the context current.
     */
    public CodecInputSurfaceGlitch(Activity activity, Surface mSurface) {
        if (mSurface == null) {
            throw new NullPointerException();
        }

        try {
            RequestOptions myOptions = new RequestOptions();
            myOptions.skipMemoryCache(true);
            myOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            // Uses the same infor.txt flag that setLogoSprite checks when it builds the static
            // sprite.
            if (ReadInfor.is_have_static_image(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "infor.txt")) {
                bitmapStatic = Glide.with(activity).asBitmap().load(AppUtil.getPath_source_effect_static_image(MANAGER_DATA.name_effect)).submit().get();
            }
        } catch (Exception e) {
        }
        this.activity = activity;
        this.mSurface = mSurface;
        eglSetup();


    }

    /**
     * Rebuilt in full on every frame by updateBitmapEffect before it is used.
     */
    private float[] mDisplayProjectionMatrix = new float[16];//projection matrix
    private float[] text_matrix = new float[16];

    /**
     * Gets and initialises the default display, picks an RGBA8888 ES2 recordable config, and
     * creates an unshared ES2 context plus a window surface on mSurface; the null-display and
     * initialise steps throw on failure, and the later steps throw through checkEglError.
     */
    private void eglSetup() {
        mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        // Writes the major and minor EGL version into slots 0 and 1 of the same array.
        if (!EGL14.eglInitialize(mEGLDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] attribList = new int[]{EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE,
                EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at most one matching config; configs[0] is used for both the context and the
        // surface.
        EGL14.eglChooseConfig(mEGLDisplay, attribList, 0, configs, 0,
                configs.length, numConfigs, 0);
        checkEglError("eglCreateContext RGB888+recordable ES2");
        int[] attribList1 = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE};
        mEGLContext = EGL14.eglCreateContext(mEGLDisplay, configs[0],
                EGL14.EGL_NO_CONTEXT, attribList1, 0);
        checkEglError("eglCreateContext");
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        // The window surface wraps the output Surface, so each swapBuffers pushes a finished frame
        // into it.
        mEGLSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, configs[0],
                mSurface, surfaceAttribs, 0);
        checkEglError("eglCreateWindowSurface");
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    /**
     * Delegates to the renderer, so it needs createRender to have run first.
     */
    public void changeFragmentShader(String fragmentShader) {
        mTextureRender.changeFragmentShader(fragmentShader);
    }

    /**
     * Waits on the lock until onFrameAvailable sets the flag. If a wait returns with no frame,
     * after the 5000 ms timeout or otherwise, it throws; an interrupt is rethrown as a
     * RuntimeException.
     */
    public void awaitNewImage() {
        final int TIMEOUT_MS = 5000;
        synchronized (mFrameSyncObject) {
            while (!mFrameAvailable) {
                try {
                    mFrameSyncObject.wait(TIMEOUT_MS);
                    if (!mFrameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie);
                }
            }
            // Cleared under the lock, so the next onFrameAvailable finds it false and does not
            // throw.
            mFrameAvailable = false;
        }
        mTextureRender.checkGlError("before updateTexImage");
        // Latches the newest decoded frame into the renderer's external texture; it runs outside
        // the lock but must stay on the GL thread.
        mSurfaceTexture.updateTexImage();
    }

    /**
     * Draw order sets the layering: decoded frame, then photos, then text, then the effect overlay
     * on top. Overlay exceptions are dropped, so index still advances. For example, with index 3
     * it draws keyframe 2 and looks for d3.png or d3.jpg.
     */
    public void drawImage() {

        mTextureRender.drawFrame(mSurfaceTexture);
        try {

            updateBitmapImage(index - 1);
            // Text is skipped entirely when number_text is 0.
            if (MANAGER_DATA.number_text != 0) {
                drawTEXT(index - 1);
            }

            updateBitmapEffect(index);
        } catch (Exception e) {
        }

        index++;

    }

    /**
     * Each entry of arrayObject_TextView is one text layer's keyframe list. The first layer whose
     * list has no entry at frame ends the loop, so later layers are not drawn for that frame; any
     * exception is dropped.
     */
    public void drawTEXT(int frame) {
        try {
            for (int i = 0; i < MANAGER_DATA.arrayObject_TextView.size(); i++) {
                dataText = (ArrayList<FaceData>) MANAGER_DATA.arrayObject_TextView.get(i);

                if (frame > dataText.size() - 1) {
                    return;
                }

                FaceData f = dataText.get(frame);
                float pos_x = f.pos_x;
                float pos_y = f.pos_y;
                float rotate = f.rotate;
                float size = f.size;
                float alpha = f.alpha;

                int H = MANAGER_DATA.video_size_Y;
                int W = MANAGER_DATA.video_size_X;
                float ratio = (float) W / H;
                // text_matrix is rebuilt for each layer here, but the draw below uses its own
                // pixel projection.
                Matrix.orthoM(text_matrix, 0, -W / 2, W / 2, -W / 2 / ratio, W / 2 / ratio, -1.0f, 1.0f);
                Matrix.rotateM(text_matrix, 0, 180, 0.0f, 0.0f, 1.0f);
                Matrix.translateM(text_matrix, 0, -1, 0, 0);

                // Renders this layer's text into a full video-sized bitmap at the keyframe
                // position, using the font size stored for layer i.
                bitmapTextDraw = createTextBitmap(frame, i, pos_x, pos_y, alpha, MANAGER_DATA.list_SIZE_TEXT.get(i) * 1.0f);
                // A fresh W×H sprite is made per layer, replacing the one from initTEXT.
                text_Sprite3D = new Sprite3d(new Drawable3d(W, H));//size ảnh so với màn hình
                // Every layer shares text_ID, so each upload overwrites the previous layer's
                // texture; the draw must follow before the next layer is uploaded.
                text_Program.setBitmap(bitmapTextDraw, text_ID);
                text_Sprite3D.setTextureId(text_ID);

                float[] matrixProjectionAndView = new float[16];
                // Pixel projection with origin at top-left and y pointing down: x from 0 to W, y
                // from H at the bottom to 0 at the top.
                Matrix.orthoM(matrixProjectionAndView, 0, 0f, W, H, 0f, -1, 1f);//màn hình
                // Centres the sprite on the frame. size is a percentage, so 100 draws 1:1 and 50
                // draws at half scale; rotate is in degrees about Z.
                text_Sprite3D.transform(new Sprite3d.Transformer().translate(W / 2, H / 2, 0f)
                        .rotateAroundZ(rotate)
                        .scale(size / 100, size / 100, 1f)
                        .build());
                text_Sprite3D.draw(text_Program, matrixProjectionAndView, GlUtil.IDENTITY_MATRIX);
            }



        } catch (Exception e) {
        }
    }

    boolean tren = true;

    /**
     * Allocates a new transparent ARGB bitmap of video size on each call. Layer 0 uses
     * fontGlitch_1 and any other layer uses fontGlitch_2; if that file is missing it falls back to
     * the effect's text/font.ttf, then to bold Arial. Returns null on any exception.
     */
    public Bitmap createTextBitmap(int frame, int index, float x, float y, float alpha, float size) {
        try {
            bitmapText = Bitmap.createBitmap(
                    MANAGER_DATA.video_size_X,
                    MANAGER_DATA.video_size_Y,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapText);
            bitmapText.eraseColor(Color.TRANSPARENT);//làm trong Background
            // The Paint is created once and reused, so settings from the previous call persist
            // until they are overwritten below.
            if (textPaint == null) {
                textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setDither(true);
            }

            if (index == 0) {
                if (Util.checkExitFile(MANAGER_DATA.fontGlitch_1)) {
                    typeface = Typeface.createFromFile( new File(MANAGER_DATA.fontGlitch_1));
                    textPaint.setTypeface(typeface);
                } else if(Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "text/font.ttf")){
                    typeface = Typeface.createFromFile( new File(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "text/font.ttf"));
                    textPaint.setTypeface(typeface);
                } else {
                    textPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                }
            } else {
                if (Util.checkExitFile(MANAGER_DATA.fontGlitch_2)) {
                    typeface = Typeface.createFromFile( new File(MANAGER_DATA.fontGlitch_2));
                    textPaint.setTypeface(typeface);
                }else if(Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "text/font.ttf")){
                    typeface = Typeface.createFromFile( new File(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "text/font.ttf"));
                    textPaint.setTypeface(typeface);
                } else {
                    textPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                }
            }

            textPaint.setTextSize(size);
            // Converts a 0–100 percent alpha to 0–255; for 50 that is 127.5, which the cast
            // truncates to 127.
            int alpha_ = (int) (alpha / 100 * 255);
            // Letter spacing is in ems, so a space_character of 100 gives 0.1 em.
            textPaint.setLetterSpacing(MANAGER_DATA.space_character / 1000.0f);

            bounds = new Rect();
            if (index == 0) {
                float widthText = textPaint.measureText(MANAGER_DATA.TEXT_DATA_GLITCH_1);
                textPaint.getTextBounds(MANAGER_DATA.TEXT_DATA_GLITCH_1, 0, MANAGER_DATA.TEXT_DATA_GLITCH_1.length(), bounds);
                // glitch offset is derived from the text height, disabled every fifth frame
                int offset = bounds.height();
                // Used only by type "11", which lowers each baseline by half the text height so y
                // falls near the text's vertical middle rather than its baseline.
                int height = bounds.height();

                // offset is an int, so the shifts below use integer division. For offset 60 the
                // first fixed-colour copy moves +4 in x and −4 in y, and the second moves −4 in x
                // and +4 in y; text shorter than 13 px gets no shift at all.
                if (frame % 5 == 0) offset = 0;
                if (!MANAGER_DATA.isGlitch_text1) offset = 0;

                if ("11".equals(MANAGER_DATA.type)) {
                    textPaint.setColor(Color.parseColor("#14d8d1"));
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_1, x - widthText / 2 + offset / 15, y - offset / 14 + height / 2, textPaint);
                    textPaint.setColor(Color.parseColor("#ff5c23"));
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_1, x - widthText / 2 - offset / 13, y + offset / 13 + height / 2, textPaint);
                    textPaint.setColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                    textPaint.setAlpha(alpha_);
                    // The layer's own colour is drawn last, so it sits on top of the two shifted
                    // copies.
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_1, x - widthText / 2, y + height / 2, textPaint);
                } else {
                    textPaint.setColor(Color.parseColor("#14d8d1"));
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_1, x - widthText / 2 + offset / 15, y - offset / 14, textPaint);
                    textPaint.setColor(Color.parseColor("#ff5c23"));
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_1, x - widthText / 2 - offset / 13, y + offset / 13, textPaint);
                    textPaint.setColor(MANAGER_DATA.COLOR_TEXT_GLITCH_1);
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_1, x - widthText / 2, y, textPaint);
                }
            } else {
                // Same three-copy scheme for the second text, with isGlitch_text2 as its switch;
                // neither type branch adds the half-height shift here.
                float widthText = textPaint.measureText(MANAGER_DATA.TEXT_DATA_GLITCH_2);
                textPaint.getTextBounds(MANAGER_DATA.TEXT_DATA_GLITCH_2, 0, MANAGER_DATA.TEXT_DATA_GLITCH_2.length(), bounds);
                int offset = bounds.height();
                if (frame % 5 == 0) offset = 0;
                if (!MANAGER_DATA.isGlitch_text2) offset = 0;
                if ("11".equals(MANAGER_DATA.type)) {
                    textPaint.setColor(Color.parseColor("#14d8d1"));
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_2, x - widthText / 2 + offset / 15, y - offset / 14, textPaint);
                    textPaint.setColor(Color.parseColor("#ff5c23"));
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_2, x - widthText / 2 - offset / 13, y + offset / 13, textPaint);
                    textPaint.setColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_2, x - widthText / 2, y, textPaint);
                } else {
                    textPaint.setColor(Color.parseColor("#14d8d1"));
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_2, x - widthText / 2 + offset / 15, y - offset / 14, textPaint);
                    textPaint.setColor(Color.parseColor("#ff5c23"));
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_2, x - widthText / 2 - offset / 13, y + offset / 13, textPaint);
                    textPaint.setColor(MANAGER_DATA.COLOR_TEXT_GLITCH_2);
                    textPaint.setAlpha(alpha_);
                    canvas.drawText(MANAGER_DATA.TEXT_DATA_GLITCH_2, x - widthText / 2, y, textPaint);
                }
            }
            return bitmapText;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For each photo layer i, reads its sprite size from infor.txt (layers numbered from 1, so i +
     * 1), takes keyframe frame and draws the photo. The first layer without that keyframe ends the
     * loop. All layers share one texture, uploaded just before each draw.
     */
    public void updateBitmapImage(int frame) {
        int H = MANAGER_DATA.video_size_Y;
        int W = MANAGER_DATA.video_size_X;
        for (int i = 0; i < MANAGER_DATA.arrayObject.size(); i++) {
            size_image_x = ReadInfor.readRatioImageX(i + 1, AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "infor.txt");
            size_image_y = ReadInfor.readRatioImageY(i + 1, AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "infor.txt");

            data = (ArrayList<FaceData>) MANAGER_DATA.arrayObject.get(i);

            if (frame > data.size() - 1) {
                return;
            }
            FaceData f = data.get(frame);
            float pos_x = f.pos_x;
            float pos_y = f.pos_y;
            float rotate = f.rotate;
            float size = f.size;
            float alpha = f.alpha;

            Sprite3d sprite = new Sprite3d(new Drawable3d(this.size_image_x, size_image_y));
            // When the photo slot is null, nothing is uploaded and the sprite draws whatever the
            // shared texture currently holds.
            if (MANAGER_DATA.list_bitmap_photo_link.get(i) != null) {
                // An alpha of -1 uploads the photo unchanged; any other value is a 0–100 percent
                // applied through makeTransparent.
                if (alpha == -1) {
                    mLogoProgramItem.setBitmap(MANAGER_DATA.list_bitmap_photo_link.get(i), logoTextureIdItem);
                } else {
                    Bitmap bitmap = makeTransparent(MANAGER_DATA.list_bitmap_photo_link.get(i), alpha);
                    mLogoProgramItem.setBitmap(bitmap, logoTextureIdItem);
                }
            }

            sprite.setTextureId(logoTextureIdItem);
            float[] matrixProjectionAndView = new float[16];
            Matrix.orthoM(matrixProjectionAndView, 0, 0f, W, H, 0f, -1, 1f);//màn hình
            // pos_x and pos_y are pixel coordinates in the top-left projection. Scale is size ×
            // SCALE_LOGO / 100, so size 80 with a SCALE_LOGO of 1.5 gives 1.2.
            sprite.transform(new Sprite3d.Transformer().translate(pos_x, pos_y, 0f)
                    .rotateAroundZ(rotate)
                    .scale(size * MANAGER_DATA.SCALE_LOGO / 100, size * MANAGER_DATA.SCALE_LOGO / 100, 1f)
                    .build());
            sprite.draw(mLogoProgramItem, matrixProjectionAndView, GlUtil.IDENTITY_MATRIX);
        }
    }

    /**
     * Builds a centred projection and draws the static image, then the effect frame for the
     * current index. For W=1280 and H=720, ratio is about 1.778 and W/2/ratio is 360, so x spans
     * −640..640 and y spans −360..360. It is then turned 180° about Z and shifted −1 in x.
     */
    public void updateBitmapEffect(int frame) {
        int H = MANAGER_DATA.video_size_Y;
        int W = MANAGER_DATA.video_size_X;
        float ratio = (float) W / H;
        Matrix.orthoM(mDisplayProjectionMatrix, 0, -W / 2, W / 2, -W / 2 / ratio, W / 2 / ratio, -1.0f, 1.0f);
        Matrix.rotateM(mDisplayProjectionMatrix, 0, 180, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(mDisplayProjectionMatrix, 0, -1, 0, 0);

        if (bitmapStatic != null) {
            // Drawn only when the constructor's load produced a bitmap; it sits below the effect
            // frame.
            mLogoRectStatic.draw(mLogoProgramStatic, mDisplayProjectionMatrix, GlUtil.IDENTITY_MATRIX);
        }

        // The file number comes from the index field, not the frame parameter; .png is preferred
        // over .jpg when both exist.
        if (Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "data/" + "d" + index + ".png")
                || Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "data/" + "d" + index + ".jpg")
        ) {
            try {
                if (Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "data/" + "d" + index + ".png")) {
                    bitmap = Glide.with(activity).asBitmap().apply(requestOptions).load(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "data/" + "d" + index + ".png").submit(MANAGER_DATA.video_size_X, MANAGER_DATA.video_size_Y).get();
                } else {
                    bitmap = Glide.with(activity).asBitmap().apply(requestOptions).load(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "data/" + "d" + index + ".jpg").submit(MANAGER_DATA.video_size_X, MANAGER_DATA.video_size_Y).get();
                }
            } catch (Exception e) {

            }
            // If loading throws, the bitmap field still holds the previous effect frame, and that
            // frame is uploaded again.
            mLogoProgram.setBitmap(bitmap, logoTextureId);
            mLogoRect.draw(mLogoProgram, mDisplayProjectionMatrix, GlUtil.IDENTITY_MATRIX);
        }

    }

    /**
     * Returns a new ARGB copy of bit drawn at alpha percent. The alpha is truncated to an int and
     * scaled by 255/100, so 40 gives 102 and 100 gives 255.
     */
    public Bitmap makeTransparent(Bitmap bit, float alpha) {
        int width = bit.getWidth();
        int height = bit.getHeight();
        Bitmap myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(myBitmap);
        tempCanvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        int alpha_ = (int) (alpha);
        paint.setAlpha(alpha_ * 255 / 100);
        tempCanvas.drawBitmap(bit, 0, 0, paint);
        return myBitmap;
    }

    /**
     * Builds the full-frame effect sprite, the shared photo program and texture, the optional
     * static sprite, and then the text objects. All of them need the current GL context.
     */
    private void setLogoSprite() {

        int H = MANAGER_DATA.video_size_Y;
        int W = MANAGER_DATA.video_size_X;
        requestOptions = new RequestOptions();
//logo
        mLogoRect = new Sprite3d(new Drawable3d(W, H));//size ảnh so với màn hình
        mLogoProgram = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);
        logoTextureId = mLogoProgram.createTextureObject();
        mLogoRect.setTextureId(logoTextureId);
        // The −x scale mirrors the sprite and 1.005 enlarges it by 0.5%; combined with the 180° Z
        // turn in the projection, the net result is a flip in y only.
        mLogoRect.transform(new Sprite3d.Transformer().translate(0, 0, 0f)
                .scale(-1.005f, 1.005f, 1f).build());

        Matrix.rotateM(mDisplayProjectionMatrix, 0, 180, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(mDisplayProjectionMatrix, 0, -1, 0, 0);
//logo_item
        mLogoProgramItem = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);
        logoTextureIdItem = mLogoProgramItem.createTextureObject();


        // Built only when infor.txt flags a static image, the same check the constructor uses to
        // load bitmapStatic.
        if (ReadInfor.is_have_static_image(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect) + "/" + "infor.txt")) {
            mLogoRectStatic = new Sprite3d(new Drawable3d(W, H));//size ảnh so với màn hình
            mLogoProgramStatic = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);
            logoTextureIdStatic = mLogoProgram.createTextureObject();
            mLogoRectStatic.setTextureId(logoTextureIdStatic);
            mLogoRectStatic.transform(new Sprite3d.Transformer().translate(0, 0, 0f)
                    .scale(-1.005f, 1.005f, 1f).build());
            if (bitmapStatic != null) {
                // Uploaded once here, since the static image does not change between frames.
                mLogoProgramStatic.setBitmap(bitmapStatic, logoTextureIdStatic);
            }

        }

        initTEXT();
    }

    /**
     * Creates the text program and the single texture id that drawTEXT reuses for every layer; the
     * sprite made here is replaced on each drawTEXT call.
     */
    public void initTEXT() {

        int H = MANAGER_DATA.video_size_Y;
        int W = MANAGER_DATA.video_size_X;
        requestOptions = new RequestOptions();
        text_Sprite3D = new Sprite3d(new Drawable3d(W, H));//size ảnh so với màn hình
        text_Program = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);
        text_ID = text_Program.createTextureObject();
        text_Sprite3D.setTextureId(text_ID);
        text_Sprite3D.transform(new Sprite3d.Transformer().translate(0, 0, 0f)
                .scale(-1.005f, 1.005f, 1f).build());

        Matrix.rotateM(text_matrix, 0, 180, 0.0f, 1.0f, 0.0f);
        Matrix.translateM(text_matrix, 0, -1, 0, 0);
    }

    public void drawLinsecne(int frame) {
        int H = MANAGER_DATA.video_size_Y;
        int W = MANAGER_DATA.video_size_X;

    }

    /**
     * Called when the decoder posts a frame. It sets the flag and wakes awaitNewImage, and throws
     * if the previous frame has not yet been consumed by awaitNewImage.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        synchronized (mFrameSyncObject) {
            if (mFrameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            mFrameAvailable = true;
            mFrameSyncObject.notifyAll();
        }
    }

    /**
     * Returns the decoder-facing Surface from createRender, not the output Surface; it is null
     * before createRender and after release.
     */
    public Surface getSurface() {
        return mDrawSurface;
    }

    /**
     * The decoder's draw Surface and its SurfaceTexture from createRender are released first. The
     * context is unbound before the surface and context are destroyed. Handles are reset so a
     * second call skips the teardown.
     */
    public void release() {
        if (mDrawSurface != null) {
            mDrawSurface.release();
            mSurfaceTexture.release();
            mDrawSurface = null;
        }

        if (mEGLDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(mEGLDisplay, EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(mEGLDisplay, mEGLSurface);
            EGL14.eglDestroyContext(mEGLDisplay, mEGLContext);
            // Frees the calling thread's EGL state before the display is terminated.
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(mEGLDisplay);
        }

        if (mSurface != null) {
            // The output Surface passed to the constructor is released here too, so the caller
            // must not reuse it afterwards.
            mSurface.release();
        }

        mEGLDisplay = EGL14.EGL_NO_DISPLAY;
        mEGLContext = EGL14.EGL_NO_CONTEXT;
        mEGLSurface = EGL14.EGL_NO_SURFACE;

        mSurface = null;

    }

    /**
     * Binds the context to the window surface on the calling thread; it must come before
     * createRender and before any drawing.
     */
    public void makeCurrent() {
        EGL14.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext);
        checkEglError("eglMakeCurrent");
    }

    /**
     * Sends the drawn frame to the output Surface; on failure, checkEglError throws before the
     * false result can be returned.
     */
    public boolean swapBuffers() {
        boolean result = EGL14.eglSwapBuffers(mEGLDisplay, mEGLSurface);
        checkEglError("eglSwapBuffers");
        return result;
    }

    /**
     * Sets the timestamp, in nanoseconds, for the next frame swapped out, so it must be called
     * before swapBuffers.
     */
    public void setPresentationTime(long nsecs) {
        EGLExt.eglPresentationTimeANDROID(mEGLDisplay, mEGLSurface, nsecs);
        checkEglError("eglPresentationTimeANDROID");
    }

    /**
     * eglGetError reads and clears the thread's last EGL error; any value other than EGL_SUCCESS
     * is thrown with its hex code.
     */
    private void checkEglError(String msg) {
        int error;
        if ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(msg
                    + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }

}
