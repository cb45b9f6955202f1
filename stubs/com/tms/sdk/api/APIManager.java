/*
 * Stand-in for the push SDK's APIManager (com.tms.sdk, not served by a registry): sends one SDK request to
 * the card company's server and hands its answer to an APICallback on the main thread.
 *
 * The server's base URL is the system property bcsmart.server (default https://localhost:8443); HTTPS
 * trust comes from the JVM's trust store settings. A request is POST {base}/tms/{api} with a JSON body:
 * the request's own fields plus "uuid" (this device) and "custId" (the logged-in customer, if any, unless
 * the request carries its own). The answer is a JSON object with "code" ("000" = success) and "msg", plus
 * the request's own fields.
 * When the server can't be reached or answers no JSON, the callback gets code "-1".
 */
package com.tms.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tms.sdk.TMS;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class APIManager {

    private static final String SERVER_PROPERTY = "bcsmart.server";
    private static final String DEFAULT_SERVER = "https://localhost:8443";
    private static final String PATH = "/tms/";
    private static final String CODE_CONNECTION_ERROR = "-1";
    private static final int TIMEOUT_MILLIS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tms-api");
        thread.setDaemon(true);
        return thread;
    });

    public interface APICallback {
        void response(String code, JSONObject json);
    }

    private final Context context;

    public APIManager(Context context) {
        this.context = context;
    }

    public void call(String api, Map<String, ?> fields, APICallback callback) {
        TMS tms = TMS.getInstance(context);
        Map<String, Object> body = new HashMap<>(fields);
        body.put("uuid", tms.getUuid());
        if (tms.getCustId() != null) {
            body.putIfAbsent("custId", tms.getCustId());
        }
        String request = new JSONObject(body).toString();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            JSONObject json;
            String code;
            try {
                json = new JSONObject(post(api, request));
                code = json.optString("code", CODE_CONNECTION_ERROR);
            } catch (IOException | JSONException e) {
                json = new JSONObject(Collections.singletonMap("msg", e.toString()));
                code = CODE_CONNECTION_ERROR;
            }
            String resultCode = code;
            JSONObject result = json;
            if (callback != null) {
                main.post(() -> callback.response(resultCode, result));
            }
        });
    }

    private static String post(String api, String request) throws IOException {
        // the app's base ends in '/': a doubled slash would make a request target that HTTP servers refuse
        URL url = new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).replaceAll("/+$", "") + PATH + api);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream body = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = body.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
