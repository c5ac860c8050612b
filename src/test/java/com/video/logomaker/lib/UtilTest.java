/*
 * Covers three groups of Util helpers: factory methods that build views placed by gravity from x,
 * y, width and height; zip extraction together with reading files and deleting folders; and how
 * the file helpers react to absent or unusable paths. The layout checks measure a parent at 1000 x
 * 1000 px and compare each child's left and top with the expected offsets.
 */
package com.video.logomaker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void placesEachGravityFamilyFromXYWH() {
        FrameLayout parent = new FrameLayout(context);
        // Centred horizontally and offset by x: (1000 - 290) / 2 - 170 = 185. The top is y, 320.
        View topCenter = add(parent, Util.createFrameTopCenter(context, -170, 320, 290, 100));
        // Centred on both axes, with x and y as offsets: (1000 - 100) / 2 - 80 = 370 and 450 + 80
        // = 530.
        View center = add(parent, Util.createImageViewCenter(context, -80, 80, 100, 100));
        View left = add(parent, Util.createFrameLEFT(context, 250, 0, 250, 100));
        View topLeft = add(parent, Util.createTextViewLeftTop(context, 100, 70, 50, 50));
        // A right-gravity view is placed x px in from the right edge: 1000 - 100 - 20 = 880.
        // Vertically it is centred at 450.
        View right = add(parent, Util.createImageViewRight(context, 20, 0, 100, 100));
        View topRight = add(parent, Util.createFrameTopRight(context, 20, 70, 100, 100));
        // A bottom-gravity view is placed y px up from the bottom edge: 1000 - 100 - 90 = 810.
        View bottom = add(parent, Util.createFrameBottom(context, 0, 90, 1000, 100));
        layout(parent);
        assertAt(topCenter, 185, 320);
        assertAt(center, 370, 530);
        assertAt(left, 250, 450);
        assertAt(topLeft, 100, 70);
        assertAt(right, 880, 450);
        assertAt(topRight, 880, 70);
        assertAt(bottom, 0, 810);

        LinearLayout row = new LinearLayout(context);
        row.addView(Util.createLayerFrameContainofLine(context, 30, 10, 60, 60));
        // In a row, x acts as a leading margin. The first view takes 30 + 60 = 90 px, so the
        // second starts at 90 + 30 = 120.
        View second = add(row, Util.createLayerFrameContainofLine(context, 30, 10, 60, 60));
        layout(row);
        assertAt(second, 120, 10);
    }

    @Test
    public void unzipKeepsEntryPaths() throws Exception {
        File dir = tmp.newFolder();
        // The archive is named with an .ip extension, so unzip must not depend on a .zip name.
        File zip = new File(dir, "tpl.ip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An explicit directory entry comes before the file inside it, so extraction has to
            // handle both entry kinds.
            out.putNextEntry(new ZipEntry("tpl/"));
            out.putNextEntry(new ZipEntry("tpl/text/text1.txt"));
            out.write("0 1 2 3 4\n0 5 6 7 8".getBytes("UTF-8"));
        }
        Util.unzip(zip.getPath(), dir.getPath());
        assertEquals("0 1 2 3 4\n0 5 6 7 8", Util.readFileText(dir + "/tpl/text/text1.txt"));
        // deleteDir has to remove a folder that still holds subfolders and files, or checkExitFile
        // would still find tpl.
        Util.deleteDir(new File(dir, "tpl"));
        assertFalse(Util.checkExitFile(dir + "/tpl"));
    }

    @Test
    public void missingFilesReadAsAbsent() throws Exception {
        String missing = tmp.getRoot() + "/none/infor.txt";
        // A missing file reads as null instead of throwing. checkExitFile is false for a missing,
        // empty or null path.
        assertNull(Util.readFileText(missing));
        assertFalse(Util.checkExitFile(missing));
        assertFalse(Util.checkExitFile(""));
        assertFalse(Util.checkExitFile(null));
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The target folder path is an existing regular file, so saving fails and returns null.
        assertNull(Util.savePhotoBitmapFullPahtPNG(bitmap, tmp.newFile().getPath(), "logo.png"));
        // A folder that does not exist yet is created, and the returned path names a file that now
        // exists.
        assertTrue(Util.checkExitFile(Util.savePhotoBitmapFullPahtPNG(bitmap, tmp.getRoot() + "/LOGO_DATA", "logo.png")));
    }

    private static View add(ViewGroup parent, View child) {
        parent.addView(child);
        return child;
    }

    private static void layout(View view) {
        // Exact 1000 px specs on both axes, so the expected offsets do not depend on the test
        // device's screen.
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 1000, 1000);
    }

    private static void assertAt(View view, int left, int top) {
        assertEquals(left, view.getLeft());
        assertEquals(top, view.getTop());
    }
}
