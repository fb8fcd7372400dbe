/*
 * Login response fields from the server: two long time values, two binding flags, an account id
 * string, and the current IP and city.
 */
package com.obraren.sceneadsdk.base.beans.wx;

/**
 * 服务器的登录结果
 */
public class WxUserLoginResult {

    /**
     * Both time fields are plain longs with no unit conversion here, and they are 0 until set.
     */
    private long ctime;
    private long currentTimeStamp;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private String aliUserId;
    private String currentIp;
    private String currentCity;

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }
}
