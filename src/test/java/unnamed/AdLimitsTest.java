/*
 * Exercises two request limiters and the ordering of CachedLoader wrappers. The first test reads
 * each limiter's track result as a code, 0 before any limit applies and non-zero while blocked,
 * and moves time with Robolectric's system clock. The second checks that compareTo on two
 * share-pool loaders of equal ecpm is antisymmetric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLimitsTest {

    @Test
    public void theLimitersBlockRequestsAsConfigured() {
        FrequencyLimiter window = new FrequencyLimiter();
        // After one logged request, track returns 6, and it stays 6 until 60 seconds of clock time
        // pass, matching the first argument.
        window.configure(60, 1);
        window.log("code", "u1", "");
        assertEquals(6, window.track("id", "", "", false, false));
        // A report after the log does not lift the block; only the clock advance does.
        window.report("code", "u1", "", 0, "");
        assertEquals(6, window.track("id", "", "", false, false));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        assertEquals(0, window.track("id", "", "", false, false));

        FailureLimiter afterFailure = new FailureLimiter();
        // "pos" is listed, so a key tracked against it falls under this limiter; nothing has
        // failed yet, so the first track gives 0.
        afterFailure.setConfig(100, List.of("pos"));
        assertEquals(0, afterFailure.track("k", "", "pos", false, false));
        // A report with code 20001 blocks key k, so track gives 5, and a later report with code 0
        // clears it again.
        afterFailure.report("id", "k", "", 20001, "");
        assertEquals(5, afterFailure.track("k", "", "pos", false, false));
        afterFailure.report("id", "k", "", 0, "");
        assertEquals(0, afterFailure.track("k", "", "pos", false, false));
    }

    @Test
    public void cachedLoadersOfEqualEcpmOrderConsistently() {
        // Both loaders are set up the same way, so their ecpm is equal; the assertion holds only
        // when the two compareTo calls have opposite signs or both return 0.
        CachedLoader a = CachedLoader.wrap(sharePoolLoader());
        CachedLoader b = CachedLoader.wrap(sharePoolLoader());
        assertEquals(-Integer.signum(a.compareTo(b)), Integer.signum(b.compareTo(a)));
    }

    AdLoader sharePoolLoader() {
        // The context, source, plan, listener and params are all null, and both hooks are empty,
        // so this loader never loads or shows an ad.
        AdLoader loader = new AdLoader(null, null, null, null, null, "p") {
            protected void loadAfterInit() {
            }

            protected void doShow(Activity activity) {
            }
        };
        loader.setAdCodeSharePoolCache();
        return loader;
    }
}
