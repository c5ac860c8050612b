package com.video.logomaker.lib;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static helpers shared by every screen: views placed in a FrameLayout, files, archives and bitmaps.
 *
 * The view factories take (x, y, w, h) in pixels: w and h go straight into the LayoutParams, the
 * gravity comes from the name, and x and y are margins from the anchored edges. On a centred axis
 * the margin is a signed offset from the centre; a right-anchored view takes x as its right margin
 * and a bottom-anchored one takes y as its bottom margin.
 */
public class Util {

    static final int TOP_CENTER = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    static final int CENTER = Gravity.CENTER;
    static final int LEFT_CENTER = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
    static final int RIGHT_CENTER = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    static final int TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;
    static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    static <T extends View> T place(T view, int gravity, int x, int y, int w, int h) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h, gravity);
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) params.rightMargin = x;
        else params.leftMargin = x;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) params.bottomMargin = y;
        else params.topMargin = y;
        view.setLayoutParams(params);
        return view;
    }

    static ImageView image(Context context) {
        ImageView imageView = new ImageView(context);
        // A WRAP_CONTENT side follows the picture's aspect at the given other side.
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    public static FrameLayout createFrameTop(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), TOP_CENTER, x, y, w, h);
    }

    public static FrameLayout createFrameTopCenter(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), TOP_CENTER, x, y, w, h);
    }

    public static FrameLayout createFrameCenter(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), CENTER, x, y, w, h);
    }

    public static FrameLayout createFrameLEFT(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), LEFT_CENTER, x, y, w, h);
    }

    public static FrameLayout createFrameTopLEFT(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), TOP_LEFT, x, y, w, h);
    }

    public static FrameLayout createFrameRight(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), RIGHT_CENTER, x, y, w, h);
    }

    public static FrameLayout createFrameTopRight(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), TOP_RIGHT, x, y, w, h);
    }

    public static FrameLayout createFrameBottom(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), BOTTOM_CENTER, x, y, w, h);
    }

    public static FrameLayout createFrameBottomCenter(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), BOTTOM_CENTER, x, y, w, h);
    }

    /** A cell for a horizontal LinearLayout row, x and y being its left and top margins. */
    public static FrameLayout createLayerFrameContainofLine(Context context, int x, int y, int w, int h) {
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(x, y, 0, 0);
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    public static ImageView createImageView(Context context, int x, int y, int w, int h) {
        return place(image(context), CENTER, x, y, w, h);
    }

    public static ImageView createImageViewCenter(Context context, int x, int y, int w, int h) {
        return place(image(context), CENTER, x, y, w, h);
    }

    public static ImageView createImageViewTopCenter(Context context, int x, int y, int w, int h) {
        return place(image(context), TOP_CENTER, x, y, w, h);
    }

    public static ImageView createImageViewLeft(Context context, int x, int y, int w, int h) {
        return place(image(context), LEFT_CENTER, x, y, w, h);
    }

    public static ImageView createImageViewLeftCenter(Context context, int x, int y, int w, int h) {
        return place(image(context), LEFT_CENTER, x, y, w, h);
    }

    public static ImageView createImageViewLeftTOP(Context context, int x, int y, int w, int h) {
        return place(image(context), TOP_LEFT, x, y, w, h);
    }

    public static ImageView createImageViewRight(Context context, int x, int y, int w, int h) {
        return place(image(context), RIGHT_CENTER, x, y, w, h);
    }

    public static TextView createTextViewTopCener(Context context, int x, int y, int w, int h) {
        return place(new TextView(context), TOP_CENTER, x, y, w, h);
    }

    public static TextView createTextViewCenter(Context context, int x, int y, int w, int h) {
        return place(new TextView(context), CENTER, x, y, w, h);
    }

    public static TextView createTextViewCentral(Context context, int x, int y, int w, int h) {
        return createTextViewCenter(context, x, y, w, h);
    }

    public static TextView createTextViewCENTERLEFT(Context context, int x, int y, int w, int h) {
        return place(new TextView(context), LEFT_CENTER, x, y, w, h);
    }

    public static TextView createTextViewLeftTop(Context context, int x, int y, int w, int h) {
        return place(new TextView(context), TOP_LEFT, x, y, w, h);
    }

    public static void setTextAppearance(TextView textView, Context context, int style) {
        TextViewCompat.setTextAppearance(textView, style);
    }

    /**
     * A tab for a horizontal LinearLayout showing the label in its middle. Its background stays
     * empty: the callers mark the chosen tab with setBackgroundResource.
     */
    public static CardView addNewTabText(Context context, String label, int x, int y, int w, int h) {
        CardView cardView = lineCard(context, x, y, w, h);
        TextView textView = place(new TextView(context), CENTER, 0, 0, -2, -2);
        textView.setText(label);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, h * 0.35f);
        cardView.addView(textView);
        return cardView;
    }

    /** A clickable cell for a horizontal LinearLayout with a round swatch of the colour in its middle. */
    public static CardView addButtonColorText(Context context, int x, int y, int w, int h, int color) {
        CardView cardView = lineCard(context, x, y, w, h);
        int size = (int) (Math.min(w, h) * 0.8f);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        swatch.setStroke(Math.max(1, size / 30), Color.GRAY);
        View view = place(new View(context), CENTER, 0, 0, size, size);
        view.setBackground(swatch);
        cardView.addView(view);
        cardView.setClickable(true);
        return cardView;
    }

    static CardView lineCard(Context context, int x, int y, int w, int h) {
        CardView cardView = new CardView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(x, y, 0, 0);
        cardView.setLayoutParams(params);
        cardView.setBackgroundResource(0);
        return cardView;
    }

    /** False for a null or empty path and for a path where nothing exists. */
    public static boolean checkExitFile(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean createDirIfNotExistsFullPaht(String path) {
        File file = new File(path);
        return file.isDirectory() || file.mkdirs();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteDir(child);
        }
        return file.delete();
    }

    /** A time stamp that makes file names unique, e.g. "20240131_235959_123". */
    public static String createNameTime() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /** Extracts a zip archive (the ".ip" downloads) into destDir, keeping each entry's path. */
    public static void unzip(String zipFile, String destDir) throws IOException {
        String base = new File(destDir).getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(zip, out);
                }
            }
        }
    }

    /** The whole text of a file, or null when it is missing or unreadable. */
    public static String readFileText(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies every file of the assets folder assetDir into destDir. */
    public static void doCopyAssets(Context context, AssetManager assets, String assetDir, String destDir) {
        try {
            createDirIfNotExistsFullPaht(destDir);
            for (String name : assets.list(assetDir)) {
                try (InputStream in = assets.open(assetDir + "/" + name);
                     OutputStream out = new FileOutputStream(new File(destDir, name))) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }

    /** The view as drawn, where it draws nothing staying transparent. */
    public static Bitmap getBitmapFromViewPNG(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view as drawn over white, since a JPG has no transparency. */
    public static Bitmap getBitmapFromViewJPG(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Writes the bitmap as dir/fileName and returns that path, or null when it can't. */
    public static String savePhotoBitmapFullPahtPNG(Bitmap bitmap, String dir, String fileName) {
        return save(bitmap, dir, fileName, Bitmap.CompressFormat.PNG);
    }

    public static String savePhotoBitmapFullPahtJPG(Bitmap bitmap, String dir, String fileName) {
        return save(bitmap, dir, fileName, Bitmap.CompressFormat.JPEG);
    }

    static String save(Bitmap bitmap, String dir, String fileName, Bitmap.CompressFormat format) {
        createDirIfNotExistsFullPaht(dir);
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
