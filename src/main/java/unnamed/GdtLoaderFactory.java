/*
 * Chooses a GDT loader class from the ad source type and the plan's ad type. It does this through
 * one static method, not through the AdLoaderFactory interface that CsjLoaderFactory implements.
 * Only one source type, matched against a looked-up text, is handled; for it, the eleven ad types
 * 3, 6 to 13, 22 and 23 each map to their own loader. Every other combination returns null, so
 * null simply means the pair is not handled here.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader10;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader11;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader12;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader13;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader22;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader23;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader3;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader6;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader7;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader8;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader9;

public class GdtLoaderFactory {

    public static AdLoader createLoader(Context context,
                                          AdSource adSource,
                                          PositionConfigBean.PositionConfigItem plan,
                                          IAdListener adListener,
                                          AdWorkerParams params,
                                          String requestId) {
        // A null plan becomes ad type -1, which no case matches, so the result is null. A null
        // source is read as an empty type rather than throwing.
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = plan != null ? plan.getAdType() : -1;

        if (adSourceType.equals(com.quavafen.template.TextHelper.lookupText(""))) {
                // Example: ad type 22 gives a GdtLoader22, while ad type 4 or 5 falls to default
                // and returns null.
                switch (adType) {
                    case 3:
                        // Each match builds a fresh loader and hands on all six arguments
                        // unchanged.
                        return new GdtLoader3(context, adSource, plan, adListener, params, requestId);
                    case 22:
                        return new GdtLoader22(context, adSource, plan, adListener, params, requestId);
                    case 23:
                        return new GdtLoader23(context, adSource, plan, adListener, params, requestId);
                    case 6:
                        return new GdtLoader6(context, adSource, plan, adListener, params, requestId);
                    case 7:
                        return new GdtLoader7(context, adSource, plan, adListener, params, requestId);
                    case 8:
                        return new GdtLoader8(context, adSource, plan, adListener, params, requestId);
                    case 9:
                        return new GdtLoader9(context, adSource, plan, adListener, params, requestId);
                    case 10:
                        return new GdtLoader10(context, adSource, plan, adListener, params, requestId);
                    case 11:
                        return new GdtLoader11(context, adSource, plan, adListener, params, requestId);
                    case 12:
                        return new GdtLoader12(context, adSource, plan, adListener, params, requestId);
                    case 13:
                        return new GdtLoader13(context, adSource, plan, adListener, params, requestId);
                    default:
                        return null;
                }
        }
        // Reached for any source type other than the handled one.
        return null;
    }

}
