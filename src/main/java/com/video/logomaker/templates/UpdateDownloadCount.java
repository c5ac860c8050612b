package com.video.logomaker.templates;

import android.os.AsyncTask;

import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.templates.adapter.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the content server that the template `name` was downloaded once more: POSTs name=<name>
 * to the script of the intro templates' table. The answer is not used.
 */
public class UpdateDownloadCount extends AsyncTask<Void, Void, Void> {
    final String url;
    final String name;

    public UpdateDownloadCount(String name) {
        this(AppUtil.getComandPHP_TABLE_ANIMATION(), name);
    }

    protected UpdateDownloadCount(String url, String name) {
        this.url = url;
        this.name = name;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("name", name));
        new JSONParser().makeHttpRequest(url, "POST", params);
        return null;
    }
}
