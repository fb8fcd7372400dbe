/*
 * Guide task that starts when the network connects: registerNetworkReceiver installs a receiver
 * that calls the task's start on a CONNECTED state, and isReadyToRun gates execution on two config
 * flags.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 网络监听广播
 *
 * 网络连接之后触发任务
 */
final class NetworkTrigger extends AbstractGuideTask {

    NetworkTrigger(@NonNull final Config config) {
        super(config);
    }

    @Override
    public void registerNetworkReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        // Priority 1000 places this receiver early among receivers of an ordered broadcast; each
        // call registers a new receiver instance.
        filter.setPriority(1000);
        filter.addAction(TextHelper.lookupText(""));
        context.registerReceiver(new NetworkChangeReceiver(this), filter);
    }

    /**
     * 是否可以执行任务
     */
    @Override
    protected boolean isReadyToRun(AdConfig config) {
        // Both the enabled flag and the trigger flag must be true; either one false logs and
        // blocks the run.
        if (!config.isEnabled()) {
            LogUtils.logd(LOG_TAG, TextHelper.lookupText(""));
            return false;
        }
        if (!config.isTriggerEnabled()) {
            LogUtils.logd(LOG_TAG, TextHelper.lookupText(""));
            return false;
        }

        return true;
    }

    @Override
    protected String getTaskName() {
        return TextHelper.lookupText("");
    }

    static class NetworkChangeReceiver extends BroadcastReceiver {

        private final AbstractGuideTask owner;

        NetworkChangeReceiver(@NonNull AbstractGuideTask owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Null intents, actions other than the looked-up one, and extras that are not
            // NetworkInfo are ignored.
            if (intent == null || intent.getAction() == null) return;
            String action = intent.getAction();
            if (!TextHelper.lookupText("").equals(action)) return;
            Parcelable parcelable = intent.getParcelableExtra(TextHelper.lookupText(""));
            if (parcelable instanceof NetworkInfo) {
                NetworkInfo info = (NetworkInfo) parcelable;
                // Only CONNECTED starts the owner; other states do nothing, and each connect
                // broadcast may call start again.
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    owner.start();
                }
            }
        }
    }
}
