/*
 * Sends GET, form POST and multipart POST requests through one shared client and hands each
 * response body, read fully as a string, to a ResultCallback. Every asynchronous request goes
 * through enqueue. enqueue calls onBefore on the caller's thread, runs the call on OkHttp's
 * threads and posts onError or onResponse to the main looper. postSyn is the one path that blocks
 * and keeps every callback on the calling thread.
 */
package com.pridevan.netschool;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 的封装: 把响应的原始字符串交给回调, 异步请求在主线程回调, 传输错误交给 onError.
 */
public class OkHttpClientManager {

    /**
     * One client for all requests, so calls share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void getAsyn(String url, ResultCallback<String> callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    public static void postAsyn(String url, Map<String, String> params, ResultCallback<String> callback) {
        enqueue(new Request.Builder().url(url).post(form(params)).build(), callback);
    }

    /** A GET of url, or a POST of the form when there is one. */
    public static void sendAsyn(String url, Map<String, String> form, ResultCallback<String> callback) {
        // A null form means a GET; an empty map still sends a POST, with an empty form body.
        if (form == null) {
            getAsyn(url, callback);
        } else {
            postAsyn(url, form, callback);
        }
    }

    public static void postAsynFile(String url, Map<String, File> files, Map<String, String> params,
                                    ResultCallback<String> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null form values are sent as empty strings, as in form().
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                // Each file becomes a part named by its map key, carrying the file's own name and
                // a generic binary content type.
                body.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    /** 同步提交: 在调用线程上执行并回调. */
    public static void postSyn(String url, Map<String, String> params, ResultCallback<String> callback) {
        Request request = new Request.Builder().url(url).post(form(params)).build();
        callback.onBefore(request);
        // Any answer the server gives, error statuses included, reaches onResponse; only transport
        // failures go to onError. The try-with-resources closes the response.
        try (Response response = client.newCall(request).execute()) {
            callback.onResponse(response.body().string());
        } catch (IOException e) {
            callback.onError(request, e);
        }
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return builder.build();
    }

    private static void enqueue(final Request request, final ResultCallback<String> callback) {
        callback.onBefore(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // The body is read here, off the main thread, and the response is closed in
                    // finally on both paths.
                    body = response.body().string();
                } catch (final IOException e) {
                    // A failed read is reported like a failed call, so the callback still gets
                    // onError on the main thread.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }
}
