/*
 * Builds the detail URL from the content id and the optional session id, and loads it in a WebView
 * that fills the activity. Its finish launches the app's start activity first when EXTRA_BACK is
 * true. The four EXTRA_ keys are the intent contract for callers such as InfoData.onClick, which
 * sets only the title and content id.
 */
package com.obraren.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.tool.network.AccountHelper;

/**
 * The content page: the item's page from the app's server, under its title. Opened from outside the app
 * (intent_extra_back), closing it goes on into the app.
 */
public class ContentActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = "intent_extra_title";
    public static final String EXTRA_CONTENT_ID = "intent_extra_content_id";
    public static final String EXTRA_BACK = "intent_extra_back";
    public static final String EXTRA_SESSION_ID = "intent_extra_session_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        // With a WebViewClient set, links are loaded inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The base URL comes from AccountHelper.buildUrl, and Uri.Builder encodes the query
        // values.
        Uri.Builder url = Uri.parse(AccountHelper.buildUrl("content/detail")).buildUpon()
                .appendQueryParameter("contentId", intent.getStringExtra(EXTRA_CONTENT_ID));
        String sessionId = intent.getStringExtra(EXTRA_SESSION_ID);
        // The sessionId parameter is added only when the extra is present.
        if (sessionId != null) {
            url.appendQueryParameter("sessionId", sessionId);
        }
        webView.loadUrl(url.toString());
    }

    @Override
    public void finish() {
        // Defaults to false, so callers that omit EXTRA_BACK simply close the page.
        if (getIntent().getBooleanExtra(EXTRA_BACK, false)) {
            Intent app = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and then only this page closes.
            if (app != null) {
                startActivity(app);
            }
        }
        super.finish();
    }
}
