package com.obraren.sceneadsdk.adcore.utils.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchUtilsTest {

    // A launch parameter of a type that no handler knows goes through every link to the chain's end, which declines it.
    @Test
    public void unknownTypeRunsThroughTheChainUnhandled() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(LaunchUtils.launch(app, "{\"type\":\"unknown\",\"param\":{\"url\":\"http://localhost:8765/\"}}", 0, new SceneAdPath()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
