/*
 * Holds app-wide settings as public static fields, so any class can read or change them and values
 * last for the process: the load mode, file names used to build paths and URLs, the server base,
 * ad unit IDs, processing and purchase flags, and the input image list.
 */
package com.video.logomaker.lib;

import java.util.ArrayList;

public class AppConst {

    public static final int  LOAD_NEW=1;
    public static final int  LOAD_TRENDING=2;
    public static final int  LOAD_FAVEROTE=3;
    /**
     * Current load mode, one of the three LOAD_ constants above; starts as LOAD_NEW.
     */
    public static int KIND_LOAD=LOAD_NEW;
    public static String LIST_AD_PACKAGE="";
    public static String image_name_file="";
    /**
     * Clears dataLinkInputImage and then copies data_link into it in order, so the shared list's
     * contents are replaced rather than appended to, and an empty argument leaves it empty.
     */
    public static void setDataImageInput(ArrayList<String> data_link) {
        if (dataLinkInputImage == null) dataLinkInputImage = new ArrayList<>();
        dataLinkInputImage.clear();
        for (int i = 0; i < data_link.size(); i++) {
            dataLinkInputImage.add(data_link.get(i));
        }
    }
    public static  String video_name_file="";
    public static ArrayList<String> dataLinkInputImage = new ArrayList<>();
    public static String PACKAGE_APP = "logomaker";
    /**
     * Base of every server URL in AppUtil; the AppUtil constructor may replace it.
     */
    public static String URL_SEVER = "https://203.0.113.10";
    public static String CURRENT_STYLE="1";
    public static String prefixImageJPG=".jpg";

    public static boolean FLAG_IN_PROCESSING=false;
    public static boolean remove_watermark=false;
    public static String id_full_admob="YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String id_full_reward_admob="YOUR_ADMOB_REWARDED_AD_UNIT_ID";
    public static String type_ads="";

    public static String id_baner_admob1_design="YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String id_baner_admob1_gallery="YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String id_NATIVE_admob1_design_logo="YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static String id_NATIVE_admob1_export="YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static String id_NATIVE_admob1_preview="YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static String id_NATIVE_list_logo_admob1="YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static String id_NATIVE_list_man_admob1="YOUR_ADMOB_NATIVE_AD_UNIT_ID";

    public static String STATUS_PUSCHASE_KEY = "status_puschase";
    public static String FILE_STATUS_PUSCHASE = "file_status_puschase";
    public static boolean STATUS_PURCHASE = false;


}
