/*
 * Reports a result as a DownloadTaskCallback and, separately, completion.
 */
package unnamed;

public interface LoadCallback {
    /**
     * 获取结果
     */
    void onResult(DownloadTaskCallback callback);

    /**
     * 完成
     */
    void onFinish();
}
