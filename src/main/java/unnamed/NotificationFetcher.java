/*
 * Fetches notification data from the server through one shared instance: getInstance builds it
 * around the application context and a NotificationNetController, and fetchNotification hands two
 * Volley listeners to that controller. A JSON response is parsed with fastjson into a
 * NotificationBean and passed to the callback through RequestCallbackHelper. A null parse result
 * or a Volley error is reported as a failure. A null callback makes both listeners return without
 * reporting anything.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;
import com.obraren.sceneadsdk.base.net.RequestCallbackHelper;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.json.JSONObject;

/**
 * 通知栏服务器数据请求
 */
public class NotificationFetcher {

    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile NotificationFetcher instance;

    private Context appContext;
    private final NotificationNetController requester;

    private NotificationFetcher(Context context) {
        // Keeps the application context rather than the one passed in, so the shared instance does
        // not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        this.requester = new NotificationNetController(appContext);
    }

    public static NotificationFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationFetcher.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed on later calls are
                    // ignored.
                    instance = new NotificationFetcher(context);
                }
            }
        }
        return instance;
    }


    /**
     * 获取通知栏数据详情
     */
    public void fetchNotification(final ICommonRequestListener<NotificationBean> callback) {
        requester.requestData(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Parsing runs before the null-callback check, so the response is parsed
                        // even when no one will receive it.
                        NotificationBean bean = JSON.parseObject(response.toString(), NotificationBean.class);
                        if (callback == null) {
                            return;
                        }
                        if (bean == null) {
                            RequestCallbackHelper.notifyFail(callback, TextHelper.lookupText(""));
                        } else {
                            RequestCallbackHelper.notifySuccess(callback, bean);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback == null) {
                            return;
                        }
                        RequestCallbackHelper.notifyFail(callback, error.getMessage());
                    }
                }
        );
    }
}
