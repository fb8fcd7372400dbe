/*
 * Adds nothing to GdtLoader12. It loads one self-rendered native ad and, on show, renders it in
 * the style of the position's ad type. This class only gives that behaviour its own class name.
 */
package com.obraren.sceneadsdk.gdtcore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广点通信息流（自渲染，样式按广告类型），同 GdtLoader12
 */
public class GdtLoader11 extends GdtLoader12 {

    public GdtLoader11(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }
}
