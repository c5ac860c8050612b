/*
 * Fetches a list of animation template entries from a server in the background and merges them
 * into an activity's list on the UI thread. doInBackground posts the current style and parses the
 * JSON reply into adsList, one string map per entry. onPostExecute then reads adsList to build
 * InforBorder items. It fills "color" placeholder slots in listData first, appends when none is
 * left, and inserts "ad" entries at fixed positions. adsList is the only hand-off between the two
 * phases. listData belongs to the caller and is changed in place, and the activity is asked to
 * redraw through refreshList.
 */
package com.video.logomaker.templates;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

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

public class LoadInforFaceAni extends AsyncTask<String, String, String> {

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();

    /**
     * One map per server entry, keyed by the TAG_ constants. It is rebuilt at the start of each
     * doInBackground and read in onPostExecute, where an empty list means there is nothing to
     * show.
     */
    public ArrayList<HashMap<String, String>> adsList;

    // url to get all products list
    private static String url_all_products;

    // JSON Node names
    public static final String TAG_SUCCESS = "success";
    /**
     * Key of the JSON array in the server reply that holds the entries.
     */
    public static final String TAG_TABLE_ADS="table_intro_glitch";
    public static final String TAG_PID="id";
    public static final String TAG_LINK="link";
    public static final String TAG_ICON="icon";
    /**
     * In this reply the lock flag is read from the "lock1" field.
     */
    public static final String TAG_LOCK="lock1";
    public static final String TAG_YOUTUBE="youtube";
    /**
     * Used both as the name of the request parameter and as the per-entry field key in the reply.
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
     * When false, onPostExecute only dismisses the dialog and, on an empty result, shows
     * layoutLost; listData is left unchanged.
     */
    boolean show;
    ArrayList<InforBorder> listData;
    ListDesignSlideshowActivity context;
    /**
     * Made visible when the fetch yields no entries, and hidden before entries are merged.
     */
    FrameLayout layoutLost;

    public LoadInforFaceAni(ListDesignSlideshowActivity activity, ArrayList<InforBorder> listData,FrameLayout layoutLost,boolean show) {
        super();
        this.context = activity;
        this.layoutLost=layoutLost;
        this.show=show;
        this.listData=listData;
        // The URL field is static, so each new instance overwrites the value shared by every
        // instance of this class.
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
            // The request carries a single "style" parameter taken from AppConst.CURRENT_STYLE;
            // concatenating with "" gives its string form.
            params.add(new BasicNameValuePair(TAG_TYPE,""+AppConst.CURRENT_STYLE));

            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_products,
                    "POST", params);

            // A null reply returns early with adsList still empty, so onPostExecute takes the
            // empty-result path and shows layoutLost.
            if(json == null)
                return "";

            Log.d("All Products: ", json.toString());

            // Checking for SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);

            // Any success value other than 1 also leaves adsList empty.
            if (success == 1) {
                // Getting Array of Products
                table_ads = json.getJSONArray(TAG_TABLE_ADS);
                String path_item=context.getPackageName();
                String path_link= Environment.getExternalStorageDirectory().getPath();
                for (int i = 0; i < table_ads.length(); i++) {
                    // getString throws JSONException when a key is absent. The catch below then
                    // ends the loop, so entries parsed before the bad one stay in adsList and
                    // later ones are dropped.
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

                    // Runs once for every parsed entry, before the entry is stored.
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

        // onPostExecute does not read this return value; it works only from adsList.
        return null;
    }

    /**
     * After completing background task Dismiss the progress dialog
     * **/
    @Override
    protected void onPostExecute(String file_url) {
        // Any exception in this block is swallowed, so a failure midway leaves listData holding
        // only the items merged so far, with no error shown.
        try {
            // The loading dialog is dismissed on every completion, whether or not entries arrived.
            DialogLoading.dimissedDialog();
            if(adsList.size()==0)
            {
                layoutLost.setVisibility(View.VISIBLE);
                return;
            }
            if(show)
            {
                layoutLost.setVisibility(View.INVISIBLE);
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
                    String new_hot = adsList.get(i).get(TAG_NEW_HOT);

                    // Fill the first "color" placeholder slot, otherwise append
                    boolean exit=false;
                    // The scan restarts at index 0 for each entry, so entries fill placeholders in
                    // list order; the first match is replaced and the scan stops.
                    for(int j=0;j<listData.size();j++)
                    {
                        if(listData.get(j).source_link.equals("color"))
                        {
                            InforBorder infor_border = new InforBorder(link,icon,lock,youtube,type,text_name,download,size_mb,like_photo,music,new_hot);
                            listData.set(j,infor_border);
                            exit=true;
                            // Inserting the ad at j shifts the new entry to j+1. The test holds
                            // for j = 7, 14, 21 and so on. For example, a placeholder at 14 ends
                            // with the ad at 14 and the entry at 15, while j = 0 never gets an ad.
                            if(j%7==0&&j>6)
                            {
                                infor_border = new InforBorder("ad","ad");
                                listData.add(j, infor_border);
                            }
                            // refreshList runs here after a placeholder fill, again at the bottom
                            // of the loop for every entry, and once more after the loop.
                            context.refreshList();
                            break;
                        }
                    }
                    if(!exit) {
                        InforBorder infor_border = new InforBorder(link, icon, lock, youtube, type, text_name, download, size_mb, like_photo, music, new_hot);
                        listData.add(infor_border);
                        // Checked on the size after appending. When the list reaches 7, 14, 21 and
                        // so on, an ad is appended; for example, size 6 becomes 7 with the entry,
                        // then 8 with the ad.
                        if(listData.size()>0&&listData.size()%7==0&&listData.size()>=6)
                        {
                            infor_border = new InforBorder("ad", "ad");
                            listData.add(infor_border);
                        }
                    }
                    context.refreshList();
                }
                context.refreshList();
            }
        }
        catch (Exception e) {}

    }

}
