/*
 * Immutable status event carrying an int code and an untyped payload. The one-argument form leaves
 * the payload null, so readers must check its type.
 */
package com.obraren.sceneadsdk.base.common.account;

/**
 * 账号请求的状态事件（EventBus）：what 为状态码，data 为用户信息或错误信息
 */
public class AccountEvent {

    private final int what;
    private final Object data;

    public AccountEvent(int what) {
        this(what, null);
    }

    public AccountEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
