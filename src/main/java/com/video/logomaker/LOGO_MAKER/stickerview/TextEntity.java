/*
 * Renders a text layer into an offscreen bitmap and draws it as a movable sticker. The constructor
 * sets up two paints and calls updateEntity, which builds the bitmap through createBitmap,
 * recycles the old bitmap when it is replaced, and resets the corner outline in srcPoints
 * inherited from MotionEntity. createBitmap lays out the text at a width derived from the canvas
 * width, draws an optional stroke layout under the fill layout, and applies a 3D camera rotation
 * about the text's center. drawContent paints the stored bitmap with the inherited matrix, and
 * release frees it.
 */
package com.video.logomaker.LOGO_MAKER.stickerview;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.video.logomaker.LOGO_MAKER.stickerview.utils.FontProvider;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.TextLayer;

public class TextEntity extends MotionEntity {
    private Bitmap bitmap;
    private final FontProvider fontProvider;
    private final TextPaint textPaint;
    private final TextPaint textPaint2;
    TextLayer textLayer;
    private float radius;
    private Path circle;
    Matrix mMatrix2 ;

    Bitmap newBmp ;
    public TextEntity(TextLayer layer, final int canvasWidth, final int canvasHeight,
                      final FontProvider fontProvider) {
        super(layer, canvasWidth, canvasHeight, "text");
        super.textLayer = layer;
        this.fontProvider = fontProvider;
        this.textLayer = layer;
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint2 = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // This must run after both paints exist, because createBitmap configures them; false
        // because there is no earlier position to restore.
        updateEntity(false);

    }

