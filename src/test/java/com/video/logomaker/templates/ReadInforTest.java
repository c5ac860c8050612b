package com.video.logomaker.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadInforTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String write(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @Test
    public void readsTheTemplateValues() throws Exception {
        String infor = write("number_images=1\nduration = 2000\nvideo_width=320\nvideo_height=180\n"
                + "image_width_1=96\nimage_height_1=64\nsize_text_1=28\nsize_text_2=14\n"
                + "color_text_1=#ffd60a\ncolor_text_2=#80ff0000\ncircle_logo=1\nremove_glitch_2=1\n");
        assertEquals(1, ReadInfor.read_number_images(infor));
        assertEquals(2000, ReadInfor.read_Duration(infor));
        assertEquals(96, ReadInfor.readRatioImageX(1, infor));
        assertEquals(64, ReadInfor.readRatioImageY(1, infor));
        assertEquals(14, ReadInfor.readSizeText(infor, 2));
        assertEquals(0xffffd60a, ReadInfor.readColorText(infor, 1));
        assertEquals(0x80ff0000, ReadInfor.readColorText(infor, 2));
        assertTrue(ReadInfor.isCircleLogo(infor));
        assertEquals(1, ReadInfor.readIsRemoveGlitch(infor, 2));
        assertEquals(320 / 180f, ReadInfor.readRatioNoChild(infor), 1e-6);
    }

    @Test
    public void missingKeyOrFileReadsNeutral() throws Exception {
        String infor = write("number_text=2\nvideo_width=320\n");
        assertEquals(0, ReadInfor.readIsRemoveGlitch(infor, 1));
        assertEquals(0, ReadInfor.readColorText(infor, 1));
        assertFalse(ReadInfor.is_have_static_image(infor));
        assertEquals(0, ReadInfor.readRatioNoChild(infor), 0);
        String missing = new File(folder.getRoot(), "none/infor.txt").getPath();
        assertEquals(0, ReadInfor.readNumberText(missing));
        assertFalse(ReadInfor.isCircleLogo(missing));
    }
}
