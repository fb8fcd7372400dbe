/*
 * Shows either a WebView or a container of child fragments holding the start page, and the
 * webActive flag decides which one updateVisibility makes visible. A UrlLoadEvent from EventBus
 * drives loadUrl, which marks the next finished page to clear WebView history, loads the page and
 * switches to the web view. Back presses first walk WebView history; after that, exitWebView hides
 * the web view and pops the child back stack named BACK_STACK_NAME. The view tree and WebView are
 * built once and cached in rootView. The WebView posts load progress, started URLs and itself to
 * other EventBus subscribers.
 */
package com.obraren.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tools.base.function.fontscale.FontScaleManager;
import com.obraren.browser.base.BaseFragment;
import com.obraren.sceneadsdk.adcore.web.WebUrlHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BrowserHistoryRecorder;
import unnamed.UrlLoadEvent;

public class HomeFragment extends BaseFragment {

    /**
     * 首页
     */
    public static final int TAB_HOME = 0;

    /**
     * 搜索
     */
    public static final int TAB_SEARCH = 1;

    /**
     * Argument key read in onAttach. The tab position is appended to INNER_FRAGMENT_TAG, so for
     * tab 1 the child is found under homeInnerFragment1.
     */
    public static final String TAB_POSITION_KEY = "tab_position";

    /**
     * Tag under which HomeInnerFragment places the search fragment into R.id.web_home, so a later
     * tap reuses that fragment instead of building a new one.
     */
    public static final String SEARCH_FRAGMENT_TAG = "search_fragment";

    private static final String INNER_FRAGMENT_TAG = "homeInnerFragment";

    /**
     * Shared by the start-page and search transactions. The pops in this class pass flags -1,
     * which includes the inclusive bit, so the named entries themselves are removed, not only the
     * ones above them.
     */
    public static final String BACK_STACK_NAME = "home_back_stack_name";

    private ViewGroup webContainer;
    private WebView webView;
    private FrameLayout homeFrameLayout;
    private View rootView;
    /**
     * WebView state handed to the constructor. onCreateView restores it in preference to the
     * system's savedInstanceState.
     */
    private Bundle savedState;
    private String pendingTitle;
    private View toolbar;
    private PopupWindow popupWindow;
    /**
     * Raw screen coordinates of the latest touch on the WebView, overwritten by every MotionEvent.
     */
    private int touchX;
    private int touchY;
    private int savedX;
    private int savedY;
    private RecyclerView recyclerView;

    //当前模式
    private int tabPosition;

    //初始化完成
    private boolean viewCreated = false;

    //当前是否显示webview
    private boolean webActive = false;

    //首页地址
    private String homeUrl = "https://m.baidu.com";

    /**
     * Set by loadUrl and consumed by the next onPageFinished, which clears WebView history once.
     * After that, goBack finds no earlier entry and leaves the web view.
     */
    private boolean clearHistoryOnFinish = false;

    public HomeFragment() {
    }

    /**
     * Values set through these constructors exist only on instances built by this call. The system
     * re-creates fragments through the empty constructor, which leaves savedState null and homeUrl
     * at its default.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(Bundle savedState) {
        this(savedState, null);
    }

    @SuppressLint("ValidFragment")
    public HomeFragment(Bundle savedState, String homeUrl) {
        this.savedState = savedState;
        // A null argument keeps the default home address.
        if (homeUrl != null) {
            this.homeUrl = homeUrl;
        }
    }

    /**
     * Called from onCreateView, so getActivity() is attached here. LOAD_CACHE_ELSE_NETWORK serves
     * any cached copy, even a stale one, before going to the network.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(getActivity().getDir("dainty_cache", Context.MODE_PRIVATE).getPath());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The preference is parsed, so a non-numeric value throws NumberFormatException. The zoom
        // it sets is replaced three lines later by the font scale: a scale of 1.5 gives a text
        // zoom of 150.
        webSettings.setTextZoom(Integer.valueOf(prefs.getString("text_size", "100")));
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setTextZoom((int) (FontScaleManager.getFontScale() * 100.0F));
    }

    public boolean isWebActive() {
        return webActive;
    }

    /**
     * True when the start page is shown over a page the WebView still holds, or when forward
     * history exists. navigateForward covers both cases, either revealing the held page or moving
     * forward.
     */
    public boolean hasWebHistory() {
        return (!webActive && !TextUtils.isEmpty(webView.getUrl())) || webView.canGoForward();
    }

