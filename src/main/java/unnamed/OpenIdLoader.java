/*
 * Obtains a device open ID from the cn.shuzilm.core Main library and reports it through a
 * callback, racing the request against a main-thread timeout. fetchOpenId arms the timeout and
 * initialises Main with the given key. After DELAY_MS it asks for the ID on a worker thread. A
 * timeout reports CODE_TIMEOUT and clears the callback, so a late result is dropped. A result
 * cancels the timeout and reports success only for a non-empty ID matching none of three looked-up
 * strings.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

public class OpenIdLoader {

    /**
     * openid 回调接口
     */
    public interface OpenIdCallback {
        /**
         * openid请求成功回调
         *
         * @param openId openid
         */
        void onSuccess(@NonNull String openId);

        /**
         * openid请求失败回调
         *
         * @param code see {@link #CODE_FAILED}, {@link #CODE_TIMEOUT} ...
         */
        void onFailure(int code);
    }

    /**
     * 请求失败
     */
    public static final int CODE_FAILED = -1;
    /**
     * 请求超时
     */
    public static final int CODE_TIMEOUT = 500;

    /**
     * Set to null after a timeout; both result paths check it, so nothing is reported after a
     * timeout.
     */
    private OpenIdCallback callback;

    public OpenIdLoader(OpenIdCallback callback) {
        this.callback = callback;
    }

    /**
     * 请求延迟
     */
    public static final int DELAY_MS = 200;

    /**
     * Counted from the fetchOpenId call, so it includes the DELAY_MS wait before the request.
     */
    private static final long TIMEOUT_MS = 3000;

    private Handler timeoutHandler;
    private Runnable timeoutTask;

    /**
     * Runs on the main looper.
     */
    private void onTimeout() {
        if (callback == null) {
            return;
        }

        callback.onFailure(CODE_TIMEOUT);
        LogUtils.loge(null, TextHelper.lookupText(""));

        callback = null;
    }

    public void fetchOpenId(Context context, String keyId) {
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        timeoutHandler.postDelayed(timeoutTask, TIMEOUT_MS);

        Main.init(context, keyId);
        Main.setConfig(TextHelper.lookupText(""), TextHelper.lookupText(""));
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {

                Main.getOpenAnmsID(context, new Listener() {

                    @Override
                    public void handler(String allId) {
                        // 请求回来, 删除超时任务
                        if (null != timeoutHandler) {
                            // Cancels the pending timeout; clearing the fields makes a second
                            // response skip this step.
                            timeoutHandler.removeCallbacks(timeoutTask);

                            timeoutTask = null;
                            timeoutHandler = null;
                        }

                        if (!TextUtils.isEmpty(allId)
                                && !TextHelper.lookupText("").equals(allId)
                                && !TextHelper.lookupText("").equals(allId)
                                && !TextHelper.lookupText("").equals(allId)) {

                            LogUtils.loge(null, TextHelper.lookupText("") + allId);

                            if (callback != null) {
                                callback.onSuccess(allId);
                            }

                        } else {
                            LogUtils.loge(null, TextHelper.lookupText("") + allId);

                            // A failure leaves the callback set, unlike a timeout.
                            if (callback != null) callback.onFailure(CODE_FAILED);
                        }
                    }
                });
            }
        }, DELAY_MS);
    }
}
