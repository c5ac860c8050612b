/*
 * Checks the sticker canvas under Robolectric: entities go into a MotionView laid out at 400 x 400
 * px, are touched with hand-built MotionEvents, and are drawn into bitmaps whose pixels are read
 * back. The helpers make solid-colour image entities, build multi-pointer events, map entity
 * points through each entity's matrix, and read the colour drawn at the canvas centre. setUp must
 * idle the main looper after setContentView, so the view has its size before any entity is
 * positioned. The text-style tests draw one TextEntity into a bitmap of its own size and count the
 * pixels of one exact colour, to compare styles.
 */
package com.video.logomaker.LOGO_MAKER.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.video.logomaker.LOGO_MAKER.DesignActivityNew;
import com.video.logomaker.LOGO_MAKER.ToolStatic;
import com.video.logomaker.LOGO_MAKER.drag.RecyclerListAdapter;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.Layer;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.TextLayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, which the getPixel checks
 * below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionViewTest {
    /**
     * Gives each test a fresh directory that is removed afterwards; the first test writes the PNG
     * that addSticker reads into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    private MotionView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new MotionView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
        // Running the queued work here lays the view out at 400 x 400 before a test adds entities,
        // so positioning and hit tests use that size.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each sticker is 100 x 100 px and filled with one colour, so pixel checks can tell which
     * entity was drawn on top. It gets a fresh Layer and the 400 x 400 canvas size, which its
     * fitted size and centring are based on.
     */
    private ImageEntity sticker(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new ImageEntity(new Layer(), bitmap, 400, 400);
    }

    /**
     * Takes x,y pairs, two values per pointer, and gives the pointers ids 0, 1, ... in order;
     * integer division drops an odd trailing value. For example, touch(ACTION_MOVE, 230, 210, 230,
     * 310) gives pointer 0 at (230,210) and pointer 1 at (230,310).
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, and meta state, button state, device id, edge flags, source
        // and flags are 0, with an x and y precision of 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Maps a point in the entity's own coordinates to canvas coordinates through the matrix that
     * updateMatrix returns, so (0,0) shows where the entity's top-left corner lands.
     */
    private PointF mapped(MotionEntity entity, float x, float y) {
        float[] point = {x, y};
        entity.updateMatrix().mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Draws the whole view into a fresh 400 x 400 bitmap and returns the colour at (200,200),
     * where entities added with positioning are centred.
     */
    private int pixelAtCenter() {
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out.getPixel(200, 200);
    }

    @Test
    public void addedStickerIsSelectedAndCentredOnceTheCanvasHasItsSize() throws Exception {
        // A 50 x 100 PNG, twice as tall as wide, so the fitted size shows whether the aspect ratio
        // was kept.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = folder.newFile("icon.png");
        Files.write(file.toPath(), png.toByteArray());
        view = new MotionView(activity);
        ToolStatic.addSticker(activity, file.getPath(), view, true);
        // Before the view has been laid out, addSticker leaves the entity list empty. The entity
        // appears only after setContentView and an idle pass.
        assertTrue(view.getEntities().isEmpty());
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, view.getEntities().size());
        MotionEntity entity = view.getSelectedEntity();
        assertSame(view.getEntities().get(0), entity);
        assertTrue(entity.isSelected());
        assertEquals(new PointF(200, 200), entity.absoluteCenter());
        // Fitted to the 400 px canvas, at the initial scale 0.5: 100 x 200 px.
        assertEquals(new PointF(150, 100), mapped(entity, 0, 0));

        // Adding an entity with false as the second argument leaves the earlier selection in
        // place.
        view.addEntityAndPosition(sticker(Color.RED), false);
        assertSame(entity, view.getSelectedEntity());
    }

    @Test
    public void touchSelectsTheTopmostEntityUnderTheFinger() {
        ImageEntity bottom = sticker(Color.RED);
        ImageEntity top = sticker(Color.BLUE);
        view.addEntityAndPosition(bottom, false);
        view.addEntityAndPosition(top, false);
        // Both stickers are fitted to 200 x 200 px. The bottom one spans x 100 to 300, and the top
        // one, now centred at x 250, spans 150 to 350.
        top.moveCenterTo(new PointF(250, 200));

        // x 260 lies inside both stickers, and the one added later wins. x 110 lies only inside
        // the bottom sticker, and (10,10) lies inside neither, so the selection is cleared.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 260, 200));
        assertSame(top, view.getSelectedEntity());
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 110, 200));
        assertSame(bottom, view.getSelectedEntity());
        assertTrue(bottom.isSelected() && !top.isSelected());
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertNull(view.getSelectedEntity());
    }

    @Test
    public void dragMovesTwoFingersScaleAndRotateWithinTheLayersBounds() {
        ImageEntity entity = sticker(Color.RED);
        view.addEntityAndPosition(entity, true);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 230, 210));
        // The sticker starts at 200 x 200 with its top-left corner at (100,100). A drag of
        // (+30,+10) moves that corner to (130,110).
        assertEquals(new PointF(130, 110), mapped(entity, 0, 0));

        // ACTION_POINTER_DOWN with pointer index 1 packed into the action's index bits: a second
        // finger comes down while the first is still held.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        view.onTouchEvent(touch(secondDown, 230, 210, 280, 210));
        // The fingers' span goes from 50 px horizontal to 100 px vertical, so the scale doubles
        // from 0.5 to 1 and the rotation becomes 90 degrees.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 230, 210, 230, 310));
        assertEquals(1f, entity.getLayer().getScale(), 1e-4);
        assertEquals(90f, entity.getLayer().getRotate(), 1e-3);
        // 400 px wide now, turned a quarter: the top-left corner lies at the top-right.
        PointF corner = mapped(entity, 0, 0);
        assertEquals(430f, corner.x, 1e-3);
        assertEquals(10f, corner.y, 1e-3);

        // A 2000 px span would be 40 times the first one, but the scale stops at 2. Setting 0
        // directly gives 0.1, so the layer keeps the scale between 0.1 and 2.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 230, 210, 230, 2210));
        assertEquals(2f, entity.getLayer().getScale(), 0);
        entity.getLayer().setScale(0f);
        assertEquals(0.1f, entity.getLayer().getScale(), 0);
    }

    @Test
    public void deletingAndReorderingChangeWhatIsDrawnOnTop() {
        ImageEntity red = sticker(Color.RED);
        ImageEntity green = sticker(Color.GREEN);
        ImageEntity blue = sticker(Color.BLUE);
        view.addEntityAndPosition(red, false);
        view.addEntityAndPosition(green, false);
        view.addEntityAndPosition(blue, true);
        // Blue was added last, so it is drawn over red and green at the shared centre.
        assertEquals(Color.BLUE, pixelAtCenter());

        // Deleting removes the selected blue entity and clears the selection, which leaves green
        // on top.
        view.deletedSelectedEntity();
        assertNull(view.getSelectedEntity());
        assertEquals(Color.GREEN, pixelAtCenter());

        // The layers list shows the front entity first; moving it down puts red in front.
        RecyclerListAdapter layers = new RecyclerListAdapter(activity, view.getEntities(), null);
        layers.onItemMove(1, 0);
        // The entity list runs back to front, so red at the last index (1) is drawn over green.
        assertSame(red, view.getEntities().get(1));
        assertEquals(Color.RED, pixelAtCenter());
    }

    @Test
    public void typedTextReachesTheNewEntityAndATouchOpensItsPanelInTheEditor() {
        DesignActivityNew editor = Robolectric.buildActivity(DesignActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The new text entity comes out selected, which is why getSelectedEntity returns it below.
        editor.addTEXT_Sticker("GAME");
        MotionView canvas = (MotionView) DesignActivityNew.layoutDESIGN.getChildAt(1);
        TextEntity text = (TextEntity) canvas.getSelectedEntity();
        assertEquals("GAME", text.getLayer().getText());

        // The text panel is hidden and the entity unselected first, so the later checks show that
        // the touch itself selected the text and reopened the panel.
        DesignActivityNew.LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
        canvas.unselectEntity();
        canvas.onTouchEvent(touch(MotionEvent.ACTION_DOWN, text.absoluteCenterX(), text.absoluteCenterY()));
        assertSame(text, canvas.getSelectedEntity());
        assertEquals(View.VISIBLE, DesignActivityNew.LAYOUT_MAIN_TEXT.getVisibility());
    }

    /** Red "Logo" as the editor's style row leaves it, with a blue outline of the given width. */
    private TextLayer textLayer(boolean bold, boolean italic, boolean underline, float stroke) {
        // Built on the activity's resources with a colour, a size, the text, the three style flags
        // and a blue stroke of the given width.
        TextLayer layer = new TextLayer(activity.getResources());
        layer.getFont().setColor(Color.RED);
        layer.getFont().setSize(0.1f);
        layer.setText("Logo");
        layer.setBold(bold);
        layer.setITATIC(italic);
        layer.setUNDER_LINE(underline);
        layer.setStrokeWithd(stroke);
        layer.setColorStroke(Color.BLUE);
        return layer;
    }

    /** How many pixels of the text's own bitmap have this colour. */
    private static int count(TextEntity text, int color) {
        // The bitmap has the entity's own width and height.
        Bitmap out = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix toBitmap = new Matrix();
        // Drawing through the inverse of the entity's matrix cancels its placement on the canvas,
        // so the text lands inside this bitmap's frame.
        text.updateMatrix().invert(toBitmap);
        canvas.concat(toBitmap);
        text.draw(canvas, null);
        int found = 0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                // The colour has to match exactly, so blended edge pixels are not counted. Only
                // solid fill or outline pixels add to the total.
                if (out.getPixel(x, y) == color) found++;
            }
        }
        return found;
    }

    private int count(TextLayer layer, int color) {
        // Wraps the layer in a TextEntity sized against a 400 x 400 canvas, with null as the last
        // argument.
        return count(new TextEntity(layer, 400, 400, null), color);
    }

    @Test
    public void underlineIsDrawnUnderTheTextAndItsOutline() {
        // Underlining adds solid red pixels with no outline. With a 6 px outline, it also adds
        // blue outline pixels, so the underline gets the outline too.
        assertTrue(count(textLayer(false, false, true, 0), Color.RED) > count(textLayer(false, false, false, 0), Color.RED));
        assertTrue(count(textLayer(false, false, true, 6), Color.BLUE) > count(textLayer(false, false, false, 6), Color.BLUE));
    }

    @Test
    public void italicAloneIsNotBold() {
        int plain = count(textLayer(false, false, false, 0), Color.RED);
        int italic = count(textLayer(false, true, false, 0), Color.RED);
        int boldItalic = count(textLayer(true, true, false, 0), Color.RED);
        // Italic must change the drawn shape, but it must leave fewer red pixels than bold italic.
        // The message shows both counts if it fails.
        assertFalse(italic == plain);
        assertTrue(italic + " < " + boldItalic, italic < boldItalic);
    }
}
