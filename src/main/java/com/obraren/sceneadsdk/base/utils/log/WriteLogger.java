/*
 * Appends text lines to a log file under the app's external files directory, running each write as
 * a separate task on the utility library's IO thread pool. A file larger than the 256 MB cap is
 * deleted before the next append, so the log restarts instead of growing without bound.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.FileUtils;

import java.io.File;

public class WriteLogger {

    private final String mFileName;

    /** 默认256MB */
    private static final long DEFAULT_LOG_FILE_SIZE = 256 * 1024 * 1024;

    private static final String DEFAULT_LOG_FILE_NAME = TextHelper.lookupText("");

    /**
     * A null or empty name falls back to DEFAULT_LOG_FILE_NAME; any other name is used as given,
     * relative to the log directory.
     */
    WriteLogger(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            mFileName = DEFAULT_LOG_FILE_NAME;
        } else {
            mFileName = fileName;
        }
    }

    public void writeContent(String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                // Writes are skipped silently when the module service has no application yet.
                if (context == null) {
                    return null;
                }

                String dirName = TextHelper.lookupText("");
                File logFile = new File(context.getExternalFilesDir(dirName), mFileName);

                // 超过大小上限时先删除旧文件
                long size = FileUtils.getFileLength(logFile);
                // The check runs before appending, so a file can pass the cap by up to one write's
                // length; only the next call deletes it.
                if (logFile.exists() && size > DEFAULT_LOG_FILE_SIZE) {
                    FileUtils.deleteFile(logFile.getPath());
                }

                // The true flag appends rather than overwrites, and each content gets its own
                // trailing newline.
                FileIOUtils.writeFileFromString(logFile, content + "\n", true);

                return null;
            }

            // The callbacks are empty, so neither success nor failure is reported to the caller of
            // writeContent.
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });

    }
}
