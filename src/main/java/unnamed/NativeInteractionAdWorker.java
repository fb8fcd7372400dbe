/*
 * Ad worker that keeps everything from ToutiaoFeedAdWorker except showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 互动信息流广告
 */
public class NativeInteractionAdWorker extends ToutiaoFeedAdWorker {


    /**
     * Passes every argument unchanged to the parent constructor, so the parent's construction
     * rules apply.
     */
    public NativeInteractionAdWorker(Context context, AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams,
                              String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
