/*
 * Fans each ad load-start and load-success event out to a fixed list of preloaders, submitting one
 * background task per preloader. Whatever value a preloader later passes to its callback is
 * uploaded as a device-activation event tagged with that preloader's event type. The singleton is
 * built lazily through the holder class, and the list is filled once in the constructor and never
 * changed after that.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.thread.BackgroundExecutor;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 把广告加载事件分发给各个处理器
 */
public class AdPreloadManager implements AdLoadCallback {

    /**
     * JVM class initialization creates INSTANCE on the first getInstance call, and it is
     * thread-safe without any lock.
     */
    private static class InstanceHolder {
        private static final AdPreloadManager INSTANCE = new AdPreloadManager();
    }

    private final List<AdPreloader> loaders = new ArrayList<>();

    public static AdPreloadManager getInstance() {
        return AdPreloadManager.InstanceHolder.INSTANCE;
    }

    /**
     * The order of these additions is the order in which tasks are submitted for each event.
     */
    private AdPreloadManager() {
        loaders.add(AdRevenueManager.getInstance());
        loaders.add(new EcpmTracker());
        loaders.add(new EcpmPriceHandler());
        loaders.add(new EcpmReporter());
        loaders.add(new ShowCountRecorder());
        loaders.add(new AttributionCountLimiter());
    }

    /**
     * Each call to the callback becomes a separate upload, at whatever time the preloader chooses
     * to call it.
     */
    private void notifyAdLoaded(final AdPreloader loader, AdLoader adLoader) {
        loader.onAdLoaded(adLoader, new AdPreloader.RevenueCallback() {
            @Override
            public void onResult(final String value) {
                DeviceActivateManager.getInstance().uploadEvent(loader.getEventType(), value);
            }
        });
    }

    private void notifyLoadStart(final AdPreloader loader) {
        loader.onLoadStart(new AdPreloader.RevenueCallback() {
            @Override
            public void onResult(final String value) {
                DeviceActivateManager.getInstance().uploadEvent(loader.getEventType(), value);
            }
        });
    }

    @Override
    public void onLoadStart() {
        for (final AdPreloader loader : loaders) {
            BackgroundExecutor.execute(() -> notifyLoadStart(loader));

        }
    }

    @Override
    public void onLoadSuccess(AdLoader adLoader) {
        // A null loader is dropped before any task is queued, so preloaders never receive null in
        // onAdLoaded.
        if (adLoader == null) {
            return;
        }
        for (final AdPreloader loader : loaders) {
            BackgroundExecutor.execute(() -> notifyAdLoaded(loader, adLoader));

        }
    }

}
