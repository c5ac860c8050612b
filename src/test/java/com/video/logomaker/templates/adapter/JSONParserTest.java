package com.video.logomaker.templates.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.templates.UpdateDownloadCount;
import com.video.logomaker.templates.logopackage.UpdateLOGODownloadCount;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {
    private HttpServer server;
    private String base;
    private final String urlBefore = AppConst.URL_SEVER;
    /** Each request as "path body". */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + body);
            String answer = path.endsWith("/bad.php") ? "<html>not json</html>"
                    : "{\"success\":1,\"got\":\"" + body + "\"}";
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(path.endsWith("/error.php") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        AppConst.URL_SEVER = urlBefore;
        System.clearProperty("logomaker.server");
    }

    @Test
    public void postSendsFormAndReturnsTheJson() throws Exception {
        List<NameValuePair> params = new ArrayList<>(Arrays.asList(
                new BasicNameValuePair("style", "1"), new BasicNameValuePair("name", "a b&c")));
        JSONObject json = new JSONParser().makeHttpRequest(base + "/list.php", "POST", params);
        assertEquals(1, json.getInt("success"));
        assertEquals("style=1&name=a+b%26c", json.getString("got"));
    }

    @Test
    public void failuresGiveNull() {
        List<NameValuePair> none = new ArrayList<>();
        assertNull(new JSONParser().makeHttpRequest(base + "/bad.php", "GET", none));
        assertNull(new JSONParser().makeHttpRequest(base + "/error.php", "POST", none));
        server.stop(0);
        assertNull(new JSONParser().makeHttpRequest(base + "/list.php", "GET", none));
    }

    @Test
    public void downloadCountsGoToTheServerTheSettingNames() throws Exception {
        System.setProperty("logomaker.server", base);
        new AppUtil(RuntimeEnvironment.getApplication());
        new UpdateLOGODownloadCount("logo_1").execute();
        assertEquals("/public_html/android_ads/get_all_data_logo.php name=logo_1", requests.poll(10, TimeUnit.SECONDS));
        new UpdateDownloadCount("intro_1").execute();
        assertEquals("/public_html/android_ads/get_table_animation_glitch.php name=intro_1", requests.poll(10, TimeUnit.SECONDS));
        assertTrue(requests.isEmpty());
    }

    @Test
    public void theAppAllowsNoCleartextTraffic() {
        int flags = RuntimeEnvironment.getApplication().getApplicationInfo().flags;
        assertEquals(0, flags & android.content.pm.ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC);
    }
}
