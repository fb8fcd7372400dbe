package com.obraren.sceneadsdk.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/**
 * 用户模块的服务
 */
public interface IUserService extends IProvider {

    WxUserLoginResult getWxUserInfo();
}
