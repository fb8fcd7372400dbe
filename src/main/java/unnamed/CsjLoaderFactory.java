/*
 * Maps the plan's numeric ad type to one loader class and passes the same six arguments through
 * unchanged. Types 1 to 13 each have a loader and any other value returns null, so callers must
 * check the result. Unlike GdtLoaderFactory, the source type plays no part.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 穿山甲（CSJ）的加载器工厂：按广告类型建加载器，不支持的类型返回 null
 */
public class CsjLoaderFactory implements AdLoaderFactory {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem plan,
                                 IAdListener adListener, AdWorkerParams params, String requestId) {
        // plan must be non-null, because getAdType is called on it directly.
        switch (plan.getAdType()) {
            case 1:
                // Each case constructs a new loader per call; nothing is cached or reused.
                return new TTInteractionAdWorker(context, adSource, plan, adListener, params, requestId);
            case 2:
                return new TTSplashAdLoader(context, adSource, plan, adListener, params, requestId);
            case 3:
                return new TouTiaoNativeAdWorker(context, adSource, plan, adListener, params, requestId);
            case 4:
                return new ToutiaoBannerAd(context, adSource, plan, adListener, params, requestId);
            case 5:
                return new ExpressBannerAd(context, adSource, plan, adListener, params, requestId);
            case 6:
                return new ToutiaoDrawAdLoader(context, adSource, plan, adListener, params, requestId);
            case 7:
                return new ToutiaoDrawAdWorker(context, adSource, plan, adListener, params, requestId);
            case 8:
                return new ToutiaoFeedAdWorker(context, adSource, plan, adListener, params, requestId);
            case 9:
                return new SplashAd(context, adSource, plan, adListener, params, requestId);
            case 10:
                return new TtRewardVideoAdWorker(context, adSource, plan, adListener, params, requestId);
            case 11:
                return new RewardVideoAdWorker(context, adSource, plan, adListener, params, requestId);
            case 12:
                return new NativeInteractionAdWorker(context, adSource, plan, adListener, params, requestId);
            case 13:
                // Only type 13 gets set up after construction: the full-screen video loader is
                // switched to bidding mode before it is returned.
                FullScreenVideoAd biddingLoader = new FullScreenVideoAd(context, adSource, plan, adListener, params, requestId);
                biddingLoader.setBiddingMode();
                return biddingLoader;
            // Example: ad type 0 or 14 lands here and yields null rather than an exception.
            default:
                return null;
        }
    }
}
