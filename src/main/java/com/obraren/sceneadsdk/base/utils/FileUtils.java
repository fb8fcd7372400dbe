/*
 * Static helpers for file names, directories, copying, length and deletion, each a thin call on
 * java.io.File or java.nio.file.Files.
 */
package com.obraren.sceneadsdk.base.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 文件名最后一个点之后的部分；没有点时为整个文件名
     */
    public static String getFileSuffix(String fileName) {
        // Example: "a.tar.gz" gives "gz"; for "readme", lastIndexOf returns -1, so substring(0)
        // returns the whole name.
        return fileName == null ? null : fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    public static void prepareDir(String path) {
        // The result of mkdirs is ignored, so an existing directory is not an error.
        new File(path).mkdirs();
    }

    /** Copies source over target; false when the copy fails. */
    public static boolean copyFile(File source, File target) {
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static long getFileLength(File file) {
        return file.length();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
