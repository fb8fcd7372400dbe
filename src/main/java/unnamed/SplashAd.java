/*
 * Specializes the Toutiao feed ad worker for splash placements: it reports SPLASH as its source
 * type. When the params supply a banner container, rendering is wrapped in a SplashStyle bound to
 * that container. At most one SplashStyle is held, and destroy releases it after the parent's
 * cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.SplashStyle;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class SplashAd extends ToutiaoFeedAdWorker {

    private SplashStyle splashStyle;

    public SplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender originRender) {

        // Without params or without a container, the parent's wrapping is used and any earlier
        // SplashStyle stays in place.
        ViewGroup adContainer = params == null ? null : params.getBannerContainer();

        if (adContainer == null) {
            return super.wrapperRender(originRender);
        }
        SplashStyle splashStyle = new SplashStyle(application, adContainer);
        // The previous style is destroyed before it is replaced, so repeated wrapperRender calls
        // leave only the newest style alive.
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle;
        return splashStyle;
    }
}
