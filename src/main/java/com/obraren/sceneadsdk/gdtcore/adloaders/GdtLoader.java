/*
 * Holds the load-result handling shared by the GDT loaders. onNoAd records the error and moves on
 * to the next source. onLoaded sets the price and tells the listener that the ad loaded.
 */
package com.obraren.sceneadsdk.gdtcore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通各广告类型加载器的共同部分：加载结果与价格
 */
public abstract class GdtLoader extends AdLoader {

    public GdtLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    /**
     * 没有广告：记下原因，换下一个
     */
    protected void onNoAd(AdError error) {
        loadFailStat(error.getErrorCode() + "-" + error.getErrorMsg());
        loadNext();
    }

    /**
     * 广告到了：按广告的价格（分）出价
     */
    protected void onLoaded(int ecpm) {
        if (ecpm > 0) {
            // The price arrives in fen and is stored divided by 100, so 1250 becomes 12.5. A zero
            // or negative price leaves the source's price untouched.
            setCurADSourceEcpmPrice(ecpm / 100.0);
        }
        adListener.onAdLoaded();
    }
}
