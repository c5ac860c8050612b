/*
 * Checks the sticker-picker adapter in a RecyclerView: tapping a sticker row finishes
 * StickerActivity with RESULT_OK, passing the item's link and type as extras, while a "color" row
 * takes no click. The app's root path is pointed at a temporary folder, and an empty icon file is
 * created where the "fire" sticker's source path resolves. The static row height is set before the
 * list is measured and laid out by hand.
 */
package com.video.logomaker.LOGO_MAKER.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.logomaker.LOGO_MAKER.InforIcon;
import com.video.logomaker.LOGO_MAKER.StickerActivity;
import com.video.logomaker.lib.AppUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecyleViewHorAdapter3Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tapOnAStickerHandsItsLinkAndTypeToThePicker() throws Exception {
        // Points AppUtil's static root at the temporary folder, so getPath_source_effect builds
        // its paths inside it.
        AppUtil.rootFilePath = folder.getRoot().getPath();
        File icon = new File(AppUtil.getPath_source_effect("fire", "STICKER"), "icon.png");
        assertTrue(icon.getParentFile().mkdirs() && icon.createNewFile());
        // get() returns the activity without running onCreate; here it only serves as the context
        // and as the holder of the result.
        StickerActivity owner = Robolectric.buildActivity(StickerActivity.class).get();
        StickerActivity.height_item_grid = 300;
        RecyclerView grid = new RecyclerView(owner);
        grid.setLayoutManager(new LinearLayoutManager(owner));
        grid.setAdapter(new RecyleViewHorAdapter3(owner, new ArrayList<>(Arrays.asList(
                new InforIcon("color", "color", "", "", "", ""),
                new InforIcon("fire.png", "fire", "", "", "", "STICKER")))));
        // Measuring and laying out by hand at 300 x 300 px makes the RecyclerView create and bind
        // rows, with no window attached.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);

        // performClick returns false when no click listener ran, so the "color" row has no
        // listener, while the sticker row has one.
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.performClick());
        assertTrue(grid.findViewHolderForAdapterPosition(1).itemView.performClick());
        // The result is read from the shadow because the activity was never started for a result.
        Intent result = shadowOf(owner).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(owner).getResultCode());
        assertEquals("fire", result.getStringExtra("data"));
        assertEquals("STICKER", result.getStringExtra("type"));
    }
}
