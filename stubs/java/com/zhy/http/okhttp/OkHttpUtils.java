// Replacement for okhttputils' OkHttpUtils (com.zhy.http.okhttp), written for this app from its callers
// (ExamActivity, EbookListAdapter: OkHttpUtils.get().url(..).addParams(..).build().execute(callback)):
// a thin layer over OkHttp 3 that sends a GET with its params as a url-encoded query.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
