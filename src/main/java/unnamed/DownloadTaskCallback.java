/*
 * Reports a finished task's id and path, or a failure message.
 */
package unnamed;

public interface DownloadTaskCallback {

    void onSuccess(String id, String path);

    void onFailure(String message);
}
