/*
 * Fetches a list of entries from a server in the background, keeps those whose logo_style equals
 * the given style name and whose type is exactly "STICKER", then merges them into the caller's
 * icon list on the UI thread. doInBackground posts the current style to the URL stored by the
 * constructor and fills adsList with one string map per kept entry. onPostExecute reads adsList
 * rather than its String argument, closes the loading dialog, shows or hides layoutLost, writes
 * entries into listData and asks the StickerActivity to refresh its adapter. canCancelLLoad sets a
 * flag that stops onPostExecute before listData is touched when there are results.
 */
package com.video.logomaker.LOGO_MAKER.update;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.video.logomaker.LOGO_MAKER.InforIcon;
import com.video.logomaker.LOGO_MAKER.StickerActivity;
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

public class LoadBackgroundWithNameType3 extends AsyncTask<String, String, String> {	
	
	public static final String tag_download="download";
		    
    public static final String TAG_PID = "id";
    public static final String TAG_ICON = "icon";
    public static final String TAG_LINK="link";
    public static final String TAG_LOCK="premium";

    public static final String TAG_new_hot="new_hot";
    public static final String TAG_TYPE_backgroud="logo_style";
    public static final String TAG_TYPE="type";
    
    
    /**
     * Key of the JSON array in the response that holds the entries.
     */
    public static final String TAG_TABLE_ADS="table_gaming_logo_maker";
    JSONParser jParser = new JSONParser();
    JSONArray table_ads = null;
    public ArrayList<HashMap<String, String>> adsList;
    StickerActivity context;
    FrameLayout layoutLost;
    ArrayList<InforIcon> listData;
    /**
     * Static, so it is shared by every instance, and each constructor overwrites it with the same
     * AppUtil value.
     */
    private static String url_all_products;	
	public static final String TAG_SUCCESS = "success";
    
