/*
 * Ignores load starts. After each load it converts the loader's eCPM with String.valueOf, hands it
 * to the callback, and reports event type CODE_10029.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 上报每个加载成功的广告的 eCPM
 */
public class EcpmTracker implements AdPreloader {

    @Override
    public void onLoadStart(RevenueCallback callback) {
    }

    @Override
    public void onAdLoaded(AdLoader loader, RevenueCallback callback) {
        callback.onResult(String.valueOf(loader.getEcpm()));
    }

    @Override
    public int getEventType() {
        return AdTypeCodes.CODE_10029;
    }
}
