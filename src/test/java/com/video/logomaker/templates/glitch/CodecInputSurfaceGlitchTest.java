package com.video.logomaker.templates.glitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.video.logomaker.templates.MANAGER_DATA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodecInputSurfaceGlitchTest {
    private static final int CYAN = Color.parseColor("#14d8d1");
    private CodecInputSurfaceGlitch render;

    @Before
    public void setUp() {
        MANAGER_DATA.init();
        MANAGER_DATA.type = null;
        MANAGER_DATA.video_size_X = 320;
        MANAGER_DATA.video_size_Y = 180;
        MANAGER_DATA.COLOR_TEXT_GLITCH_1 = Color.RED;
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        render = new CodecInputSurfaceGlitch(activity, new Surface(new SurfaceTexture(0)));
    }

    @Test
    public void keyFrameTextIsDrawnAroundItsPositionInTheUserColour() {
        Bitmap bitmap = render.createTextBitmap(5, 0, 160, 100, 100, 40);

        assertNotNull(bitmap);
        assertEquals(320, bitmap.getWidth());
        assertTrue(count(bitmap, Color.RED, 60, 110) > 0);
        assertEquals(0, count(bitmap, Color.RED, 0, 50));
        assertEquals(0, count(bitmap, Color.RED, 110, 180));
    }

    @Test
    public void glitchCopiesShowExceptOnEveryFifthFrameOrWhenTurnedOff() {
        assertTrue(count(render.createTextBitmap(1, 0, 160, 100, 100, 40), CYAN, 0, 180) > 0);
        assertEquals(0, count(render.createTextBitmap(5, 0, 160, 100, 100, 40), CYAN, 0, 180));

        MANAGER_DATA.isGlitch_text1 = false;
        assertEquals(0, count(render.createTextBitmap(1, 0, 160, 100, 100, 40), CYAN, 0, 180));
    }

    private static int count(Bitmap bitmap, int color, int fromRow, int toRow) {
        int found = 0;
        for (int y = fromRow; y < toRow; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    found++;
                }
            }
        }
        return found;
    }
}
