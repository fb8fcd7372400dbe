/*
 * A configuration provider, registered with ARouter under a path, that answers the app's settings.
 * Most getters ask IUcenterManager for its current service on every call. The app secret and user
 * agent tag come from TextHelper, and the OAID, app name and Android ID switch come from
 * AdCoreContext and AppUtils. Environment type, platform type and version code are fixed numbers,
 * and init does nothing, so no setup is needed before the getters are used.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.tool.bucket.IUcenterManager;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * The path is how ARouter finds this provider, so changing it breaks any lookup by the old path.
 */
@Route(path = "/toolconfig/config")
public class ToolConfigProvider implements AppConfigProvider {

    @Override
    public Class<?> getHomeActivityClass() {
        // The service is fetched again on each call and nothing is cached here, so every value
        // reflects the service at the moment it is read.
        return IUcenterManager.getService().getHomeActivityClass();
    }

    @Override
    public String getAppId() {
        return IUcenterManager.getService().getAppId();
    }

    @Override
    public String getAppSecret() {
        // Taken from TextHelper, not from the service as the neighbouring keys are.
        return TextHelper.lookupText("");
    }

    @Override
    public String getBaseUrl() {
        return IUcenterManager.getService().getBaseUrl();
    }

    @Override
    public Class<?> getServiceClass() {
        return IUcenterManager.getService().getServiceClass();
    }

    @Override
    public NotificationConfig getNotificationConfig() {
        return IUcenterManager.getService().getNotificationConfig();
    }

    @Override
    public String getPushKey() {
        return IUcenterManager.getService().getPushKey();
    }

    @Override
    public String getSecretKey() {
        return IUcenterManager.getService().getSecretKey();
    }

    @Override
    public String getTrackingId() {
        return IUcenterManager.getService().getTrackingId();
    }

    @Override
    public String getUserAgentTag() {
        // Also taken from TextHelper, not from the service.
        return TextHelper.lookupText("");
    }

    @Override
    public List<Class<?>> getActivityClasses() {
        return IUcenterManager.getService().getActivityClasses();
    }

    @Override
    public String getSignature() {
        return IUcenterManager.getService().getSignature();
    }

    @Override
    public String getAdAppId() {
        return IUcenterManager.getService().getAdAppId();
    }

    @Override
    public String getChannelCode() {
        return IUcenterManager.getService().getChannelCode();
    }

    @Override
    public String getProductId() {
        return IUcenterManager.getService().getProductId();
    }

    @Override
    public String getProductAlias() {
        return IUcenterManager.getService().getProductAlias();
    }

    @Override
    public String getDeviceToken() {
        return IUcenterManager.getService().getDeviceToken();
    }

    @Override
    public int getNetMode() {
        return IUcenterManager.getService().getNetMode();
    }

    @Override
    public String getOaid() {
        MdidInfo mdidInfo = AdCoreContext.getMdidInfo();
        // Returns an empty string when no device identifier info is available yet, never null.
        return mdidInfo != null ? mdidInfo.getOaid() : "";
    }

    @Override
    public String getPrdId() {
        return IUcenterManager.getService().getPrdId();
    }

    @Override
    public String getAppName() {
        // Read by AppUtils from the installed package, not from the service.
        return AppUtils.getAppName();
    }

    @Override
    public boolean isDisableAndroidId() {
        // Follows the ad core's switch, not the service's.
        return AdCoreContext.isDisableAndroidId();
    }

    @Override
    public String getAppVersion() {
        return IUcenterManager.getService().getAppVersion();
    }

    @Override
    public String getWxAppId() {
        return IUcenterManager.getService().getWxAppId();
    }

    @Override
    public int getEnvType() {
        // Fixed at 0 whatever the service holds.
        return 0;
    }

    @Override
    public int getLogLevel() {
        return IUcenterManager.getService().getLogLevel();
    }

    @Override
    public String getDebugUrl() {
        return IUcenterManager.getService().getDebugUrl();
    }

    @Override
    public String getSdkVersion() {
        return IUcenterManager.getService().getSdkVersion();
    }

    @Override
    public String getKeyAlias() {
        return IUcenterManager.getService().getKeyAlias();
    }

    @Override
    public String getPackageName() {
        return IUcenterManager.getService().getPackageName();
    }

    @Override
    public int getPlatformType() {
        // A fixed value, not taken from the service.
        return 22220;
    }

    /**
     * Intentionally empty; every getter works without it.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public int getVersionCode() {
        // Fixed here, separate from the version string that getAppVersion reads from the service.
        return 342;
    }
}
