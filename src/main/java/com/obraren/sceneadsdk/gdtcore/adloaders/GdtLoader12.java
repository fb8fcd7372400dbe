/*
 * Loads one GDT self-rendered native ad and shows it by drawing a native view. loadAfterInit asks
 * the SDK for a single ad, wraps the first result in GdtNativeAd and prices it. doShow takes the
 * style from the position config and renders. GdtNativeAd supplies the title and description, and
 * on registration it passes the SDK's exposure and click events to the base notices.
 */
package com.obraren.sceneadsdk.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通自渲染信息流：按广告类型的样式渲染进参数的容器
 */
public class GdtLoader12 extends GdtLoader {

    public GdtLoader12(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        new NativeUnifiedAD(context, positionId, new NativeUnifiedAD.NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as a failed load, so the waterfall moves on to the
                // next source instead of waiting.
                if (list == null || list.isEmpty()) {
                    loadFailStat("no ad");
                    loadNext();
                    return;
                }
                // Only the first ad is kept, matching the single ad that loadData(1) requests.
                nativeAdData = new GdtNativeAd(list.get(0), adListener);
                onLoaded(list.get(0).getECPM());
            }

            @Override
            public void onNoAD(AdError error) {
                onNoAd(error);
            }
        }).loadData(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // The style is read from the position's ad type each time the ad is shown, before the
        // native view is rendered.
        adStyle = positionConfigItem.getAdType();
        renderNativeView();
    }

    /**
     * 广点通自渲染广告的数据
     */
    static class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

        GdtNativeAd(NativeUnifiedADData data, IAdListener adListener) {
            super(data, adListener);
        }

        @Override
        public String getTitle() {
            return mNativeAdObj.getTitle();
        }

        @Override
        public String getDescription() {
            return mNativeAdObj.getDesc();
        }

        @Override
        public View getAdvancedView() {
            // Returns null because this wrapper has no ready-made view to offer.
            return null;
        }

        @Override
        protected void doRegister(ViewGroup nativeView, List<View> clickableViews) {
            // Exposure and click events from the SDK are forwarded to notifyAdShow and
            // notifyAdClick of the base ad class.
            mNativeAdObj.setNativeAdEventListener(new NativeUnifiedADData.NativeADEventListener() {
                @Override
                public void onADExposed() {
                    notifyAdShow();
                }

                @Override
                public void onADClicked() {
                    notifyAdClick();
                }
            });
            mNativeAdObj.bindAdToView(nativeView, clickableViews);
        }
    }
}
