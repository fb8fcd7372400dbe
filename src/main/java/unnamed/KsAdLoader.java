/*
 * Base for loaders built on the com.kwad SDK. It fills the shared statistics bean from the SDK's
 * AdInfo, and builds KsScene builders that carry reward-callback data under looked-up keys.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class KsAdLoader extends AdLoader {

    public KsAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkAdSourceId) {
        super(context, source, positionConfigItem, adListener, params, sdkAdSourceId);
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // The cast shares the try with the lookup. A result that is not an AdInfo, or any
            // throw, is logged and leaves the statistics untouched, just like a null result.
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch(Throwable t) {
            t.printStackTrace();
            LogUtils.loge(null, TextHelper.lookupText(""));
            return;
        }

        AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
        if (adBaseInfo != null) {
            // Example: appName "Foo" sets name, developer and package. An empty appName sets only
            // the name, from productName, and leaves the other two unset.
            if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // Copied whenever base info exists, whichever name branch ran.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

    /**
     * 构建带激励回调数据的场景
     * @return 场景构建器
     */
    KsScene.Builder createSceneBuilder() {
        // positionId must be a decimal long; text such as "abc" throws NumberFormatException,
        // which is not caught here.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));
        // A new map per build, so each scene gets a user id and extra data freshly made by the two
        // make methods.
        Map<String, String> map = new HashMap<>();
        map.put(TextHelper.lookupText(""), makeRewardCallbackUserid());
        map.put(TextHelper.lookupText(""), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(map);
        return sceneBuilder;
    }
}
