/*
 * Base class for one ad source's loaders. They always run in bidding mode and turn that source's
 * price strings into ecpm values. When another loader wins, biddingECPMLoss records it, and
 * getBiddingFailReason reports the winner's ecpm multiplied by 100 as an integer string.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 百度广告加载器的基类：百度的广告带着价格来，按价格竞价
 */
public abstract class BaiduBaseLoader extends AdLoader {

    private AdLoader biddingWinner;

    public BaiduBaseLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String codeId) {
        super(context, source, positionConfigItem, adListener, params, codeId);
    }

    protected boolean isBiddingMode() {
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        biddingWinner = adLoader;
    }

    /**
     * 竞价失败的原因：胜出的价格，分
     */
    protected String getBiddingFailReason() {
        // For example, a winner ecpm of 0.125 gives Math.round(12.5) = 13, returned as "13".
        // Before any loss has been recorded, the result is the empty string.
        return biddingWinner == null ? "" : String.valueOf(Math.round(biddingWinner.getEcpm() * 100));
    }

    /**
     * 百度的价格（分）换成元，没有价格为 0
     */
    protected double parseEcpm(String ecpmLevel) {
        try {
            // Divides by 100, so "2500" becomes 25.0. Null or non-numeric input yields 0 instead
            // of throwing.
            return Double.parseDouble(ecpmLevel) / 100;
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
