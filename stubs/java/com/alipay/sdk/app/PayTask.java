// Plain stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written for this app from its caller
// (PageFragment: new PayTask(activity).payV2(orderInfo, true), the map read by PayResult). Billing is a
// service and is not rebuilt: every payment answers unpaid, resultStatus "6001" (not the success code
// "9000"), memo "支付未完成", result "".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
