/*
 * Checks AdPoolCache's loader pools using bare AdLoaders whose ecpm, priority and cache expiry are
 * set directly. The normal strategy's per-position pool is expected to prefer the lower priorityS,
 * and to pass over a loader with expiry 0 and one that has been shown. Loaders priced above the
 * threshold are expected to move from a prefixed high-ecpm pool to the default pool, which is
 * keyed by ad type and serves the highest price first, while cheaper loaders move to the normal
 * pool.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdCacheConfig;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPoolCacheTest {

    /**
     * The instance initializer of the anonymous subclass copies price into ecpm, priority into
     * priorityS and expireMinutes into cacheExpireTime; type becomes the position type, which the
     * default pool uses as its key.
     */
    static AdLoader loader(int type, double price, int priority, int expireMinutes) {
        return new AdLoader(RuntimeEnvironment.getApplication(), new AdSource("7"),
                new PositionConfigBean.PositionConfigItem("7", type, "c"), null, null, "c") {
            {
                ecpm = price;
                priorityS = priority;
                cacheExpireTime = expireMinutes;
            }

            protected void loadAfterInit() { }

            protected void doShow(Activity activity) { }
        };
    }

    @Test
    public void thePositionPoolHandsBackTheBestUnexpiredUnshownLoader() {
        NormalLoaderPool pool = AdPoolCache.getNormalStrategy();
        AdLoader second = loader(5, 0, 2, 30), best = loader(5, 0, 1, 30);
        pool.putLoader("pos", second);
        pool.putLoader("pos", best);
        pool.putLoader("pos", loader(5, 0, 0, 0));
        // Priority 1 beats priority 2, and the priority 0 loader has expiry 0 and is not handed
        // out; peekLoader returns the best loader without removing it.
        assertSame(best, pool.peekLoader("pos"));
        // Once best is shown, getLoader passes over it and returns the priority 2 loader.
        best.show(Robolectric.buildActivity(Activity.class).get());
        assertSame(second, pool.getLoader("pos"));
        pool.removeLoader("pos");
        assertNull(pool.peekLoader("pos"));
    }

    @Test
    public void highPricedLoadersMoveToTheSharedPoolWhichServesTheHighestPriceFirst() {
        AdLoader high = loader(91, 50, 0, 30), higher = loader(91, 80, 0, 30), low = loader(91, 10, 0, 30);
        HighEcpmLoaderPool highEcpm = AdPoolCache.createPrefixedStrategy("t");
        highEcpm.addLoader("pos2", high);
        highEcpm.addLoader("pos2", low);
        highEcpm.addLoader("pos2", higher);
        // A threshold of 40 lies between low (10) and high (50), so only high and higher should
        // move to the shared pool. The threshold is set back to null afterwards, so later code
        // sees no threshold.
        AdCacheConfig.setCachePriceThreshold(40.0);
        AdPoolCache.getNormalStrategy().transferLoaders("pos2", highEcpm);
        AdCacheConfig.setCachePriceThreshold(null);
        // The default pool is keyed by type "91" and gives the loader priced 80 before the one
        // priced 50; after higher is shown, high comes next.
        assertSame(higher, AdPoolCache.getDefaultStrategy().getLoader("91"));
        higher.show(Robolectric.buildActivity(Activity.class).get());
        assertSame(high, AdPoolCache.getDefaultStrategy().getLoader("91"));
        // low stays under the threshold and ends up in the normal pool under its position, and the
        // high-ecpm pool is left empty.
        assertSame(low, AdPoolCache.getNormalStrategy().getLoader("pos2"));
        assertNull(highEcpm.getLoader("pos2"));
    }
}
