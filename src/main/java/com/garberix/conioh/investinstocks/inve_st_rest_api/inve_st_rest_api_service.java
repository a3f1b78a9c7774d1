package com.garberix.conioh.investinstocks.inve_st_rest_api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends one request to the app server: the params form-encoded with the headers, on a background
 * thread, and hands the parsed answer back on the main thread.
 */
public class inve_st_rest_api_service {

    private final String link;
    private inve_st_rest_api_method method = inve_st_rest_api_method.POST;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public inve_st_rest_api_service(String link) {
        this.link = link;
    }

    public inve_st_rest_api_service method(inve_st_rest_api_method method) {
        this.method = method;
        return this;
    }

    public inve_st_rest_api_service addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public inve_st_rest_api_service addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public <T> void call(final inve_st_rest_api_callbck.ModelClass<T> callback) {
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T model = null;
                String error;
                try {
                    String answer = send();
                    model = new Gson().fromJson(answer, type);
                    error = model == null ? "Empty answer" : null;
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final T result = model;
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(failure);
                        }
                    }
                });
            }
        }).start();
    }

    private String send() throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            String value = param.getValue() == null ? "" : param.getValue();
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try {
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
