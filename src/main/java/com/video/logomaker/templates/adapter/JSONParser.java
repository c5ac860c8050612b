/*
 * Sends the given parameters to a URL and parses the whole reply as one JSON object. Pairs are
 * joined as name=value with '&', each side URL-encoded in UTF-8.
 */
package com.video.logomaker.templates.adapter;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/**
 * Asks a server script for JSON. The parameters go form-encoded: in the body for "POST", in the
 * query string otherwise. Any network or parse failure gives null, which every caller tests.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            for (NameValuePair pair : params) {
                if (query.length() > 0) query.append('&');
                // Example: name "name" with value "a b" gives name=a+b, since URLEncoder writes a
                // space as '+'.
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            boolean post = "POST".equals(method);
            // A GET with no parameters keeps url unchanged, so no bare '?' is added.
            String address = post || query.length() == 0 ? url : url + "?" + query;
            connection = (HttpURLConnection) new URL(address).openConnection();
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The "\A" delimiter makes the first token the whole stream; an empty reply makes
                // next() throw, which also ends in null.
                return new JSONObject(body.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            return null;
        } finally {
            // finally runs after the return value is built, so the reply is fully read before the
            // connection is dropped.
            if (connection != null) connection.disconnect();
        }
    }
}
