/*
 * Builds an app id once and keeps it in a static field for all later calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.tool.router.ProviderRouter;

/**
 * AppId提供者
 */
public class AppIdProvider {

    private static String cachedAppId;

    public static String getAppId(Context context){
        // An empty cached value counts as absent, so an empty id is rebuilt on the next call.
        if(!TextUtils.isEmpty(cachedAppId)){
            return cachedAppId;
        }
        // With a non-empty prefix the id is the prefix plus the Android id; otherwise it is the
        // configured product id between two looked-up text pieces.
        String appId = ProviderRouter.getInstance().getIdProvider().getIdPrefix();
        if(TextUtils.isEmpty(appId)){
            appId = TextHelper.lookupText("") + ProviderRouter.getInstance().getConfigProvider().getPrdId() + TextHelper.lookupText("");
        }
        else {
            appId = appId + AndroidIdProvider.getAndroidId(context);
        }
        cachedAppId = appId;
        return appId;
    }
}
