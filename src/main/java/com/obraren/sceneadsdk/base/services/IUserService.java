/*
 * ARouter-provided service for user data: the first-coin reward tied to a SceneAdPath, the
 * attribution time and the WeChat login result.
 */
package com.obraren.sceneadsdk.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/**
 * 用户模块的服务
 */
public interface IUserService extends IProvider {

    void addJddFirstCoin(SceneAdPath path);

    /**
     * 用户归因的时间，毫秒
     */
    long getUserAttributionTime();

    WxUserLoginResult getWxUserInfo();
}