	String type_name_background;
    /**
     * Set only by canCancelLLoad and read only in onPostExecute.
     */
    boolean IscanCancel;    
    public LoadBackgroundWithNameType3(Activity context, ArrayList<InforIcon> listData, FrameLayout layoutLost, String type_name_background) 
    {    	    	
    	// The cast requires the Activity to be a StickerActivity; any other activity throws
    	// ClassCastException here.
    	this.context = (StickerActivity) context; 
    	this.layoutLost = layoutLost;
    	this.listData=listData;    	
    	url_all_products = AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP();
    	this.type_name_background=type_name_background;    	
    }
    
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs off the UI thread. adsList is recreated first, so a null response or a JSON error
     * leaves onPostExecute with whatever entries were added before the failure, possibly none.
     */
    protected String doInBackground(String... args) {
        // Building Parameters
        adsList = new ArrayList<HashMap<String, String>>();

        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // The server is asked for AppConst.CURRENT_STYLE, while the filter below compares
            // against type_name_background; the two are independent values.
            params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE));
            //making HTTP request
            JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);

            if(json==null){            	
            	return "";
            }
            
            Log.d("All Products: ", json.toString());

            // Any success value other than 1 leaves adsList empty; a missing "success" key throws
            // JSONException, which is caught below.
            if(json.getInt(TAG_SUCCESS) == 1){
                table_ads = json.getJSONArray(TAG_TABLE_ADS);

                
               
                
                
                for (int i = 0; i < table_ads.length(); i++) {
                    // Each getString below throws JSONException if its key is absent, which ends
                    // the whole loop; entries already added stay in adsList.
                    JSONObject c = table_ads.getJSONObject(i);

                 // Storing each json item in variable
                    String id = c.getString(TAG_PID);
                    String icon = c.getString(TAG_ICON);
                    String link = c.getString(TAG_LINK);             
                    String premium = c.getString(TAG_LOCK);
                    String download = c.getString(tag_download);
                    
                    String new_hot = c.getString(TAG_new_hot);
                    
                    String type = c.getString(TAG_TYPE);
                    String logo_style = c.getString(TAG_TYPE_backgroud);
                    
                    // Called once per entry, before the filter, whether or not the entry is kept.
                    AppUtil.createAllFolderIfNotExit();
                    
                    HashMap<String, String> map=null;                    
                    
                    // A null type_name_background skips every entry, so adsList stays empty.
                    if(type_name_background!=null)
                    if(type_name_background.equals(logo_style)){
                    	
                    	// Both comparisons are exact and case-sensitive: logo_style "neon" with
                    	// type "STICKER" is kept for style "neon", but type "sticker" is dropped.
                    	if(type.equals("STICKER")){
                    		
                    		
                    		// Adding each child node to HashMap key => value
                            map = new HashMap<String, String>();
                    
                            map.put(TAG_PID, id);
                            map.put(TAG_ICON, icon);                                   
                            map.put(TAG_LINK, link);                           
                            map.put(TAG_LOCK, premium);
                            map.put(TAG_TYPE, premium);
                            map.put(tag_download, download);
                            map.put(TAG_new_hot, new_hot);
                            // This later put under TAG_TYPE replaces the value stored under the
                            // same key a few lines above, so the map ends up holding type.
                            map.put(TAG_TYPE, type);
                            // Adding HashList to ArrayList
                            adsList.add(map);
                            
                    	}   
                    
                    	 
                    }
                    
                    

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The returned value is ignored by onPostExecute, which works from adsList.
        return null;
    }
    
    /**
     * Has an effect only if called before onPostExecute runs; it does not stop the network
     * request.
     */
    public void canCancelLLoad(){
    	this.IscanCancel = true;
    }
    @Override
    protected void onPostExecute(String file_url) {
            try {
            	
            	// The dialog is dismissed on every path, including empty results and a cancelled
            	// load.
            	DialogLoading.dimissedDialog();
            	
	            // layoutLost is shown for an empty result even when the cancel flag is set.
	            if(adsList.size()==0){
	            	layoutLost.setVisibility(View.VISIBLE);
	            }
	            else{
	            	// A cancelled load returns after the dialog is closed but before layoutLost,
	            	// listData or the adapter change.
	            	if(IscanCancel)
	            		return;
	            	
	            	layoutLost.setVisibility(View.INVISIBLE);
	            	
	            	
	            	for (int i = 0; i < adsList.size(); i++) {	                 
	            		
	                    String icon = adsList.get(i).get(TAG_ICON);
	                    String link = adsList.get(i).get(TAG_LINK);             
	                    String premium = adsList.get(i).get(TAG_LOCK);
	                    String download = adsList.get(i).get(tag_download);
	                    String new_hot = adsList.get(i).get(TAG_new_hot);
	                    String type = adsList.get(i).get(TAG_TYPE);
	                    
	                    boolean placed=false;
	                    
	                    // Replace the first "color" placeholder entry, otherwise append
	                    for (int j = 0; j < listData.size(); j++) {
	                    	
	                    	// For each result the scan restarts at index 0 and takes the first
	                    	// entry whose source_link is "color"; once no such entry remains,
	                    	// results are appended. For example, [color, color] with three results
	                    	// becomes [r1, r2, r3], provided the new entries' source_link is not
	                    	// "color".
	                    	if(listData.get(j).source_link.equals("color")){
	                    		InforIcon infoIcon = new InforIcon(icon, link, premium, download, new_hot, type);
		                        listData.set(j, infoIcon);
		                        placed=true;
		                        break;
	                    	}
						}
	                    
	                    if(!placed){
	                    	InforIcon infoIcon = new InforIcon(icon, link, premium, download, new_hot, type);
	                        listData.add(infoIcon);
	                    }	                                    
	                    
	                }
		            
		            
		            
		            // Called once, after every result has been merged, so the adapter sees the
		            // final list.
		            context.refreshListAdapterBackground();
		            
	            }

            } catch (Exception e) {
            	// Any exception is discarded, so a failure during the merge leaves listData partly
            	// updated and the adapter not refreshed.
            	e.getMessage();
            }
    }
}
