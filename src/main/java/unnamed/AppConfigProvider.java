/*
 * A getter-only ARouter provider interface. An implementation supplies ids, keys, names and URLs
 * as strings, and the home activity, a service and a list of activities as Class objects. It also
 * gives modes, levels and version numbers as ints, the Android ID switch as a boolean, and a
 * NotificationConfig.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import net.keep.NotificationConfig;

public interface AppConfigProvider extends IProvider {
    Class<?> getHomeActivityClass();

    String getAppId();

    String getAppSecret();

    String getBaseUrl();

    Class<?> getServiceClass();

    NotificationConfig getNotificationConfig();

    String getPushKey();

    String getSecretKey();

    String getTrackingId();

    String getUserAgentTag();

    List<Class<?>> getActivityClasses();

    String getSignature();

    String getAdAppId();

    String getChannelCode();

    String getProductId();

    String getProductAlias();

    String getDeviceToken();

    int getNetMode();

    String getOaid();

    String getPrdId();

    String getAppName();

    boolean isDisableAndroidId();

    String getAppVersion();

    String getWxAppId();

    int getEnvType();

    int getLogLevel();

    String getDebugUrl();

    String getSdkVersion();

    String getKeyAlias();

    String getPackageName();

    int getPlatformType();

    int getVersionCode();
}
