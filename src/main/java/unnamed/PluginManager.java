/*
 * Gates plugin set-up behind a static enabled flag; while the flag is false, every entry point
 * returns at once. The expected order is attachPlugins during attachBaseContext, then prepare to
 * copy assets into the cache, then loadPlugins. loadPlugins starts a load through
 * PluginDownloadManager at most once per 30-minute window and runs PluginAPI.initPlugins when the
 * load completes. initPlugins instead fetches commerce data and initialises right away, with no
 * throttling.
 */
package unnamed;

import android.content.Context;

import com.cyz.virtualapk.hostlib.PluginAPI;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 插件化管理器
 */
public class PluginManager {

    /** 两次加载之间的最小间隔（毫秒） */
    private static final long MIN_INTERVAL_MS = 30 * 60 * 1000L;

    private static final int MAX_RETRY_COUNT = 30;

    /**
     * Starts false, so nothing happens until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    /** 上一次触发插件加载的时间戳，用于节流控制。 */
    private static long lastInitTime = 0L;

    /**
     * 设置插件化开关
     *
     * @param enable 是否开启
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * attachBaseContext 阶段调用，绑定宿主 Context
     *
     * @param context 宿主 Context
     */
    public static void attachPlugins(Context context) {
        if (!enabled) {
            return;
        }
        PluginAPI.attachBaseContext(context);
    }

    /**
     * 准备插件缓存
     *
     * @param context 应用 Context
     */
    public static void prepare(Context context) {
        if (!enabled) {
            return;
        }
        PluginCacheUtils.copyAssetsToCache(context);
    }

    /**
     * 触发插件加载，完成后初始化所有插件
     *
     * @param context 应用 Context
     */
    public static void loadPlugins(Context context) {
        if (!enabled) {
            return;
        }

        // 距上一次触发不超过 30 分钟时，跳过本次请求
        synchronized (PluginManager.class) {
            // The check and the update share the class lock, so two threads cannot both pass. For
            // example, with lastInitTime 1,000,000, a call at 2,800,000 (a gap of exactly
            // 1,800,000) is skipped, while a call at 2,800,001 proceeds.
            if (lastInitTime != 0L && System.currentTimeMillis() - lastInitTime <= MIN_INTERVAL_MS) {
                LogUtils.logw(TextHelper.lookupText(""),
                        TextHelper.lookupText(""));
                return;
            }
            // The timestamp is stored before the load starts, so a load that fails still blocks
            // new requests for the rest of the window.
            lastInitTime = System.currentTimeMillis();
        }

        PluginDownloadManager.getInstance(context).startPluginLoad(
            context,
            PluginAPI.getHostVersion(),
            () -> PluginAPI.initPlugins(context)
        );
    }

    /**
     * 以宿主版本发起请求并初始化所有插件
     *
     * @param context 应用 Context
     */
    public static void initPlugins(Context context) {
        if (!enabled) {
            return;
        }
        // The fetch is started before initPlugins, and initialisation does not wait for its
        // result.
        new CommerceNetController(context).fetchCommerceData(PluginAPI.getHostVersion(), null, null);
        PluginAPI.initPlugins(context);
    }
}
