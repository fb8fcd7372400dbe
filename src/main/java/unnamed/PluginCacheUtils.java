/*
 * Manages plugin files on disk: it copies plugins bundled in assets into a data directory, after
 * removing files that are no longer bundled, and it downloads plugins into a cache directory. Both
 * directories prefer app-specific external storage and fall back to internal storage when the
 * external one is missing or unreadable. A download skips the network when a cached file's digest
 * matches the expected one. Otherwise it downloads into a temp-suffixed file, verifies it, and
 * renames it without the suffix. Results reach the caller through DownloadListener, and the asset
 * copy can post a Runnable to the UI thread when it finishes.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.BackgroundExecutor;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PluginCacheUtils {
    /** 插件在assets中存放的路径 */
    private static final String pluginDirName = TextHelper.lookupText("");
    /** 插件资源数据存放目录 */
    private static final String dataDirName = TextHelper.lookupText("");
    /** 插件临时文件后缀 */
    private static final String tempSuffix = TextHelper.lookupText("");
    /** 插件默认扩展名 */
    public static final String defaultExtension = TextHelper.lookupText("");

    private PluginCacheUtils() {
    }

    /**
     * 拷贝assets中的插件到缓存目录
     */
    public static void copyAssetsToCache(Context context) {
        copyAssetsToCacheThen(context, null);
    }

    /**
     * 拷贝assets中的插件到缓存目录，拷贝完成后执行runnable#run方法，run方法将在主线程中执行
     */
    public static void copyAssetsToCacheThen(Context context, Runnable runnable) {
        // The work runs on a background thread. In any process other than the main one it returns
        // before the try block, so runnable is never posted there.
        BackgroundExecutor.execute(() -> {
            if (!isMainProcess(context)) {
                return;
            }
            AssetManager assetManager = context.getAssets();
            String[] fileNames = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            File outFile = null;
            try {
                fileNames = assetManager.list(pluginDirName);
                // Stale files are removed before copying, so files that are no longer bundled do
                // not survive the copy.
                deleteStaleFiles(context, fileNames);
                if (fileNames != null) {
                    String dataDirPath = getDataDir(context);
                    for (String fileName : fileNames) {
                        outFile = new File(dataDirPath + File.separator + fileName);
                        // An existing file is kept without comparing contents, so a changed asset
                        // with an unchanged name is not copied again.
                        if (outFile.exists()) {
                            LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + outFile.getAbsolutePath() + TextHelper.lookupText(""));
                        } else {
                            outFile.createNewFile();
                            LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + outFile.getAbsolutePath());
                            inputStream = assetManager.open(pluginDirName + File.separator + fileName);
                            outputStream = new FileOutputStream(outFile);
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, len);
                            }
                            outputStream.flush();
                            // Streams are closed per file here; the finally block closes them
                            // again, which has no effect on a stream that is already closed.
                            closeQuietly(outputStream);
                            closeQuietly(inputStream);
                        }
                    }
                }
            } catch (IOException e) {
                // Any IOException ends the loop, so the remaining assets stay uncopied until the
                // next call.
                e.printStackTrace();
                // 删除拷贝了一半的插件，下次重新拷贝
                if (outFile != null) {
                    outFile.delete();
                }
            } finally {
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                // The runnable is posted even when copying failed, so it must not assume that
                // every plugin is present.
                if (runnable != null) {
                    ThreadUtils.runInUIThread(runnable);
                }
            }
        });
    }

    /**
     * Prints and swallows close failures, so cleanup never throws out of a finally block.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除过期的插件
     */
    private static void deleteStaleFiles(Context context, String[] files) {
        String dataDirPath = getDataDir(context);
        File dataDir = new File(dataDirPath);
        // Nothing happens unless the data directory exists, is a writable directory, and has at
        // least one entry.
        if (dataDir.exists() && dataDir.isDirectory() && dataDir.canWrite() && dataDir.list().length > 0) {
            File[] fileList = dataDir.listFiles();
            // With no bundled assets, every entry in the data directory is deleted.
            if (files == null || files.length == 0) {
                for (File f : fileList) {
                    f.delete();
                }
                LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText(""));
            } else {
                List<File> staleFiles = new ArrayList<>();
                StringBuilder staleFileNamesBuilder = new StringBuilder();
                // 筛选出过期的插件
                for (File f : fileList) {
                    boolean stale = true;
                    for (String assetName : files) {
                        // A file is kept when its name equals a looked-up name or any asset name;
                        // e.g. with assets a and b, files a, b and c leave only c to delete.
                        if (TextHelper.lookupText("").equals(f.getName()) || f.getName().equals(assetName)) {
                            stale = false;
                            break;
                        }
                    }
                    if (stale) {
                        staleFiles.add(f);
                    }
                }
                // 记录并删除过期的插件
                for (File f : staleFiles) {
                    staleFileNamesBuilder.append(f.getName()).append(TextHelper.lookupText(""));
                    f.delete();
                }
                if (staleFiles.size() > 0) {
                    LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + staleFileNamesBuilder.toString());
                } else {
                    LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText(""));
                }
            }
        }
    }

    /**
     * 下载插件
     */
    public static void downloadPlugin(Context context, PluginListBean pluginBean, DownloadListener downloadListener) {
        // 获取插件下载地址
        String downloadUrl = pluginBean.getUrl();
        String md5 = pluginBean.getMd5();
        String pluginId = pluginBean.getId();
        // The file name is the URL text after the last slash; a URL ending in a slash yields an
        // empty name and an immediate failure.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);

        if (TextUtils.isEmpty(fileName)) {
            if (downloadListener != null) {
                downloadListener.onFailure(TextHelper.lookupText(""));
            }
            return;
        }
        // When the name lacks a looked-up marker, defaultExtension is appended; when it ends with
        // a looked-up text, that text is replaced by defaultExtension.
        if (fileName.indexOf(TextHelper.lookupText("")) == -1) {
            fileName += defaultExtension;
        } else if (fileName.endsWith(TextHelper.lookupText(""))) {
            fileName = fileName.replace(TextHelper.lookupText(""), defaultExtension);
        }

        String cacheDirPath = getPluginCacheDir(context);
        String plugPath = cacheDirPath + File.separator + fileName;
        File plugFile = new File(plugPath);
        // The target's canonical parent must be the cache directory itself, so a name that
        // resolves elsewhere, such as a dot segment, is rejected before any file is touched.
        if (!isDirectChild(new File(cacheDirPath), plugFile)) {
            if (downloadListener != null) {
                downloadListener.onFailure(TextHelper.lookupText(""));
            }
            return;
        }
        if (plugFile.exists()) {
            LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + plugFile.getName());
            // The comparison below ignores case on both sides. A match reports success with
            // downloaded false and does no network work, while a mismatch deletes the cached file.
            String fileMD5 = computeFileMd5(plugFile);
            // md5相同取本地缓存
            if (md5.toLowerCase().equals(fileMD5.toLowerCase())) {
                if (downloadListener != null) {
                    LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + plugFile.getName());
                    downloadListener.onSuccess(pluginId, plugPath, false);
                }
                return;
            } else { // md5不同删除，重新下载
                LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + plugFile.getName());
                plugFile.delete();
            }
        }
        // 删除临时文件
        String tempPath = plugPath + tempSuffix;
        File tempFile = new File(tempPath);
        // A temp file left over from an earlier attempt is removed, so the new download does not
        // build on it.
        if (tempFile.exists() && tempFile.canWrite()) {
            tempFile.delete();
        }

        // 创建下载对象，取临时文件
        LoadCallback plugin = PluginFactory.createPlugin(context, pluginBean, tempPath);
        // The result callback is registered before onFinish starts the work.
        plugin.onResult(new DownloadTaskCallback() {
            @Override
            public void onFailure(String message) {
                if (downloadListener != null) {
                    downloadListener.onFailure(message);
                }
            }

            // Here plugPath is the callback's own parameter and shadows the outer target path.
            @Override
            public void onSuccess(String pluginId, String plugPath) {
                // md5校验下载的插件
                if (!TextUtils.isEmpty(md5)) {
                    // An empty expected md5 skips verification; a mismatch deletes the downloaded
                    // file and reports failure.
                    File downloaded = new File(plugPath);
                    if (!md5.equalsIgnoreCase(computeFileMd5(downloaded))) {
                        downloaded.delete();
                        if (downloadListener != null) {
                            downloadListener.onFailure(TextHelper.lookupText(""));
                        }
                        return;
                    }
                }
                // 去掉临时文件后缀
                String localPath = renameWithoutTempSuffix(plugPath);
                LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + localPath);
                // The listener receives the path without the temp suffix, with downloaded set to
                // true.
                if (downloadListener != null) {
                    downloadListener.onSuccess(pluginId, localPath, true);
                }
            }
        });
        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + pluginBean.getUrl());
        // 开始下载插件
        plugin.onFinish();
    }

    /**
     * md5校验插件文件完整性
     *
     * @return 文件md5
     */
    public static String computeFileMd5(File file) {
        FileInputStream in = null;
        try {
            byte[] buffer = new byte[8192];
            int len;
            // The digest algorithm is chosen by a looked-up name. Any exception, including a
            // missing file, is printed and yields an empty string.
            MessageDigest digest = MessageDigest.getInstance(TextHelper.lookupText(""));
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking turns the signed byte into 0 to 255, e.g. byte -1 becomes 255 and prints
                // as ff. Values below 0x10 get a looked-up prefix before their single hex digit.
                int i = b & 0xFF;
                if (i < 0x10) {
                    sb.append(TextHelper.lookupText(""));
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return "";
    }

    /**
     * 获取存储目录，返回值为数组，数组0为外部存储目录，数组1为应用内部存储目录
     */
    public static String[] getStorageDirs(Context context) {
        // Index 0 holds the external downloads directory, or an empty string when
        // getExternalFilesDir returns null; index 1 always holds the internal files directory.
        String[] dirs = new String[2];
        File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalDir == null) {
            dirs[0] = "";
        } else {
            dirs[0] = externalDir.getAbsolutePath();
        }
        File internalDir = context.getFilesDir();
        dirs[1] = internalDir.getAbsolutePath();
        return dirs;
    }

    /** 获取插件数据存放目录 */
    public static String getDataDir(Context context) {
        String[] dirs = getStorageDirs(context);
        String pluginPath = null;
        // Prefers external storage when it is present; mkdir creates only the last level, and its
        // result is not checked.
        if (!TextUtils.isEmpty(dirs[0])) {
            pluginPath = dirs[0] + File.separator + dataDirName;
        } else {
            pluginPath = dirs[1] + File.separator + dataDirName;
        }
        File pluginDir = new File(pluginPath);
        if (!pluginDir.exists()) {
            pluginDir.mkdir();
        }
        // If the chosen directory is unreadable, including when mkdir failed, the internal path is
        // used instead and is not checked again.
        if (!pluginDir.canRead()) {
            pluginPath = dirs[1] + File.separator + dataDirName;
            pluginDir = new File(pluginPath);
            if (!pluginDir.exists()) {
                pluginDir.mkdir();
            }
        }
        Log.i(TextHelper.lookupText(""), TextHelper.lookupText("") + pluginPath);
        return pluginPath;
    }

    /** 获取插件下载目录 */
    public static String getPluginCacheDir(Context context) {
        // Uses the same selection as getDataDir, but for the download directory named by
        // pluginDirName.
        String[] dirs = getStorageDirs(context);
        String pluginPath = null;
        if (!TextUtils.isEmpty(dirs[0])) {
            pluginPath = dirs[0] + File.separator + pluginDirName;
        } else {
            pluginPath = dirs[1] + File.separator + pluginDirName;
        }
        File pluginDir = new File(pluginPath);
        if (!pluginDir.exists()) {
            pluginDir.mkdir();
        }
        if (!pluginDir.canRead()) {
            pluginPath = dirs[1] + File.separator + pluginDirName;
            pluginDir = new File(pluginPath);
            if (!pluginDir.exists()) {
                pluginDir.mkdir();
            }
        }
        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + pluginPath);
        return pluginPath;
    }

    /**
     * Compares canonical paths, so symbolic links and dot segments are resolved first; any
     * IOException counts as not a child.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    static boolean isMainProcess(Context context) {
        // The main process is taken to be the one whose name equals the package name, which is
        // Android's default process name.
        return TextUtils.equals(AppUtils.getCurProcessName(context), context.getPackageName());
    }

    /** 下载文件重命名 */
    private static String renameWithoutTempSuffix(String plugPath) {
        File file = new File(plugPath);
        // If the file is missing or not writable, its original path is returned unchanged.
        if (file.exists() && file.canWrite()) {
            // replace removes every occurrence of tempSuffix in the path, and the renameTo result
            // is ignored, so the new path is returned either way.
            String newPath = plugPath.replace(tempSuffix, "");
            File nameFile = new File(newPath);
            file.renameTo(nameFile);
            file = nameFile;
        }
        return file.getAbsolutePath();
    }

    public interface DownloadListener {
        /**
         * downloaded is true after a fresh download and false when a verified cached file is
         * reused.
         */
        void onSuccess(String pluginId, String plugPath, boolean downloaded);

        void onFailure(String message);
    }
}
