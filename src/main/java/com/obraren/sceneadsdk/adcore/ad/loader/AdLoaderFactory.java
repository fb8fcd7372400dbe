/*
 * Factory contract each ad source supplies to build an AdLoader from a config entry, a listener,
 * params and a request id; callers must handle a null result.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 一个广告联盟的加载器工厂（如 unnamed.GdtLoaderFactory::createLoader），不支持的广告类型返回 null
 */
public interface AdLoaderFactory {

    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem plan,
                          IAdListener adListener, AdWorkerParams params, String requestId);
}
