/*
 * Loads and shows ads for one position. load fetches the position config, builds a loader for each
 * platform that has a registered factory and starts them all. Every loader reports back through
 * its own LoaderListener, which counts down the pending total and fires the caller's loaded or
 * failed callback once, when the last result comes in. show picks the loaded ad with the highest
 * ecpm, tells every loaded loader which one won and shows it. Impression, click and close events
 * are reported to statistics and then forwarded.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoaderFactory;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;
import com.quavafen.template.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdAppRecord;
import unnamed.AdPreloadManager;
import unnamed.AdStatisticsReporter;
import unnamed.CsjLoaderFactory;
import unnamed.GdtLoaderFactory;
import unnamed.InstallClickTracker;
import unnamed.KuaishouLoaderFactory;
import unnamed.PositionConfigLoader;

/**
 * 加载并展示一个广告位的广告：按广告位配置为每个广告源建加载器，全部返回后报告结果，展示价格最高的
 */
public class AdWorker {

    /**
     * Static and shared by every AdWorker, so a registration affects all later loads.
     */
    private static final Map<String, AdLoaderFactory> FACTORIES = new HashMap<>();

    static {
        // 各广告联盟按其名登记（联盟名是隐藏字符串）
        registerLoaderFactory(TextHelper.lookupText(""), new CsjLoaderFactory());
        // Static method references are accepted as AdLoaderFactory, so each takes the same
        // arguments as createLoader.
        registerLoaderFactory(TextHelper.lookupText(""), KuaishouLoaderFactory::createLoader);
        registerLoaderFactory(TextHelper.lookupText(""), BaiduLoaderFactory::createLoader);
        registerLoaderFactory(TextHelper.lookupText(""), GdtLoaderFactory::createLoader);
    }

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final IAdListener listener;
    /**
     * Every loader built for this position, whether it fills or not; destroy walks this list.
     */
    private final List<AdLoader> loaders = new ArrayList<>();
    /**
     * Only loaders that reported a successful load, in arrival order; show chooses from these.
     */
    private final List<AdLoader> loaded = new ArrayList<>();
    /**
     * The number of loaders still waiting to report; it reaches 0 once every loader has given one
     * outcome.
     */
    private int pending;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /**
     * 登记一个广告联盟的加载器工厂
     */
    public static void registerLoaderFactory(String sourceType, AdLoaderFactory factory) {
        // A second registration under the same name replaces the earlier factory.
        FACTORIES.put(sourceType, factory);
    }

    /**
     * 普通缓存池的键：广告位
     */
    public String getNormalCacheKey() {
        // Ads cached in the normal pool are grouped by position id alone.
        return request.getPositionId();
    }

    /**
     * 应用的广告位都按普通模式加载：不填充虚拟广告位缓存，也不填充高价池
     */
    public boolean isNormalMode() {
        return true;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return false;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return false;
    }

    public boolean isFillHighEcpmPoolMode() {
        return false;
    }

    public void load() {
        // Tells the preload manager a load has begun; successful loaders are reported to it later.
        AdPreloadManager.getInstance().onLoadStart();
        PositionConfigLoader.load(context, request.getPositionId(), new ICommonRequestListener<PositionConfigBean>() {
            @Override
            public void onSuccess(PositionConfigBean config) {
                // A platform with no factory, or a factory that returns null, is skipped without
                // error.
                for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
                    AdLoaderFactory factory = FACTORIES.get(item.getAdPlatform());
                    // The listener must exist before the loader because the factory takes it; the
                    // loader is stored back into it once built.
                    LoaderListener loaderListener = new LoaderListener();
                    loaderListener.loader = factory == null ? null : factory.createLoader(context,
                            new AdSource(item.getAdPlatform()), item, loaderListener, params, item.getAdId());
                    if (loaderListener.loader != null) {
                        // Gives the loader a back-reference to this worker.
                        loaderListener.loader.setTargetWorker(AdWorker.this);
                        loaders.add(loaderListener.loader);
                    }
                }
                // Set before any loader starts, so a loader that calls back at once, inside
                // load(), still counts down from the right total.
                pending = loaders.size();
                if (pending == 0) {
                    // Calls this callback's own onFail, which passes the message on to the caller.
                    onFail("no ad loader for position " + request.getPositionId());
                    return;
                }
                // Loops over a copy, so a callback that calls destroy and clears loaders during a
                // load does not break the loop.
                for (AdLoader loader : new ArrayList<>(loaders)) {
                    loader.load();
                }
            }

            @Override
            public void onFail(String msg) {
                if (listener != null) {
                    listener.onAdFailed(msg);
                }
            }
        });
    }

    /**
     * Strict greater-than keeps the first of equal bids: for ecpms 3.0, 5.0, 5.0 the second loader
     * wins. With nothing loaded, nothing is shown and no callback fires.
     */
    public void show(Activity activity) {
        AdLoader best = null;
        for (AdLoader loader : loaded) {
            if (best == null || loader.getEcpm() > best.getEcpm()) {
                best = loader;
            }
        }
        if (best != null) {
            for (AdLoader loader : loaded) {
                // Every loaded loader hears the result, including the winner itself.
                loader.notifyWinner(best);
            }
            best.show(activity);
        }
    }

    public void destroy() {
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
        // Both lists are emptied, so show after destroy does nothing.
        loaders.clear();
        loaded.clear();
    }

    /**
     * 一个加载器的回调：加载结果汇总后报告一次，展示、点击、关闭直接转给调用方
     */
    private class LoaderListener implements IAdListener {

        /**
         * Assigned right after the factory returns; every callback here reads the loader's
         * statistics bean through it.
         */
        private AdLoader loader;

        /**
         * Each loader must give one load outcome. For three loaders with one failure, the third
         * callback brings pending from 1 to 0, loaded holds two, and onAdLoaded fires once.
         */
        private void finish(AdLoader succeed) {
            if (succeed != null) {
                loaded.add(succeed);
                AdPreloadManager.getInstance().onLoadSuccess(succeed);
            }
            // The caller hears only the combined result, after the last loader reports.
            if (--pending == 0 && listener != null) {
                // The failure message names the position, not the loaders' own errors.
                if (loaded.isEmpty()) {
                    listener.onAdFailed("no ad filled for position " + request.getPositionId());
                } else {
                    listener.onAdLoaded();
                }
            }
        }

        @Override
        public void onAdLoaded() {
            // Request and load result are both reported with code 200 before counting down.
            AdStatisticsReporter.reportAdRequest(loader.getStatisticsAdBean(), 200);
            AdStatisticsReporter.reportAdLoadResult(loader.getStatisticsAdBean(), 200, "");
            finish(loader);
        }

        @Override
        public void onAdFailed(String msg) {
            // The loader's own message is dropped; only the combined failure reaches the caller.
            finish(null);
        }

        @Override
        public void onAdShowed() {
            // The impression is reported before the caller is told.
            AdStatisticsReporter.reportAdImpression(loader.getStatisticsAdBean(), 200, "");
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdClicked() {
            AdStatisticsReporter.reportAdClick(loader.getStatisticsAdBean());
            // Each click also records the ad's app in the install click tracker, built from the
            // same statistics bean.
            InstallClickTracker.getInstance().addInstall(AdAppRecord.create(loader.getStatisticsAdBean()));
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            // The close is reported before it is forwarded.
            AdStatisticsReporter.reportAdClose(loader.getStatisticsAdBean());
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdShowFailed() {
            // Show failures and the video and reward events below are forwarded without any
            // statistics report.
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }
    }
}
