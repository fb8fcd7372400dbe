/*
 * Returns this process's name. On API 28 and above it comes from the platform; below that it is
 * read from /proc/self/cmdline, and an empty string is returned when that file cannot be read.
 */
package com.obraren.tool.utils;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = 0;
            // Stops at the first zero byte (the end of the name), at end of stream (-1), or after
            // 256 bytes.
            for (int b; (b = in.read()) > 0 && length < buffer.length; ) {
                buffer[length++] = (byte) b;
            }
            return new String(buffer, 0, length);
        } catch (IOException e) {
            return "";
        }
    }
}
