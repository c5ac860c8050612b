/*
 * Builds file-system paths and server URLs for the app by string concatenation. Local paths sit
 * under rootFilePath, which the constructor derives from the app's external files directory, while
 * the LOGO Maker and Intro Maker output folders sit under the shared external storage root.
 * Several getters create their folder on demand through Util.createDirIfNotExistsFullPaht, and
 * createAllFolderIfNotExit builds the whole working tree at once. URL getters read
 * AppConst.URL_SEVER at call time, so a server override made in the constructor reaches only URLs
 * built afterwards.
 */
package com.video.logomaker.lib;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class AppUtil {


    /**
     * Returns a pattern with a %d placeholder for String.format; formatting it with 3 gives
     * rootFilePath + "/input_image/3.jpg". The folder is not created here; get_PathInput_Image
     * does that.
     */
    public static String getPrefixInputImage() {
        return rootFilePath + "/input_image/%d.jpg";
    }
    public static String getPrefixInputImage(String name) {
        return rootFilePath + "/input_image/"+name;
    }
    /**
     * Static and shared by all callers; it stays null until an AppUtil is constructed, and string
     * concatenation would then put the text "null" at the start of every path built from it.
     */
    public static String rootFilePath;

    /**
     * Acts as a one-time initialiser rather than per-instance setup: it sets the static
     * rootFilePath and lets the system property logomaker.server replace AppConst.URL_SEVER,
     * keeping the current value when the property is absent; the instance itself holds no state.
     */
    public AppUtil(Context mContext) {
        rootFilePath = mContext.getApplicationContext().getExternalFilesDir("") + "/" + AppConst.PACKAGE_APP;
        AppConst.URL_SEVER = System.getProperty("logomaker.server", AppConst.URL_SEVER);
    }

    /**
     * Lives under the shared external storage root rather than rootFilePath, so it does not need
     * the constructor to have run; the folder is created if missing before the path is returned.
     */
    public static String getPath_Out_LOGO_final() {
        String path = Environment.getExternalStorageDirectory() + "/" + AppConst.PACKAGE_APP + "/LOGO Maker";
        Util.createDirIfNotExistsFullPaht(path);
        return  path;
    }
    /**
     * The file name is Util.createNameTime() followed directly by name with no separator, so
     * passing "logo.png" yields .../LOGO Maker/ plus that prefix plus logo.png.
     */
    public static String getPath_Out_LOGO_final(String name) {
        String path = Environment.getExternalStorageDirectory() + "/" + AppConst.PACKAGE_APP + "/LOGO Maker";
        Util.createDirIfNotExistsFullPaht(path);
        return  path+"/"+Util.createNameTime()+name;
    }
    public static String getPath_Out_Video_Temp() {
        String path = rootFilePath + "/out_temp_video";
        Util.createDirIfNotExistsFullPaht(path);
        return  path;
    }
    /**
     * Same naming as getPath_Out_LOGO_final(String) but inside the app-private out_temp_video
     * folder, which is created first.
     */
    public static String getPath_Out_Video_Temp( String name) {
        String path = rootFilePath + "/out_temp_video";
        Util.createDirIfNotExistsFullPaht(path);
        return path+"/"+ Util.createNameTime()+name;
    }
    /**
     * Intro Maker counterpart of getPath_Out_LOGO_final(String): shared storage root, folder
     * created, name prefixed with Util.createNameTime().
     */
    public static String getPath_Out_Video_final(String name) {
        String path = Environment.getExternalStorageDirectory() + "/" + AppConst.PACKAGE_APP + "/Intro Maker";
        Util.createDirIfNotExistsFullPaht(path);
        return  path+"/"+Util.createNameTime()  +name;
    }
    public static String getPath_Out_Video_final() {
        String path = Environment.getExternalStorageDirectory() + "/" + AppConst.PACKAGE_APP + "/Intro Maker";
        Util.createDirIfNotExistsFullPaht(path);
        return  path;
    }
    /**
     * Neither source_effect overload creates folders; source_effect comes from
     * createAllFolderIfNotExit, and any subfolder passed as folder must already exist before a
     * file there can be written.
     */
    public static String getPath_source_effect(String name) {
        String path = rootFilePath + "/source_effect";
        return  path+"/"+name;
    }
    public static String getPath_source_effect(String name,String folder) {
        String path = rootFilePath + "/source_effect/"+folder;
        return  path+"/"+name;
    }
    /**
     * Creates source_effect but not the returned name + "_video_ex" folder itself; for name "abc"
     * it returns rootFilePath + "/source_effect/abc_video_ex".
     */
    public static String getPath_source_effect_video_example(String name) {
        String path = rootFilePath + "/source_effect";
        String real_path = path+"/"+name+"_video_ex";
        Util.createDirIfNotExistsFullPaht(path);
        return  real_path;
    }
    public static String getPath_source_effect() {
        String path = rootFilePath + "/source_effect";
        return  path;
    }
    /**
     * Points at video.mp4 inside the same name + "_video_ex" folder that
     * getPath_source_effect_video_example returns, without creating anything.
     */
    public static String getPath_source_video_exmaple(String name) {
        String path = rootFilePath + "/source_effect";
        String real_path = path+"/"+name+"_video_ex/video.mp4";
        return  real_path;
    }

    /**
     * Returns exactly the same path as getPath_source_video_ex.
     */
    public static String getPath_source_video_exmaple2() {
        String real_path = rootFilePath + "/video_ex/video_temple.mp4";
        return  real_path;
    }

    public static String getPath_source_video_ex() {
        String path = rootFilePath + "/video_ex";
        String real_path = path+"/video_temple.mp4";
        return  real_path;
    }

    public static String getPath_source_image_ex() {
        String path = rootFilePath + "/image_ex";
        return  path;
    }

    /**
     * The file name is AppConst.video_name_file as read at call time, so it must be set first;
     * video_ads is not among the folders createAllFolderIfNotExit makes.
     */
    public static String getPath_source_video_ads() {
        String path = rootFilePath + "/video_ads";
        String real_path = path+"/"+AppConst.video_name_file;
        return  real_path;
    }
    public static String getPath_source_video_ex_no_child() {
        String real_path = rootFilePath + "/video_ex";
        return  real_path;
    }

    /**
     * music is created here on demand and is not part of createAllFolderIfNotExit; the String
     * overload below builds a path in it without creating the folder.
     */
    public static String get_Path_Music() {
        String path = rootFilePath + "/music";
        Util.createDirIfNotExistsFullPaht(path);
        return  path;
    }
    public static String get_Path_DATA_Music_ONline() {
        String path = rootFilePath + "/music_online";
        Util.createDirIfNotExistsFullPaht(path);
        return  path;
    }
    /**
     * The argument is appended as a relative path under music_online, and the folder is not
     * created here.
     */
    public static String get_Path_DATA_Music_ONline(String path) {
        return  rootFilePath + "/music_online/"+path;
    }


    public static String get_Path_Music(String name) {
        return  rootFilePath + "/music/"+name;
    }
    /**
     * Expects the effect's files in a data subfolder, so name "abc" gives
     * .../source_effect/abc/data/sound.aac, whereas getPath_source_audioFxMagic reads sound.aac
     * straight from the abc folder.
     */
    public static String getPath_source_audio(String name) {
        String path = rootFilePath + "/source_effect";
        return  path+"/"+name+"/data/sound.aac";
    }
    public static String getPath_source_audioFxMagic(String name) {
        String path = rootFilePath + "/source_effect";
        return  path+"/"+name+"/sound.aac";
    }
    public static String getPath_source_audio_effect(String name) {
        String path = rootFilePath + "/source_effect";
        return  path+"/"+name+"/data/sound_effect.aac";
    }
    public static String getPath_ImageTemp(String name) {
        return  rootFilePath + "/image_temp/"+name;
    }
    public static String getPath_ImageTemp() {
        return  rootFilePath + "/image_temp";
    }
    /**
     * Calls createAllFolderIfNotExit on every invocation, so each call re-checks all working
     * folders and .nomedia files before returning the music_trim_temp path; getPath_DataTemp does
     * the same.
     */
    public static String getPath_Music_trim_temp() {
        createAllFolderIfNotExit();
        String path = rootFilePath + "/music_trim_temp";
        return  path;
    }
    public static String getPath_DataTemp() {
        createAllFolderIfNotExit();
        String path = rootFilePath + "/data_temp";
        return  path;
    }
    /**
     * Creates music_trim_temp alone, then prefixes name with Util.createNameTime() like the other
     * named output getters.
     */
    public static String getPath_Out_Music_trim_Temp( String name) {
        String path = rootFilePath + "/music_trim_temp";
        Util.createDirIfNotExistsFullPaht(path);
        return path+"/"+ Util.createNameTime()+name;
    }
    /**
     * Unlike the no-argument overload, this does not create out_slide_temp; the folder must
     * already exist, for instance from an earlier getPath_Out_Temp() or createAllFolderIfNotExit
     * call.
     */
    public static String getPath_Out_Temp( String name) {
        String path = rootFilePath + "/out_slide_temp";
        return path+"/"+ Util.createNameTime()+name;
    }
    public static String getPath_Out_Temp() {
        createAllFolderIfNotExit();
        String path = rootFilePath + "/out_slide_temp";
        return  path;
    }
    /**
     * Like getPath_source_effect_video_example, it creates source_effect but not the name +
     * "_video_ex" folder that holds static.png.
     */
    public static String getPath_source_effect_static_image(String name) {
        String path = rootFilePath + "/source_effect";
        String real_path = path+"/"+name+"_video_ex/static.png";
        Util.createDirIfNotExistsFullPaht(path);
        return  real_path;
    }

    public static String getPath_source_effect_Video_BACKGROUND(String name) {
        String path = rootFilePath + "/source_effect";
        String real_path = path+"/"+name+"/video_background.mp4";
        return  real_path;
    }
    public static String get_PathInput_Image() {
        String path = rootFilePath + "/input_image";
        Util.createDirIfNotExistsFullPaht(path);
        return  path;
    }
    public static String getPath_source_music_ex() {
        String path = rootFilePath + "/music_ex";
        return  path;
    }
    public static String getFaceSource() {
        String path = rootFilePath + "/face_source";
        Util.createDirIfNotExistsFullPaht(path);
        return  path;
    }
    public static String getPath_LOGO_DATA_SDCARD() {
        String path = rootFilePath + "/LOGO_DATA";
        return  path;
    }
    public static String getPath_Font() {
        String path = rootFilePath + "/font";
        return  path;
    }

    /**
     * Creates fifteen working folders under rootFilePath, then puts a .nomedia file in six of
     * them. The folders must exist first because createNewFile cannot make a file in a missing
     * parent. The music, video_ads and cmd_ext folders are not made here. File.createNewFile
     * leaves an existing .nomedia file untouched, so repeat calls do not rewrite it.
     */
    public static void createAllFolderIfNotExit() {
        String path = rootFilePath + "/font";
        Util.createDirIfNotExistsFullPaht(path);

        path = rootFilePath + "/face_source";
        Util.createDirIfNotExistsFullPaht(path);

        path = rootFilePath + "/out_temp_video";
        Util.createDirIfNotExistsFullPaht(path);

        path = rootFilePath + "/Music_Magic";
        Util.createDirIfNotExistsFullPaht(path);

        path = rootFilePath + "/source_effect";
        Util.createDirIfNotExistsFullPaht(path);

        path = rootFilePath + "/video_ex";
        Util.createDirIfNotExistsFullPaht(path);

        path = rootFilePath + "/image_ex";
        Util.createDirIfNotExistsFullPaht(path);

        path = rootFilePath + "/image_temp";
        Util.createDirIfNotExistsFullPaht(path);

        path = rootFilePath + "/music_trim_temp";
        Util.createDirIfNotExistsFullPaht(path);
        path = rootFilePath + "/music_online";
        Util.createDirIfNotExistsFullPaht(path);
        path = rootFilePath + "/data_temp";
        Util.createDirIfNotExistsFullPaht(path);
        path = rootFilePath + "/out_slide_temp";
        Util.createDirIfNotExistsFullPaht(path);

        path = rootFilePath + "/input_image";
        Util.createDirIfNotExistsFullPaht(path);
        path = rootFilePath + "/music_ex";
        Util.createDirIfNotExistsFullPaht(path);
        path = rootFilePath + "/LOGO_DATA";
        Util.createDirIfNotExistsFullPaht(path);
        // keep media scanners out of the working folders
        createNewFile(rootFilePath + "/source_effect", ".nomedia");
        createNewFile(rootFilePath + "/out_temp_video", ".nomedia");
        createNewFile(rootFilePath + "/Music_Magic", ".nomedia");
        createNewFile(rootFilePath + "/video_ex", ".nomedia");
        createNewFile(rootFilePath + "/image_temp", ".nomedia");
        createNewFile(rootFilePath + "/image_ex", ".nomedia");
    }

    /**
     * Only builds the path; cmd_ext is not created anywhere in this class.
     */
    public static String pathExCommand() {
        return rootFilePath + "/cmd_ext";
    }

    /**
     * File.createNewFile returns false without error when the file already exists, and that result
     * is ignored; an IOException, for example from a missing parent folder, is caught and logged
     * instead of propagating.
     */
    public static void createNewFile(String path, String name) {
        try {
            new File(path+"/"+name).createNewFile();
        } catch (Exception e) {
            Log.d("xx", "can't create new file");
        }
    }
    /**
     * Each server getter from here on prefixes AppConst.URL_SEVER as read at call time with a
     * fixed path under /public_html/android_ads.
     */
    public static String getURL_SEVER_MUSIC_PHP(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_all_music.php";
    }
    public static String getURL_SEVER_DATA_MUSIC_ONLINE_PHP(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_data_music_online.php";
    }
    public static String getSEVER_DATA_MUSIC_ONLINE(String name){
        return  AppConst.URL_SEVER + "/public_html/android_ads/data_music_online/"+name;
    }
    /**
     * For module "abc" this yields URL_SEVER +
     * "/public_html/android_ads/LOGO_MAKER_GAMING/abc/abc.ip", the module name serving as both
     * folder and file stem.
     */
    public static String getURL_SEVER_DATA_LIB_THEME_ANIMATION(String module){
        return  AppConst.URL_SEVER + "/public_html/android_ads/LOGO_MAKER_GAMING/"+module+"/"+module+".ip";
    }
    /**
     * Delegates with AppConst.image_name_file, read when called, so that field must already hold
     * the wanted file name.
     */
    public static String getURL_LIST_MY_ADS(){
        return  getURL_LIST_MY_ADS(AppConst.image_name_file);
    }
    public static String getURL_LIST_MY_ADS(String name){
        return  AppConst.URL_SEVER + "/public_html/android_ads/AD_LIST/"+name;
    }
    /**
     * Uses AppConst.video_name_file, the same field getPath_source_video_ads reads, so the remote
     * URL and the local path share one file name.
     */
    public static String getURL_LIST_MY_ADS_VIDEO(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/AD_LIST/"+AppConst.video_name_file;
    }
    public static String getURL_LOGO_DATA(String module){
        return  AppConst.URL_SEVER + "/public_html/android_ads/LOGO_DATA/"+module;
    }
    /**
     * Sibling of getURL_SEVER_DATA_LIB_THEME_ANIMATION: for module "abc" the URL ends in
     * /abc/abc_video_ex.ip.
     */
    public static String getURL_SEVER_DATA_LIB_THEME_ANIMATION_VIDEO_EX(String module){
        return  AppConst.URL_SEVER + "/public_html/android_ads/LOGO_MAKER_GAMING/"+module+"/"+module+"_video_ex.ip";
    }

    public static String getURL_SEVER_Excue_Data_Logo_Table(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_all_data_logo.php";
    }
    public static String getURL_SEVER_MUSIC_DATA(String module){
        return  AppConst.URL_SEVER + "/public_html/android_ads/sound/"+module;
    }

    /**
     * Same module/module.ip layout as the theme animation URL, but under MAGIC_EDITOR_2020.
     */
    public static String getSEVER_DATA_MAGIC_ITEM(String module){
        return  AppConst.URL_SEVER + "/public_html/android_ads/MAGIC_EDITOR_2020/"+module+"/"+module+".ip";
    }

    public static String getURL_SEVER_ALL_LOGO_GAMING(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_all_logo_maker_gaming2.php";
    }
    public static String getURL_SEVER_ICON_LIB_THEME_ANIMATION(String module,String file_name){
        return  AppConst.URL_SEVER + "/public_html/android_ads/LOGO_MAKER_GAMING/"+module+"/"+file_name;
    }
    public static String getComandPHP_TABLE_ANIMATION() {
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_table_animation_glitch.php";
    }
    /**
     * Builds module/name_img under MUSIC_BIO_TIKI rather than the LOGO_MAKER_GAMING folder used by
     * getURL_SEVER_ICON_LIB_THEME_ANIMATION.
     */
    public static String getIconPhoto_ANIMATION(String module,String name_img) {
        return  AppConst.URL_SEVER + "/public_html/android_ads/MUSIC_BIO_TIKI/"+module+"/"+name_img;
    }
    public static String getURL_SEVER_THEME_LIB_ANI_PHP(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_background_logo_maker_gaming.php";
    }


    /**
     * These endpoint getters take no arguments, so the URL they return changes only when
     * AppConst.URL_SEVER does.
     */
    public static String get_type_art(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_logo_maker_type.php";
    }
    public static String get_type_sticker_server(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_type_sticker_logo_gaming_maker.php";
    }
    public static String get_type_background_server(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_type_background_logo_gaming_maker.php";
    }
    public static String get_filter_art_type(){
        return  AppConst.URL_SEVER + "/public_html/android_ads/get_logo_maker_filter_type.php";
    }
}
