/*
 * Callback that carries a success flag together with a result string.
 */
package unnamed;

/**
 * describe : 结果回调
 */
public interface ResultCallback {

    void onResult(boolean isSuccess, String result);
}
