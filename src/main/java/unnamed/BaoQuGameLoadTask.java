/*
 * Adapts BaoQuGameRepository's login call to LoadTask. load sends gameId and gameParam. On success
 * it reports the successCode fixed at construction rather than the response, which is not passed
 * on. On failure it forwards the message string.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.common.ad.LoadResultCallback;
import com.obraren.sceneadsdk.base.common.ad.LoadTask;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;

/**
 * 请求宝趣游戏数据，并把成功/失败结果回调出去
 */
public class BaoQuGameLoadTask implements LoadTask {

    private String gameId;
    private String gameParam;
    //成功时回调的值
    private int successCode;

    public BaoQuGameLoadTask(String gameId, String gameParam, int successCode) {
        this.gameId = gameId;
        this.gameParam = gameParam;
        this.successCode = successCode;
    }

    @Override
    public void load(LoadResultCallback callback) {
        BaoQuGameRepository.getInstance().login(gameId, gameParam, new ICommonRequestListener<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse baoQuGameResponse) {
                // The null check sits inside each callback, so load may be given a null callback
                // and the login is still sent; the result is simply dropped.
                if (callback != null) {
                    callback.onSuccess(successCode);
                }
            }

            @Override
            public void onFail(String s) {
                if (callback != null) {
                    callback.onFail(s);
                }
            }
        });
    }
}
