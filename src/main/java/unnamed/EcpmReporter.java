/*
 * Once a loader of position type 4 or 6 has loaded, requests an eCPM figure from the revenue
 * manager and passes its string form to the callback. Loaders of other types, and a null loader,
 * never reach the callback.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 获得ECPM并上报
 */
public class EcpmReporter implements AdPreloader {
    private static final String logTag = TextHelper.lookupText("");

    @Override
    public void onAdLoaded(AdLoader loader, RevenueCallback callback) {
        if (loader == null) {
            return;
        }

        int positionType = loader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            AdRevenueManager.getInstance().obtainEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(), (ecpm) -> {
                LogUtils.logd(logTag, TextHelper.lookupText("") + loader.getPositionId());
                LogUtils.logd(logTag, TextHelper.lookupText("") + ecpm.toString());

                callback.onResult(ecpm.toString());
            });
        }
    }

    @Override
    public int getEventType() {
        // The fixed event type number this preloader reports under.
        return 7;
    }

    /**
     * Does nothing at load start; only onAdLoaded does any work.
     */
    @Override
    public void onLoadStart(RevenueCallback callback) {

    }
}
