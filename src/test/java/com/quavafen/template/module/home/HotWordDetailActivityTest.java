/*
 * Opens the hot-word detail page through its ARouter route, the way the app does, and checks its
 * WebView. The test checks which URL the page loads, which links it keeps and which it hands to
 * the WebView, and how the back key uses the WebView history before it finishes. Robolectric's
 * WebView shadow records the loaded URL and the goBack calls, and the test sets the canGoBack
 * state that the activity reads.
 */
package com.quavafen.template.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotWordDetailActivityTest {

    @Test
    public void theHotWordPageShowsItsUrlHandsLinksOnAndGoesBackFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // The text-zoom preference, whose hidden default ("") is no number
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("", "100").commit();
        // navigation only starts an intent. The test takes that intent from the application's
        // shadow and builds the activity from it, so the URL extra reaches the page the same way
        // it does in the app.
        ARouter.getInstance().build("/news/HotWordDetailActivity").withString("WEpa", "https://example.org/hot")
                .navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        HotWordDetailActivity activity = Robolectric.buildActivity(HotWordDetailActivity.class, intent).setup().get();
        WebView webView = activity.binding.webView;
        assertEquals("https://example.org/hot", shadowOf(webView).getLastLoadedUrl());

        // shouldOverrideUrlLoading returns true for a tel: link, so the page handles that link
        // itself instead of loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/next"));

        // While the WebView can go back, the back key calls goBack once and leaves the activity
        // open; once it cannot, the activity finishes.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
