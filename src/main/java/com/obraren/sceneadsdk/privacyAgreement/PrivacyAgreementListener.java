package com.obraren.sceneadsdk.privacyAgreement;

/**
 * 隐私协议回调
 *
 */
public interface PrivacyAgreementListener {
    /**
     * 代表不携带任何数据
     */
    int STATE_NONE = 0;
    /**
     * 代表同意隐私协议
     */
    int STATE_AGREED = 1;
    /**
     * 代表用户拒绝隐私协议
     */
    int STATE_DISAGREED = 2;

    /**
     * 当协议状态发生变化时此回调触发
     *
     * @param state 详见此类定义的常量
     */
    void onStateChanged(int state);

    /**
     * 确定按钮被按下的回调
     */
    void onConfirm();
}
