/*
 * Both events receive a RevenueCallback through which the result string is passed on.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告加载事件的处理器：加载开始与加载成功时算出一个值，交给回调上报
 */
public interface AdPreloader {

    void onLoadStart(RevenueCallback callback);

    void onAdLoaded(AdLoader loader, RevenueCallback callback);

    /**
     * 上报的事件类型（AdTypeCodes）
     */
    int getEventType();

    /**
     * Has a single method, so a Java lambda can implement it.
     */
    interface RevenueCallback {
        void onResult(String value);
    }
}
