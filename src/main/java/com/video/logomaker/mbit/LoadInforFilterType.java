/*
 * Background task that posts the current logo style to a filter endpoint and parses the JSON rows
 * it gets back into string maps. It then merges those rows, on the UI thread, into the caller's
 * list of InforIcon entries. doInBackground only fills adsList. onPostExecute reads adsList, fills
 * "color" placeholder entries first, appends the rest, inserts "ad" entries at fixed positions and
 * asks the activity to refresh after each change. One cancel flag, set through setCanel, is
 * checked both while parsing and before merging.
 */
package com.video.logomaker.mbit;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.video.logomaker.LOGO_MAKER.InforIcon;
import com.video.logomaker.LOGO_MAKER.ListDesignLogoActivity;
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

public class LoadInforFilterType extends AsyncTask<String, String, String> {

    JSONParser jParser = new JSONParser();
    JSONArray table_ads = null;
    ListDesignLogoActivity context;
    boolean cancel;
    /**
     * List owned by the caller and changed in place in onPostExecute; entries whose source_link is
     * "color" act as empty slots.
     */
    ArrayList<InforIcon> listData;
    /**
     * When false, a non-empty result is neither shown nor merged; only the empty-result case still
     * makes layoutLost visible.
     */
    boolean show;
    FrameLayout layoutLost;

    public static final String TAG_SUCCESS = "success";
    public static final String TAG_PID = "id";
    public static final String TAG_ICON = "icon";
    public static final String TAG_LINK = "link";
    public static final String TAG_LOCK = "premium";
    public static final String TAG_NEW_HOT = "new_hot";
    public static final String TAG_TYPE_LOGO = "logo_style";
    public static final String TAG_DOWNLOAD = "download";
    public static final String TAG_TYPE = "type";
    public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";

    /**
     * Static, so every instance shares it; each constructor call overwrites it with
     * AppUtil.get_filter_art_type().
     */
    private static String url_all_products;

    public ArrayList<HashMap<String, String>> adsList;

    public LoadInforFilterType(ListDesignLogoActivity context, ArrayList<InforIcon> listData, FrameLayout layoutLost, boolean show,
                               String name) {
        this.context = context;
        this.layoutLost = layoutLost;
        this.show = show;
        this.listData = listData;
        url_all_products = AppUtil.get_filter_art_type();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... arg0) {
        adsList = new ArrayList<HashMap<String, String>>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // AppConst.CURRENT_STYLE is read when the task runs, not when it is built, so the
            // style current at run time is what gets sent.
            params.add(new BasicNameValuePair(TAG_TYPE_LOGO, AppConst.CURRENT_STYLE));
            JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);
            // A null response returns early with adsList still empty, which onPostExecute turns
            // into showing layoutLost.
            if (json == null)
                return "";
            Log.d("All Products: ", json.toString());
            int success = json.getInt(TAG_SUCCESS);
            if (success == 1) {
                table_ads = json.getJSONArray(TAG_TABLE_ADS);

                for (int i = 0; i < table_ads.length(); i++) {

                    // Stops parsing once setCanel has been called; rows already parsed stay in
                    // adsList.
                    if (cancel)
                        break;

                    JSONObject o = table_ads.getJSONObject(i);

                    // getString throws JSONException on a missing key, which ends the whole loop;
                    // rows parsed before that row are kept.
                    String id = o.getString(TAG_PID);
                    String icon = o.getString(TAG_ICON);
                    String link = o.getString(TAG_LINK);
                    String premium = o.getString(TAG_LOCK);
                    String type = o.getString(TAG_TYPE);
                    String new_hot = o.getString(TAG_NEW_HOT);
                    String download = o.getString(TAG_DOWNLOAD);
                    String type_logo_style = o.getString(TAG_TYPE_LOGO);

                    AppUtil.createAllFolderIfNotExit();

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(TAG_PID, id);
                    map.put(TAG_ICON, icon);
                    map.put(TAG_LINK, link);
                    map.put(TAG_LOCK, premium);
                    map.put(TAG_NEW_HOT, new_hot);
                    map.put(TAG_DOWNLOAD, download);
                    map.put(TAG_TYPE, type);
                    map.put(TAG_TYPE_LOGO, type_logo_style);

                    adsList.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setCanel() {
        cancel = true;
    }

    @Override
    protected void onPostExecute(String file_url) {
        try {
            // Closes the shared DialogLoading dialog whatever the outcome, before any list work.
            DialogLoading.dimissedDialog();
            if (adsList.size() != 0) {
                if (show) {
                    layoutLost.setVisibility(View.INVISIBLE);
                    // A cancelled task only refreshes the view and merges none of the parsed rows.
                    if (cancel) {
                        context.updateRecyleView();
                        return;
                    } else {
                        for (int j = 0; j < adsList.size(); j++) {

                            String link = adsList.get(j).get(TAG_LINK);
                            String name_link = adsList.get(j).get(TAG_ICON);
                            String premium = adsList.get(j).get(TAG_LOCK);
                            String new_hot = adsList.get(j).get(TAG_NEW_HOT);
                            String download = adsList.get(j).get(TAG_DOWNLOAD);
                            String type = adsList.get(j).get(TAG_TYPE);
                            String type_logo_style = adsList.get(j).get(TAG_TYPE_LOGO);

                            boolean newIcon = true;

                            // fill the first "color" placeholder slot, if any
                            for (int i = 0; i < listData.size(); i++) {
                                // Every entry needs a non-null source_link, otherwise equals
                                // throws and the outer catch silently ends the merge.
                                if (listData.get(i).source_link.equals("color")) {
                                    InforIcon ic = new InforIcon(name_link, link, premium, download, new_hot, type,
                                            type_logo_style, "");
                                    listData.set(i, ic);
                                    // Because && binds tighter than ||, this is true for i = 5,
                                    // 10, 15 and so on. The ad is inserted at i, which pushes the
                                    // icon just set to i + 1. Example: a placeholder at index 10
                                    // gets the icon, then the ad goes to 10 and the icon moves to
                                    // 11.
                                    if (i == 5 || i % 5 == 0 && i > 5) {
                                        InforIcon ad_tem = new InforIcon("ad", "ad", "", "", "", "");
                                        listData.add(i, ad_tem);

                                    }
                                    context.updateRecyleView();
                                    newIcon = false;
                                    break;
                                }
                            }

                            if (newIcon) {
                                InforIcon ic = new InforIcon(name_link, link, premium, download, new_hot, type, type_logo_style, "");
                                listData.add(ic);
                                // True at sizes 6, 10, 15, 20 and so on. Adding an icon to a list
                                // of five gives size 6, so an ad is appended at index 6 (size 7).
                                // Three more icons reach size 10 and append another ad.
                                if (listData.size() == 6 || listData.size() % 5 == 0 && listData.size() > 6) {
                                    InforIcon ad_tem = new InforIcon("ad", "ad", "", "", "", "");
                                    listData.add(ad_tem);
                                }
                            }

                            context.updateRecyleView();
                        }
                        context.updateRecyleView();
                    }
                }

            } else
                layoutLost.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }
}
