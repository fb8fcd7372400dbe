/*
 * Process-wide singleton that queues downloaded apps for a later install reminder, keeping the
 * list under the instance lock.
 */
package com.obraren.sceneadsdk.adcore.installReminder;

import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 安装提醒：记下已下载未安装的应用
 */
public class InstallReminderManager {

    private static final InstallReminderManager INSTANCE = new InstallReminderManager();
    private final List<InstallAppData> pending = new ArrayList<>();

    public static InstallReminderManager getInstance() {
        return INSTANCE;
    }

    /** 下载文件存在时加入待提醒列表 */
    public synchronized void scan(InstallAppData data) {
        // The path must name a regular file at call time; a null path, a missing file or a
        // directory is ignored. Duplicates are not filtered out.
        if (data.getFilePath() != null && new File(data.getFilePath()).isFile()) {
            pending.add(data);
        }
    }
}
