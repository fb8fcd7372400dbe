package com.obraren.sceneadsdk.base.utils;

import java.io.File;

public final class FileUtils {

    /**
     * 文件名最后一个点之后的部分；没有点时为整个文件名
     */
    public static String getFileSuffix(String fileName) {
        return fileName == null ? null : fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    public static void prepareDir(String path) {
        new File(path).mkdirs();
    }
}
