/*
 * Mutable record of an app waiting to be installed: its ad source, package name and local file
 * path. InstallReminderManager checks the file path before it queues the entry.
 */
package com.obraren.sceneadsdk.adcore.installReminder.data;

/**
 * 待安装的应用
 */
public class InstallAppData {

    private String adSource;
    private String packageName;
    private String filePath;

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
