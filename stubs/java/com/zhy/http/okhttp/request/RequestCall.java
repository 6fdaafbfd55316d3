// Replacement for okhttputils' RequestCall (com.zhy.http.okhttp.request), written for this app from its
// callers (build().execute(StringCallback)): runs the GET on OkHttp's dispatcher and calls the
// callback on the main thread; the request id passed to the callback is 0.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the GET on OkHttp's threads and posts each result to the main thread, with id 0.
 */
public class RequestCall {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int ID = 0;

    private final HttpUrl url;
    private final Exception buildError;

    public RequestCall(HttpUrl url, Exception buildError) {
        this.url = url;
        this.buildError = buildError;
    }

    public void execute(final StringCallback callback) {
        // A missing or unparseable URL arrives as a posted onError with a null Call, where the
        // library throws IllegalArgumentException while the request is built.
        if (url == null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(null, buildError, ID);
                    }
                }
            });
            return;
        }
        Request request = new Request.Builder().url(url).get().build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        error(callback, call, new IOException("HTTP " + response.code() + " for " + url));
                        return;
                    }
                    final String body = response.body() == null ? "" : response.body().string();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(body, ID);
                            }
                        }
                    });
                } catch (IOException e) {
                    error(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void error(final StringCallback callback, final Call call, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(call, e, ID);
                }
            }
        });
    }
}
