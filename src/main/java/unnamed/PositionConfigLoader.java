/*
 * Fetches the server's ad config asynchronously and turns each item into a PositionConfigItem of a
 * new PositionConfigBean. Each source id is also registered with AdSourceConfigLoader. The
 * listener then gets the bean or a failure, and positionId appears only in the failure message.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;

/**
 * 广告位配置：服务器的广告配置（AdConfigRequest）里每一项是一个广告源，
 * 其 name 是广告联盟，type 是广告类型，id 是广告联盟的广告位 id
 */
public final class PositionConfigLoader {

    public static void load(Context context, String positionId, ICommonRequestListener<PositionConfigBean> listener) {
        new AdConfigRequest(context).requestConfig(config -> {
            // A missing config or a missing item list fails the whole request, while an empty list
            // still succeeds with an empty bean.
            if (config == null || config.items == null) {
                listener.onFail("no ad config for position " + positionId);
                return;
            }
            PositionConfigBean bean = new PositionConfigBean();
            for (AdConfigItem item : config.items) {
                int adType;
                try {
                    // A non-numeric type such as "abc" becomes -1 instead of aborting the loop, so
                    // the item is still kept.
                    adType = Integer.parseInt(item.type);
                } catch (NumberFormatException e) {
                    adType = -1;
                }
                // Registered before the item joins the bean, keyed by the network's ad id and
                // carrying the same parsed type.
                AdSourceConfigLoader.put(item.id, new AdSourceIDConfig(item.name, adType));
                PositionConfigBean.PositionConfigItem configItem = new PositionConfigBean.PositionConfigItem(item.name, adType, item.id);
                // The icon flag is true only for a non-null, non-empty value, so "" gives false.
                configItem.setUseIcon(item.icon != null && !item.icon.isEmpty());
                bean.getAdConfig().add(configItem);
            }
            listener.onSuccess(bean);
        });
    }
}
