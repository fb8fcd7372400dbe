/*
 * Keeps one cached UserInfoBean per process and wraps the account requests that refresh it. Most
 * calls follow one pattern: post a start AccountEvent, send the request through
 * NetRequestController, then on success parse the JSON into UserInfoBean with fastjson, store it
 * through setUserInfo and post a success event or notify a listener; on failure they post an error
 * event. Reads and writes of the cached bean synchronize on CoinBean.class. requestUserInfo is the
 * exception: it builds its own request and never touches the cache.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.base.common.account.AccountEvent;
import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.RequestCallbackHelper;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.quavafen.template.TextHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserAccountManager {

    private Context context;
    /**
     * Volatile and guarded by the CoinBean.class lock in setUserInfo and getUserInfo.
     */
    private volatile UserInfoBean userInfo;
    private NetRequestController userApi;
    private static volatile UserAccountManager instance;

    private UserAccountManager(Context context) {
        this.context = context.getApplicationContext();
        userApi = new NetRequestController(this.context);
    }

    private void setUserInfo(UserInfoBean mUserBean) {
        // A null parse result leaves the previous user info in place.
        if (mUserBean != null) {
            synchronized (CoinBean.class) {
                userInfo = mUserBean;
            }
        }
    }

    public static UserAccountManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new UserAccountManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The event is posted even when parsing gives null, and the callback runs on the UI thread.
     */
    private void handleLoginSuccess(UserInfoCallback callback, JSONObject response) {
        UserInfoBean mUserBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(mUserBean);
        // Code 12 is also posted by handleAwardResponse, so subscribers cannot tell a login apart
        // from an award.
        EventBus.getDefault().post(new AccountEvent(12, mUserBean));
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> callback.onSuccess(mUserBean));
        }
    }

    private void handleAwardResponse(SceneAdPath adPath, JSONObject response) {
        UserInfoBean mUserBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(mUserBean);
        EventBus.getDefault().post(new AccountEvent(12, mUserBean));

        // The dialog opens only when the response grants a positive coin amount.
        if (mUserBean != null && mUserBean.getAwardCoin() > 0) {
            ModuleService.getService(ISupportService.class).openJddDialog(context, mUserBean.getAwardCoin(), mUserBean.getAwarDtime(), adPath);
        }
    }

    private void handleRefreshResponse(JSONObject response) {
        UserInfoBean mUserBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(mUserBean);
        EventBus.getDefault().post(new AccountEvent(2, mUserBean));
    }

    /**
     * Posts no AccountEvent; only the given listener hears about the result.
     */
    private void handleUserInfoResponse(ICommonRequestListener requestListener, JSONObject response) {
        UserInfoBean mUserBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(mUserBean);
        RequestCallbackHelper.notifySuccess(requestListener, mUserBean);
    }

    private void handleBindSuccess(JSONObject response) {
        UserInfoBean mUserBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(mUserBean);
        EventBus.getDefault().post(new AccountEvent(22, mUserBean));
    }

    /**
     * Posts 21 before sending, then 22 on success through handleBindSuccess or 23 on failure.
     */
    public void bindAccount(int plat, int scenesType, String accessToken) {
        EventBus.getDefault().post(new AccountEvent(21));
        userApi.putRequest(plat, scenesType, accessToken, response -> handleBindSuccess(response), error -> {
            EventBus.getDefault().post(new AccountEvent(23));
        });
    }

    public void login(int plat, int scenesType, String accessToken, UserInfoCallback callback) {
        EventBus.getDefault().post(new AccountEvent(11));

        userApi.postRequest(plat, scenesType, accessToken, response -> handleLoginSuccess(callback, response), error -> {
            // The failure event carries the error message, and the callback gets it on the UI
            // thread.
            EventBus.getDefault().post(new AccountEvent(13, error.getMessage()));
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.onFail(error.getMessage()));
            }
        });
    }

    public void requestAwardCoin(SceneAdPath adPath) {
        // Shares the start code 11 with login, but its failure event 13 carries no message.
        EventBus.getDefault().post(new AccountEvent(11));
        userApi.postRequest(10036, 0, TextHelper.lookupText(""), response -> handleAwardResponse(adPath, response), error -> {
            EventBus.getDefault().post(new AccountEvent(13));
        });
    }

    public UserInfoBean getUserInfo() {
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }

    public void refreshUserInfo() {
        // Posts 1, then 2 with the parsed bean on success or 3 on failure.
        EventBus.getDefault().post(new AccountEvent(1));
        userApi.getRequest(response -> handleRefreshResponse(response), error -> {
            EventBus.getDefault().post(new AccountEvent(3));
        });
    }

    public void fetchUserInfo(ICommonRequestListener<UserInfoBean> requestListener) {
        // Updates the cache like refreshUserInfo but reports only through the listener.
        userApi.getRequest(response -> handleUserInfoResponse(requestListener, response), error -> RequestCallbackHelper.notifyFail(requestListener, error.getMessage()));
    }

    public void requestUserInfo(ICommonRequestListener<UserInfoBean> requestListener) {

        // An empty JSON body is sent with the GET; the response goes only to the listener and the
        // cached user info is left unchanged.
        JSONObject mBody = new JSONObject();
        NetRequest.requestBuilder(context)
                .Method(Request.Method.GET)
                .Json(mBody)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), TextHelper.lookupText(""),
                        TextHelper.lookupText("")))
                .Success(response -> RequestCallbackHelper.notifySuccess(requestListener, JSON.parseObject(response.toString(), UserInfoBean.class)))
                .Fail(error -> RequestCallbackHelper.notifyFail(requestListener, error.getMessage())).build().request();
    }

}
