/*
 * Robolectric test of the hot-search adapter. It binds three rows and checks their count text and
 * rank colours, then an ad container that shows only on the second row and hides when that row is
 * rebound, then a title click reaching the listener. Ads come from a local HTTP server's config
 * and a loader factory registered for the source that config names, which reports a load at once.
 */
package com.obraren.browser.search.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.obraren.browser.search.bean.HotWordBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.sun.net.httpserver.HttpServer;

import host.LocalServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceConfig;

@RunWith(RobolectricTestRunner.class)
public class SearchHotAdapterTest {

    @Test
    public void rowsShowRankTitleAndCountAndTheThirdLoadsItsAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The local server answers each request with the same fixed config, whose one item names
        // the source the factory below handles.
        HttpServer server = LocalServer.serve(exchange -> "{\"code\":0,\"data\":{\"\":[{\"\":\"9\"}]}}".getBytes());
        // The loader skips any real ad network: loadAfterInit reports a load right away and doShow
        // draws nothing. The container's visibility therefore depends only on the adapter.
        AdWorker.registerLoaderFactory("9", (context, source, plan, adListener, params, codeId) ->
                new AdLoader(context, source, plan, adListener, params, codeId) {
                    protected void loadAfterInit() {
                        adListener.onAdLoaded();
                    }

                    protected void doShow(Activity shown) {
                    }
                });
        // The flag is switched off for this run and switched back on in the finally block, even if
        // polling throws.
        PreferenceConfig.setFeatureEnabled(false);
        List<String> clicked = new ArrayList<>();
        // Ranks 1, 3 and 4 with counts 150000000, 20000 and 5 exercise the hundred-million,
        // ten-thousand and plain count formats.
        SearchHotAdapter adapter = new SearchHotAdapter(List.of(new HotWordBean(1, "a", 150000000),
                new HotWordBean(3, "c", 20000), new HotWordBean(4, "d", 5)));
        adapter.setItemClickListener((position, word) -> clicked.add(word.getTitle()));
        List<SearchHotAdapter.ViewHolder> rows = new ArrayList<>();
        // Rows are created and bound by hand with no RecyclerView, so row i shows item i.
        for (int i = 0; i < 3; i++) {
            SearchHotAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(row, i);
            rows.add(row);
        }
        try {
            // Polls up to 300 times at 10 ms, about three seconds, idling the main looper each
            // time so that callbacks from the ad load can reach row 1's container.
            for (int i = 0; i < 300 && rows.get(1).getAdContainer().getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
            PreferenceConfig.setFeatureEnabled(true);
        }
        // 150000000 shows as 1亿 rather than 1.5亿, so the fraction is dropped. 20000 becomes 2w,
        // and 5 stays a plain count with 个.
        assertEquals("1亿人在搜", rows.get(0).getHotNumView().getText().toString());
        assertEquals("2w人在搜", rows.get(1).getHotNumView().getText().toString());
        assertEquals("5个人在搜", rows.get(2).getHotNumView().getText().toString());
        // Row 1 (rank 3) expects a red index and row 2 (rank 4) a gold one.
        assertEquals(0xfff51f1f, rows.get(1).getIndexView().getCurrentTextColor());
        assertEquals(0xffddbb32, rows.get(2).getIndexView().getCurrentTextColor());
        assertEquals(View.VISIBLE, rows.get(1).getAdContainer().getVisibility());
        assertEquals(View.GONE, rows.get(2).getAdContainer().getVisibility());
        // Rebinding row 1 to position 2 must hide its container, so a reused holder does not keep
        // the earlier ad.
        adapter.onBindViewHolder(rows.get(1), 2);
        assertEquals(View.GONE, rows.get(1).getAdContainer().getVisibility());
        // Clicking a title passes the bound word, so the listener records only d.
        rows.get(2).getTitleView().performClick();
        assertEquals(List.of("d"), clicked);
    }
}
