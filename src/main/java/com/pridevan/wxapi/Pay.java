/*
 * Each getIntance call returns a new Pay bound to the given activity. toWxPay checks that WeChat
 * is installed, registers the app id, fills a PayReq from the server's prepay fields and sends it.
 * Failure to start is reported at once through onPayError. onPaySuccess and onPayCancel are never
 * called in this class.
 */
package com.pridevan.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起微信支付. 参数来自服务端的预支付单(appid, partnerid, prepayid, noncestr, timestamp, sign).
 * 没装微信或请求发不出去时回调 onPayError.
 */
public class Pay {

    /** APP 支付固定的 package 值. */
    private static final String PACKAGE_VALUE = "Sign=WXPay";

    /**
     * Used as the context for creating the WeChat API object.
     */
    private final Activity activity;

    private Pay(Activity activity) {
        this.activity = activity;
    }

    public static Pay getIntance(Activity activity) {
        return new Pay(activity);
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                        String sign, PayListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // Checked before registering, so a device without WeChat gets ERR_UNSUPPORT and no request
        // is built.
        if (!api.isWXAppInstalled()) {
            listener.onPayError(BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信客户端，无法使用微信支付");
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = PACKAGE_VALUE;
        req.sign = sign;
        // A true return only means the request was handed over; the payment outcome does not come
        // back through this method.
        if (!api.sendReq(req)) {
            listener.onPayError(BaseResp.ErrCode.ERR_SENT_FAILED, "调起微信支付失败");
        }
    }

    /** 支付结果. */
    public interface PayListener {
        void onPaySuccess();

        void onPayError(int errCode, String errMsg);

        void onPayCancel();
    }
}
