/*
 * Fetches the server catalogue for the current style and keeps only rows whose type equals the
 * type given to the constructor. doInBackground performs the POST and collects matching rows into
 * adsList. onPostExecute dismisses the loading dialog and shows layoutLost when nothing matched.
 * Otherwise it writes each row into the shared InforIcon list, replacing "color" placeholders
 * before appending. Finally it refreshes DesignActivity's background and sticker adapters.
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

public class LoadDataBackground extends AsyncTask<String, String, String> {
    JSONParser jParser = new JSONParser();
    ArrayList<InforIcon> listData;
    /**
     * Keys of the server reply: TAG_TABLE_ADS names the row array and the others the fields read
     * from each row.
     */
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
    public static final String TAG_PID = "id";
    public static final String TAG_ICON = "icon";
    public static final String TAG_LINK = "link";
    public static final String TAG_LOCK = "premium";
    public static final String TAG_TYPE = "type";
    public static final String TAG_logo_style = "logo_stype";
    public static final String tag_download ="download";
    public static final String TAG_new_hot ="new_hot";

    public ArrayList<HashMap<String, String>> adsList;
    // products JSONArray
    JSONArray table_ads = null;
    // url to get all products list
    private static String url_all_products;
    FrameLayout layoutLost;
    DesignActivity context;
    /**
     * Row type to keep; it must be non-null, since equals is called on it for every row.
     */
    String type;
    public LoadDataBackground(DesignActivity context, ArrayList<InforIcon> data, FrameLayout layoutLost, String type) {
        this.context=context;
        this.layoutLost=layoutLost;
        listData=data;
        url_all_products = AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP();
        this.type=type;

    }
    @Override
    protected void onPreExecute() {

        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... args) {

        adsList = new ArrayList<HashMap<String, String>>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The server receives the current style as the POST field "style".
            params.add(new BasicNameValuePair("style",AppConst.CURRENT_STYLE));
            JSONObject json = jParser.makeHttpRequest(url_all_products,
                    "POST", params);
            // A null reply returns early with adsList empty, so layoutLost is shown.
            if(json==null){
                return "";
            }
            Log.d("All Products: ", json.toString());
            // Only success equal to 1 reads the table; otherwise no rows are collected.
            if (json.getInt(TAG_SUCCESS) == 1) {
                table_ads = json.getJSONArray(TAG_TABLE_ADS);

                for (int i = 0; i < table_ads.length(); i++) {
                    // A row missing any key makes getString throw, which stops the loop but keeps
                    // earlier rows.
                    JSONObject c = table_ads.getJSONObject(i);
                    // Storing each json item in variable
                    String id = c.getString(TAG_PID);
                    String icon = c.getString(TAG_ICON);
                    String link = c.getString(TAG_LINK);
                    String premium = c.getString(TAG_LOCK);
                    String download = c.getString(tag_download);
                    String new_hot = c.getString(TAG_new_hot);
                    // This local shadows the field, which is why the comparison below uses
                    // this.type.
                    String type = c.getString(TAG_TYPE);

                    // Runs once per row; it ensures the app folders exist before entries are used.
                    AppUtil.createAllFolderIfNotExit();

                    //check type

                    if(this.type.equals(type)){
                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();
                        // adding each child node to HashMap key => value
                        map.put(TAG_PID, id);
                        map.put(TAG_ICON, icon);
                        map.put(TAG_LINK, link);
                        map.put(TAG_LOCK, premium);
                        map.put(TAG_TYPE, premium);
                        map.put(tag_download, download);
                        map.put(TAG_new_hot, new_hot);
                        map.put(TAG_TYPE, type);
                        // adding HashList to ArrayList
                        adsList.add(map);
                    }



                }

            }

        } catch (JSONException e) {

            // The JSON error is printed and the rows gathered so far still reach onPostExecute.
            e.printStackTrace();

        }
        return null;
    }
    @Override
    protected void onPostExecute( final String file_url) {
        try{
            DialogLoading.dimissedDialog();
            // An empty result shows layoutLost and leaves listData unchanged.
            if(adsList.size()==0){
                layoutLost.setVisibility(View.VISIBLE);
                return;
            }
            layoutLost.setVisibility(View.INVISIBLE);
            // Fills "color" placeholders in order, then appends; e.g. [X, color] with two results
            // becomes [X, r0, r1].
            for(int idx=0;idx<adsList.size();idx++){
                String icon=adsList.get(idx).get(TAG_ICON);
                String link=adsList.get(idx).get(TAG_LINK);
                String premium=adsList.get(idx).get(TAG_LOCK);
                String down=adsList.get(idx).get(tag_download);
                String newhot=adsList.get(idx).get(TAG_new_hot);
                String type=adsList.get(idx).get(TAG_TYPE);
                // replace the first "color" placeholder, otherwise append
                boolean placed=false;
                for(int kk=0;kk<listData.size();kk++){
                    if(listData.get(kk).source_link.equals("color")){
                        // The six-argument constructor leaves logo_style and show_main null.
                        InforIcon infoIcon=new InforIcon(icon,link,premium,down, newhot,type);
                        listData.set(kk, infoIcon);
                        placed=true;
                        break;
                    }
                }
                if(placed==false){
                    InforIcon infoIcon=new InforIcon(icon,link,premium,down,newhot,type);
                    listData.add(infoIcon);
                }
            }
            // Both adapters are refreshed after listData changes.
            context.refreshListAdapterBackground();
            context.refreshListAdapterSticker();
        }catch (Exception e) {
            // Exceptions are swallowed, so a failure can leave listData partly filled and the
            // adapters unrefreshed.
            e.getMessage();
        }
    }
}
