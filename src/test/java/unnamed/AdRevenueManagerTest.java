/*
 * Tests AdRevenueManager through new instances made with its private constructor, each one
 * standing for the app after a restart. One test serves an ecpm table from LocalServer and checks
 * the order of lookups; the other records the ecpm of a shown ad and reads the accumulated ARPU
 * back from a second instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import host.LocalServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRevenueManagerTest {

    /** a fresh manager, as after a restart */
    static AdRevenueManager start() throws Exception {
        // The constructor is private, so reflection is used and each call makes a separate
        // instance; anything a later instance reads comes from outside the object.
        Constructor<AdRevenueManager> constructor = AdRevenueManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void eCpmIsLookedUpBySourceAndPositionThenByPositionType() throws Exception {
        HttpServer server = LocalServer.serve(exchange -> ("{\"code\":0,\"data\":{\"sourceEcpmList\":[{\"sourceType\":"
                + "\"CSJ\",\"positionId\":\"p1\",\"ecpm\":\"30\"}],\"positionEcpmList\":[{\"positionType\":5,\"ecpm\":\"12\"}]}}").getBytes());
        AdRevenueManager manager = start();
        try {
            // Right after construction the table has not arrived, so the lookup is null; the loop
            // then idles the looper for up to about 3 s until the server's answer has been
            // applied.
            assertNull(manager.getCachedEcpm(5, "CSJ", "p1"));
            for (int i = 0; i < 300 && manager.getCachedEcpm(5, "CSJ", "p1") == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
        }
        assertEquals(new BigDecimal("30"), manager.getCachedEcpm(5, "CSJ", "p1"));
        // There is no source entry for GDT with p2, so the lookup falls back to the entry for
        // position type 5, which holds 12; type 6 has neither entry and gives null.
        assertEquals(new BigDecimal("12"), manager.getCachedEcpm(5, "GDT", "p2"));
        assertNull(manager.getCachedEcpm(6, "GDT", "p2"));
    }

    @Test
    public void theArpuOfAShownAdIsReportedAndKeptAcrossRestarts() throws Exception {
        List<String> heard = new ArrayList<>();
        // An ecpm of 50 is expected to give 5.000, a tenth of it to three decimals, both for the
        // callback and for a new instance's accumulated ARPU.
        start().recordEcpm(5, "CSJ", "p1", 50, heard::add);
        assertEquals(List.of("5.000"), heard);
        assertEquals(new BigDecimal("5.000"), start().getAccumulatedArpu());
    }
}
