/*
 * Holds the current user's login result and binding state, fetches them from the server through
 * CommerceNetController3, and stores account creation times in MMKV. requestLoginResult answers
 * from the cached loginResult when there is one. Otherwise it queues the caller's listeners, sends
 * fetchConfig when nothing is queued yet, and on the reply notifies the queued listeners and
 * clears both queues. The Weixin login and bind calls send user fields, then set loginResult, the
 * saved ctime and bindWeixinFlag from the response. ctime and aliCtime are loaded in the
 * constructor and written back whenever a nonzero value arrives.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.template.TextHelper;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.controller.StatisticsController;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.ServerTimeUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManagement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录管理
 */
public class WxLoginManager {

    private static final String storeName = TextHelper.lookupText("");
    private static final String ctimeKey = TextHelper.lookupText("");
    private static final String aliCtimeKey = TextHelper.lookupText("");

    private final CommerceNetController3 api;
    private WxUserLoginResult loginResult;
    /**
     * Listeners waiting for a pending fetchConfig. A non-empty queue means a request is already in
     * flight. CopyOnWriteArrayList lets callers add listeners while a response handler is
     * iterating.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    /**
     * Set to true by the login and bind responses, and overwritten either way by
     * handleUserInfoResponse. While it is true, bindWeixin sends no request.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * Account creation time in milliseconds as given by the server. It is 0 until one is known.
     */
    private long ctime;
    /** 支付宝提供的时间，毫秒级时间戳 */
    private long aliCtime;

    public WxLoginManager(Context context) {
        api = new CommerceNetController3(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        MMKV sp = MmkvUtils.getMmkv(TextHelper.lookupText(""));
        // MMKV's decodeLong returns 0 for a missing key, so a fresh install starts with both times
        // at 0.
        ctime = sp.decodeLong(TextHelper.lookupText(""));
        aliCtime = sp.decodeLong(TextHelper.lookupText(""));
    }

    /**
     * Uploads a statistics event for a failed request with four values: an error code, the
     * message, whether the network is reachable, and whether a VPN is active. The code is 500
     * unless the error is a QuavafenServerError carrying its own code. If a JSONException stops
     * the filling, the partly filled object is still uploaded.
     */
    public static void reportError(VolleyError error) {
        int errorCode = 500;
        String message;
        if(error instanceof QuavafenServerError) {
            QuavafenServerError serverError = (QuavafenServerError)error;
            errorCode = serverError.getErrorCode();
            message = serverError.getMessage();
        } else {
            message = error.getMessage();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), errorCode);
            jsonObject.put(TextHelper.lookupText(""), message);
            jsonObject.put(TextHelper.lookupText(""), Machine.isNetworkOK(AdCoreContext.getContext()));
            jsonObject.put(TextHelper.lookupText(""), NetworkUtils2.isVpnActive());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsController.getInstance(AdCoreContext.getContext()).uploadStatistics(TextHelper.lookupText(""), jsonObject);
    }

    private void handleLoginResponse(JSONObject response) {
        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + response);
        // The parsed response replaces loginResult before the creation time and flag are read from
        // it. saveCtime ignores a creation time of 0.
        WxUserLoginResult result = loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(result.getCtime());
        // The flag only ever moves to true here. A response that says unbound does not clear an
        // earlier true.
        if(loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }

    /**
     * 使用http请求获取微信登录用户信息
     *
     * @param wxUserInfo 用户信息
     */
    public void loginWithWx(WxLoginResult wxUserInfo, Response.Listener<WxUserLoginResult> successListener,
                            Response.ErrorListener errorListener) {

        // A null wxUserInfo fails at once through errorListener, and no request is sent.
        if (wxUserInfo == null) {
            if(errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(TextHelper.lookupText("")));
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = wxUserInfo.getUserInfo();
        // A missing UserInfo sends an empty nickname and avatar instead of failing.
        String nickname = userInfo != null ? userInfo.getNickName() : "";
        String headPortrait = userInfo != null ? userInfo.getIconUrl() : "";

        // The fields go in the order avatar, nickname, openId, unionId, the same call bindWeixin
        // makes.
        api.submitFourFields(
                headPortrait,
                nickname,
                wxUserInfo.getOpenId(),
                wxUserInfo.getUnionId(),
                response -> handleLoginResponseWithListener(successListener, response),
                error -> {
                    LogUtils.loge(TextHelper.lookupText(""), TextHelper.lookupText("") + error.getMessage());
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                });
    }

    /**
     * Does the same as handleLoginResponse, then passes the parsed result to successListener.
     */
    private void handleLoginResponseWithListener(Response.Listener<WxUserLoginResult> successListener, JSONObject response) {
        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + response);
        WxUserLoginResult result = loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(result.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }

        if(successListener != null) {
            successListener.onResponse(loginResult);
        }

    }

