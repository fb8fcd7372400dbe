/*
 * Checks a plugin file at filePath against the MD5 in its PluginListBean. If the check fails, it
 * deletes the file and starts another download through the subclass's doDownload. verifyOrDownload
 * reports to the listener given through onResult: onSuccess with the plugin id and path for a
 * valid file, or onFailure once retries run out. Each download, whether started here or through
 * onFinish, raises retryCount, which canRetry compares against maxRetries.
 */
package unnamed;

import android.content.Context;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

public abstract class PluginDownloadTask implements LoadCallback {

    private static final String logTag = TextHelper.lookupText("");
    private int retryCount;
    private PluginListBean pluginBean;
    private String filePath;
    private DownloadTaskCallback listener;
    static final int maxRetries = 3;
    protected Context context;

    PluginDownloadTask(Context context, PluginListBean pluginBean, String filePath) {
        this.filePath = filePath;
        this.pluginBean = pluginBean;
        this.context = context;
        retryCount = 0;
    }

    abstract void doDownload(String url, String filePath);

    /**
     * retryCount starts at 0 and the limit is 3, so canRetry holds for counts 0 through 3, and an
     * invalid file can trigger up to four downloads before failure is reported. While a download
     * is being started, no listener call is made here.
     */
    void verifyOrDownload() {
        boolean canRetry = canRetry();
        boolean needDownload = false;

        boolean valid = isFileValid();
        if (!valid) {
            deleteFile();
            if (canRetry) {
                needDownload = true;
                retryDownload();
            }
        }

        if (!needDownload) {
            if (valid) {
                if (listener != null) {
                    listener.onSuccess(getId(), filePath);
                }
            } else {
                notifyFailure(TextHelper.lookupText(""));
            }
        }
    }

    protected void retryDownload() {
        onFinish();
    }

    @Override
    public void onFinish() {
        retryCount += 1;
        doDownload(getUrl(), filePath);
    }

    protected boolean canRetry() {
        return retryCount <= maxRetries;
    }

    void logInfo(String msg) {
        LogUtils.logi(TextHelper.lookupText(""), msg);

    }

    void logWarning(String msg) {
        LogUtils.logw(TextHelper.lookupText(""), msg);
    }

    /**
     * The file counts as valid only if it exists, is readable and its MD5 matches the bean's,
     * ignoring letter case.
     */
    boolean isFileValid() {
        File file = new File(filePath);
        if (file.exists() && file.canRead()) {
            String fileCode = PluginCacheUtils.computeFileMd5(file);
            return getMd5().equalsIgnoreCase(fileCode);
        }
        return false;
    }

    void deleteFile() {
        File file = new File(filePath);
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
    }

    /**
     * Must be called before verifyOrDownload for results to be delivered; with no listener, both
     * outcomes are dropped.
     */
    @Override
    public void onResult(DownloadTaskCallback listener) {
        this.listener = listener;
    }

    void notifyFailure(String msg) {
        logWarning(TextHelper.lookupText("") + getUrl());
        if (listener != null) {
            listener.onFailure(msg);
        }
    }

    protected int getRetryCount() {
        return retryCount;
    }

    String getMd5() {
        return pluginBean.getMd5();
    }

    String getId() {
        return pluginBean.getId();
    }

    protected String getUrl() {
        return pluginBean.getUrl();
    }

}
