package com.video.logomaker.templates;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the values of a template's infor.txt. The file holds one "key=value" per line; other
 * lines are skipped and spaces around key and value are ignored. A key that belongs to a photo
 * slot or a text ends in _n, counted from 1. Every reader opens the file again, and a missing
 * file, key or number reads as 0 (false), because the callers run outside any try.
 *
 * <pre>
 * number_images=1        photo slots
 * duration=2000          video length in ms
 * number_key_frame=60    key frames, 30 a second
 * video_width=320        video size in px
 * video_height=180
 * number_text=2          texts (0, 1 or 2)
 * image_width_1=96       size of photo slot 1 in video px
 * image_height_1=96
 * circle_logo=1          1: the photos are cut round
 * size_text_1=28         size of text 1 in video px
 * color_text_1=#ffffff   colour of text 1, #rrggbb or #aarrggbb
 * space_character_1=40   letter spacing of text 1 in 1/1000 em
 * remove_glitch_2=1      1: text 2 shows without its glitch layers
 * static_image=1         1: the template has &lt;name&gt;_video_ex/static.png
 * warning_license=1      1: the music may be subject to copyright
 * </pre>
 *
 * The infor.txt of &lt;name&gt;_video_ex holds video_width and video_height of the example video;
 * readRatioNoChild returns width / height.
 */
public class ReadInfor {

    public static int read_number_images(String path) {
        return readInt(path, "number_images");
    }

    public static int read_Duration(String path) {
        return readInt(path, "duration");
    }

    public static int read_number_key_frame(String path) {
        return readInt(path, "number_key_frame");
    }

    public static int read_SizeVideoX(String path) {
        return readInt(path, "video_width");
    }

    public static int read_SizeVideoY(String path) {
        return readInt(path, "video_height");
    }

    public static int readNumberText(String path) {
        return readInt(path, "number_text");
    }

    public static int readSpaceCharacterText(String path, int text) {
        return readInt(path, "space_character_" + text);
    }

    public static int readIsRemoveGlitch(String path, int text) {
        return readInt(path, "remove_glitch_" + text);
    }

    public static boolean isCircleLogo(String path) {
        return readInt(path, "circle_logo") == 1;
    }

    public static int readRatioImageX(int slot, String path) {
        return readInt(path, "image_width_" + slot);
    }

    public static int readRatioImageY(int slot, String path) {
        return readInt(path, "image_height_" + slot);
    }

    public static int readSizeText(String path, int text) {
        return readInt(path, "size_text_" + text);
    }

    public static int readColorText(String path, int text) {
        String value = read(path, "color_text_" + text);
        try {
            int color = (int) Long.parseLong(value.substring(1), 16);
            return value.length() == 7 ? 0xff000000 | color : color;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean is_have_static_image(String path) {
        return readInt(path, "static_image") == 1;
    }

    public static int readWarningLicense(String path) {
        return readInt(path, "warning_license");
    }

    public static float readRatioNoChild(String path) {
        int height = readInt(path, "video_height");
        return height == 0 ? 0 : readInt(path, "video_width") / (float) height;
    }

    private static int readInt(String path, String key) {
        try {
            return Integer.parseInt(read(path, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String read(String path, String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int equals = line.indexOf('=');
                if (equals > 0 && line.substring(0, equals).trim().equals(key)) {
                    return line.substring(equals + 1).trim();
                }
            }
        } catch (IOException e) {
            // a missing file reads as a missing key
        }
        return null;
    }
}