    /**
     * Height in pixels of the fill text layout from the latest createBitmap call.
     */
    int boundsHeight ;
    private void updateEntity(final boolean moveToPreviousCenter) {
        final PointF oldCenter = absoluteCenter();
         // Passing the current bitmap lets createBitmap reuse it when the size matches; newBmp is
         // then the same object, which the identity check keeps from being recycled.
         newBmp = createBitmap(getLayer(), bitmap);
        if (bitmap != null && bitmap != newBmp && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = newBmp;

        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

            // Maps bitmap width onto canvas width: with canvasWidth 1000 and witdh_circle 0 the
            // bitmap is 4000 wide, giving 0.25.
            holyScale = canvasWidth * 1.0f / width;

        // The corners run clockwise from top-left: (0,0), (w,0), (w,h), (0,h), then (0,0) again
        // to close the outline.
        srcPoints[0] = 0f;
        srcPoints[1] = 0f;
        srcPoints[2] = width;
        srcPoints[3] = 0f;
        srcPoints[4] = width;
        srcPoints[5] = height;
        srcPoints[6] = 0f;
        srcPoints[7] = height;
        srcPoints[8] = 0f;
        srcPoints[9] = 0f;
        // The center captured before the rebuild is restored, so a change in bitmap size does not
        // shift the sticker.
        if (moveToPreviousCenter) {
            moveCenterTo(oldCenter);
        }
    }
    Bitmap roateBitmap ;
    Camera camera ;
    private Bitmap createBitmap(final TextLayer textLayer, Bitmap recycled) {
        // With canvasWidth 1000 and witdh_circle 0 the layout and bitmap are 4000 px wide.
        int limitW = 4*canvasWidth+(int)textLayer.witdh_circle ;
        circle   = new Path();
        radius = (float) (limitW/(Math.PI));

        textPaint.setStyle(Paint.Style.FILL);
        // Font size is a fraction of canvas width: 0.05 × 1000 gives 50 px.
        textPaint.setTextSize(textLayer.getFont().getSize() * canvasWidth);
        textPaint.setColor(textLayer.getFont().getColor());
        textPaint.setTypeface(textLayer.typeFACECurrent);
        if(textLayer.BOLD) textPaint.setTypeface(Typeface.create(textLayer.typeFACECurrent, Typeface.BOLD));
        textPaint.setUnderlineText(textLayer.UNDER_LINE);
        // Italic replaces the typeface chosen for BOLD, keeping bold only when BOLD is on too.
        if(textLayer.ITATIC) textPaint.setTypeface(Typeface.create(textLayer.typeFACECurrent, textLayer.BOLD ? Typeface.BOLD_ITALIC : Typeface.ITALIC));
        textPaint.setAlpha(textLayer.aLpha);

        // Letter spacing is in ems, so spaceLetter 100 gives 0.1 em.
        textPaint.setLetterSpacing(textLayer.spaceLetter / 1000f);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setSubpixelText(true);
        textPaint.setShadowLayer(textLayer.radiusShahow,textLayer.x_shadow,textLayer.y_shadow,textLayer.color_shadow);
        final StaticLayout textLayout = new StaticLayout(textLayer.getText(), textPaint, limitW, Layout.Alignment.ALIGN_CENTER, 1, 1, true);

        StaticLayout textLayout2 =null;
        // The outline layout is built only for a nonzero stroke; it uses the same text, width and
        // alignment so its lines sit exactly on the fill lines.
        if(textLayer.Stroke!=0)
        {
            textPaint2.setTextSize(textLayer.getFont().getSize() * canvasWidth);
            textPaint2.setTypeface(textLayer.typeFACECurrent);
            if(textLayer.BOLD) textPaint2.setTypeface(Typeface.create(textLayer.typeFACECurrent, Typeface.BOLD));
            textPaint2.setUnderlineText(textLayer.UNDER_LINE);
            if(textLayer.ITATIC) textPaint2.setTypeface(Typeface.create(textLayer.typeFACECurrent, textLayer.BOLD ? Typeface.BOLD_ITALIC : Typeface.ITALIC));
            textPaint2.setAlpha(textLayer.aLpha);
            textPaint2.setLetterSpacing(textLayer.spaceLetter / 1000f);
            textPaint2.setDither(true);
            textPaint2.setColor(textLayer.colorStroke) ;
            textPaint2.setAntiAlias(true);
            textPaint2.setSubpixelText(true);
            textPaint2.setStrokeWidth(textLayer.Stroke);
            textPaint2.setStyle(Paint.Style.STROKE);
            textPaint2.setFilterBitmap(true);
            textLayout2= new StaticLayout(textLayer.getText(), textPaint2, limitW, Layout.Alignment.ALIGN_CENTER, 1, 1, true);
        }

        boundsHeight = textLayout.getHeight()  ;
        // Example: boundsHeight 300 and canvasHeight 1000 give scale 0.3 unless MIN_BITMAP_HEIGHT
        // is larger, so limitSize is 300 plus height_circle.
        float scale =Math.max(TextLayer.Limits.MIN_BITMAP_HEIGHT, boundsHeight * 1.0f / (canvasHeight ));
        int limitSize = (int) ( canvasHeight  * scale)+(int)textLayer.height_circle;
        // A negative height_circle can push the sum below zero, and Bitmap.createBitmap rejects
        // negative sizes.
        if (limitSize < 0) {
            limitSize = 1;
        }
        Bitmap bitmapText;
        // Reuse happens only on an exact size match, and the erase clears the previous text first.
        if (recycled != null && recycled.getWidth() == limitW && recycled.getHeight() == limitSize) {
            recycled.eraseColor(Color.TRANSPARENT);
            bitmapText = recycled;
        } else {
            bitmapText = Bitmap.createBitmap(limitW, limitSize, Bitmap.Config.ARGB_8888);
        }

        final Canvas canvas = new Canvas(bitmapText);
        canvas.save();
        // Centers the text vertically: limitSize 500 and boundsHeight 300 shift it down 100 px.
        if (boundsHeight < limitSize) {
            canvas.translate(0, ((limitSize - boundsHeight)/2));
        }
        Matrix matrix_in = new Matrix();
        // The pivot is the horizontal middle of the bitmap and the vertical middle of the text,
        // measured after the centering shift.
        int rx = limitW/2;
        int ry = boundsHeight/2;
        Camera camera = new Camera();
        camera.save();
        camera.translate(0, 0, 0); // hiệu ứng zoom trong ko gian
        camera.rotateX(textLayer.radius3D); // quay theo trục x
        camera.rotateY(textLayer.hor_3D); // quay theo trục y

        camera.getMatrix(matrix_in);

        camera.restore();

        // Moving the pivot to the origin before the rotation and back after makes the rotation
        // turn about (rx, ry) rather than the top-left corner.
        matrix_in.preTranslate(-rx, -ry);
        matrix_in.postTranslate(rx, ry);

        canvas.concat(matrix_in);
        // Clearing no flags and setting anti-alias and bitmap filtering forces both on for every
        // draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // The stroke is drawn first so the fill covers its inner half.
        if(textLayout2!=null) textLayout2.draw(canvas); // viết nét chữ ngoài cùng
        textLayout.draw(canvas) ;

        // Balances the save made before the translate and rotation.
        canvas.restore();
        return bitmapText;
    }

    @Override
    public TextLayer getLayer() {
        return (TextLayer) layer;
    }

    @Override
    protected void drawContent(final Canvas canvas, final Paint drawingPaint) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, drawingPaint);
        }
    }

    @Override
    public int getWidth() {
        // Width and height report the bitmap's size, or 0 before any bitmap exists.
        if (bitmap != null) {
            return bitmap.getWidth();
        }
        return 0;
    }

    @Override
    public int getHeight() {
        if (bitmap != null) {
            return bitmap.getHeight();
        }
        return 0;
    }

    /**
     * Public rebuild that keeps the sticker at its current center.
     */
    public void updateEntity() {
        updateEntity(true);
    }

    @Override
    public void release() {
        // The isRecycled check prevents recycling a bitmap twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
