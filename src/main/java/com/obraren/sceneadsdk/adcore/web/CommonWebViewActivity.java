package com.obraren.sceneadsdk.adcore.web;

import com.obraren.browser.BrowserActivity;

/**
 * 通用网页页面：应用的浏览器
 */
public class CommonWebViewActivity extends BrowserActivity {
}
