/*
 * Fetches a catalogue from the server by POSTing the current style. It keeps only the rows whose
 * type is "BG" and whose logo_style equals the requested background type, and merges them into the
 * activity's list of InforIcon entries. doInBackground fills adsList from the JSON array.
 * onPostExecute then runs on the UI thread and first dismisses the loading dialog. If nothing
 * matched, it shows layoutLost. Otherwise each row replaces the next entry whose source_link is
 * "color", later rows are appended, and BacgroundActivity is asked to refresh its adapter.
 * canCancelLLoad lets the caller skip that merge after the task has started.
 */
package com.video.logomaker.LOGO_MAKER.update;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.video.logomaker.LOGO_MAKER.BacgroundActivity;
import com.video.logomaker.LOGO_MAKER.InforIcon;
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

public class LoadBackgroundWithNameType2 extends AsyncTask<String, String, String> {
    /**
     * These are the keys read from the response. Each row must carry all eight row fields, because
     * getString throws on a missing key and the parse stops there.
     */
    public static final String TAG_SUCCESS = "success";
    // table ads
    public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
    public static final String TAG_PID = "id";
    public static final String TAG_ICON = "icon";
    public static final String TAG_TYPE = "type";
    public static final String TAG_LINK = "link";
    public static final String TAG_LOCK = "premium";
    public static final String tag_download = "download";
    public static final String TAG_TYPE_backgroud = "logo_style";
    public static final String TAG_new_hot = "new_hot";

    String type_name_background;
    // links of json products
    private static String url_all_products;
    JSONParser jParser = new JSONParser();
    JSONArray table_ads = null;
    BacgroundActivity context;
    FrameLayout layoutLost;

    public ArrayList<HashMap<String, String>> adsList;
    ArrayList<InforIcon> listData;
    boolean IscanCancel;

    public LoadBackgroundWithNameType2(Activity context, ArrayList<InforIcon> listData, FrameLayout layoutLost, String type_name_background) {

        // The cast requires the passed activity to be a BacgroundActivity, otherwise the
        // constructor throws ClassCastException.
        this.context = (BacgroundActivity) context;
        this.layoutLost = layoutLost;
        this.listData = listData;
        url_all_products = AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP();
        this.type_name_background = type_name_background;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * getting All products from url
     */
    protected String doInBackground(String... args) {
        // The list is created before the request, so onPostExecute gets an empty list rather than
        // null when the request or the parse fails.
        adsList = new ArrayList<HashMap<String, String>>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The server receives only the current style. The type and logo_style filtering
            // happens below, row by row.
            params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE));

            JSONObject json = jParser.makeHttpRequest(url_all_products, "POST",
                    params);
            // A null response returns with an empty list, and onPostExecute then shows layoutLost.
            if (json == null) {
                return "";
            }
            Log.d("All Products: ", json.toString());
            int success = json.getInt(TAG_SUCCESS);
            // Rows are read only when success is 1. Any other value leaves the list empty.
            if (success == 1) {
                table_ads = json.getJSONArray(TAG_TABLE_ADS);

                HashMap<String, String> map;
                for (int i = 0; i < table_ads.length(); i++) {
                    JSONObject c = table_ads.getJSONObject(i);
                    String id = c.getString(TAG_PID);
                    String icon = c.getString(TAG_ICON);
                    String link = c.getString(TAG_LINK);
                    String premium = c.getString(TAG_LOCK);
                    String download = c.getString(tag_download);
                    String new_hot = c.getString(TAG_new_hot);
                    String type = c.getString(TAG_TYPE);
                    String logo_style = c.getString(TAG_TYPE_backgroud);

                    AppUtil.createAllFolderIfNotExit();

                    // For example, a requested type of "neon" keeps a row with logo_style "neon"
                    // and type "BG", but skips rows with another style or type. A null requested
                    // type keeps no rows.
                    if (type_name_background != null && type_name_background.equals(logo_style) && type.equals("BG")) {
                        map = new HashMap<>();
                        map.put(TAG_PID, id);
                        map.put(TAG_ICON, icon);
                        map.put(TAG_LINK, link);
                        map.put(TAG_LOCK, premium);
                        map.put(TAG_TYPE, premium);
                        map.put(tag_download, download);
                        map.put(TAG_new_hot, new_hot);
                        // This put replaces the TAG_TYPE entry made just above, so the map holds
                        // the row's type.
                        map.put(TAG_TYPE, type);
                        adsList.add(map);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the loop, but rows already added stay in adsList and are still
            // merged.
            e.printStackTrace();
        }

        return null;
    }

    public void canCancelLLoad() {
        // The flag is checked only when rows were found. Once set, it skips hiding layoutLost, the
        // merge and the refresh.
        IscanCancel = true;
    }

    /**
     * After completing background task Dismiss the progress dialog
     **/
    protected void onPostExecute(String file_url) {
        try {
            // The loading dialog is dismissed on every path, including an empty result and a
            // cancelled one.
            DialogLoading.dimissedDialog();
            if (adsList.size() == 0) {
                layoutLost.setVisibility(View.VISIBLE);
            } else {
                if (IscanCancel)
                    return;
                layoutLost.setVisibility(View.INVISIBLE);

                for (int i = 0; i < adsList.size(); i++) {
                    String icon = adsList.get(i).get(TAG_ICON);
                    String link = adsList.get(i).get(TAG_LINK);
                    String premium = adsList.get(i).get(TAG_LOCK);
                    String down = adsList.get(i).get(tag_download);
                    String new_hot = adsList.get(i).get(TAG_new_hot);
                    String type = adsList.get(i).get(TAG_TYPE);

                    // Each row takes the first remaining "color" placeholder, and rows are
                    // appended once none are left. For example, with [color, color, X] and three
                    // rows, rows 1 and 2 replace indices 0 and 1, and row 3 is added after X.
                    boolean placed = false;
                    for (int j = 0; j < listData.size(); j++) {
                        if (listData.get(j).source_link.equals("color")) {
                            InforIcon infoIcon = new InforIcon(icon, link, premium, down, new_hot, type);
                            listData.set(j, infoIcon);
                            placed = true;
                            break;
                        }
                    }
                    if (!placed) {
                        InforIcon infoIcon = new InforIcon(icon, link, premium, down, new_hot, type);
                        listData.add(infoIcon);
                    }
                }
                // The adapter is refreshed only after all rows have been placed, so the list is
                // redrawn once.
                context.refreshListAdapterBackground();

            }

        } catch (Exception e) {
            // Any exception is swallowed, so a failure during the merge leaves the list partly
            // updated and skips the refresh.
            e.getMessage();

        }
    }

}
