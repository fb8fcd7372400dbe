/*
 * Creates a broadcast receiver for two looked-up actions on one data scheme, turns each
 * broadcast's data string into a package string and routes it to the listener's onInstall or
 * onUninstall. The receiver is returned whether or not it was registered, so the caller holds the
 * reference.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.template.TextHelper;

/**
 * 管理插件广播接受实例注册
 */
public class PluginReceiverRegistrar {

    public interface SchemeListener {
        /**
         * 安装监听
         */
        void onInstall(String pkg);

        /**
         * 卸载监听
         */
        void onUninstall(String pkg);
    }

    /**
     * 注册广播接受实例
     */
    public static BroadcastReceiver registerSchemeReceiver(@Nullable Context context, @Nullable SchemeListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String uriString = intent.getDataString();
                // The package string defaults to the whole data string and becomes the part after
                // the looked-up separator only when splitting yields exactly two parts; a null
                // data string stays null.
                String schemeSpecificPart = uriString;
                if (uriString != null && !uriString.isEmpty()) {
                    String[] parts = uriString.split(TextHelper.lookupText(""));
                    if (parts != null && parts.length == 2) {
                        schemeSpecificPart = parts[1];
                    }
                }
                // Any other action, or a null listener, leaves the broadcast without effect.
                if (TextHelper.lookupText("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onInstall(schemeSpecificPart);
                    }
                } else if (TextHelper.lookupText("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onUninstall(schemeSpecificPart);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TextHelper.lookupText(""));
        intentFilter.addAction(TextHelper.lookupText(""));
        intentFilter.addDataScheme(TextHelper.lookupText(""));
        // With a null context the receiver is built but never registered.
        if (context != null) {
            context.registerReceiver(receiver, intentFilter);
        }
        return receiver;
    }

}