    /**
     * 通知服务器绑定微信
     */
    public void bindWeixin(String headPortrait, String nickName, String openId, String unionId) {
        if(bindWeixinFlag) {
            LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText(""));
            return;
        }
        // A failed bind is only logged, and no caller is told.
        api.submitFourFields(headPortrait, nickName, openId, unionId, response -> handleLoginResponse(response), error -> LogUtils.loge(TextHelper.lookupText(""), TextHelper.lookupText("") + error.getMessage()));
    }

    /**
     * 绑定支付宝用户信息
     *
     * @param userId 支付宝用户id
     */
    public void bindAliUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The Alipay binding is recorded only locally and only when a login result exists. Without
        // one, the id is dropped and bindAliFlag keeps its value.
        if (loginResult != null) {
            loginResult.setAliUserId(userId);
            loginResult.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    /**
     * 支付宝提供的时间大于0时返回该时间，否则返回登录得到的ctime。
     * 得到的是毫秒级时间戳。
     *
     * @return 账号创建时间
     */
    public long getEffectiveCtime() {
        // Example: with aliCtime 0 and ctime 1000 this returns 1000. A negative aliCtime also
        // falls back to ctime.
        if (aliCtime > 0) {
            return aliCtime;
        } else {
            return ctime;
        }
    }

    /**
     * 返回登录得到的ctime，作为用户账号创建时间。
     *
     * @return 用户账号创建时间
     */
    public long getCtime() {
        return ctime;
    }

    /**
     * 获取简单的用户信息，如果未登录返回null
     */
    public WxUserLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * 登录得到的用户是否绑定到支付宝
     */
    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    /**
     * 登录得到的用户是否绑定微信
     */
    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    /**
     * 请求登录结果
     *
     * @param successListener 请求登录的返回
     * @param errorListener 请求失败的回调
     */
    public void requestLoginResult(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        // The cached path replies synchronously with no network call and never calls
        // errorListener.
        if(loginResult != null) {
            if (successListener != null) {
                successListener.onResponse(loginResult);
            }
            return;
        }

        // Empty queues mean no request is pending, so the listeners are queued and the request
        // below is sent. Otherwise the listeners join the pending request and the method returns.
        // If both listeners are null, the queues stay empty and a later call sends another
        // request.
        if(successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (successListener != null) {
                successListeners.add(successListener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
        } else {
            if (successListener != null) {
                successListeners.add(successListener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            LogUtils.logi(null, TextHelper.lookupText(""));
            return;
        }

        // 请求远端的登录信息
        api.fetchConfig(
                response -> handleUserInfoResponse(response),
                error -> handleRefreshError(error));
    }

    private void handleUserInfoResponse(JSONObject response) {
        // loginResult is replaced even when parsing gives null. In that case the queued listeners
        // receive null and the flags and ctime keep their old values.
        WxUserLoginResult result = loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (result != null) {
            DeviceActivateManagement.getInstance().setLoginSucceeded(true);
            // Unlike the login paths, both flags are taken straight from the response, so either
            // can go back to false.
            bindWeixinFlag = loginResult.isBindWeixinFlag();
            bindAliFlag = loginResult.isBindAliFlag();
            // Syncs the server time from the response timestamp before the creation time is saved.
            ServerTimeUtils.setServerTime(loginResult.getCurrentTimeStamp());

            saveCtime(result.getCtime());
        }

        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        // Both queues are cleared after notifying, so the next requestLoginResult starts a new
        // request. Error listeners queued in this round are dropped without being called.
        successListeners.clear();
        errorListeners.clear();
    }

    private void handleRefreshError(VolleyError error) {
        // Marks the device login as failed, notifies only the error listeners, clears both queues
        // and then reports the error. loginResult stays as it was, so while it is null the next
        // requestLoginResult sends a new request.
        DeviceActivateManagement.getInstance().setLoginSucceeded(false);
        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();
        reportError(error);
    }

    private void saveCtime(long ctime) {
        // 0 means the response carried no creation time. The earlier value is kept in memory and
        // in storage.
        if(ctime == 0) {
            return;
        }

        this.ctime = ctime;
        MmkvUtils.getMmkv(storeName).encode(ctimeKey, ctime);
    }

    public void queryUserInfo(String openId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Both query methods need an existing login result. Without one, errorListener is called
        // directly with no null check, so callers must pass one.
        if(this.loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(TextHelper.lookupText("")));
            return;
        }

        Map<String, String> params = new HashMap<>();
        // One openId entry under a looked-up key is sent through submitMapEntries, and the raw
        // response JSON goes to the caller unparsed. queryUserAccount builds the same shape of
        // request.
        params.put(TextHelper.lookupText(""), openId);
        api.submitMapEntries(params, successListener, errorListener);
    }

    public void queryUserAccount(String openId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        if(this.loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(TextHelper.lookupText("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(TextHelper.lookupText(""), openId);
        api.submitMapEntries(params, successListener, errorListener);
    }

    /**
     * 拉取接口获取用户信息，刷新用户状态
     */
    public void fetchRemoteLoginResult(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        // The result is not stored, so loginResult and the flags stay as they were. The response
        // is parsed only when there is a success listener, and errors are logged only when there
        // is an error listener.
        api.fetchList(response -> {
                    if (successListener != null) {
                        WxUserLoginResult result = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                        successListener.onResponse(result);
                    }
                },
                error -> {
                    if (errorListener != null) {
                        LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + error.getMessage());
                        errorListener.onErrorResponse(error);
                    }
                });
    }

    /**
     * 设置支付宝提供的时间，为0时忽略。
     * @param aliCtime 毫秒级时间戳。
     */
    public void setAliCtime(long aliCtime) {
        if(aliCtime == 0) {
            return;
        }

        // A nonzero value replaces the in-memory time and is written under aliCtimeKey in the same
        // store that saveCtime uses.
        this.aliCtime = aliCtime;
        MmkvUtils.getMmkv(storeName).encode(aliCtimeKey, this.aliCtime);
    }

}
