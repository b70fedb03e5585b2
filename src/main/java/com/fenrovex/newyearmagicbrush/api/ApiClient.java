package com.fenrovex.newyearmagicbrush.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET requests to the app's server. Callers are already on a worker thread.
 */
public class ApiClient {
    static final String BASE_URL = "http://banners.example/diversity/";

    /**
     * A 2xx answer goes to onResponse with its body; any other answer, or an I/O error, goes to
     * onFailure. The query is appended to the path as it is; the callers pass "" and false.
     */
    public static void request(String query, String path, boolean post, ApiCallback callback) {
        HttpURLConnection connection = null;
        int statusCode = 0;
        try {
            connection = (HttpURLConnection) new URL(BASE_URL + path + query).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            statusCode = connection.getResponseCode();
            if (statusCode >= 200 && statusCode < 300) {
                callback.onResponse(statusCode, read(connection.getInputStream()));
            } else {
                callback.onFailure(statusCode, read(connection.getErrorStream()));
            }
        } catch (IOException e) {
            callback.onFailure(statusCode, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
