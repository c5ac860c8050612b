/*
 * Downloads the theme library from the server on a background thread and keeps only the sticker
 * rows whose logo_style matches the style given to the constructor. doInBackground posts the
 * current style and collects the matching rows as string maps in adsList. On the UI thread,
 * onPostExecute dismisses the loading dialog and shows layoutLost if nothing matched. Otherwise,
 * unless canCancelLLoad was called first, it merges the rows into the caller's listData, filling
 * "color" placeholders before appending, and refreshes both of DesignActivity's adapters. The
 * IscanCancel flag is the only state the caller can change once the task is running.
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

public class LoadStickerWithNameType extends AsyncTask<String, String, String> {

    JSONParser jParser;
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
    /**
     * The row field compared with type_name_background; rows whose value differs are dropped.
     */
    public static final String TAG_TYPE_backgroud = "logo_style";
    public static final String TAG_PID = "id";
    public static final String TAG_ICON = "icon";
    public static final String TAG_LINK = "link";
    public static final String TAG_TYPE = "type";
    public static final String TAG_LOCK = "premium";
    public static final String TAG_new_hot = "new_hot";
    public static final String tag_download = "download";
    // products JSONArray
    JSONArray table_ads = null;

    /**
     * Static, so each constructor call overwrites the URL for all instances of this class; only
     * doInBackground reads it.
     */
    private static String url_all_products;

    ArrayList<InforIcon> listData;
    public ArrayList<HashMap<String, String>> adsList;
    DesignActivity context;
    FrameLayout layoutLost;
    /**
     * Must be non-null, because equals is called on it for every row and the resulting
     * NullPointerException is not a JSONException, so the catch below does not handle it.
     */
    String type_name_background;

    public LoadStickerWithNameType(DesignActivity context, ArrayList<InforIcon> listData,
                                   FrameLayout layoutLost, String type_name_background

    ) {
        jParser = new JSONParser();
        this.context = context;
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
    @Override
    protected String doInBackground(String... args) {
        // Created before the try so that onPostExecute never finds it null; every failure path
        // leaves it empty or partly filled.
        adsList = new ArrayList<HashMap<String, String>>();

        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE));

            // getting product details by making HTTP request
            JSONObject json =
                    jParser.makeHttpRequest(url_all_products, "POST", params);

            // check your log for json response
            if (json == null) {
                // onPostExecute ignores this return value and checks only adsList, so a null
                // response makes layoutLost visible.
                return "";
            }
            Log.d("All Products: ", json.toString());

            // checking for TAG_SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);

            // Any other success value, or a missing success key (which throws JSONException),
            // leaves adsList empty and leads to layoutLost being shown.
            if (success == 1) {
                // products found
                // Getting Array of Products
                table_ads = json.getJSONArray(TAG_TABLE_ADS);

                // looping through All Products
                for (int i = 0; i < table_ads.length(); i++) {
                    // All eight getString calls run before the filter, so one row missing any of
                    // these keys throws JSONException and ends the loop, even if that row would
                    // have been filtered out; rows already added are kept.
                    JSONObject c = table_ads.getJSONObject(i);

                    // Storing each img name in Variable
                    String id = c.getString(TAG_PID);
                    String icon = c.getString(TAG_ICON);
                    String link = c.getString(TAG_LINK);
                    String lock = c.getString(TAG_LOCK);
                    String download = c.getString(tag_download);
                    String newHot = c.getString(TAG_new_hot);
                    String type = c.getString(TAG_TYPE);
                    String logoStyle = c.getString(TAG_TYPE_backgroud);

                    // Runs for every parsed row, including rows that the filter then discards.
                    AppUtil.createAllFolderIfNotExit();


                    // keep only stickers of the requested style
                    if (type_name_background.equals(logoStyle)) {
                        // The match is exact and case-sensitive: a row whose logo_style matches
                        // but whose type is "sticker" is skipped.
                        if (type.equals("STICKER")) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            // adding each child node to HashMap key => value
                            map.put(TAG_PID, id);
                            map.put(TAG_ICON, icon);
                            map.put(TAG_LINK, link);
                            map.put(TAG_LOCK, lock);
                            // The put under TAG_TYPE a few lines below replaces this value, so the
                            // map ends holding the row's type.
                            map.put(TAG_TYPE, lock);
                            map.put(tag_download, download);
                            map.put(TAG_new_hot, newHot);
                            map.put(TAG_TYPE, type);
                            // These maps carry no logo_style key; only the fields passed to
                            // InforIcon below are read back.
                            adsList.add(map);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set only by canCancelLLoad and read only in onPostExecute.
     */
    boolean IscanCancel = false;

    /**
     * Takes effect only if called before onPostExecute runs; the request and parsing still go
     * ahead.
     */
    public void canCancelLLoad() {
        IscanCancel = true;
    }

    @Override
    protected void onPostExecute(String file_url) {
        // Any exception in this block, including one from the adapter refresh calls, is caught and
        // its message discarded, so a failure partway leaves listData partly merged.
        try {
            DialogLoading.dimissedDialog();

            {
                // Checked before IscanCancel, so an empty result shows layoutLost even after
                // canCancelLLoad was called.
                if (adsList.size() == 0) {
                    layoutLost.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // A cancelled load skips the merge and both refreshes, but the dialog is
                    // already dismissed and layoutLost keeps its previous visibility.
                    if (IscanCancel) {
                        return;
                    }
                    layoutLost.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < adsList.size(); i++) {
                        String icon = adsList.get(i).get(TAG_ICON);
                        String link = adsList.get(i).get(TAG_LINK);
                        String lock = adsList.get(i).get(TAG_LOCK);
                        String download = adsList.get(i).get(tag_download);
                        String newHot = adsList.get(i).get(TAG_new_hot);
                        String type = adsList.get(i).get(TAG_TYPE);
                        boolean placed = false;
                        // fill the first "color" placeholder, otherwise append
                        for (int j = 0; j < listData.size(); j++) {
                            // The scan restarts at index 0 for each row. With "color" at index 0
                            // of a two-entry list and two stickers, sticker 0 replaces index 0 and
                            // sticker 1 is appended at index 2, provided the new entry's
                            // source_link is not "color". A null source_link throws and aborts the
                            // merge through the outer catch.
                            if (listData.get(j).source_link.equals("color")) {
                                // Uses the six-argument InforIcon constructor, so no logo style or
                                // show_main value is passed for these entries.
                                InforIcon infoIcon = new InforIcon(icon, link, lock, download,
                                        newHot, type);
                                listData.set(j, infoIcon);
                                placed = true;
                                break;
                            }
                        }
                        if (!placed) {
                            InforIcon infoIcon = new InforIcon(icon, link, lock, download,
                                    newHot, type);
                            listData.add(infoIcon);
                        }
                    }
                    // Both refreshes run once, after all rows are merged: first the background
                    // adapter, then the sticker adapter.
                    context.refreshListAdapterBackground();

                    context.refreshListAdapterSticker();

                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
