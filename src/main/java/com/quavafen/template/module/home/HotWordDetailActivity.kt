/*
 * Shows a routed URL in a WebView under a back bar, and sends tracking events on open, on each
 * navigation and on back taps. url is an ARouter @Autowired field that the generated injector
 * fills from the launching intent. initView configures the WebView settings, installs the link
 * handler and loads url only when it is a network URL. Back presses first walk the WebView history
 * and close the screen only when none is left.
 */
package com.quavafen.template.module.home

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.ActivityHotWordDetailBinding
import com.tools.base.function.fontscale.FontScaleManager
import com.tools.base.function.fontscale.FontScaleObserverActivity
import com.obraren.sceneadsdk.adcore.web.WebUrlHandler
import com.obraren.tool.utils.StatusBarUtils as StatusBarUtil
import kotlin.jvm.JvmField
import unnamed.SensorsTracker

@Route(path = "/news/HotWordDetailActivity")
class HotWordDetailActivity : FontScaleObserverActivity<ActivityHotWordDetailBinding>() {

    /**
     * Defaults to empty; an empty or non-network value leaves the WebView blank, because initView
     * skips loading it.
     */
    @Autowired
    @JvmField
    var url: String = ""

    override fun initData() {
    }

    override fun initView() {
        StatusBarUtil.setStatusBarStyle(this, false)
        SensorsTracker.trackSearchPage(TextHelper.decode(""))
        val webSettings = binding.webView.settings
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        configureWebSettings(webSettings)
        binding.webView.webViewClient = object : WebViewClient() {
            // Each navigation is routed in order. WebUrlHandler gets the first chance and consumes
            // the URL when it returns true. Otherwise an http or https URL loads in this WebView
            // (false), and any other scheme is swallowed (true) without loading.
            override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
            ): Boolean {
                Log.d(TextHelper.decode(""), TextHelper.decode("") + url)
                SensorsTracker.trackSearchPage(TextHelper.decode(""))
                if (WebUrlHandler.handleUrl(
                                this@HotWordDetailActivity,
                                url
                        )
                ) {
                    return true
                }
                if (URLUtil.isNetworkUrl(url)) {
                    Log.d(TextHelper.decode(""), TextHelper.decode("") + url)
                    return false
                }
                return true
            }
        }
        // 加载
        if (URLUtil.isNetworkUrl(url)) {
            binding.webView.loadUrl(url)
        }
        // The back bar goes through the same history-aware onBackPressed as the system back key.
        binding.backLayout.setOnClickListener {
            SensorsTracker.trackSearchPage(TextHelper.decode(""))
            onBackPressed()
        }
    }

    override fun onFontScaleChanged() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityHotWordDetailBinding {
        return ActivityHotWordDetailBinding.inflate(inflater)
    }

    /**
     * Runs before the first loadUrl in initView, so the page loads with these settings already
     * applied.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings(webSettings: WebSettings) {
        // 是否使用JavaScript
        webSettings.javaScriptEnabled = true
        // 设置允许JS弹窗
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 禁止访问文件
        webSettings.allowFileAccess = false

        // 是否支持缩放
        webSettings.setSupportZoom(true)
        // 是否显示缩放按钮
        webSettings.builtInZoomControls = true
        // 隐藏缩放按钮
        webSettings.displayZoomControls = false

        // 缓存优先
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // 关闭自动适应布局
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // 关闭Multiple windows
        webSettings.setSupportMultipleWindows(false)
        // 启用地理定位
        webSettings.setGeolocationEnabled(true)
        // 设置定位的数据库路径
        val dir = getDir(
                TextHelper.decode(""),
                Context.MODE_PRIVATE
        )
        // getDir creates the named private directory if it is missing, and its path holds the
        // WebView's geolocation data.
        webSettings.setGeolocationDatabasePath(dir.path)
        // 保存表单数据
        webSettings.saveFormData = true
        // 启用DOM存储
        webSettings.domStorageEnabled = true
        // 配置数据库
        webSettings.databaseEnabled = true
        // A second private directory from getDir becomes the app cache location set below.
        val appCacheDir = getDir(
                TextHelper.decode(""),
                Context.MODE_PRIVATE
        ).path

        webSettings.setAppCacheEnabled(true)
        // 设置缓存最大限制
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE)
        // 设置缓存路径
        webSettings.setAppCachePath(appCacheDir)
        //配置支持ZOOM
        val textZoom: String? = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(TextHelper.decode(""), TextHelper.decode(""))
        webSettings.textZoom = Integer.valueOf(textZoom)

        // 支持内容重新布局
        webSettings.useWideViewPort = false
        // 支持内容重新布局
        webSettings.loadWithOverviewMode = false

        // 动态修改文字大小
        webSettings.textZoom = (FontScaleManager.getFontScale() * 100).toInt()
    }

    /**
     * Walks WebView history first: after the start page and two in-page links, two presses go back
     * to the start page and the third closes the activity.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

}
