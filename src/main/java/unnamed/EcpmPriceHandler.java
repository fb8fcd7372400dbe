/*
 * Preloader hook that acts only on loaders of position type 5. For those, it records the loader's
 * eCPM with AdRevenueManager and passes the resulting value's string form to the callback. Load
 * start is ignored, and getEventType returns 6.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class EcpmPriceHandler implements AdPreloader {

    private static final String logTag = TextHelper.lookupText("");

    @Override
    public int getEventType() {
        return 6;
    }

    @Override
    public void onLoadStart(final RevenueCallback callback) {

    }

    @Override
    public void onAdLoaded(AdLoader loader, final RevenueCallback callback) {
        // A null loader, or any position type other than 5, leaves the callback uncalled.
        if (loader == null) {
            return;
        }
        if (loader.getPositionType() == 5) {
            final String positionId = loader.getPositionId();
            AdRevenueManager.getInstance().recordEcpm(loader.getPositionType(), loader.getSource().getSourceType(), positionId, loader.getEcpm(), ecpm -> {
                LogUtils.logd(logTag, TextHelper.lookupText("") + positionId);
                LogUtils.logd(logTag, TextHelper.lookupText("") + ecpm.toString());
                callback.onResult(ecpm.toString());
            });
        }
    }
}
