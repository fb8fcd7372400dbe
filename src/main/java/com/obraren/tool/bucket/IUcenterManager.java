/*
 * A host-supplied settings provider held in a static slot. The app calls setService, and library
 * code reads values through getService. getService returns null until the slot is set, and a later
 * set replaces the earlier provider.
 */
package com.obraren.tool.bucket;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * The host app's settings that the library's config provider hands on; the app registers it at start.
 */
public interface IUcenterManager {

    static IUcenterManager getService() {
        return Holder.service;
    }

    static void setService(IUcenterManager service) {
        Holder.service = service;
    }

    /**
     * Interface fields are always constant, so the mutable slot lives in this nested class.
     */
    final class Holder {
        private static IUcenterManager service;
    }

    Class<?> getHomeActivityClass();

    String getAppId();

    String getBaseUrl();

    Class<?> getServiceClass();

    NotificationConfig getNotificationConfig();

    String getPushKey();

    String getSecretKey();

    String getTrackingId();

    List<Class<?>> getActivityClasses();

    String getSignature();

    String getAdAppId();

    String getChannelCode();

    String getProductId();

    String getProductAlias();

    String getDeviceToken();

    int getNetMode();

    String getPrdId();

    String getAppVersion();

    String getWxAppId();

    int getLogLevel();

    String getDebugUrl();

    String getSdkVersion();

    String getKeyAlias();

    String getPackageName();
}
