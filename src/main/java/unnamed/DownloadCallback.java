/*
 * Listener for one download, keyed by URL: request, progress, success, failure and cancel.
 */
package unnamed;

public interface DownloadCallback {
    void onRequest(String url);
    void onSuccess(String url);
    void onFailure(String url);
    void onProgress(String url, int percent, long soFarBytes);
    void onCancel(String url);
}
