/*
 * Robolectric tests of the browser screen, each on a fresh BrowserActivity from open. The first
 * covers the web tab: loading a URL, saving a page title to history, taking over tel: links and
 * going back to the start page. The second has a start-page tile open a page and the search bar
 * open the search fragment. The third has the open-pages button count one tap and ignore a
 * cancelled press.
 */
package com.obraren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.browser.model.BrowserHomeModel;
import com.obraren.browser.search.SearchIndexFragment;
import com.obraren.browser.view.MultiPageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BrowserHistoryRecorder;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    private BrowserActivity open() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // setup drives the activity to resumed, and idling the main looper then runs posted work
        // such as fragment transactions, so the web fragment exists.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static HomeFragment web(BrowserActivity activity) {
        // Casts whatever sits in browser_container, so the test fails with a ClassCastException if
        // the layout holds another fragment type.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.browser_container);
    }

    @Test
    public void theWebTabLoadsGoesBackRecordsAndHandsUrlsOn() {
        BrowserActivity activity = open();
        HomeFragment home = web(activity);
        WebView webView = home.getWebView();
        assertTrue(home.isHomeShowing());

        home.loadUrl("https://example.org/a");
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("https://example.org/a", shadowOf(webView).getLastLoadedUrl());
        // Calling the title callback directly is enough for the history recorder to write the
        // title into shared preferences.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Page A");
        String history = activity.getSharedPreferences(BrowserHistoryRecorder.PREFS, Context.MODE_PRIVATE)
                .getString(BrowserHistoryRecorder.KEY, "");
        assertTrue(history.contains("Page A"));

        // The client must take over a tel: link (true) but leave an https link to the WebView
        // (false).
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/b"));

        // Back from a loaded page is consumed (true), hides the WebView and shows the start page
        // again.
        assertTrue(home.onBackPressed());
        assertTrue(home.isHomeShowing());
        assertEquals(View.GONE, webView.getVisibility());
    }

    @Test
    public void theStartPageOpensATileAndTheSearchPage() {
        BrowserActivity activity = open();
        HomeFragment home = web(activity);
        RecyclerView tiles = activity.findViewById(R.id.recyclerView);
        // The list gets no real layout pass in a test, so measuring and laying it out by hand
        // creates the view holders that findViewHolderForAdapterPosition needs.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 600, 600);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://m.baidu.com", shadowOf(home.getWebView()).getLastLoadedUrl());

        // Leaving the web view first puts the start page back, so the search bar can be clicked.
        home.exitWebView();
        activity.findViewById(R.id.ll_search).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.web_home) instanceof SearchIndexFragment);

        // After popping the search fragment, the inner start-page fragment must come back with its
        // tiles observed again.
        home.getChildFragmentManager().popBackStackImmediate();
        Fragment inner = home.getChildFragmentManager().findFragmentById(R.id.web_home);
        assertTrue(new ViewModelProvider(inner).get(BrowserHomeModel.class).getTiles().hasActiveObservers());
    }

    @Test
    public void theOpenPagesButtonClicksOnce() {
        BrowserActivity activity = open();
        MultiPageButton button = activity.findViewById(R.id.multi_page_button);
        // A one-element array lets the lambda increment a counter it captures.
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        long now = SystemClock.uptimeMillis();
        // A down followed by an up at the same point and time is one tap: it must count one click
        // and leave exactly one page in TabRegistry.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, clicks[0]);
        assertEquals(1, TabRegistry.pages.size());

        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A cancelled press must not click and must leave the alpha at 1.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertEquals(1f, button.getAlpha(), 0f);
        assertEquals(1, clicks[0]);
    }
}
