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
        if (loader == null) {
            return;
        }
        if (loader.getPositionType() == 5) {
            final String finalPositionId = loader.getPositionId();
            AdRevenueManager.getInstance().recordEcpm(loader.getPositionType(), loader.getSource().getSourceType(), finalPositionId, loader.getEcpm(), obj -> {
                LogUtils.logd(logTag, TextHelper.lookupText("") + finalPositionId);
                LogUtils.logd(logTag, TextHelper.lookupText("") + obj.toString());
                callback.onResult(obj.toString());
            });
        }
    }
}
