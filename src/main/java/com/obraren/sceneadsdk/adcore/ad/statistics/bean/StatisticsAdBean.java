package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 一次广告展示的统计信息：广告主
 */
public class StatisticsAdBean {

    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }
}
