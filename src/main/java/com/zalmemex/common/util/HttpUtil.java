package com.zalmemex.common.util;

import com.zalmemex.common.utils.beans.Stage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Sends queued data to the upload server. The server's base URL for each Stage is read from the
 * Java resource /upload_server.properties, one key per Stage name.
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";
    private static final String SERVER_PROPERTIES = "/upload_server.properties";
    private static final int TIMEOUT_MS = 15000;

    private static Properties serverUrls;

    /**
     * POSTs data as UTF-8 JSON to &lt;base url of stage&gt;/&lt;type&gt;. Returns true when the
     * server answers with a 2xx code, false when it answers otherwise or cannot be reached.
     */
    public static boolean sendData(String type, String data, Stage stage) {
        String baseUrl = getServerUrls().getProperty(stage.name());
        if (baseUrl == null) {
            Log.e(TAG, "No upload server set for stage " + stage);
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl + "/" + type).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            byte[] body = data.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int responseCode = connection.getResponseCode();
            Log.d(TAG, "Sent " + type + " to " + baseUrl + ", response code " + responseCode);
            return responseCode >= 200 && responseCode < 300;
        } catch (IOException e) {
            Log.e(TAG, "Could not send " + type + ": " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static synchronized Properties getServerUrls() {
        if (serverUrls == null) {
            Properties properties = new Properties();
            try (InputStream in = HttpUtil.class.getResourceAsStream(SERVER_PROPERTIES)) {
                if (in == null) {
                    Log.e(TAG, SERVER_PROPERTIES + " not found");
                } else {
                    properties.load(in);
                }
            } catch (IOException e) {
                Log.e(TAG, "Could not read " + SERVER_PROPERTIES + ": " + e);
            }
            serverUrls = properties;
        }
        return serverUrls;
    }
}
