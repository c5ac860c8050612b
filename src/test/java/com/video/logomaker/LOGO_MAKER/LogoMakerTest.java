/*
 * Runs the logo maker's activities under Robolectric, against a content server started once per
 * class from stubs/contentserver/data. Before each test the server address goes into the
 * "logomaker.server" system property, and the static lists and static ad field that activities
 * share are reset, so no test sees another's loaded data. Helpers find views by walking the tree
 * depth-first and click them, and waitFor polls a condition while it drains the main looper, which
 * lets network and file work finish. Most flows chain activities by hand: a test reads the intent
 * an activity started, builds the target with it, then feeds its result back through the shadow.
 */
package com.video.logomaker.LOGO_MAKER;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionEntity;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEntity;
import com.video.logomaker.templates.MANAGER_DATA;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * The logo maker, from the launcher's list to the saved logo, against the content
 * server stand-in started in this process.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoMakerTest {
    /**
     * Base address returned by ContentServer.start. It is set as the system property for every
     * test and assigned to AppConst.URL_SEVER where a test needs a reload to reach the server.
     */
    static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(0, new File("stubs/contentserver/data"));
    }

    /**
     * Without these resets, openList's wait for twelve types could pass at once on the previous
     * test's data, and a fake ad from an earlier test would stay in
     * DesignActivityNew.mInterstitialAd.
     */
    @Before
    public void pointAtServer() {
        System.setProperty("logomaker.server", server);
        ListDesignLogoActivity.dataContainALL_TYPE.clear();
        MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = "";
        BacgroundActivity.ARRAY_TYPE_TAB.clear();
        DesignActivityNew.mInterstitialAd = null;
    }

    /**
     * Checks the condition before each round. The deadline is 20000 ms from the call, and each
     * round runs the queued main-looper tasks and then sleeps 20 ms so work on other threads can
     * post its results. A condition that is already true returns at once, without idling.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The view showing this text, or null. */
    static View findText(View view, String text) {
        // Compares the trimmed text for an exact match and returns the first hit in depth-first
        // child order, so a TextView that comes earlier in the tree wins over a later one with the
        // same text.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest view, the given one or an ancestor, that listens for clicks. */
    static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Idling afterwards runs whatever the click handler posted before the caller checks its
        // effects.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickText(View root, String text) {
        View view = findText(root, text);
        // The text is the assertion message, so a failure names the label it could not find.
        assertNotNull(text, view);
        click(view);
    }

    static ListDesignLogoActivity openList() {
        ListDesignLogoActivity list = Robolectric.buildActivity(ListDesignLogoActivity.class).setup().get();
        // Waits until all twelve types are loaded and the first logo row is no longer a row whose
        // source_link is "color". The size check comes first, so get(0) is only read once loading
        // has moved on.
        waitFor(() -> ListDesignLogoActivity.dataContainALL_TYPE.size() == 12 && !"color".equals(list.arrayDataLogo.get(0).source_link));
        return list;
    }

    static DesignActivityNew openEditor(Intent intent) {
        DesignActivityNew editor = Robolectric.buildActivity(DesignActivityNew.class, intent).setup().get();
        // Drains the looper so work posted while the activity was being set up is done before the
        // test touches the editor.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static TextEntity addText(DesignActivityNew editor, String text) {
        // Opens the input dialog, takes the newest dialog from ShadowDialog, types into its first
        // EditText and presses "Add". The test relies on the new text becoming the selected
        // entity, since the cast to TextEntity would fail on anything else.
        editor.show_inputTextDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        EditText editText = findEditText(root);
        editText.setText(text);
        clickText(root, "Add");
        return (TextEntity) editor.motionViewSticker.getSelectedEntity();
    }

    static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a cell of the editor's bottom bar (0 text, 1 background, 2 sticker, 3 save). */
    static Intent pressBottom(DesignActivityNew editor, int cell) {
        // The cell has to start an activity for result, because the returned intent is read from
        // what the shadow records next. Reading it also consumes it.
        clickFirst(editor.layoutBottom.getChildAt(cell));
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    /** Clicks the first view of the tree that listens for clicks. */
    static boolean clickFirst(View view) {
        // The node itself is tried before its children, so a clickable container is clicked
        // instead of a clickable child.
        if (view.hasOnClickListeners()) {
            click(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirst(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Takes the picker's result back to the editor that started it. */
    static void returnResult(DesignActivityNew editor, Intent started, Activity picker) {
        // The started intent lets the shadow match the request, and the picker's recorded result
        // code and intent are what reach the editor.
        shadowOf(editor).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsTheCatalogueWithHouseAdCells() {
        ListDesignLogoActivity list = openList();
        assertEquals(View.INVISIBLE, list.layoutLostConnect.getVisibility());
        // Index 5 holds an "ad" row, and the adapter count equals the list size, so house-ad cells
        // are real rows of the same list and the same adapter.
        assertEquals("bg_scifi_1", list.arrayDataLogo.get(0).source_link);
        assertEquals("ad", list.arrayDataLogo.get(5).source_link);
        assertEquals(list.arrayDataLogo.size(), list.recyclerViewLogo.getAdapter().getItemCount());
        // The ad icon name is filled in by a separate load, so the test waits for it after the
        // list is already showing.
        waitFor(() -> !AppConst.image_name_file.isEmpty());
    }

    @Test
    public void withoutServerTheListShowsLostConnectionThenReloads() {
        // Port 1 on loopback has no server, so every load fails. image_name_file is cleared so the
        // later check that it stays "" means something.
        System.setProperty("logomaker.server", "http://127.0.0.1:1");
        AppConst.image_name_file = "";
        ListDesignLogoActivity list = Robolectric.buildActivity(ListDesignLogoActivity.class).setup().get();
        waitFor(() -> list.layoutLostConnect.getVisibility() == View.VISIBLE);
        assertTrue(ListDesignLogoActivity.dataContainALL_TYPE.isEmpty());
        assertEquals("", AppConst.image_name_file);

        // The retry goes to the running server once AppConst.URL_SEVER points at it; after the
        // click the list loads and the ad icon name arrives.
        AppConst.URL_SEVER = server;
        clickText(list.layoutLostConnect, "Reload");
        waitFor(() -> ListDesignLogoActivity.dataContainALL_TYPE.size() == 12 && !"color".equals(list.arrayDataLogo.get(0).source_link));
        assertEquals(View.INVISIBLE, list.layoutLostConnect.getVisibility());
        assertEquals("ad_icon.png", AppConst.image_name_file);
    }

    @Test
    public void tappingATemplateDownloadsItAndOpensTheEditor() {
        ListDesignLogoActivity list = openList();
        // Removing the cached template forces the tap to download it.
        Util.deleteDir(new File(AppUtil.getPath_source_effect("bg_scifi_1", "BG")));
        list.recyclerViewLogo.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DesignActivityNew.class.getName(), intent.getComponent().getClassName());
        assertEquals("BG", intent.getStringExtra("type"));
        assertEquals("bg_scifi_1", intent.getStringExtra("name"));
        // The unpacked folder holds icon.png, and no ".ip" entry next to the folder is left
        // behind.
        assertTrue(new File(AppUtil.getPath_source_effect("bg_scifi_1", "BG") + "/icon.png").isFile());
        assertFalse(new File(AppUtil.getPath_source_effect("bg_scifi_1", "BG") + ".ip").exists());
    }

    @Test
    public void aFailedDownloadStaysOnTheListAndLeavesNoFolder() {
        ListDesignLogoActivity list = openList();
        // A name the server does not serve makes the download fail. The dialog field going null
        // shows the download dialog was dismissed.
        list.clickItemData(0, "no_such_template", "BG");
        waitFor(() -> list.dialogDownloadText == null);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("Can't connect, Check your connect internet", ShadowToast.getTextOfLatestToast());
        // A failed download must leave no partial folder and must start no editor.
        assertFalse(new File(AppUtil.getPath_source_effect("no_such_template", "BG")).exists());
    }

    @Test
    public void everyTextTabChangesTheSelectedText() {
        new AppUtil(RuntimeEnvironment.getApplication());
        DesignActivityNew editor = openEditor(new Intent());
        TextEntity text = addText(editor, "Hello");
        assertEquals("Hello", text.getLayer().getText());
        assertEquals(View.VISIBLE, DesignActivityNew.LAYOUT_MAIN_TEXT.getVisibility());
        // with no template chosen, new text is black
        assertEquals(Color.BLACK, text.getLayer().getFont().getColor());

        View panel = DesignActivityNew.LAYOUT_MAIN_TEXT;
        // With COLOR open, the seventh swatch of the row sets the selected text to #ffee90.
        clickText(panel, "COLOR");
        assertEquals(View.VISIBLE, editor.colorTextLayout.getVisibility());
        click(((ViewGroup) findSwatchRow(editor.colorTextLayout)).getChildAt(6));
        assertEquals(Color.parseColor("#ffee90"), text.getLayer().getFont().getColor());

        clickText(panel, "SCALE");
        float scale = text.getLayer().getScale();
        // Only checks that this control changes the scale, not in which direction.
        click(((ViewGroup) editor.layoutSizeText.getChildAt(1)).getChildAt(1));
        assertTrue(text.getLayer().getScale() != scale);

        FrameLayout style = findStyleRow(editor.layoutAlignText);
        // Child 0 of the style row is its picture, so cells 1 to 4 are Normal, Bold, Underline and
        // Italic. Normal, clicked last, must clear all three flags.
        click(style.getChildAt(2));
        assertTrue(text.getLayer().BOLD);
        click(style.getChildAt(3));
        assertTrue(text.getLayer().UNDER_LINE);
        click(style.getChildAt(4));
        assertTrue(text.getLayer().ITATIC);
        click(style.getChildAt(1));
        assertFalse(text.getLayer().BOLD || text.getLayer().UNDER_LINE || text.getLayer().ITATIC);
    }

    /** The horizontal row of colour swatches inside a colour board. */
    static View findSwatchRow(View view) {
        // Identifies the row only by being a LinearLayout with exactly 34 children, and returns
        // the first one found depth-first.
        if (view instanceof android.widget.LinearLayout && ((ViewGroup) view).getChildCount() == 34) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findSwatchRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The Normal / Bold / Underline / Italic row: its picture and four cells. */
    static FrameLayout findStyleRow(ViewGroup board) {
        // Only direct children of the board are searched. fail throws, so the return after it
        // never runs and is there only to satisfy the compiler.
        for (int i = 0; i < board.getChildCount(); i++) {
            View child = board.getChildAt(i);
            if (child instanceof FrameLayout && ((FrameLayout) child).getChildCount() == 5) return (FrameLayout) child;
        }
        fail("no style row");
        return null;
    }

    @Test
    public void draggingALayerChangesTheDrawingOrder() {
        new AppUtil(RuntimeEnvironment.getApplication());
        DesignActivityNew editor = openEditor(new Intent());
        TextEntity first = addText(editor, "First");
        TextEntity second = addText(editor, "Second");
        List<MotionEntity> entities = editor.motionViewSticker.getEntities();
        // Entities are stored in drawing order, with the text added last at index 1. The same list
        // object is read again after the move, so the test relies on getEntities returning the
        // live list.
        assertSame(second, entities.get(1));
        assertEquals(2, editor.adapterLAYERS.getItemCount());
        // the list shows the top layer first; moving it down puts it under the other
        editor.adapterLAYERS.onItemMove(0, 1);
        assertSame(second, entities.get(0));
        assertSame(first, entities.get(1));
    }

    @Test
    public void backgroundPickerColourAndTemplateReachTheEditor() {
        // The catalogue is loaded through the list first, so the picker's wait below can see
        // server rows.
        openList();
        DesignActivityNew editor = openEditor(new Intent());
        Intent toPicker = pressBottom(editor, 1);
        assertEquals(BacgroundActivity.class.getName(), toPicker.getComponent().getClassName());
        BacgroundActivity picker = Robolectric.buildActivity(BacgroundActivity.class, toPicker).setup().get();
        waitFor(() -> "bg_scifi_1".equals(picker.arrayDataBackground.get(0).source_link));
        // Row 3 of the picker is a colour entry and not a downloaded template.
        assertEquals("color", picker.arrayDataBackground.get(3).source_link);

        // a colour swatch
        clickText(picker.layoutCamera, "Color");
        click(((ViewGroup) findSwatchRow(picker.layoutColorBACKGROUND)).getChildAt(5));
        assertEquals("#000000", shadowOf(picker).getResultIntent().getStringExtra("color"));
        // Setting a marker checks that a colour result leaves the current template name alone.
        MANAGER_DATA.name_effect = "kept";
        returnResult(editor, toPicker, picker);
        assertEquals(Color.BLACK, ((ColorDrawable) editor.IMAGE_VIEW_BG.getBackground()).getColor());
        assertEquals("kept", MANAGER_DATA.name_effect);

        // a template, downloaded first
        Util.deleteDir(new File(AppUtil.getPath_source_effect("bg_scifi_2", "BG")));
        Intent toPicker2 = pressBottom(editor, 1);
        BacgroundActivity picker2 = Robolectric.buildActivity(BacgroundActivity.class, toPicker2).setup().get();
        // Row 1 holds bg_scifi_2, and the picker only finishes once the download is done.
        waitFor(() -> "bg_scifi_2".equals(picker2.arrayDataBackground.get(1).source_link));
        picker2.recyclerView_background.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(picker2::isFinishing);
        Intent result = shadowOf(picker2).getResultIntent();
        assertEquals("bg_scifi_2", result.getStringExtra("data"));
        returnResult(editor, toPicker2, picker2);
        assertEquals("bg_scifi_2", MANAGER_DATA.name_effect);
        // The editor takes the frame type from the result's "type" extra and finds the unpacked
        // icon under that type.
        assertEquals(result.getStringExtra("type"), MANAGER_DATA.NAME_TYPE_FRAME);
        assertTrue(new File(AppUtil.getPath_source_effect("bg_scifi_2", MANAGER_DATA.NAME_TYPE_FRAME) + "/icon.png").isFile());
    }

    @Test
    public void galleryPictureIsCroppedAndReturned() throws Exception {
        // A 40x20 PNG under Pictures/Camera gives the gallery an album named "Camera" with one
        // image in it.
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera");
        pictures.mkdirs();
        File picture = new File(pictures, "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        openList();
        BacgroundActivity picker = Robolectric.buildActivity(BacgroundActivity.class).setup().get();
        clickText(picker.layoutCamera, "Gallery");
        Intent toGallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picker asks the gallery for at most one picture.
        assertEquals(1, toGallery.getIntExtra("limit_number", 0));

        GalleryActivityBG gallery = Robolectric.buildActivity(GalleryActivityBG.class, toGallery).setup().get();
        assertEquals("Camera", gallery.arrayAlbum.get(0).name);
        // Clicking album 0 and then image 0 returns that file's path, which is also recorded first
        // in MANAGER_DATA.list_photo_link.
        gallery.gridAlbum.performItemClick(null, 0, 0);
        gallery.gridImage.performItemClick(null, 0, 0);
        assertEquals(picture.getAbsolutePath(), shadowOf(gallery).getResultIntent().getStringExtra("link_pic"));
        assertEquals(picture.getAbsolutePath(), MANAGER_DATA.list_photo_link.get(0));

        shadowOf(picker).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // The only check is that a picked picture starts a crop activity. Its target is not
        // inspected.
        Intent toCrop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertNotNull(toCrop);
    }

    @Test
    public void stickerIsAddedThenMovedScaledRotatedAndDeleted() {
        openList();
        DesignActivityNew editor = openEditor(new Intent());
        Intent toPicker = pressBottom(editor, 2);
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, toPicker).setup().get();
        // Waits until row 0 holds sticker_esport_1; tapping it finishes the picker and hands the
        // sticker back.
        waitFor(() -> "sticker_esport_1".equals(picker.arrayDataBackground.get(0).source_link));
        picker.recyclerView_background.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(picker::isFinishing);
        returnResult(editor, toPicker, picker);

        MotionEntity sticker = editor.motionViewSticker.getSelectedEntity();
        assertNotNull(sticker);
        assertEquals(View.VISIBLE, DesignActivityNew.LAYOUT_CONTRO_STICKER.getVisibility());
        ViewGroup control = editor.layoutControlSticker;
        float rotation = sticker.getLayer().getRotate();
        // The first button of the second control group turns the sticker by one degree downward,
        // checked to 0.001.
        click(((ViewGroup) ((ViewGroup) control.getChildAt(1)).getChildAt(1)).getChildAt(0));
        assertEquals(rotation - 1, sticker.getLayer().getRotate(), 0.001);
        // The button beside it centres the sticker horizontally in the sticker view, checked to
        // within one pixel.
        click(((ViewGroup) ((ViewGroup) control.getChildAt(1)).getChildAt(0)).getChildAt(0));
        assertEquals(editor.motionViewSticker.getWidth() / 2f, sticker.absoluteCenterX(), 1);
        float scale = sticker.getLayer().getScale();
        click(((ViewGroup) editor.layoutSizeSticker.getChildAt(1)).getChildAt(1));
        assertTrue(sticker.getLayer().getScale() != scale);

        // delete closes the sticker panel (and not the text panel)
        click(((ViewGroup) DesignActivityNew.LAYOUT_CONTRO_STICKER.getChildAt(2)).getChildAt(0));
        assertTrue(editor.motionViewSticker.getEntities().isEmpty());
        assertEquals(View.INVISIBLE, DesignActivityNew.LAYOUT_CONTRO_STICKER.getVisibility());
    }

    @Test
    public void jpgAndPngAreSavedAndShown() {
        new AppUtil(RuntimeEnvironment.getApplication());
        // The two dialog labels choose the format: a label ending in JPG must give a .jpg file,
        // the other a .png.
        for (String kind : new String[]{"LOGO WITH BACKGROUND/.JPG", "LOGO WITH TRANPARENT/.PNG"}) {
            DesignActivityNew editor = openEditor(new Intent());
            addText(editor, "Logo");
            editor.saveOptionSave(editor);
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), kind);
            waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
            Intent intent = shadowOf(editor).getNextStartedActivity();
            assertEquals(SaveActivityLogo.class.getName(), intent.getComponent().getClassName());
            String link = intent.getStringExtra("link_logo");
            // The path is the assertion message, so a failure shows where the file was expected.
            assertTrue(link, new File(link).isFile());
            assertTrue(link, link.startsWith(AppUtil.getPath_LOGO_DATA_SDCARD()));
            assertTrue(link, link.endsWith(kind.endsWith("JPG") ? ".jpg" : ".png"));
            // A successful save finishes the editor and shows the path as text on
            // SaveActivityLogo.
            assertTrue(editor.isFinishing());

            SaveActivityLogo save = Robolectric.buildActivity(SaveActivityLogo.class, intent).setup().get();
            assertNotNull(findText(save.getWindow().getDecorView(), link));
        }
    }

    /** An interstitial that was loaded but then fails to show. */
    static class AdThatFailsToShow extends InterstitialAd {
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheSavedLogo() {
        new AppUtil(RuntimeEnvironment.getApplication());
        for (String kind : new String[]{"LOGO WITH BACKGROUND/.JPG", "LOGO WITH TRANPARENT/.PNG"}) {
            DesignActivityNew editor = openEditor(new Intent());
            AdThatFailsToShow ad = new AdThatFailsToShow();
            DesignActivityNew.mInterstitialAd = ad;
            addText(editor, "Logo");
            editor.saveOptionSave(editor);
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), kind);
            // The callback being set proves the save tried to show the ad. After the failure event
            // SaveActivityLogo must still start and the editor finish.
            waitFor(() -> ad.callback != null);
            ad.callback.onAdFailedToShowFullScreenContent(new AdError());
            Intent intent = shadowOf(editor).getNextStartedActivity();
            assertNotNull(kind, intent);
            assertEquals(SaveActivityLogo.class.getName(), intent.getComponent().getClassName());
            assertTrue(editor.isFinishing());
        }
    }

    /** The older editor, which nothing in the app opens: built here with a background template. */
    static DesignActivity openOlderEditor() {
        // Built with type "BG" and name "none" so it starts with a background template.
        DesignActivity editor = Robolectric.buildActivity(DesignActivity.class,
                new Intent().putExtra("type", "BG").putExtra("name", "none")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void olderEditor_galleryPillKeepsTheLoadedStickers() {
        openList();
        DesignActivity editor = openOlderEditor();
        // Waits for the sticker pills, loads the ESPORT row, then checks that pressing GALLERY
        // opens the gallery and leaves the loaded list's size and first item as they were.
        waitFor(() -> findText(DesignActivity.LAYOUT_MAIN_STICKER, "GALLERY") != null);
        clickText(DesignActivity.LAYOUT_MAIN_STICKER, "ESPORT");
        waitFor(() -> "sticker_esport_1".equals(editor.arrayDataSticker.get(0).source_link));
        int loaded = editor.arrayDataSticker.size();
        clickText(DesignActivity.LAYOUT_MAIN_STICKER, "GALLERY");
        assertEquals(GalleryActivityBG.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(loaded, editor.arrayDataSticker.size());
        assertEquals("sticker_esport_1", editor.arrayDataSticker.get(0).source_link);
    }

    @Test
    public void olderEditor_anAdThatFailsToShowStillOpensTheSavedJpg() throws Exception {
        new AppUtil(RuntimeEnvironment.getApplication());
        DesignActivity editor = openOlderEditor();
        AdThatFailsToShow ad = new AdThatFailsToShow();
        // This activity holds the ad in an instance field reached through reflection, unlike the
        // static one on DesignActivityNew.
        java.lang.reflect.Field field = DesignActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        field.set(editor, ad);
        // SaveJPG is an inner task of the editor, run here directly with a null argument.
        editor.new SaveJPG(null).execute();
        waitFor(() -> ad.callback != null);
        ad.callback.onAdFailedToShowFullScreenContent(new AdError());
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SaveActivityLogo.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aFailedSaveKeepsTheEditorOpen() throws Exception {
        new AppUtil(RuntimeEnvironment.getApplication());
        File logoData = new File(AppUtil.getPath_LOGO_DATA_SDCARD());
        // A plain file put where the logo folder should be makes any save under that path fail.
        Util.deleteDir(logoData);
        logoData.getParentFile().mkdirs();
        assertTrue(logoData.createNewFile());
        DesignActivityNew editor = openEditor(new Intent());
        addText(editor, "Logo");
        editor.saveOptionSave(editor);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "LOGO WITH BACKGROUND/.JPG");
        // A failed save shows its toast, starts nothing and keeps the editor open. The file is
        // deleted at the end so later saves can create the folder.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Can't save logo! Please try again!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        logoData.delete();
    }

    @Test
    public void theExitDialogLeavesOrStays() {
        DesignActivityNew editor = openEditor(new Intent());
        // Each back press opens the exit dialog again: "Continue" keeps the editor and "Leave"
        // finishes it.
        editor.onBackPressed();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Continue");
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Leave");
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pickersCancelledLeaveTheEditorAsItWas() {
        DesignActivityNew editor = openEditor(new Intent());
        MANAGER_DATA.name_effect = "kept";
        // Both pickers cancelled with no intent must leave the template marker and the empty
        // sticker list untouched.
        shadowOf(editor).receiveResult(pressBottom(editor, 1), Activity.RESULT_CANCELED, null);
        shadowOf(editor).receiveResult(pressBottom(editor, 2), Activity.RESULT_CANCELED, null);
        assertEquals("kept", MANAGER_DATA.name_effect);
        assertTrue(editor.motionViewSticker.getEntities().isEmpty());
    }

    @Test
    public void pickerTabsSurviveAReloadWhileRowsArePlaceholders() {
        openList();
        BacgroundActivity picker = Robolectric.buildActivity(BacgroundActivity.class).setup().get();
        waitFor(() -> picker.layoutCotainTypeBackground.getChildCount() == 2);
        // The tab is taken before the reload. Clicking it after the placeholders are seeded must
        // not fail, and there must still be exactly two tabs.
        View tab = picker.layoutCotainTypeBackground.getChildAt(1);
        picker.loadALL_DATA_AGAIN();
        // the reload seeds placeholders without a style; a tab click must not fail on them
        click(tab);
        waitFor(() -> BacgroundActivity.ARRAY_TYPE_TAB.size() == 2);
        waitFor(() -> picker.layoutCotainTypeBackground.getChildCount() >= 2);
        for (int i = 0; i < 10; i++) waitFor(() -> true);
        assertEquals(2, picker.layoutCotainTypeBackground.getChildCount());
    }

    @Test
    public void stickerPickerReloadKeepsOneTabPerType() {
        new AppUtil(RuntimeEnvironment.getApplication());
        // pointAtServer only clears BacgroundActivity's tabs, so the sticker picker's static list
        // is cleared here.
        StickerActivity.ARRAY_TYPE_TAB.clear();
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class).setup().get();
        waitFor(() -> picker.layoutCotainTypeBackground.getChildCount() == 2);
        // no logo data yet, so the reconnect dialog is up
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Reload");
        // Waits for the reload to finish, then checks that it added no tabs and no tab labels: two
        // of each.
        waitFor(() -> picker.layoutCotainTypeBackground.getChildCount() == 2 && "sticker_esport_1".equals(picker.arrayDataBackground.get(0).source_link));
        for (int i = 0; i < 10; i++) waitFor(() -> true);
        assertEquals(2, picker.layoutCotainTypeBackground.getChildCount());
        assertEquals(2, picker.listTextView.size());
        assertEquals(2, picker.listText.size());
    }
}
