/*
 * Holds the editor's shared state as static fields: default texts, text styling, logo and glitch
 * settings, video size and timing, selected photos with their bitmaps, and media links. Every
 * field is global, so any screen that reads or writes one sees the same value as the others. The
 * two init overloads put most fields back to defaults; the boolean one can keep the selected photo
 * list and its bitmaps.
 */
package com.video.logomaker.templates;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MANAGER_DATA {
	 public static final String DEFAULT_TEXT = "INTRO MAKER";
	 public static final String DEFAULT_TEXT_GLITCH = "GLITCH TEXT";
	 /**
	  * Becomes TEXT_DATA_GLITCH_2 on every reset, while DEFAULT_TEXT_GLITCH becomes
	  * TEXT_DATA_GLITCH_1.
	  */
	 public static final String DEFAULT_Tag_line ="YOUR TAGLINE HERE";

	 public static ArrayList<Object> arrayObject =new ArrayList<Object>();
	 public static HashMap<Integer, ImageView> listSubHashMap = new HashMap<Integer, ImageView>();
	 /**
	  * Neither init overload clears this map, so any bitmaps stored here outlast resets.
	  */
	 public static HashMap<Integer, Bitmap> listSubHashMapBitmap = new HashMap<Integer, Bitmap>();

	 public static ArrayList<Bitmap> list_bitmap_photo_link = new ArrayList<Bitmap>();
	 public static ArrayList<Bitmap> list_bitmap_photo_bg = new ArrayList<Bitmap>();
	 /**
	  * The two link lists are kept by init(true), while the two bg lists are cleared by both
	  * overloads.
	  */
	 public static ArrayList<String> list_photo_link = new ArrayList<>();
	 public static ArrayList<String> list_photo_bg = new ArrayList<>();

	 public static String name_effect = "";
	 public static String NAME_TYPE_FRAME = "";
	 /**
	  * Holds null until one of the init overloads sets it to the empty string.
	  */
	 public static String CURRENT_TYPE_LOGO_AS_ESPORT;

	 public static ArrayList<Object> arrayObject_TextView = new ArrayList<Object>();

	 public static String TEXT_DATA = "";
	 public static int COLOR_TEXT = Color.WHITE;
	 public static ArrayList<Integer> list_SIZE_TEXT = new ArrayList<Integer>();
	 public static int space_character = 0;
	 public static int SIZE_TEXT = 0;
	 public static String TEXT_DATA_GLITCH_1 = "";
	 public static String TEXT_DATA_GLITCH_2 = "";
	 public static int COLOR_TEXT_GLITCH_1 = Color.WHITE;
	 public static int COLOR_TEXT_GLITCH_2 = Color.WHITE;
	 public static boolean isCircle;
	 /**
	  * Both overloads reset this to 1, while the counts and sizes below are reset to 0.
	  */
	 public static float SCALE_LOGO=1;
	 public static int NUMBER_KEY_FRAME;
	 public static boolean isGlitch_text1;
	 public static boolean isGlitch_text2;
	 public static String fontGlitch_1;
	 public static String fontGlitch_2;

	 public static int video_size_X;
	 public static int video_size_Y;
	 public static int duration_video;
	 public static int number_image;
	 public static int number_body;
	 /**
	  * Neither init overload touches IS_3D or type, so they keep their values across resets.
	  */
	 public static boolean IS_3D;
	 public static int number_text;
	 public static String type;
	 public static String LINK_VIDEO;
	 public static String LINK_MUSIC;

	/**
	 * Full reset. The texts return to DEFAULT_TEXT, DEFAULT_TEXT_GLITCH and DEFAULT_Tag_line, and
	 * all colours become white. Counts, sizes and space_character go to 0, and both glitch flags
	 * go to true. All four photo lists are cleared, along with arrayObject, listSubHashMap and
	 * arrayObject_TextView.
	 */
	public static void init() {
		NAME_TYPE_FRAME = "";
		CURRENT_TYPE_LOGO_AS_ESPORT="";
		isCircle=false;
		SCALE_LOGO=1;
		isGlitch_text1=true;
		isGlitch_text2=true;
		fontGlitch_1="";
		fontGlitch_2="";
		space_character = 0;
		number_text = 0;
		SIZE_TEXT = 0;
		COLOR_TEXT = Color.WHITE;
		COLOR_TEXT_GLITCH_1 = Color.WHITE;
		COLOR_TEXT_GLITCH_2 = Color.WHITE;
		list_SIZE_TEXT.clear();
		arrayObject_TextView.clear();
		TEXT_DATA = DEFAULT_TEXT;
		TEXT_DATA_GLITCH_1 = DEFAULT_TEXT_GLITCH;
		TEXT_DATA_GLITCH_2 = DEFAULT_Tag_line;
		NUMBER_KEY_FRAME = 0;

		video_size_X = 0;
		video_size_Y = 0;
		duration_video = 0;
		number_image = 0;
		number_body=0;

		arrayObject.clear();
		listSubHashMap.clear();

		list_bitmap_photo_link.clear();
		list_photo_link.clear();
		list_bitmap_photo_bg.clear();
		list_photo_bg.clear();
		 name_effect = "";

		 LINK_VIDEO = "";
		 LINK_MUSIC ="";
	}
	/**
	 * Performs the same reset as init() with two differences. It leaves space_character unchanged.
	 * When isReset_bitmap is true, it also keeps list_bitmap_photo_link and list_photo_link;
	 * init(false) clears those as well.
	 */
	public static void init(boolean isReset_bitmap) {
		NAME_TYPE_FRAME = "";
		CURRENT_TYPE_LOGO_AS_ESPORT="";
		isCircle=false;
		isGlitch_text1=true;
		isGlitch_text2=true;
		fontGlitch_1="";
		fontGlitch_2="";
		SCALE_LOGO=1;
		TEXT_DATA = DEFAULT_TEXT;
		number_text = 0;
		SIZE_TEXT = 0;
		COLOR_TEXT = Color.WHITE;
		list_SIZE_TEXT.clear();
		arrayObject_TextView.clear();
		TEXT_DATA_GLITCH_1 = DEFAULT_TEXT_GLITCH;
		TEXT_DATA_GLITCH_2 = DEFAULT_Tag_line;
		COLOR_TEXT_GLITCH_1 = Color.WHITE;
		COLOR_TEXT_GLITCH_2 = Color.WHITE;

		NUMBER_KEY_FRAME = 0;

		video_size_X = 0;
		video_size_Y = 0;
		duration_video = 0;
		number_image = 0;
		number_body=0;

		listSubHashMap.clear();
		arrayObject.clear();
		list_photo_bg.clear();
		list_bitmap_photo_bg.clear();
		// The selected photos are kept when the flag is set
		if (!isReset_bitmap) {
			list_bitmap_photo_link.clear();
			list_photo_link.clear();
		}
		name_effect="";

		LINK_VIDEO = "";
		LINK_MUSIC ="";
	}
}
