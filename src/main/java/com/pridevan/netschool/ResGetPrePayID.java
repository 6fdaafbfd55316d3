/*
 * Nine fields with plain getters and setters and no checks or logic. A field the reply does not
 * carry stays null, or 0 for result.
 */
package com.pridevan.netschool;

/**
 * Reply of sale/createOrderFromWxxcx and sale/createOrderFromCode: the WeChat pay parameters.
 * The package value comes under the key "packageX".
 */
public class ResGetPrePayID {

    private String message;
    private int result;
    private String appid;
    private String partnerid;
    /**
     * The pay parameters are stored exactly as received; nothing here builds or checks the
     * signature.
     */
    private String prepayid;
    private String noncestr;
    private String sign;
    /**
     * package is a Java keyword and cannot name a field, so this one is packageX, matching the
     * reply's key.
     */
    private String packageX;
    /**
     * timestamp is kept as a string, so no number parsing happens in this class.
     */
    private String timestamp;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
