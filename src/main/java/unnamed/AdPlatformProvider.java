/*
 * An ARouter provider of an ad platform's identifiers. Among the defaults, getSensorsTestUrl falls
 * back to getSensorsUrl and getProductName to getName, so implementing getName alone also sets the
 * product name.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.network.AccountHelper;

public interface AdPlatformProvider extends IProvider {
    String getAppKey();

    String getPosition();

    String getExtraParam();

    String getChannel();

    String getSlotType();

    String getVersion();

    String getName();

    default String getSensorsUrl() {
        return AccountHelper.buildUrl("");
    }

    default String getSensorsTestUrl() {
        return getSensorsUrl();
    }

    default String getProductName() {
        return getName();
    }
}
