/*
 * Covers the mine screens. The first test opens the mine page through its route and clicks each
 * function row and the close button. The second recreates the mine activity while a fake "mine" ad
 * loader counts its loads and records its destroy calls. The third checks the about page's labels,
 * the taps on its version label and its dev-mode switch. Clicks and checks run on the main thread,
 * and await is used only where the ad loads happen asynchronously.
 */
package com.quavafen.template.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static host.LocalServer.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.quavafen.template.R;
import com.quavafen.template.databinding.ActivityAboutUsBinding;
import com.sun.net.httpserver.HttpServer;

import host.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.DevModeHelper;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Test
    public void theMineRouteListsTheFunctionsWhoseRowsOpenTheirPagesAndLogOutAndCloseFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/mine/MineActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = mine.findViewById(R.id.rv_function);
        // The function list shows five rows, and the clicks below use their positions 0, 2 and 3.
        assertEquals(5, list.getChildCount());

        list.getChildAt(0).performClick();
        // The first row starts an intent whose data is the configured server host followed by
        // "agreement".
        assertEquals(app.getString(R.string.server_host) + "agreement",
                shadowOf(mine).getNextStartedActivity().getDataString());
        list.getChildAt(2).performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AdCoreContext.hasLoggedOut());
        // The first logout click logs out with no toast; a second click after logging out shows
        // exactly one toast.
        list.getChildAt(3).performClick();
        assertTrue(AdCoreContext.hasLoggedOut());
        assertNull(ShadowToast.getLatestToast());
        list.getChildAt(3).performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        mine.findViewById(R.id.iv_close).performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void theMinePageMadeAnewShowsOneFragmentAndDropsTheAdItLoadedBefore() throws Exception {
        int[] loads = {0};
        List<AdLoader> destroyed = new ArrayList<>();
        AdWorker.registerLoaderFactory("mine", (context, source, plan, adListener, params, codeId) ->
                new AdLoader(context, source, plan, adListener, params, codeId) {
                    // Each new page instance starts one load, so the count reaches 2 only after
                    // the recreated activity has loaded its own ad.
                    protected void loadAfterInit() { loads[0]++; }

                    protected void doShow(Activity activity) { }

                    public void destroy() { destroyed.add(this); }
                });
        HttpServer server = LocalServer.serve(exchange -> "{\"code\":0,\"data\":{\"\":[{\"\":\"mine\"}]}}".getBytes());
        try {
            ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class).setup();
            await(() -> loads[0] == 1);
            mine.recreate();
            // ">= 2" allows for an extra load; what matters is that the recreated page loaded
            // again.
            await(() -> loads[0] >= 2);
            // Recreating the activity must not add a second MineFragment on top of the one
            // restored from the old state.
            assertEquals(1, mine.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MineFragment).count());
            // The ad loaded by the first instance is destroyed once when that instance goes away.
            assertEquals(1, destroyed.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theAboutPageShowsNameAndVersionCountsDownTheVersionTapsAndItsSwitchTurnsDevModeOnAndOff() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ActivityAboutUsBinding binding = about.binding;
        assertEquals(AppUtils.getAppName(), binding.appName.getText().toString());
        assertEquals(AppUtils.getAppVersionName(), binding.appVersion.getText().toString());

        // Eight taps on the version label show four toasts, and the info group stays hidden.
        for (int i = 0; i < 8; i++) {
            binding.appVersion.performClick();
        }
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(View.GONE, binding.infoGroup.getVisibility());

        // The logcat switch sets DevModeHelper's state on each click, turning it on and then off.
        binding.logcatSwitch.performClick();
        assertTrue(DevModeHelper.isEnabled());
        binding.logcatSwitch.performClick();
        assertFalse(DevModeHelper.isEnabled());
    }
}
