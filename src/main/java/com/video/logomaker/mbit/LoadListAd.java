/*
 * Background task that fetches the ad list with a GET request and stores each row as a map of id,
 * name, icon and link in the static adsList. While parsing, it also overwrites several AppConst
 * fields with each row's values, so after the loop they hold the last row's data.
 * DownloadFileVideoExampleAds takes its video file name from one of these fields. onPostExecute
 * does nothing, so callers read the static results.
 */
package com.video.logomaker.mbit;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.video.logomaker.adapter.LazyAdapter;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.templates.adapter.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadListAd extends AsyncTask<String, String, String> {

    JSONParser jParser = new JSONParser();
    JSONArray table_ads = null;
    Activity context;
    LazyAdapter adapter;
    GridView lv;
    boolean show;
    FrameLayout layoutLoad;
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_PID = "id";
    public static final String TAG_ICON = "icon";
    public static final String TAG_NAME = "name";
    public static final String tag_link = "link";
    public static final String TAG_TABLE_ADS = "table_ad_list";

    private static String url_all_products;

    /**
     * Static and replaced by a new empty list at the start of every run, so a reader may see it
     * empty or partly filled while a run is in progress.
     */
    public static ArrayList<HashMap<String, String>> adsList;

    public LoadListAd(Activity context) {
        this.context = context;
        url_all_products = AppConst.URL_SEVER + "/public_html/android_ads/get_list_ad.php";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... arg0) {
        adsList = new ArrayList<HashMap<String, String>>();
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);
            // A null response leaves adsList empty and shows no message.
            if (json == null)
                return "";
            Log.d("All Products: ", json.toString());
            int success = json.getInt(TAG_SUCCESS);
            if (success == 1) {
                table_ads = json.getJSONArray(TAG_TABLE_ADS);

                for (int i = 0; i < table_ads.length(); i++) {
                    JSONObject o = table_ads.getJSONObject(i);
                    String id = o.getString(TAG_PID);
                    String name = o.getString(TAG_NAME);
                    String icon = o.getString(TAG_ICON);
                    String link = o.getString(tag_link);
                    String type = o.getString("type");

                    // Example: with three rows, these globals end up holding the third row's icon,
                    // name, link and type. The type is kept only here, not in the map.
                    AppConst.image_name_file = icon;
                    AppConst.video_name_file = name;
                    AppConst.LIST_AD_PACKAGE = link;
                    AppConst.type_ads = type;

                    HashMap<String, String> ad = new HashMap<String, String>();
                    ad.put(TAG_PID, id);
                    ad.put(TAG_NAME, name);
                    ad.put(TAG_ICON, icon);
                    ad.put(tag_link, link);
                    adsList.add(ad);
                }
            } else {
                // A Toast has to be shown on the main thread, so it is posted through
                // runOnUiThread from this worker thread.
                context.runOnUiThread(() -> Toast.makeText(context, "Load Error", Toast.LENGTH_SHORT).show());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
    }
}
