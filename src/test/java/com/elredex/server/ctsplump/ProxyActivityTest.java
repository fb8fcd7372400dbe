/*
 * Robolectric check that each of three activities finishes itself during onCreate when started
 * with no delegate to forward to.
 */
package com.elredex.server.ctsplump;

import static org.junit.Assert.assertTrue;

import com.elredex.server.ctsplump.elevateguardian.GlideadventActivity;
import com.elredex.server.ctsplump.embodypetition.BasementcontroversyActivity;
import com.elredex.server.ctsplump.extinctcontribution.ShaftcarveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

    @Test
    public void aProxyActivityWithNoDelegateFinishes() {
        // Only create is driven, so isFinishing being true means finish was already called inside
        // onCreate on a plain intent.
        assertTrue(Robolectric.buildActivity(GlideadventActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(BasementcontroversyActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ShaftcarveActivity.class).create().get().isFinishing());
    }
}
