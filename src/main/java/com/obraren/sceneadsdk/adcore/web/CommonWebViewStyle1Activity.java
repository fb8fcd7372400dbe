package com.obraren.sceneadsdk.adcore.web;

/**
 * 通用网页页面（样式 1）
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
