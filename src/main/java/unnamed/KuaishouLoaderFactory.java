/*
 * Picks the loader class for an ad plan's numeric type and builds it with the same six arguments,
 * which every constructor here takes in the same order. The caller gets a ready AdLoader, or null
 * when the type has no loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 快手的加载器工厂：广告类型 3 开屏、6 插屏、7 激励视频、8 全屏视频、10 模板信息流、11 自渲染信息流、
 * 22 当激励视频用的全屏视频，其他类型返回 null
 */
public class KuaishouLoaderFactory {

    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem plan,
                                        IAdListener adListener,
                                        AdWorkerParams params,
                                        String requestId) {
        // A null plan becomes -1, which matches no case, so the method returns null instead of
        // throwing. For example, a plan of type 22 gets a FullScreenVideoSource, while type 8
        // builds a different full-screen loader.
        switch (plan != null ? plan.getAdType() : -1) {
            case 3:
                return new KsSplashAdapter(context, adSource, plan, adListener, params, requestId);
            case 6:
                return new KsInterstitialWorker(context, adSource, plan, adListener, params, requestId);
            case 7:
                return new KuaishouRewardVideoWorker(context, adSource, plan, adListener, params, requestId);
            case 8:
                return new KuaishouFullScreenAdWorker(context, adSource, plan, adListener, params, requestId);
            case 10:
                return new KuaishouFeedAdWorker(context, adSource, plan, adListener, params, requestId);
            case 11:
                return new KuaishouNativeLoader(context, adSource, plan, adListener, params, requestId);
            case 22:
                return new FullScreenVideoSource(context, adSource, plan, adListener, params, requestId);
            default:
                // Any other type, such as 1 or 9, falls through to null, so callers must check the
                // result before loading.
                return null;
        }
    }
}
