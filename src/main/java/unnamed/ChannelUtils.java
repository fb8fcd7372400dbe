/*
 * Resolves the channel id and caches it in the static field. getChannel asks ApkChannelUtils
 * first. If that is empty, it scans the installed APK's zip entries for a name with a looked-up
 * prefix, splits that name, and keeps the second piece when it parses as an int.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * describe：获取渠道号
 */
public class ChannelUtils {

    /**
     * 渠道名称
     */
    public static String channel;

    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    public static String getChannelId(Context context) {
        return getChannel(context);
    }

    public static String getChannel(Context context) {
        // Only a non-empty cached value short-circuits; an empty result is looked up again on
        // every call.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // 先取已保存的渠道号，取不到时再从 apk 中匹配的条目名里解析渠道号

        channel = ApkChannelUtils.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            if (apkEntryName == null) {
                scanApkEntries(context);
            }

            // split takes a regex. A name that yields one piece gives an empty channel, and that
            // includes the empty name left by a failed scan.
            String[] channelArr = apkEntryName.split(TextHelper.lookupText(""));
            if (channelArr.length >= 2) {
                channel = channelArr[1];
            } else {
                channel = "";
            }
            try {
                // 判断一下是否是数字模式
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }

        return channel;
    }

    // apk 中匹配前缀的条目名
    private static String apkEntryName;

    private static final String channelEntryPrefix = TextHelper.lookupText("");

    /**
     * 扫描 apk 入口
     *
     * @param context 上下文对象
     */
    private static synchronized void scanApkEntries(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;

        String path = TextHelper.lookupText("");

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();

                String name = zipEntry.getName();

                // The last matching entry in zip order wins.
                if (name.startsWith(path)) {
                    apkEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Set in finally, even after an IOException, so the split never sees null and
            // getChannel does not scan again.
            if (apkEntryName == null) {
                apkEntryName = "";
            }
        }
    }
}
