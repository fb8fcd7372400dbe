package com.obraren.sceneadsdk.adcore.plugin.data;

/**
 * 服务器下发的一个插件
 */
public class PluginListBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
