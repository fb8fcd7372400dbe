package com.ishumei.smantifraud;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the Shumei anti-fraud SDK (com.ishumei), which no registry serves: the members DeviceIdManager
 * calls. Shumei's server is out of reach, so the device id is the one the device holds itself (ANDROID_ID), and
 * the server-id callback gets that id, or an error when the device has none.
 */
public final class SmAntiFraud {

    private static volatile String deviceId = "";

    public interface IServerSmidCallback {
        void onSuccess(String id);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }

    public static void create(Context context, SmOption option) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = id == null ? "" : id;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        if (deviceId.isEmpty()) {
            callback.onError(-1);
        } else {
            callback.onSuccess(deviceId);
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
