/*
 * Downloads the logo catalogue in the background and merges it into the list held by
 * BacgroundActivity. doInBackground sends the current style as a POST parameter and copies every
 * row of the JSON array into a string map in adsList. Afterwards, on the UI thread, onPostExecute
 * dismisses the loading dialog and tells the activity when nothing arrived. When show is true it
 * writes the rows into listData, reusing "color" placeholder slots before appending, and then
 * triggers the activity's refresh. adsList is the only hand-off between the two phases; listData
 * belongs to the caller and is changed in place.
 */
package com.video.logomaker.LOGO_MAKER;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.adapter.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInfoMainLogoData_AGAIN extends AsyncTask<String, String, String> {
    JSONParser jParser;
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";

    public static final String TAG_PID = "id";
    public static final String TAG_ICON = "icon";
    public static final String TAG_LINK = "link";
    public static final String TAG_TYPE = "type";
    public static final String TAG_LOCK = "premium";
    public static final String TAG_LOGO_STYLE = "logo_style";
    public static final String TAG_NEW_HOT = "new_hot";
    public static final String TAG_SHOW_MAIN = "show_main";
    public static final String TAG_DOWNLOAD = "download";
    // products JSONArray
    JSONArray table_ads = null;

    /**
     * Static: constructing any instance overwrites the URL that all instances of this class use;
     * only doInBackground reads it.
     */
    private static String url_all_products;

    ArrayList<InforIcon> listData;
    /**
     * Filled on the worker thread and consumed in onPostExecute, which AsyncTask runs only after
     * doInBackground finishes. Being public, it lets a caller read the parsed rows even with show
     * false.
     */
    public ArrayList<HashMap<String, String>> adsList;

    /**
     * When false, onPostExecute still dismisses the dialog and reports an empty result, but leaves
     * listData and layoutLost as they were.
     */
    boolean show;
    boolean canCanclesPress;


    BacgroundActivity context;
    FrameLayout layoutLost;

    public LoadInfoMainLogoData_AGAIN(BacgroundActivity context,
                                      ArrayList<InforIcon> listData, FrameLayout layoutLost,
                                      boolean show
    ) {
        jParser = new JSONParser();
        this.context = context;
        this.layoutLost = layoutLost;
        this.show = show;
        this.listData = listData;
        url_all_products = AppUtil.getURL_SEVER_ALL_LOGO_GAMING();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public void setCancelLoad() {
        canCanclesPress = true;
    }

    /**
     * getting All products from url
     */
    @Override
    protected String doInBackground(String... args) {

        // Assigned before the try so that onPostExecute never sees null; a failed request or parse
        // leaves it empty or partly filled.
        adsList = new ArrayList<HashMap<String, String>>();
        try {

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE));
            // getting product details by making HTTP request
            JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);

            // check your log for json response
            if (json == null) {
                // onPostExecute ignores this return value and checks adsList alone, so a null
                // response ends in cannotloaddatserver.
                return "";
            }
            Log.d("All Products: ", json.toString());

            // checking for TAG_SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);

            // A success value other than 1, or a missing success key (which throws JSONException),
            // leaves adsList empty.
            if (success == 1) {
                table_ads = json.getJSONArray(TAG_TABLE_ADS);

                // looping through All Products
                for (int i = 0; i < table_ads.length(); i++) {
                    // Each getString below throws JSONException when its key is absent, stopping
                    // the loop but keeping earlier rows; for example, if the fourth row lacks
                    // "download", adsList holds the first three.
                    JSONObject c = table_ads.getJSONObject(i);

                    // Storing each img name in Variable
                    String id = c.getString(TAG_PID);
                    String icon = c.getString(TAG_ICON);
                    String link = c.getString(TAG_LINK);
                    String lock = c.getString(TAG_LOCK);
                    String type = c.getString(TAG_TYPE);
                    String download = c.getString(TAG_DOWNLOAD);
                    String newHot = c.getString(TAG_NEW_HOT);


                    String sytle = c.getString(TAG_LOGO_STYLE);

                    String showMain = c.getString(TAG_SHOW_MAIN);

                    // Runs once per parsed row, on the background thread, before the row's map is
                    // built.
                    AppUtil.createAllFolderIfNotExit();

                    HashMap<String, String> map = new HashMap<String, String>();
                    // adding each child node to HashMap key => value
                    map.put(TAG_PID, id);
                    map.put(TAG_ICON, icon);
                    map.put(TAG_LINK, link);
                    map.put(TAG_LOCK, lock);
                    map.put(TAG_DOWNLOAD, download);
                    map.put(TAG_TYPE, type);
                    map.put(TAG_NEW_HOT, newHot);
                    map.put(TAG_LOGO_STYLE, sytle);
                    map.put(TAG_SHOW_MAIN, showMain);

                    adsList.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(String file_url) {
        // Any exception here, including one from the activity callbacks, is swallowed, so a
        // failure midway leaves listData partly merged and skips the refresh.
        try {
            DialogLoading.dimissedDialog();

            // This check comes before the show check, so an empty result always reaches
            // cannotloaddatserver and never the refresh.
            if (adsList.size() == 0) {
                context.cannotloaddatserver();
                return;
            }


            if (show) {
                layoutLost.setVisibility(View.INVISIBLE);

                for (int i = 0; i < adsList.size(); i++) {
                    String link = adsList.get(i).get(TAG_LINK);
                    String icon = adsList.get(i).get(TAG_ICON);
                    String lock = adsList.get(i).get(TAG_LOCK);
                    String download = adsList.get(i).get(TAG_DOWNLOAD);
                    String type = adsList.get(i).get(TAG_TYPE);


                    String newhot = adsList.get(i).get(TAG_NEW_HOT);
                    String logoStyle = adsList.get(i).get(TAG_LOGO_STYLE);
                    String show_main = adsList.get(i).get(TAG_SHOW_MAIN);
                    boolean placed = false;
                    // fill the first "color" placeholder, otherwise append
                    for (int j = 0; j < listData.size(); j++) {
                        // The scan restarts at index 0 for each row. With "color" entries at
                        // indices 0 and 2 of a three-entry list and three rows, row 0 replaces
                        // index 0, row 1 replaces index 2 and row 2 is appended at index 3,
                        // provided the new entries' source_link is not "color". A null source_link
                        // throws and aborts the merge through the outer catch.
                        if (listData.get(j).source_link.equals("color")) {
                            InforIcon infoIcon = new InforIcon(icon, link, lock, download,
                                    newhot, type, logoStyle, show_main);
                            listData.set(j, infoIcon);
                            placed = true;
                            break;
                        }
                    }
                    // Appended rows keep the server's order.
                    if (!placed) {
                        InforIcon infoIcon = new InforIcon(icon, link, lock, download,
                                newhot, type, logoStyle, show_main);
                        listData.add(infoIcon);
                    }
                }
                // Reached once, after every row is merged, and only when show is true and at least
                // one row arrived.
                context.refreshListFinishLoadAllData();
            }
        } catch (Exception e) {

        }
    }
}
