package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEditorDialogFragment;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEntity;
import com.video.logomaker.LOGO_MAKER.stickerview.utils.FontProvider;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.Font;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.TextLayer;
import com.video.logomaker.R;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.MANAGER_DATA;
import com.video.logomaker.templates.adapter.JSONParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DesignActivity extends Activity  implements TextEditorDialogFragment.OnTextLayerCallback{

    FrameLayout layoutRoot;

    MotionView motionViewSticker;


    public static int witdhScreen;
    public static int heightScreen;

    /**
     * Static references to the three editor panels, which the Done handler switches between.
     */
    public static FrameLayout LAYOUT_MAIN_STICKER;
    public static FrameLayout LAYOUT_MAIN_TEXT;
    public static  FrameLayout LAYOUT_MAIN_BACKGROUND;

    Dialog dialog;

    /**
     * Tolerates a null or already dismissed dialog; dialog is set to null only when dismiss
     * succeeds.
     */
    public void cancelDownloadVideo() {
        try {
            dialog.dismiss();
            dialog=null;
        }catch (Exception e){}
    }




    protected void addTextSticker() {
        showDialogTextINPUT();

    }

    private TextLayer createTextLayer() {
        // Created lazily and then reused for every later text layer.
        if(fontProvider == null) {
            fontProvider = new FontProvider(getResources());
        }

        TextLayer textLayer = new TextLayer(getResources());
        Font font = new Font();

        font.setColor(Color.WHITE);
        font.setSize(0.6f);
        font.setTypeface(fontProvider.getDefaultFontName());
        textLayer.setFont(font);

        return textLayer;
    }
    FontProvider fontProvider;
    private void startTextEntityEditing() {
        TextEntity textEntity = currentTextEntity();
        if (textEntity != null) {
            TextEditorDialogFragment fragment =
                    TextEditorDialogFragment.getInstance(textEntity.getLayer().getText());
            fragment.show(getFragmentManager(), TextEditorDialogFragment.class.getName());
        }
    }

    private TextEntity currentTextEntity() {
        // Null when nothing is selected or the selection is not text; every editing method then
        // does nothing.
        if (motionViewSticker != null && motionViewSticker.getSelectedEntity() instanceof TextEntity) {
            return  (TextEntity) motionViewSticker.getSelectedEntity();
        } else {
            return null;
        }
    }
    public void textChangedFont(String string_name_font) {
        try {
            Typeface type;
            // "Default" uses the effect's font.ttf when the file exists, else the bundled Arial;
            // any other name is read as a file under assets/fonts/.
            if (string_name_font.equals("Default")) {
                String path8 = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/font.ttf";
                if (Util.checkExitFile(path8)){
                    type =  Typeface.createFromFile(path8);
                }else {
                    type =  Typeface.createFromAsset(getAssets(),"fonts/Arial.ttf");
                }
            }else {
                type = Typeface.createFromAsset(getAssets(), "fonts/" + string_name_font);
            }
            TextEntity textEntity = currentTextEntity();
            if (textEntity != null) {
                // A font change always clears bold, italic and underline, and stores the name as
                // given, so "Default" is kept literally.
                textEntity.getLayer().setTypeFACECurrent(type);
                textEntity.getLayer().setBold(false);
                textEntity.getLayer().setITATIC(false);
                textEntity.getLayer().setUNDER_LINE(false);
                textEntity.getLayer().getFont().setTypeface(string_name_font);
                textEntity.updateEntity();
                motionViewSticker.invalidate();
            }
        } catch (Exception e2) {
        }
    }

    @Override
    public void textChanged(String text) {
        TextEntity textEntity = currentTextEntity();
        if (textEntity != null) {
            TextLayer textLayer = textEntity.getLayer();
            // Equal text skips updateEntity and the redraw.
            if (!text.equals(textLayer.getText())) {
                textLayer.setText(text);
                textEntity.updateEntity();
                motionViewSticker.invalidate();
            }
        }
    }

    Dialog dialogTextEdit;
    FrameLayout layoutDesign;
    public void showDialogTextINPUT() {

        dialogTextEdit = new Dialog(this);
        dialogTextEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTextEdit.setContentView(R.layout.layout_rate);
        dialogTextEdit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTextEdit.show();

        FrameLayout layoutRoot=(FrameLayout)dialogTextEdit.findViewById(R.id.layoutRoot);
        FrameLayout layoutNen= Util.createFrameCenter(this,0,0,-1,-1);
        layoutNen.setBackgroundColor(Color.BLACK);
        layoutNen.setAlpha(0.5f);
        layoutRoot.addView(layoutNen);
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(witdhScreen,DesignActivity.heightScreen);
        params.gravity= Gravity.CENTER;
        layoutRoot.setLayoutParams(params);

        final EditText input=new EditText(this);
        input.setTextColor(Color.WHITE);
        // Sizes follow the static screen size: at 1080 wide the input is 864 px wide, the button
        // 108x108 px, side margins 21 px; at 1920 high both tops sit 576 px down. If the sizes are
        // still 0, the root and button have no size.
        FrameLayout.LayoutParams paramsInput=new FrameLayout.LayoutParams((int)(witdhScreen*0.8f),FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsInput.gravity= Gravity.TOP | Gravity.LEFT;
        paramsInput.topMargin=(int)(heightScreen*0.3);
        paramsInput.leftMargin=(int)(witdhScreen*0.02);
        input.setLayoutParams(paramsInput);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        layoutRoot.addView(input);


        Button buttonDone=new Button(this);
        FrameLayout.LayoutParams paramsButton=new FrameLayout.LayoutParams((int)(witdhScreen*0.1),(int)(witdhScreen*0.1));
        paramsButton.gravity= Gravity.RIGHT | Gravity.TOP;
        paramsButton.topMargin=(int)(heightScreen*0.3);
        paramsButton.rightMargin=(int)(witdhScreen*0.02);
        buttonDone.setLayoutParams(paramsButton);
        layoutRoot.addView(buttonDone);
        buttonDone.setBackgroundColor(Color.RED);
        buttonDone.setText("Done");
        buttonDone.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        buttonDone.setTextColor(Color.WHITE);
        String textCurrent=MANAGER_DATA.TEXT_DATA;
        input.setText(textCurrent);
        input.setText("GAMING LOGO");
        input.setBackgroundColor(Color.parseColor("#242424"));
        // Hides the keyboard on every dismissal, including back press, since it is forced open
        // below.
        dialogTextEdit.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception here is swallowed, and the dialog then stays open because dismiss
                // is the last step of the try.
                try {
                    // Done switches the main panel to the text tools and hides the sticker and
                    // background panels.
                    DesignActivity.LAYOUT_MAIN_TEXT.setVisibility(View.VISIBLE);
                    DesignActivity.LAYOUT_MAIN_STICKER.setVisibility(View.INVISIBLE);
                    DesignActivity.LAYOUT_MAIN_BACKGROUND.setVisibility(View.INVISIBLE);
                    TextLayer  layer = createTextLayer();
                    // createTextLayer must run before this line, because it creates fontProvider
                    // on first use and this constructor receives it.
                    final TextEntity textEntity = new TextEntity(layer, motionViewSticker.getWidth(), motionViewSticker.getHeight(),fontProvider);
                    motionViewSticker.addEntityAndPosition(textEntity,true);
                    PointF center = textEntity.absoluteCenter();
                    // Halves the vertical center and keeps x; a center at y=400 moves to y=200.
                    center.y = center.y * 0.5F;
                    textEntity.moveCenterTo(center);
                    // When the current effect folder holds font.ttf, it replaces the default
                    // typeface set in createTextLayer; otherwise the default stays.
                    String path8 = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/font.ttf";
                    if (Util.checkExitFile(path8)){
                        Typeface type =  Typeface.createFromFile(path8);
                        textEntity.getLayer().setTypeFACECurrent(type);
                    }
                    motionViewSticker.invalidate();
                    String text=input.getText().toString();

                    // Text is applied through the selected entity, so the typed text reaches the
                    // new entity only if adding it left it selected; otherwise the new entity
                    // keeps its empty layer text.
                    TextEntity textEntity1 = currentTextEntity();
                    if (textEntity1 != null) {
                        TextLayer textLayer = textEntity1.getLayer();
                        if (!text.equals(textLayer.getText())) {
                            textLayer.setText(text);
                            textEntity1.updateEntity();
                            motionViewSticker.invalidate();
                        }
                    }
                    hideKeyboard(DesignActivity.this);
                    dialogTextEdit.dismiss();
                } catch (Exception e) {
                }

            }
        });




    }

    /**
     * Null-safe; only the window's soft input mode is set.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(3);
        }
    }

    public class SavePNG extends AsyncTask<Void, Void, Void> {

        View view;
        String linkSource;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewIntast(DesignActivity.this, "Exporting..", false).show();
        }

        public SavePNG(View v2) {
            this.view = v2;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            DialogLoading.dimissedDialog();
            // A null linkSource means the save failed; the user stays here with a toast, while
            // success opens the result screen and finishes this activity.
            if (linkSource != null) {
                Intent intent = new Intent(DesignActivity.this, SaveActivityLogo.class);
                intent.putExtra("link_logo", linkSource);
                startActivity(intent);
                DesignActivity.this.finish();
            } else {
                Toast.makeText(DesignActivity.this, "Can't save logo! Please try again!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Captures layoutDesign, so it must be set before this task runs.
            Bitmap bm = Util.getBitmapFromViewPNG(layoutDesign);
            AppUtil.createAllFolderIfNotExit();
            String namePhoto = "LOGO_PNG" + Util.createNameTime() + ".png";
            this.linkSource = Util.savePhotoBitmapFullPahtPNG(bm, AppUtil.getPath_LOGO_DATA_SDCARD(), namePhoto);
            try {
                // A failed gallery insert is ignored; the saved file still counts as success.
                MediaStore.Images.Media.insertImage(DesignActivity.this.getContentResolver(), linkSource, "LOGO_MAKER", null);
            } catch (Exception e2) {
            }
            return null;
        }
    }
    private InterstitialAd mInterstitialAd;
    public class SaveJPG extends AsyncTask<Void, Void, Void> {

        View view;
        String linkSource;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewIntast(DesignActivity.this, "Exporting..", false).show();
        }
        public SaveJPG(View v) {
            this.view = v;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            DialogLoading.dimissedDialog();
            if (linkSource != null) {
                // With an ad loaded, opening the result screen waits for the ad to be dismissed;
                // without one it happens immediately.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(DesignActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Intent intent = new Intent(DesignActivity.this, SaveActivityLogo.class);
                            intent.putExtra("link_logo",linkSource);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clears the ad once shown, so a later export takes the no-ad branch
                            // and navigates at once.
                            mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    Intent intent = new Intent(DesignActivity.this, SaveActivityLogo.class);
                    intent.putExtra("link_logo", linkSource);
                    startActivity(intent);
                    DesignActivity.this.finish();
                }

            } else {
                Toast.makeText(DesignActivity.this, "Can't save logo! Please try again!",  Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Captures layoutDesign, so it must be set before this task runs.
            Bitmap bm=Util.getBitmapFromViewJPG(layoutDesign);
            AppUtil.createAllFolderIfNotExit();
            String namePhoto="LOGO_PNG"+Util.createNameTime()+".png";
            linkSource=Util.savePhotoBitmapFullPahtJPG(bm,AppUtil.getPath_LOGO_DATA_SDCARD(),namePhoto);
            try {
                // A failed gallery insert is ignored; the saved file still counts as success.
                MediaStore.Images.Media.insertImage(getContentResolver(), linkSource, "LOGO_MAKER", null);
            }catch (Exception e){e.getMessage();}


            return null;
        }
    }



    /**
     * Fetches background type names by POSTing style=CURRENT_STYLE; only a response with success
     * equal to 1 is read, taking logo_style from each object in table_gaming_logo_maker.
     */
    public class loadTypeButtonBackground extends AsyncTask<String, String, String> {


        ListDesignLogoActivity context;
        LinearLayout frameLayout;
        boolean show;
        public loadTypeButtonBackground(LinearLayout frameLayout) {
            this.context= context;
            this.frameLayout=frameLayout;
            this.show = show;
            listData = new ArrayList<>();
            url_all_products = AppUtil.get_type_background_server();
        }
        JSONParser jParser = new JSONParser();
        public ArrayList<HashMap<String, String>> adsList;
        ArrayList<String> listData ;
        private String url_all_products;

        JSONArray table_ads = null;

        // ALL JSON node names
        public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
        public static final String TAG_DOWNLOAD = "logo_style";
        public static final String TAG_SUCCESS = "success";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            adsList = new ArrayList<HashMap<String, String>>();
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("style", "" + AppConst.CURRENT_STYLE));
                JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);
                // A null response returns early with listData empty; onPostExecute still runs and
                // adds only the fixed buttons.
                if (json == null) {
                    return "";
                }
                Log.d("All Products: ", json.toString());
                int success = json.getInt(TAG_SUCCESS);
                if (success == 1) {
                    table_ads = json.getJSONArray(TAG_TABLE_ADS);
                    for (int i = 0; i < table_ads.length(); i++) {
                        JSONObject c = table_ads.getJSONObject(i);
                        String data = c.getString(TAG_DOWNLOAD);
                        listData.add(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result is not read; onPostExecute works from listData.
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            try {
                for (int i = 0; i < listData.size(); i++) {
                    // Empty type names get no button; the one equal to CURRENT_TYPE_LOGO_AS_ESPORT
                    // is added with both flags true.
                    if (!listData.get(i).equals("")) {
                        if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(listData.get(i))) {
                            addButtonTypeBackground(frameLayout, listData.get(i), true, true);
                        } else {
                            addButtonTypeBackground(frameLayout, listData.get(i), false,false);
                        }
                    }
                }
                // The fixed buttons always come after the server types, COLOR first, then GALLERY.
                addButtonTypeBackground(frameLayout, "COLOR", false,false);
                addButtonTypeBackground(frameLayout,"GALLERY",false,false);
            } catch (Exception e) {

            }


        }
    }

    /**
     * Same request and parsing as loadTypeButtonBackground, using the sticker type URL.
     */
    public class loadTypeButtonSticker extends AsyncTask<String, String, String> {


        ListDesignLogoActivity context;
        LinearLayout frameLayout;
        boolean show;
        public loadTypeButtonSticker(LinearLayout frameLayout) {
            this.context= context;
            this.frameLayout=frameLayout;
            this.show = show;
            listData = new ArrayList<>();
            url_all_products = AppUtil.get_type_sticker_server();
        }
        JSONParser jParser = new JSONParser();
        public ArrayList<HashMap<String, String>> adsList;
        ArrayList<String> listData ;
        private String url_all_products;

        JSONArray table_ads = null;

        // ALL JSON node names
        public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
        public static final String TAG_DOWNLOAD = "logo_style";
        public static final String TAG_SUCCESS = "success";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            adsList = new ArrayList<HashMap<String, String>>();
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("style", "" + AppConst.CURRENT_STYLE));
                JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);
                if (json == null) {
                    return "";
                }
                Log.d("All Products: ", json.toString());
                int success = json.getInt(TAG_SUCCESS);
                if (success == 1) {
                    table_ads = json.getJSONArray(TAG_TABLE_ADS);
                    for (int i = 0; i < table_ads.length(); i++) {
                        JSONObject c = table_ads.getJSONObject(i);
                        String data = c.getString(TAG_DOWNLOAD);
                        listData.add(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            try {
                for (int i = 0; i < listData.size(); i++) {
                    if (!listData.get(i).equals("")) {
                        if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(listData.get(i))) {
                            addButtonTypeSticker(frameLayout, listData.get(i), true, true);
                        } else {
                            addButtonTypeSticker(frameLayout, listData.get(i), false,false);
                        }
                    }
                }
                // Unlike backgrounds, stickers get only the fixed GALLERY button and no COLOR
                // button.
                addButtonTypeSticker(frameLayout,"GALLERY",false,false);
            } catch (Exception e) {

            }


        }
    }


}
