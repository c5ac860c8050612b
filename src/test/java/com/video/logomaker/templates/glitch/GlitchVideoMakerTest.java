package com.video.logomaker.templates.glitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.video.logomaker.staticclass.DialogLoading;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GlitchVideoMakerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final boolean[] done = new boolean[1];

    @Test
    public void exeFFemgeRunsTheListsInOrderThenClosesTheDialogAndHandsOnTheResult() throws Exception {
        File made = new File(tmp.getRoot(), "made.mp4");
        File trimmed = new File(tmp.getRoot(), "trimmed.mp4");
        ArrayList<String[]> list = new ArrayList<>();
        list.add(new String[]{"-f", "lavfi", "-i", "testsrc=size=64x64:rate=30", "-t", "1", made.getPath()});
        list.add(new String[]{"-ss", "0", "-i", made.getPath(), "-to", "0.5", "-c", "copy", trimmed.getPath()});

        run(list);

        assertTrue(done[0]);
        assertTrue(trimmed.length() > 0);
    }

    @Test
    public void aFailedCommandClosesTheDialogAndSaysSo() throws Exception {
        ArrayList<String[]> list = new ArrayList<>();
        list.add(new String[]{"-i", new File(tmp.getRoot(), "missing.mp4").getPath(), new File(tmp.getRoot(), "out.mp4").getPath()});

        run(list);

        assertFalse(done[0]);
        assertEquals("Can't create the video", ShadowToast.getTextOfLatestToast());
    }

    private void run(ArrayList<String[]> list) throws InterruptedException {
        DialogLoading.getNewIntast(activity, "Creating..", false).show();
        GlitchVideoMaker.exeFFemge(activity, list, 0, new Runnable() {
            @Override
            public void run() {
                done[0] = true;
            }
        });
        for (int i = 0; i < 600 && DialogLoading.progressStatus != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, DialogLoading.progressStatus);
    }
}
