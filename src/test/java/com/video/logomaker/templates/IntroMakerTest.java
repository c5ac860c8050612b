/*
 * Drives the intro-maker screens from end to end under Robolectric, against a local ContentServer
 * that serves stubs/contentserver/data. The server is started once and handed to the app through
 * the logomaker.server system property. Tests build real activities and wait for background work
 * with a polling loop that idles the main looper. They find views by the text they show or by
 * their type, and pass each started activity's result back with receiveResult to follow one screen
 * into the next. installTemplate copies template data straight into the app's source_effect
 * folder. Static state in AppConst, MANAGER_DATA and DialogLoading is reset or read between steps.
 */
package com.video.logomaker.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.video.logomaker.AllProductsActivity;
import com.video.logomaker.LOGO_MAKER.GalleryActivityBG;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.glitch.MainActivityGlitch;
import com.video.logomaker.templates.glitch.TextEditActivity;
import com.video.logomaker.templates.glitch_update.LogoEditActivity;
import com.video.logomaker.templates.glitch_update.MainActivityGlitchUpdate;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The intro maker, from its screens, against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroMakerTest {
    /**
     * A relative path, resolved against the working directory the tests run in.
     */
    static final File DATA = new File("stubs/contentserver/data");
    /**
     * Static, so the server starts on the first test only and every later test reuses its address.
     */
    static String server;
    Application app;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ContentServer.start(0, DATA);
        }
        // Set before every test, because templateListWithoutServerShowsLostConnection replaces it
        // with an unreachable address.
        System.setProperty("logomaker.server", server);
        // Cleared so that waits on these fields only see values written during the current test.
        AppConst.video_name_file = "";
        AppConst.LIST_AD_PACKAGE = "";
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Polls every 20 ms for up to 30 s. Each round runs the main looper's queued callbacks, so
     * results posted from background downloads are delivered. A timeout fails the test with "timed
     * out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Every TextView showing text under root, in tree order. */
    static void findAll(View root, String text, List<TextView> found) {
        // contentEquals compares by characters, so a TextView whose text is a Spanned or another
        // CharSequence still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            found.add((TextView) root);
        }
        // Depth-first, parent before children, which gives the tree order that findText relies on
        // when it takes the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                findAll(((ViewGroup) root).getChildAt(i), text, found);
            }
        }
    }

    /** The first TextView showing text under root, or null. */
    static TextView findText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        findAll(root, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the row or button that shows text. */
    static void click(Activity activity, String text) {
        TextView view = findText(root(activity), text);
        assertNotNull(text, view);
        // Rows often carry the listener on their container, so when the TextView has none the
        // click goes to its parent. Either way, performClick must report that a listener ran.
        assertTrue(text, view.hasOnClickListeners() ? view.performClick() : ((View) view.getParent()).performClick());
    }

    /** The template as PreviewVideoActivity leaves it: unpacked under source_effect. */
    void installTemplate(String name) throws Exception {
        // The AppUtil instance is created and discarded before any path is asked for.
        new AppUtil(app);
        // The glitch_intro_1 data is copied whatever name is given, so "no_text", "portrait",
        // "no_video" and "other" are copies of it, which some tests then edit.
        Path from = new File(DATA, "LOGO_MAKER_GAMING/glitch_intro_1").toPath();
        Path to = new File(AppUtil.getPath_source_effect(name)).toPath();
        // Files.walk yields a directory before its contents, so each directory is created before
        // the files copied into it.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // The launcher lists the server's intro templates and a tap opens the preview.
    @Test
    public void templateListShowsServerTemplatesAndOpensPreview() throws Exception {
        ListDesignSlideshowActivity activity = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        // Waits until the server's list has replaced the initial entries, with glitch_intro_1
        // first.
        waitFor(() -> activity.listData.get(0).source_link.equals("glitch_intro_1"));
        assertTrue(ListDesignSlideshowActivity.witdhScreen > 0);
        GridView grid = activity.gridView;
        // The cell is built straight from the adapter with no recycled view, so its texts can be
        // checked without scrolling the grid.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertNotNull(findText(cell, "Glitch Intro"));
        grid.performItemClick(cell, 0, 0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("glitch_intro_1", preview.getStringExtra("source_link"));
        assertEquals("icon1.png", preview.getStringExtra("icon_link"));
        // The same screen also loads the house-ad list, which sets the ad video's file name.
        waitFor(() -> AppConst.video_name_file.equals("ad_video.mp4"));
    }

    @Test
    public void templateListWithoutServerShowsLostConnection() throws Exception {
        // Port 1 on the loopback address refuses connections, so every request fails fast.
        System.setProperty("logomaker.server", "http://127.0.0.1:1");
        ListDesignSlideshowActivity activity = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        waitFor(() -> activity.layoutLost.getVisibility() == View.VISIBLE);
        // With no server, the list keeps its built-in first entry, "color".
        assertEquals("color", activity.listData.get(0).source_link);
    }

    // The preview downloads and plays the example, lists related templates, then
    // downloads the template's data and opens the glitch editor on it.
    @Test
    public void previewPlaysExampleAndOpensEditorOnDownloadedTemplate() throws Exception {
        new AppUtil(app);
        Intent intent = new Intent(app, PreviewVideoActivity.class).putExtra("source_link", "glitch_intro_1").putExtra("icon_link", "icon1.png");
        PreviewVideoActivity activity = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(activity.videoView).getVideoPath() != null);
        // The example video is downloaded into the template's example path before it is handed to
        // the VideoView, and the file is not empty.
        assertEquals(AppUtil.getPath_source_video_exmaple("glitch_intro_1"), shadowOf(activity.videoView).getVideoPath());
        assertTrue(new File(AppUtil.getPath_source_video_exmaple("glitch_intro_1")).length() > 0);
        waitFor(() -> activity.listRelated.get(0).source_link.equals("glitch_intro_1"));

        click(activity, "USE THIS TEMPLATE");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityGlitchUpdate.class.getName(), editor.getComponent().getClassName());
        assertEquals("glitch_intro_1", editor.getStringExtra("source_link"));
        // The downloaded template is unpacked, and its .ip archive is deleted afterwards.
        assertTrue(new File(AppUtil.getPath_source_effect("glitch_intro_1") + "/infor.txt").isFile());
        assertFalse(new File(AppUtil.getPath_source_effect() + "/glitch_intro_1.ip").exists());
    }

    @Test
    public void previewOfMissingTemplateFailsWithoutOpeningEditor() throws Exception {
        new AppUtil(app);
        // No icon_link extra here, and a template name the server does not have.
        Intent intent = new Intent(app, PreviewVideoActivity.class).putExtra("source_link", "no_such_template");
        PreviewVideoActivity activity = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        // The progress bar hides once the example download fails, and no video path is ever set.
        waitFor(() -> activity.circleProgressBar.getVisibility() == View.INVISIBLE);
        assertNull(shadowOf(activity.videoView).getVideoPath());
        click(activity, "USE THIS TEMPLATE");
        // downloadData is set as soon as the tap starts a download and goes back to null when it
        // ends, so the wait covers the whole failed attempt.
        assertNotNull(activity.downloadData);
        waitFor(() -> activity.downloadData == null);
        assertEquals("Can't connect, Check your connect internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.layoutDownload.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed download leaves no template folder behind.
        assertFalse(new File(AppUtil.getPath_source_effect("no_such_template")).exists());
    }

    // The house ad that LoadListAd read is downloaded and played, and sends the user to
    // the store or to the list of house ads.
    @Test
    public void houseAdPlaysItsVideoAndOpensStoreAndProducts() throws Exception {
        // The list screen is set up only for its side effect: it reads the house-ad list into
        // AppConst.
        Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup();
        waitFor(() -> AppConst.LIST_AD_PACKAGE.equals("com.example.houseapp"));
        PreviewVideoActivityAds activity = Robolectric.buildActivity(PreviewVideoActivityAds.class).setup().get();
        waitFor(() -> shadowOf(activity.videoView).getVideoPath() != null);
        File video = new File(shadowOf(activity.videoView).getVideoPath());
        assertEquals("ad_video.mp4", video.getName());
        assertTrue(video.length() > 0);

        click(activity, "INSTALL");
        // INSTALL opens the store page for the ad's package through a market: URI.
        assertEquals("market://details?id=com.example.houseapp", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, "MORE APPS");
        Intent more = shadowOf(activity).getNextStartedActivity();
        AllProductsActivity products = Robolectric.buildActivity(AllProductsActivity.class, more).setup().get();
        // The products screen holds one GridView, with one cell per house app and the other app
        // listed first.
        GridView grid = (GridView) findView(root(products), GridView.class);
        assertEquals(2, grid.getAdapter().getCount());
        assertNotNull(findText(grid.getAdapter().getView(0, null, grid), "com.example.otherapp"));
        assertNotNull(findText(grid.getAdapter().getView(1, null, grid), "com.example.houseapp"));
        // Clicking position 0 opens the store page of the first listed package. The clicked view
        // is not used, so null is passed.
        grid.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.otherapp", shadowOf(products).getNextStartedActivity().getDataString());
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first matching
     * descendant, or null.
     */
    static View findView(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // In the glitch editor, the picked photo replaces the slot's picture, the one-time
    // how-to shows, the slot is cropped, and a track from the server's music list replaces the music.
    @Test
    public void glitchEditorTakesPickedPhotoAndServerMusic() throws Exception {
        installTemplate("glitch_intro_1");
        Intent intent = new Intent(app, MainActivityGlitchUpdate.class).putExtra("source_link", "glitch_intro_1");
        MainActivityGlitchUpdate editor = Robolectric.buildActivity(MainActivityGlitchUpdate.class, intent).setup().get();
        waitFor(() -> findText(root(editor), "Pick 1 logo") != null);
        // Kept so the wait below can spot the replacement bitmap by identity.
        Bitmap sample = MANAGER_DATA.list_bitmap_photo_link.get(0);

        // The photo is written to the public Pictures/Camera folder, as a 64 x 48 px red PNG.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera/photo.png");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(editor, "Pick 1 logo");
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // The pick request is limited to one photo, one for each logo slot of this template.
        assertEquals(1, pick.getIntExtra("limit_number", 0));
        GalleryActivityBG gallery = Robolectric.buildActivity(GalleryActivityBG.class, pick).setup().get();
        // Picks the file directly in the gallery, then hands the gallery's result back to the
        // editor as if it had returned.
        gallery.pickImage(picture.getPath());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertEquals(picture.getPath(), MANAGER_DATA.list_photo_link.get(0));
        waitFor(() -> MANAGER_DATA.list_bitmap_photo_link.get(0) != sample);
        // The picked photo is decoded into a 96 px wide bitmap, not kept at its 64 px source
        // width.
        assertEquals(96, MANAGER_DATA.list_bitmap_photo_link.get(0).getWidth());

        // The first pick also starts the one-time how-to screen. Setting that screen up records
        // "intro" as true in the preferences named after the package.
        Intent intro = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShowIntroActivity.class.getName(), intro.getComponent().getClassName());
        Robolectric.buildActivity(ShowIntroActivity.class, intro).setup();
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("intro", false));

        // The first child of the scroll view holds the slot thumbnails. Clicking the first child
        // of the first thumbnail starts the cropper.
        ViewGroup thumbnails = (ViewGroup) ((ViewGroup) findView(root(editor), HorizontalScrollView.class)).getChildAt(0);
        ((ViewGroup) thumbnails.getChildAt(0)).getChildAt(0).performClick();
        Intent crop = shadowOf(editor).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        click(cropper, "Crop");
        Bitmap picked = MANAGER_DATA.list_bitmap_photo_link.get(0);
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The cropped file replaces the slot's photo path, and its name contains "cropped_".
        assertTrue(MANAGER_DATA.list_photo_link.get(0).contains("cropped_"));
        waitFor(() -> MANAGER_DATA.list_bitmap_photo_link.get(0) != picked);

        click(editor, "Replace music");
        Intent musicIntent = shadowOf(editor).getNextStartedActivity();
        ListMusicActivity music = Robolectric.buildActivity(ListMusicActivity.class, musicIntent).setup().get();
        // The track list comes from the server, so the test waits until "Sine Beat" is shown.
        waitFor(() -> findText(root(music), "Sine Beat") != null);
        click(music, "Sine Beat");
        waitFor(music::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        Intent chosen = shadowOf(music).getResultIntent();
        // The chosen track is downloaded into the app's music folder under the server's file name,
        // before the picker returns.
        assertEquals(AppUtil.get_Path_Music() + "/sine_beat.aac", chosen.getStringExtra("new_music"));
        assertTrue(new File(chosen.getStringExtra("new_music")).length() > 0);
        shadowOf(editor).receiveResult(musicIntent, Activity.RESULT_OK, chosen);
        // Once the result is back, the music row shows the track's name instead of "Replace
        // music".
        assertNotNull(findText(root(editor), "Sine Beat"));
    }

    @Test
    public void textEditorChangesTheTextAndFontItReturns() throws Exception {
        // Setting the list screen up first leaves the fonts where the font buttons look for them.
        // textEditorKeepsTheFontWhenItsFileIsMissing skips this step and sees the font unchanged.
        Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup();
        installTemplate("glitch_intro_1");
        Intent intent = new Intent(app, MainActivityGlitchUpdate.class).putExtra("source_link", "glitch_intro_1");
        MainActivityGlitchUpdate editor = Robolectric.buildActivity(MainActivityGlitchUpdate.class, intent).setup().get();
        waitFor(() -> findText(root(editor), "Pick 1 logo") != null);
        click(editor, "GLITCH TEXT");
        Intent edit = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextEditActivity.class.getName(), edit.getComponent().getClassName());
        // number_text 0 selects the template's first text.
        assertEquals(0, edit.getIntExtra("number_text", -1));
        TextEditActivity textEdit = Robolectric.buildActivity(TextEditActivity.class, edit).setup().get();
        click(textEdit, "TAP HERE TO EDIT TEXT ");
        // The latest dialog is the text-entry dialog opened by the tap. Done copies its EditText
        // into MANAGER_DATA.TEXT_DATA_GLITCH_1.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) findView(dialog, EditText.class)).setText("HELLO INTRO");
        findText(dialog, "Done").performClick();
        assertEquals("HELLO INTRO", MANAGER_DATA.TEXT_DATA_GLITCH_1);

        List<TextView> fonts = new ArrayList<>();
        // The font samples show "Aa " with a trailing space. There are 16 of them, and each is
        // drawn in its own typeface, unlike the plain "Reset" label.
        findAll(root(textEdit), "Aa ", fonts);
        assertEquals(16, fonts.size());
        Typeface plain = findText(root(textEdit), "Reset").getTypeface();
        for (TextView font : fonts) {
            assertNotSame(plain, font.getTypeface());
        }
        TextView text = findText(root(textEdit), "HELLO INTRO");
        Typeface before = text.getTypeface();
        ((View) fonts.get(2).getParent()).performClick();
        assertEquals(AppUtil.getPath_Font() + "/font3.ttf", MANAGER_DATA.fontGlitch_1);
        assertNotSame(before, text.getTypeface());
        // The OK icon finishes the text editor with RESULT_OK.
        okIcon(root(textEdit)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(textEdit).getResultCode());
    }

    // A first edit, before the editor has read the text sizes, draws the text at its template size.
    @Test
    public void textEditorReadsTheSizesItLacks() throws Exception {
        installTemplate("glitch_intro_1");
        MainActivityGlitchUpdate editor = openEditor("glitch_intro_1");
        // Clearing the text sizes makes the text editor fall back to reading them from the
        // template.
        MANAGER_DATA.list_SIZE_TEXT.clear();
        click(editor, "GLITCH TEXT");
        TextEditActivity textEdit = Robolectric.buildActivity(TextEditActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // 28 is scaled from a 320 px design to 96% of the screen width. For example, a 320 px
        // screen gives (int) 307.2 = 307 and 28 * 307 / 320 = 26.8625.
        assertEquals(28f * (int) (TextEditActivity.witdhScreen * 0.96f) / 320, findText(root(textEdit), "GLITCH TEXT").getTextSize(), 0.01);
    }

    // Without the fonts copied into the font folder, a font button keeps the font the text has.
    @Test
    public void textEditorKeepsTheFontWhenItsFileIsMissing() throws Exception {
        installTemplate("glitch_intro_1");
        MainActivityGlitchUpdate editor = openEditor("glitch_intro_1");
        click(editor, "GLITCH TEXT");
        TextEditActivity textEdit = Robolectric.buildActivity(TextEditActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        List<TextView> fonts = new ArrayList<>();
        findAll(root(textEdit), "Aa ", fonts);
        ((View) fonts.get(2).getParent()).performClick();
        // The font path stays the empty string it had before, so a missing font file changes
        // nothing.
        assertEquals("", MANAGER_DATA.fontGlitch_1);
    }

    @Test
    public void logoEditorCropsTheLogoSquare() throws Exception {
        installTemplate("glitch_intro_1");
        Intent intent = new Intent(app, MainActivityGlitchUpdate.class).putExtra("source_link", "glitch_intro_1");
        MainActivityGlitchUpdate editor = Robolectric.buildActivity(MainActivityGlitchUpdate.class, intent).setup().get();
        waitFor(() -> findText(root(editor), "Pick 1 logo") != null);
        Bitmap sample = MANAGER_DATA.list_bitmap_photo_link.get(0);
        click(editor, "EDIT LOGO");
        Intent edit = shadowOf(editor).getNextStartedActivity();
        LogoEditActivity logoEdit = Robolectric.buildActivity(LogoEditActivity.class, edit).setup().get();
        click(logoEdit, "CROP SQUARE");
        Intent crop = shadowOf(logoEdit).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        click(cropper, "Crop");
        // the template's circle option is on, so the cropped preview is round: its corner is clear
        ImageView logo = (ImageView) findView(findView(root(logoEdit), CardView.class), ImageView.class);
        // The first drawable is the uncropped logo. It is kept so that the wait after
        // receiveResult can spot the cropped one.
        waitFor(() -> logo.getDrawable() != null);
        Drawable uncropped = logo.getDrawable();
        shadowOf(logoEdit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(() -> logo.getDrawable() != null && logo.getDrawable() != uncropped);
        // Alpha 0 at pixel (0,0) means the corner outside the circle was left transparent.
        assertEquals(0, Color.alpha(((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0)));
        okIcon(root(logoEdit)).performClick();
        waitFor(logoEdit::isFinishing);
        // OK saves the logo to the temp-image path named after the template's icon file, and that
        // becomes the slot's photo.
        assertEquals(AppUtil.getPath_ImageTemp("icon1.png"), MANAGER_DATA.list_photo_link.get(0));
        assertTrue(new File(MANAGER_DATA.list_photo_link.get(0)).length() > 0);
        assertNotSame(sample, MANAGER_DATA.list_bitmap_photo_link.get(0));
    }

    /** The screen's OK icon: the clickable image at the right of its button bar. */
    static View okIcon(View root) {
        // Matched by FrameLayout gravity right with vertical centring. The search is depth-first
        // and returns the first match or null.
        if (root instanceof ImageView && root.hasOnClickListeners()
                && ((FrameLayout.LayoutParams) root.getLayoutParams()).gravity == (Gravity.RIGHT | Gravity.CENTER_VERTICAL)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = okIcon(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void musicPickerCancelledKeepsTemplateMusic() throws Exception {
        installTemplate("glitch_intro_1");
        Intent intent = new Intent(app, MainActivityGlitchUpdate.class).putExtra("source_link", "glitch_intro_1");
        MainActivityGlitchUpdate editor = Robolectric.buildActivity(MainActivityGlitchUpdate.class, intent).setup().get();
        click(editor, "Replace music");
        Intent musicIntent = shadowOf(editor).getNextStartedActivity();
        ListMusicActivity music = Robolectric.buildActivity(ListMusicActivity.class, musicIntent).setup().get();
        // Back closes the picker with RESULT_CANCELED, and that result is passed on to the editor.
        music.onBackPressed();
        assertTrue(music.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(music).getResultCode());
        shadowOf(editor).receiveResult(musicIntent, Activity.RESULT_CANCELED, shadowOf(music).getResultIntent());
        // A cancelled pick leaves the music row showing "Replace music", so the template music is
        // kept.
        assertNotNull(findText(root(editor), "Replace music"));
    }

    @Test
    public void previewOverlaysAreRebuiltNotStacked() throws Exception {
        installTemplate("glitch_intro_1");
        Intent intent = new Intent(app, MainActivityGlitchUpdate.class).putExtra("source_link", "glitch_intro_1");
        MainActivityGlitchUpdate editor = Robolectric.buildActivity(MainActivityGlitchUpdate.class, intent).setup().get();
        waitFor(() -> findText(root(editor), "Pick 1 logo") != null);
        ViewGroup videoLayout = (ViewGroup) findView(root(editor), TextureView.class).getParent();
        // Running the overlay build twice checks that the second call replaces the first call's
        // views instead of adding more.
        editor.prepear_data_effect();
        editor.prepear_data_effect();
        // the TextureView, one photo, the static image, three layers for each of two texts, the frame overlay
        assertEquals(1 + 1 + 1 + 3 * 2 + 1, videoLayout.getChildCount());
    }

    @Test
    public void templateWithoutTextsOpensWithTextRowsOff() throws Exception {
        installTemplate("no_text");
        File infor = new File(AppUtil.getPath_source_effect("no_text") + "/infor.txt");
        // The copied template's infor.txt is edited to declare no texts before the editor reads
        // it.
        Files.writeString(infor.toPath(), Files.readString(infor.toPath()).replace("number_text=2", "number_text=0"));
        Intent intent = new Intent(app, MainActivityGlitchUpdate.class).putExtra("source_link", "no_text");
        MainActivityGlitchUpdate editor = Robolectric.buildActivity(MainActivityGlitchUpdate.class, intent).setup().get();
        waitFor(() -> findText(root(editor), "Pick 1 logo") != null);
        assertEquals(0, MANAGER_DATA.number_text);
        assertEquals(0, MANAGER_DATA.arrayObject_TextView.size());
        // With zero texts, the editor builds no text rows and stays open.
        assertFalse(editor.isFinishing());
    }

    // The editor runs the template's media through ffmpeg, closes "Creating.." and plays it.
    @Test
    public void previewPlaysTheVideoThatFfmpegMade() throws Exception {
        installTemplate("glitch_intro_1");
        List<DataSource> played = new ArrayList<>();
        // Records each data source the MediaPlayer shadow is asked about, reporting a 2000 ms clip
        // that prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        MainActivityGlitchUpdate editor = openEditor("glitch_intro_1");
        // The surface becoming available starts the build. DialogLoading.progressStatus then holds
        // the showing "Creating.." dialog.
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        Dialog creating = DialogLoading.progressStatus;
        assertTrue(creating.isShowing());
        waitFor(() -> !played.isEmpty());
        assertFalse(creating.isShowing());
        // Exactly one file ending in add_audio.mp4 is made, it is not empty, and it is the first
        // source played.
        File[] made = new File(AppUtil.getPath_Out_Video_Temp()).listFiles((dir, name) -> name.endsWith("add_audio.mp4"));
        assertEquals(1, made.length);
        assertTrue(made[0].length() > 0);
        assertEquals(DataSource.toDataSource(made[0].getPath()), played.get(0));
    }

    // A logo wider than tall in a portrait preview is the slot's width, scaled to the preview.
    @Test
    public void previewDrawsALandscapeLogoInAPortraitVideoAtItsSize() throws Exception {
        installTemplate("portrait");
        File infor = new File(AppUtil.getPath_source_effect("portrait") + "/infor.txt");
        // Turns the copied template into a 180 x 320 portrait video whose first logo slot is 48 px
        // high.
        Files.writeString(infor.toPath(), Files.readString(infor.toPath()).replace("video_width=320", "video_width=180")
                .replace("video_height=180", "video_height=320").replace("image_height_1=96", "image_height_1=48"));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivityGlitchUpdate editor = openEditor("portrait");
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 180, 320);
        Dialog creating = DialogLoading.progressStatus;
        waitFor(() -> !creating.isShowing());
        editor.onSurfaceTextureUpdated(null);
        View logo = ((ViewGroup) findView(root(editor), TextureView.class).getParent()).getChildAt(1);
        // The preview is (int) (witdhScreen * 0.6) wide, and the 96 px slot is scaled by preview
        // width / 180. For example, a 320 px screen gives 192 * 96 / 180 = 102.4, so 102.
        int width = (int) ((int) (MainActivityGlitchUpdate.witdhScreen * 0.6) * 96f / 180);
        float size = ((ArrayList<FaceData>) MANAGER_DATA.arrayObject.get(0)).get(0).size;
        // The face's size is a percentage of the slot. The height uses width / 2, integer
        // division, matching the slot's 96 x 48 shape.
        assertEquals((int) (width * size / 100f), logo.getLayoutParams().width);
        assertEquals((int) (width / 2 * size / 100f), logo.getLayoutParams().height);
    }

    @Test
    public void previewWithoutAVideoClosesTheDialogAndSaysSo() throws Exception {
        installTemplate("no_video");
        // Without the background video the build fails. The dialog must still close, followed by
        // the toast.
        new File(AppUtil.getPath_source_effect_Video_BACKGROUND("no_video")).delete();
        MainActivityGlitchUpdate editor = openEditor("no_video");
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        Dialog creating = DialogLoading.progressStatus;
        waitFor(() -> !creating.isShowing());
        assertEquals("Can't create the video", ShadowToast.getTextOfLatestToast());
    }

    // Making, in the part that runs on the JVM, needs a photo in every slot.
    @Test
    public void makeStartsOnlyWithEveryPhotoSlotFilled() throws Exception {
        installTemplate("glitch_intro_1");
        MainActivityGlitchUpdate editor = openEditor("glitch_intro_1");
        View make = findMake(root(editor));
        // The photo paths are kept so they can be put back after the empty-slot check.
        ArrayList<String> photos = new ArrayList<>(MANAGER_DATA.list_photo_link);
        MANAGER_DATA.list_photo_link.clear();
        make.performClick();
        // With no photos, making stops at a toast and opens no dialog; openEditor cleared
        // progressStatus, so it stays null.
        assertEquals("Please select photos", ShadowToast.getTextOfLatestToast());
        assertNull(DialogLoading.progressStatus);

        MANAGER_DATA.list_photo_link.addAll(photos);
        make.performClick();
        Dialog making = DialogLoading.progressStatus;
        assertTrue(making.isShowing());
        waitFor(() -> !making.isShowing());
        // With the photos back, the dialog opens and then closes with a failure toast, as the
        // video cannot be made in this environment.
        assertEquals("Can't create the video", ShadowToast.getTextOfLatestToast());
        // A third click must start a fresh attempt, so a failed make does not block the next one.
        make.performClick();
        Dialog again = DialogLoading.progressStatus;
        assertTrue(again.isShowing());
        waitFor(() -> !again.isShowing());
    }

    // Removing the user's track gives "make" the template's sound again.
    @Test
    public void removedMusicIsNotTheOneMadeWith() throws Exception {
        installTemplate("glitch_intro_1");
        MainActivityGlitchUpdate editor = openEditor("glitch_intro_1");
        click(editor, "Replace music");
        Intent musicIntent = shadowOf(editor).getNextStartedActivity();
        String track = new File(DATA, "sound/sine_beat.aac").getPath();
        // Hands the editor a track from the server's data folder as if the music picker had
        // returned it.
        shadowOf(editor).receiveResult(musicIntent, Activity.RESULT_OK, new Intent().putExtra("new_music", track).putExtra("name_music", "Sine Beat"));
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        Dialog creating = DialogLoading.progressStatus;
        waitFor(() -> !creating.isShowing());
        assertEquals(track, MANAGER_DATA.LINK_MUSIC);

        // The music row shows the track's file name. The last visible clickable child in the row
        // is taken as its remove button.
        ViewGroup musicRow = (ViewGroup) findText(root(editor), "sine_beat.aac").getParent();
        View remove = null;
        for (int i = 0; i < musicRow.getChildCount(); i++) {
            View child = musicRow.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.hasOnClickListeners()) {
                remove = child;
            }
        }
        remove.performClick();
        Dialog recreating = DialogLoading.progressStatus;
        waitFor(() -> !recreating.isShowing());
        assertNotNull(findText(root(editor), "Replace music"));
        // Removing the track brings back the template's own audio and the "Replace music" label.
        assertEquals(AppUtil.getPath_source_audio("glitch_intro_1"), MANAGER_DATA.LINK_MUSIC);
    }

    // A picked track whose name has a space is the music again when the preview's surface is made anew.
    @Test
    public void musicWithASpaceIsAddedAgainOnANewSurface() throws Exception {
        assertMusicWithASpaceIsAddedAgain(MainActivityGlitchUpdate.class);
    }

    @Test
    public void olderGlitchEditorAddsMusicWithASpaceAgainOnANewSurface() throws Exception {
        assertMusicWithASpaceIsAddedAgain(MainActivityGlitch.class);
    }

    /**
     * Shared by both editor classes: a picked track whose file name has a space must still be the
     * music after the preview is built twice.
     */
    void assertMusicWithASpaceIsAddedAgain(Class<? extends Activity> type) throws Exception {
        installTemplate("glitch_intro_1");
        Activity editor = Robolectric.buildActivity(type, new Intent(app, type).putExtra("source_link", "glitch_intro_1")).setup().get();
        waitFor(() -> findView(root(editor), TextureView.class) != null);
        click(editor, "Replace music");
        Intent musicIntent = shadowOf(editor).getNextStartedActivity();
        // Copied into the music folder under a name with a space, and passed back as if the picker
        // had chosen it.
        File track = new File(AppUtil.get_Path_Music(), "sine beat.aac");
        Files.copy(new File(DATA, "sound/sine_beat.aac").toPath(), track.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(editor).receiveResult(musicIntent, Activity.RESULT_OK, new Intent().putExtra("new_music", track.getPath()).putExtra("name_music", "Sine Beat"));
        // Each round waits until the build dialog closes. The second round also replaces the first
        // round's output and overlays.
        for (int i = 0; i < 2; i++) {
            ((TextureView.SurfaceTextureListener) editor).onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
            Dialog creating = DialogLoading.progressStatus;
            waitFor(() -> !creating.isShowing());
        }
        assertEquals(track.getPath(), MANAGER_DATA.LINK_MUSIC);
        // Only one add_audio.mp4 remains after both builds.
        assertEquals(1, new File(AppUtil.getPath_Out_Video_Temp()).listFiles((dir, name) -> name.endsWith("add_audio.mp4")).length);
        // the second rebuild replaced the overlays: the TextureView, one photo, the static image, 2 x 3 text layers, the frame
        assertEquals(10, ((ViewGroup) findView(root(editor), TextureView.class).getParent()).getChildCount());
    }

    // After another template, the older editor sizes its preview by the opened template's example video.
    @Test
    public void olderGlitchEditorSizesThePreviewByItsTemplate() throws Exception {
        // Another template is opened first, so the editor cannot be taking its size from a
        // previous screen.
        installTemplate("other");
        MainActivityGlitch other = Robolectric.buildActivity(MainActivityGlitch.class, new Intent(app, MainActivityGlitch.class).putExtra("source_link", "other")).setup().get();
        waitFor(() -> findView(root(other), TextureView.class) != null);
        installTemplate("glitch_intro_1");
        Path example = new File(AppUtil.getPath_source_effect_video_example("glitch_intro_1"), "infor.txt").toPath();
        Files.createDirectories(example.getParent());
        // A 320 x 180 example description, landscape, under the opened template's example folder.
        Files.writeString(example, "video_width=320\nvideo_height=180\n");
        Intent intent = new Intent(app, MainActivityGlitch.class).putExtra("source_link", "glitch_intro_1");
        MainActivityGlitch editor = Robolectric.buildActivity(MainActivityGlitch.class, intent).setup().get();
        // The card is sized to 96% of the screen width, with the same int cast as the editor's
        // layout.
        assertEquals((int) (MainActivityGlitch.witdhScreen * 0.96), findView(root(editor), CardView.class).getLayoutParams().width);
    }

    MainActivityGlitchUpdate openEditor(String name) throws Exception {
        // Cleared so that any dialog found afterwards was created by this editor.
        DialogLoading.progressStatus = null;
        Intent intent = new Intent(app, MainActivityGlitchUpdate.class).putExtra("source_link", name);
        MainActivityGlitchUpdate editor = Robolectric.buildActivity(MainActivityGlitchUpdate.class, intent).setup().get();
        // "Pick 1 logo" appears once the template data has been read, so callers start from a
        // loaded editor.
        waitFor(() -> findText(root(editor), "Pick 1 logo") != null);
        return editor;
    }

    /** The "make" button: the clickable picture 97% of the screen wide. */
    static View findMake(View root) {
        // The width is compared with the same int cast the editor uses for 97% of the screen. The
        // search is depth-first and returns the first match or null.
        if (root instanceof ImageView && root.hasOnClickListeners()
                && root.getLayoutParams().width == (int) (MainActivityGlitchUpdate.witdhScreen * 0.97)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findMake(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
