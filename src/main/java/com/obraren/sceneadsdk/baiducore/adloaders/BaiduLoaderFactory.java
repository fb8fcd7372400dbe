/*
 * Picks a loader class from the plan's ad type. Types 12 and 13 each map to their own loader; any
 * other type, or a null plan, yields null, so callers must handle a null return.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 百度的加载器工厂：广告类型 12、13 是信息流，其他类型返回 null
 */
public class BaiduLoaderFactory {

    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem plan,
                                        IAdListener adListener,
                                        AdWorkerParams params,
                                        String requestId) {
        // A null plan is mapped to -1, so the switch reaches default instead of throwing.
        switch (plan != null ? plan.getAdType() : -1) {
            case 12:
                return new BaiduLoader12(context, adSource, plan, adListener, params, requestId);
            case 13:
                return new BaiduLoader13(context, adSource, plan, adListener, params, requestId);
            default:
                return null;
        }
    }
}
