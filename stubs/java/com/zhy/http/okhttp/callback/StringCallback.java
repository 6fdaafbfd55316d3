// Replacement for okhttputils' StringCallback (com.zhy.http.okhttp.callback), written for this app from
// its callers (ExamActivity, EbookListAdapter override both methods). Called on the main thread with
// the response body, or with the failure (network error or a non-2xx status).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
