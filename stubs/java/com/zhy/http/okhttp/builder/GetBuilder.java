// Replacement for okhttputils' GET builder (com.zhy.http.okhttp.builder), written for this app from its
// callers' chains (url, addParams, build). Params are kept by name in insertion order; adding a name
// again replaces its value.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestCall build() {
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            return new RequestCall(null, new IllegalArgumentException("bad url: " + url));
        }
        HttpUrl.Builder b = base.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(b.build(), null);
    }
}
