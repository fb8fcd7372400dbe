/*
 * Runs the home tab of MainActivity and its view model against a local server whose handler
 * answers by request path. The handler answers with fastjson bodies and sets code 1 whenever it
 * has no data for the request. Volatile flags set at the start of a test choose which answers fail
 * or come back empty. The handler records the channel of every feed request in channelsAsked so
 * that tests can check the order of channel loads. openTab, row and loadMore drive the fragment
 * the way a user would, and each test then polls with await until the asynchronous results reach
 * the adapter or the LiveData.
 */
package com.quavafen.template.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static host.LocalServer.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.content.ContentActivity;
import com.quavafen.template.databinding.FragmentHomeBinding;
import com.quavafen.template.module.home.adapter.NewsAdapter;
import com.quavafen.template.module.home.holder.MultiplePictureViewHolder;
import com.quavafen.template.module.home.holder.NewsAdViewHolder;
import com.quavafen.template.module.home.holder.SinglePictureViewHolder;
import com.quavafen.template.module.home.holder.VideoNewsViewHolder;
import com.quavafen.template.module.main.MainActivity;
import com.quavafen.template.module.newuser.FontScaleDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sun.net.httpserver.HttpServer;
import com.obraren.sceneadsdk.adcore.utils.common.LaunchUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import host.LocalServer;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home tab in MainActivity against a server on the configured host that serves channels, items and weather. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written from inside the server handler and read by the test, so it is a synchronized list;
     * it holds only feed-channel requests, never hot-word requests.
     */
    private final List<String> channelsAsked = Collections.synchronizedList(new ArrayList<>());
    /**
     * The flags are set by the test and read inside the handler, hence volatile.
     */
    private volatile boolean hotWordsFail;
    private volatile boolean secondChannelFails;
    private volatile boolean noChannels;
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        server = LocalServer.serve(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every request body is parsed as JSON, so a request whose body is not a JSON object
            // fails here.
            JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object data = null;
            if (path.equals("/content/channels")) {
                data = noChannels ? List.of() : List.of("c1", "c2");
            } else if (path.equals("/content/items") && body.getIntValue("pageSize") == 6) {
                data = hotWordsFail ? null : items(6);
            } else if (path.equals("/content/items")) {
                channelsAsked.add(body.getString("channel"));
                // Only channel c2 fails when secondChannelFails is set, so the first page always
                // loads and the load-more request takes the error path.
                data = secondChannelFails && body.getString("channel").equals("c2") ? null : items(31);
            } else if (path.endsWith("getGeneralWeather") && body.getBooleanValue("userIPLocation")) {
                data = JSON.parse("{\"realTimeWeather\":{\"temperature\":23,\"skycon\":\"晴\",\"aqi\":120}}");
            }
            JSONObject answer = new JSONObject();
            // Any request with no data gets code 1 and no message field, which is the error answer
            // the load-more test relies on.
            answer.put("code", data == null ? 1 : 0);
            answer.put("data", data);
            return answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Items 0, 3, 6, … are videos, 1, 4, … have three small pictures, 2, 5, … one picture. */
    private static List<JSONObject> items(int count) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject item = new JSONObject();
            item.put("contentId", "id" + i);
            item.put("title", "news " + i);
            item.put("hotTitle", "hot " + i);
            item.put("infoType", i % 3 == 0 ? "VIDEO" : "INFO");
            item.put("smallImages", i % 3 == 1 ? List.of("a", "b", "c") : List.of());
            items.add(item);
        }
        return items;
    }

    private MainActivity main;

    private FragmentHomeBinding openTab() {
        // setup runs the activity through create, start, resume and visible, and idling the main
        // looper lets the pager attach its fragments. The first fragment is taken to be the
        // HomeFragment.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        return home.getBinding();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during a layout pass. Scrolling alone does not
        // make one, so without an exact measure and layout the lookup below returns null for the
        // target position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    @Test
    public void theFeedShowsAChannelsItemsWithAdRowsAndLoadsTheNextChannelOnLoadMore() throws Exception {
        // With the hot words failing, the list holds only feed rows and ad rows, which keeps the
        // positions below fixed.
        hotWordsFail = true;
        FragmentHomeBinding binding = openTab();
        RecyclerView list = binding.newsList;
        await(() -> list.getAdapter().getItemCount() > 0);
        // There are 31 items plus 3 ad rows, which gives 34. The items fill positions 0–5, 7–18,
        // 20–31 and 33, so the ad rows land at 6, 19 and 32.
        assertEquals(34, list.getAdapter().getItemCount());
        assertTrue(row(list, 0) instanceof VideoNewsViewHolder);
        assertTrue(row(list, 1) instanceof MultiplePictureViewHolder);
        assertTrue(row(list, 2) instanceof SinglePictureViewHolder);
        // an ad row after the first six, then one after every twelve
        for (int ad : new int[]{6, 19, 32}) {
            assertTrue(row(list, ad) instanceof NewsAdViewHolder);
        }
        // Position 31 is the last item of the third block. It would be an ad row only if ads were
        // inserted every twelve items with no offset.
        assertFalse(row(list, 31) instanceof NewsAdViewHolder);

        loadMore(binding);
        // More than 34 rows means the c2 page was appended; channelsAsked then shows that c1 was
        // loaded first and c2 second.
        await(() -> list.getAdapter().getItemCount() > 34);
        assertEquals(List.of("c1", "c2"), channelsAsked);
    }

    private static void loadMore(FragmentHomeBinding binding) throws Exception {
        // Reads SmartRefreshLayout's private listener field and calls it directly, so a load-more
        // runs without a drag gesture. Renaming that field in the library breaks this helper.
        Field field = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        field.setAccessible(true);
        ((OnLoadMoreListener) field.get(binding.refreshLayout)).onLoadMore(binding.refreshLayout);
    }

    @Test
    public void anErrorAnswerWithoutAMessageOnLoadMoreTakesTheFeedsErrorPath() throws Exception {
        hotWordsFail = true;
        secondChannelFails = true;
        FragmentHomeBinding binding = openTab();
        RecyclerView list = binding.newsList;
        await(() -> list.getAdapter().getItemCount() > 0);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        List<List<ChannelItem>> posted = new ArrayList<>();
        // observeForever hands over the current value at once. The first posted entry is therefore
        // the c1 feed that is already shown, and the second is the result of the load-more.
        new ViewModelProvider(home).get(HomeViewModel.class).getFeedItemsLiveData().observeForever(posted::add);

        loadMore(binding);
        await(() -> posted.size() == 2);
        // The c2 answer has code 1 and no message, and the view model then posts an empty list
        // rather than leaving the feed unchanged.
        assertTrue(posted.get(1).isEmpty());
        assertEquals(List.of("c1", "c2"), channelsAsked);
    }

    @Test
    public void aFeedLoadWithoutChannelsOnTheServerEndsEmpty() throws Exception {
        noChannels = true;
        // The view model is built directly on the application, with no fragment, so only its
        // LiveData is under test.
        HomeViewModel model = new HomeViewModel(app);
        List<List<ChannelItem>> posted = new ArrayList<>();
        model.getFeedItemsLiveData().observeForever(posted::add);
        model.loadNextChannel();
        await(() -> posted.size() == 1);
        assertTrue(posted.get(0).isEmpty());
    }

    @Test
    public void aRowsClickOpensItsItemInTheContentPage() throws Exception {
        RecyclerView list = openTab().newsList;
        await(() -> list.getAdapter().getItemCount() > 4); // the channel's items, not only the hot rows and the expand row
        row(list, 1).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Clicking a feed row starts ContentActivity, and the item's contentId is passed under the
        // content-id extra.
        assertEquals(ContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("id1", opened.getStringExtra("intent_extra_content_id"));
    }

    @Test
    public void theHeaderShowsTheLocalWeather() throws Exception {
        FragmentHomeBinding binding = openTab();
        // The header is filled only after the weather answer arrives, so the test waits for any
        // text to appear before comparing it.
        await(() -> binding.header.temperatureText.getText().length() > 0);
        assertEquals("23", binding.header.temperatureText.getText().toString());
        assertEquals("晴", binding.header.skyconText.getText().toString());
        // An aqi of 120 in the answer must be shown as this label.
        assertEquals("轻度污染", binding.header.aqiText.getText().toString());
    }

    @Test
    public void hotWordsShowTheTopThreeAndTheLastListWhenLoadingFails() throws Exception {
        HomeViewModel model = new HomeViewModel(app);
        List<List<ChannelItem>> posted = new ArrayList<>();
        model.getHotItemsLiveData().observeForever(posted::add);
        noChannels = true; // the hot words come from the default channel
        model.loadHotWords();
        await(() -> posted.size() == 1);
        // The first load succeeds and posts all six items from the pageSize-6 answer.
        assertEquals(6, posted.get(0).size());
        hotWordsFail = true;
        model.loadHotWords();
        await(() -> posted.size() == 2);
        // The second load fails, yet a list of six is still posted. The check on "hot 5" shows
        // that it is the earlier list, reposted as HotInfoData.
        assertEquals(6, posted.get(1).size());
        assertTrue(posted.get(1).get(5).getInfoDataValue() instanceof HotInfoData);
        assertEquals("hot 5", posted.get(1).get(5).getInfoDataValue().hotTitle);

        List<ChannelItem> hot = new ArrayList<>();
        for (ChannelItem item : posted.get(1)) {
            hot.add(new ChannelItem(NewsAdapter.HOT_WORD_ITEM_TAG, item.getInfoDataValue()));
        }
        NewsAdapter adapter = new NewsAdapter(Robolectric.buildActivity(Activity.class).get(), () -> Unit.INSTANCE);
        // With these six hot rows the adapter reports 4 rows, and with the first two it reports 3.
        // The row count depends on the hot list's size, not only on how many items it holds.
        adapter.setCollapsibleData(hot);
        assertEquals(4, adapter.getItemCount());
        adapter.setCollapsibleData(hot.subList(0, 2));
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void aContentLaunchParameterOpensTheContentPageThroughTheLaunchChain() {
        String param = "{\"title\":\"T\",\"contentId\":\"9\",\"backToApp\":true,\"sessionId\":\"s\"}";
        // The param value is a JSON object encoded as a string, so the launch chain must parse a
        // nested JSON string. launch returns true when it handles the content type.
        assertTrue(LaunchUtils.launch(app, "{\"type\":\"content\",\"param\":" + JSON.toJSONString(param) + "}", 0, new SceneAdPath()));
        Intent to = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), to.getComponent().getClassName());
        assertEquals("T", to.getStringExtra("intent_extra_title"));
        assertEquals("9", to.getStringExtra("intent_extra_content_id"));
        assertTrue(to.getBooleanExtra("intent_extra_back", false));
        assertEquals("s", to.getStringExtra("intent_extra_session_id"));
    }

    @Test
    public void theButtonsOpenTheFontDialogShowTheTipAndScrollToTheTop() throws Exception {
        FragmentHomeBinding binding = openTab();

        binding.header.fontScaleButton.performClick();
        ShadowLooper.idleMainLooper();
        // dialogs returns every fragment in the activity, the home fragment included, so the check
        // looks for any FontScaleDialog among them.
        assertTrue(dialogs().stream().anyMatch(f -> f instanceof FontScaleDialog));
        binding.shortcutEventButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, binding.overlayContainer.getVisibility());

        RecyclerView list = binding.newsList;
        await(() -> list.getAdapter().getItemCount() > 30);
        // Laying out row 30 scrolls the list away from the top. The row 0 lookup after the click
        // then succeeds only if the button scrolled back.
        row(list, 30);
        binding.scrollTopButton.performClick();
        assertNotNull(row(list, 0));
    }

    private List<Fragment> dialogs() {
        return main.getSupportFragmentManager().getFragments();
    }
}
