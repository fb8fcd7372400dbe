/*
 * Download directory constants. FilePath resolves the absolute public download directory once,
 * when it is first initialised.
 */
package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

public interface IConstants {

    interface Path {
        /** 公共下载目录的类型 */
        String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
    }

    interface FilePath {
        /** 公共下载目录 */
        String DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(Path.DOWNLOAD_DIR).getAbsolutePath();
    }
}
