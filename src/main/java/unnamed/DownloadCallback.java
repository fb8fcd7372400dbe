package unnamed;

public interface DownloadCallback {
    void onRequest(String path);
    void onSuccess(String path);
    void onFailure(String path);
    void onProgress(String path, int percent, long total);
    void onCancel(String path);
}