    /**
     * 更新webview和fragment的显示与隐藏
     */
    public void updateVisibility() {
        // The toolbar is looked up from the activity only once. If the fragment is added but has
        // no activity, the method returns before changing any visibility. It needs webView, so it
        // must run after onCreateView.
        if (this.toolbar == null && isAdded()) {
            if (getActivity() == null) {
                return;
            }
            this.toolbar = getActivity().findViewById(R.id.toolbar);
        }
        if (webActive) {
            webView.setVisibility(View.VISIBLE);
            //显示的时候才恢复
            webView.onResume();
            webContainer.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            // Pausing the hidden WebView stops its page work while the start page is shown.
            webView.onPause();
            webContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adds the start page only when the fragment is visible to the user and the cached view
        // exists. onCreateView runs before this callback and sets viewCreated.
        if (getUserVisibleHint() && viewCreated) {
            initInnerFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without this argument, tabPosition stays 0, the home tab.
        if (getArguments() != null && getArguments().containsKey(TAB_POSITION_KEY)) {
            tabPosition = getArguments().getInt(TAB_POSITION_KEY);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Web history is handled first. Only when the start page is showing is the child back
        // stack popped, and the pop's result tells the caller whether the press was consumed.
        if (webActive) {
            goBack();
            return true;
        } else if (isAdded() && getChildFragmentManager().getBackStackEntryCount() >= 1) {
            return getChildFragmentManager().popBackStackImmediate(BACK_STACK_NAME, -1);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, the WebView clients and the EventBus registration are set up only on the first
        // call. Later calls return the cached rootView, so registration happens once and is undone
        // in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_wrapper, container, false);
            EventBus.getDefault().register(this);
            ButterKnife.bind(this, rootView);
            webContainer = rootView.findViewById(R.id.web_home);
            viewCreated = true;
            webView = rootView.findViewById(R.id.web_view);
            WebSettings settings = webView.getSettings();
            // setMixedContentMode exists only from API 21 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            configureWebSettings(settings);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Progress is posted as a bare Integer, so subscribers receive it by that
                    // type.
                    EventBus.getDefault().post(newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Empty titles and any title containing http, which also covers https, are not
                    // recorded. This keeps URL-like titles out of the browsing history.
                    if (!title.equals("") && !title.contains("https") && !title.contains("http")) {
                        BrowserHistoryRecorder.getInstance(getActivity()).addHistory(view.getUrl(), title);
                    }
                    super.onReceivedTitle(view, title);
                }
            });
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // One-shot: the flag is cleared so that later page loads keep their history.
                    if (clearHistoryOnFinish) {
                        webView.clearHistory();
                        clearHistoryOnFinish = false;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The started URL is posted as a String event.
                    EventBus.getDefault().post(url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d("appo", "shouldOverrideUrlLoading:" + url);
                    // Links the external handler accepts are taken over. Strings URLUtil rejects
                    // are dropped without loading. Only valid URLs return false and load in this
                    // WebView.
                    if (WebUrlHandler.handleUrl(getContext(), url)) {
                        return true;
                    } else if (!URLUtil.isValidUrl(url)) {
                        return true;
                    } else {
                        Log.d("appo", "shouldOverride:" + url);
                        return false;
                    }
                }
            });

            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the WebView still handle the touch after the
                    // coordinates are stored.
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();
                    return false;
                }
            });
            // Either kind of restored state means a page was open, so the web view is shown
            // instead of the start page.
            if (savedState != null) {
                webView.restoreState(savedState);
                webActive = true;
            } else if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
                webActive = true;
            }

            // Other subscribers receive the WebView itself through the bus.
            EventBus.getDefault().post(webView);
            homeFrameLayout = rootView.findViewById(R.id.home_frame_layout);
            // Applies the initial visibility that matches webActive after any restore.
            updateVisibility();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistered here rather than in onDestroyView, because registration happens only once,
        // together with the cached view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.d("homeFragment", "onresume position=" + tabPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores WebView history in the bundle that onCreateView restores from. webView must
        // already exist.
        webView.saveState(outState);
    }

    /**
     * Runs on the main thread, as WebView calls require. The URL always loads. With showStartPage
     * false, the start page is left alone. Otherwise it is placed over R.id.web_home and pushed
     * onto the shared back stack, reusing the tagged fragment when one is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUrlLoadEvent(UrlLoadEvent event) {
        this.loadUrl(event.url);
        if(event.showStartPage==false){
            return;
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag(INNER_FRAGMENT_TAG + tabPosition);
        if (fragment == null) {
            fragment = new HomeInnerFragment();
        }
        getChildFragmentManager().beginTransaction().replace(R.id.web_home, fragment, INNER_FRAGMENT_TAG + tabPosition)
                .addToBackStack(BACK_STACK_NAME).commit();

    }

    public FrameLayout getHomeFrameLayout() {
        return homeFrameLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    public void goBack() {
        // With no back history, for example right after loadUrl cleared it, the web view is closed
        // instead.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            exitWebView();
        }
    }

    public void navigateForward() {
        // When the start page is showing, the page kept in the WebView is revealed again without
        // reloading, since exitWebView only stops loading it.
        if (webActive) {
            webView.goForward();
        } else {
            webActive = true;
            updateVisibility();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserVisibleHint();
    }

    public void exitWebView() {
        // Stops the current load and shows the start page. It then pops every entry named
        // BACK_STACK_NAME, such as an open search fragment.
        webView.stopLoading();
        webActive = false;
        updateVisibility();
        getChildFragmentManager().popBackStackImmediate(BACK_STACK_NAME, -1);
    }

    protected void initInnerFragment() {
        Log.e("initFragment",
                "initFragment" + getChildFragmentManager().findFragmentByTag(INNER_FRAGMENT_TAG + tabPosition) + ","
                        + tabPosition);
        // Added without a back stack entry, so it stays as the base under any popped entries.
        // Skipped when a fragment with this tag already exists, for example one restored by the
        // child manager.
        if (getChildFragmentManager().findFragmentByTag(INNER_FRAGMENT_TAG + tabPosition) == null) {
            HomeInnerFragment fragment = new HomeInnerFragment();
            getChildFragmentManager().beginTransaction().add(R.id.web_home, fragment, INNER_FRAGMENT_TAG + tabPosition)
                    .commit();
        }
    }

    public boolean isHomeShowing() {
        return !webActive;
    }

    /**
     * 读取URL，需要先把首页的homeinner fragment隐藏掉
     */
    public void loadUrl(String url) {
        // The flag is set before loading, so the first page finish of this load clears the
        // history.
        clearHistoryOnFinish = true;
        webView.loadUrl(url);
        // Reports the load to the analytics helper.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        webActive = true;
        updateVisibility();
    }

    public void setToolbar(View toolbar) {
        this.toolbar = toolbar;
    }
}
