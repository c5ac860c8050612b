/*
 * Fetches slideshow template entries from a server in the background and merges them into a list
 * owned by PreviewVideoActivity. doInBackground posts the current style and collects the entries
 * of "table_glitch_slideshow" into adsList as string maps. onPostExecute turns those maps into
 * InforBorder items. Each item replaces the first "color" placeholder in listData, or is appended
 * when none remains, and "ad" entries are added by position rules. listData is changed in place;
 * this class does not call back into the activity to redraw.
 */
package com.video.logomaker.templates;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.adapter.InforBorder;
import com.video.logomaker.templates.adapter.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInforFaceAni2 extends AsyncTask<String, String, String> {

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();

    /**
     * One map per server entry, keyed by the TAG_ constants. It is recreated at the start of
     * doInBackground, and onPostExecute reads it back.
     */
    public ArrayList<HashMap<String, String>> adsList;

    // url to get all products list
    private static String url_all_products;

    // JSON Node names
    public static final String TAG_SUCCESS = "success";
    /**
     * Key of the JSON array in the reply that holds the slideshow entries.
     */
    public static final String TAG_TABLE_ADS="table_glitch_slideshow";
    public static final String TAG_PID="id";
    public static final String TAG_LINK="link";
    public static final String TAG_ICON="icon";
    /**
     * In this reply the lock flag comes from the plain "lock" field.
     */
    public static final String TAG_LOCK="lock";
    public static final String TAG_YOUTUBE="youtube";
    /**
     * Serves both as the request parameter name and as the field key read from each entry.
     */
    public static final String TAG_TYPE="style";
    public static final String TAG_NAME="text_name";
    public static final String TAG_DOWNLOAD="download_count";
    public static final String TAG_SIZE="size_mb";
    public static final String TAG_LIKE="like_photo";
    public static final String TAG_MUSIC="music";
    public static final String TAG_NEW_HOT="new_or_hot";

    // products JSONArray
    JSONArray table_ads = null;

    /**
     * When false, onPostExecute only dismisses the loading dialog and leaves listData untouched.
     */
    boolean show;
    ArrayList<InforBorder> listData;
    PreviewVideoActivity context;

    public LoadInforFaceAni2(PreviewVideoActivity activity, ArrayList<InforBorder> listData,boolean show) {
        super();
        this.context = activity;
        this.show=show;
        this.listData=listData;
        // The URL field is static, so constructing another instance replaces the value for every
        // instance.
        url_all_products = AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * getting all products from url
     * */
    @Override
    protected String doInBackground(String... args) {
        adsList = new ArrayList<HashMap<String, String>>();
        try {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The single "style" parameter carries AppConst.CURRENT_STYLE as a string.
            params.add(new BasicNameValuePair(TAG_TYPE,""+ AppConst.CURRENT_STYLE));

            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_products,
                    "POST", params);

            // A null reply ends the task with adsList empty, so nothing is merged.
            if(json == null)
                return "";

            Log.d("All Products: ", json.toString());

            // Checking for SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);

            // A success value other than 1 likewise leaves adsList empty.
            if (success == 1) {
                // Getting Array of Products
                table_ads = json.getJSONArray(TAG_TABLE_ADS);
                String path_item=context.getPackageName();
                String path_link= Environment.getExternalStorageDirectory().getPath();
                for (int i = 0; i < table_ads.length(); i++) {
                    // A missing key makes getString throw JSONException. The catch below then
                    // stops the loop, keeping the entries already added and dropping the rest.
                    JSONObject c = table_ads.getJSONObject(i);

                    // Storing each json item in variable
                    String id = c.getString(TAG_PID);
                    String icon = c.getString(TAG_ICON);
                    String link_value = c.getString(TAG_LINK);
                    String lock = c.getString(TAG_LOCK);
                    String youtube = c.getString(TAG_YOUTUBE);
                    String type = c.getString(TAG_TYPE);
                    String text_name = c.getString(TAG_NAME);
                    String download_count = c.getString(TAG_DOWNLOAD);
                    String size_mb_count = c.getString(TAG_SIZE);
                    String like_photo = c.getString(TAG_LIKE);
                    String music = c.getString(TAG_MUSIC);
                    String new_hot = c.getString(TAG_NEW_HOT);

                    // Called for every entry before its map is built.
                    AppUtil.createAllFolderIfNotExit();

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();
                    // adding each child node to HashMap key => value
                    map.put(TAG_PID, id);
                    map.put(TAG_ICON, icon);
                    map.put(TAG_LINK, link_value);
                    map.put(TAG_LOCK, lock);
                    map.put(TAG_YOUTUBE, youtube);
                    map.put(TAG_NAME, text_name);
                    map.put(TAG_DOWNLOAD, download_count);
                    map.put(TAG_SIZE, size_mb_count);
                    map.put(TAG_LIKE, like_photo);
                    map.put(TAG_MUSIC, music);
                    map.put(TAG_TYPE, type);
                    map.put(TAG_NEW_HOT, new_hot);

                    // adding HashList to ArrayList
                    adsList.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result is ignored; onPostExecute relies on adsList alone.
        return null;
    }

    /**
     * After completing background task Dismiss the progress dialog
     * **/
    @Override
    protected void onPostExecute(String file_url) {
        // Exceptions are caught and dropped silently, so a failure partway keeps whatever was
        // already merged into listData.
        try {
            DialogLoading.dimissedDialog();
            // With no entries, the method returns after dismissing the dialog, and no view is
            // changed.
            if(adsList.size()==0)
            {
                return;
            }
            if(show)
            {
                for (int i = 0; i < adsList.size(); i++) {
                    String link = adsList.get(i).get(TAG_LINK);
                    String icon = adsList.get(i).get(TAG_ICON);
                    String lock = adsList.get(i).get(TAG_LOCK);
                    String youtube=adsList.get(i).get(TAG_YOUTUBE);
                    String text_name = adsList.get(i).get(TAG_NAME);
                    String download = adsList.get(i).get(TAG_DOWNLOAD);
                    String size_mb = adsList.get(i).get(TAG_SIZE);
                    String like_photo = adsList.get(i).get(TAG_LIKE);
                    String music = adsList.get(i).get(TAG_MUSIC);
                    String type = adsList.get(i).get(TAG_TYPE);
                    String new_hot=adsList.get(i).get(TAG_NEW_HOT);

                    // Fill the first "color" placeholder slot, otherwise append
                    boolean exit=false;
                    // The scan starts from index 0 for every entry, so placeholders are consumed
                    // in order and only the first one found is replaced.
                    for(int j=0;j<listData.size();j++)
                    {
                        if(listData.get(j).source_link.equals("color"))
                        {
                            InforBorder infor_border = new InforBorder(link,icon,lock,youtube,type,text_name,download,size_mb,like_photo,music,new_hot);
                            listData.set(j,infor_border);
                            exit=true;
                            // The ad goes in at j and pushes the entry to j+1. The test holds for
                            // j = 2 and for 10, 15, 20 and so on. For example, j = 10 leaves the
                            // ad at 10 and the entry at 11, while j = 5 gets none because 5 is not
                            // above 5.
                            if(j==2||(j%5==0&&j>5))
                            {
                                infor_border = new InforBorder("ad","ad");
                                listData.add(j, infor_border);
                            }
                            break;
                        }
                    }
                    // exit stays false only when no "color" placeholder is left, and then the
                    // entry is appended at the end.
                    if(!exit) {
                        InforBorder infor_border = new InforBorder(link, icon, lock, youtube, type, text_name, download, size_mb, like_photo, music, new_hot);
                        listData.add(infor_border);
                        // Evaluated after appending. An ad follows when the list holds exactly 2
                        // items, or a multiple of 7 above 8, that is 14, 21 and so on. A size of 7
                        // gets no ad.
                        if(listData.size()==2||(listData.size()%7==0&&listData.size()>8))
                        {
                            infor_border = new InforBorder("ad", "ad");
                            listData.add(infor_border);
                        }
                    }
                }
            }
        }
        catch (Exception e) {}

    }

}
