/*
 * Follows the app's start path under Robolectric. The launcher intent resolves to LaunchActivity,
 * which finishes and starts LaunchAdActivity. With no ad server answering, the splash moves on to
 * MainActivity, which stays open. Each step is built from the intent the previous activity
 * started.
 */
package com.quavafen.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quavafen.template.module.launch.LaunchActivity;
import com.quavafen.template.module.launch.LaunchAdActivity;
import com.quavafen.template.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherGoesThroughTheSplashToMainActivity() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());

        // setup runs the launcher through create, start and resume, and it must have finished
        // itself by then.
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        assertTrue(launcher.isFinishing());
        Intent splash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LaunchAdActivity.class.getName(), splash.getComponent().getClassName());

        // no server answers, so no splash ad comes and the splash goes on to MainActivity
        Activity splashActivity = Robolectric.buildActivity(LaunchAdActivity.class, splash).setup().get();
        // The splash may start its next activity only later, so the test polls up to 300 rounds of
        // 10 ms. Each round idles the main looper and checks the splash's started intents.
        Intent main = null;
        for (int i = 0; i < 300 && main == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            main = shadowOf(splashActivity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Built from the splash's own intent, so any extras it carries reach MainActivity.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(!mainActivity.isFinishing());
    }
}
