/*
 * Callbacks for an ad's load, close, click and failure events.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface HdAdListener {

    void onAdLoaded(HdAdData data);

    void onClose();

    void onAdClick();

    void onFail(String error);
}
