/*
 * Sends a POST with a JSON body to the path a subclass supplies, and feeds every response from
 * requests built by createRequestBuilder into a DelayedFlushQueue. onResult is the entry point:
 * the JSONObject passed to it becomes the request body, and its own success and failure listeners
 * only log. The same queue also receives events through track, and flush forwards to the queue's
 * flush. Subclasses must implement getRequestPath; getFunName is final.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

abstract class AbstractNetRequestController extends BaseNetController implements AdvertisersInfoCallback, EventTracker {
    private final DelayedFlushQueue eventDispatcher;

    protected AbstractNetRequestController(Context context) {
        super(context);
        // The queue is handed this controller at construction, and the field is final, so one
        // queue serves the controller for its whole life.
        this.eventDispatcher = new DelayedFlushQueue(this);
    }

    @Override
    protected final String getFunName() {
        return TextHelper.lookupText("");
    }

    /**
     * 请求地址
     */
    protected abstract String getRequestPath();

    @Override
    public void onResult(JSONObject jsonObject) {
        // Built through createRequestBuilder so that the extra listener still passes the response
        // to the queue, even though the success listener below only logs.
        createRequestBuilder().setUrl(getRequestPath())
                .setJson(jsonObject)
                .setMethod(Request.Method.POST)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
                    }
                })
                .setFailListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("") + error.getMessage());
                    }
                }).build()
                .request();
    }

    /**
     * 构建请求，同时设置了事件队列监听器
     */
    protected final JsonNetRequest.JsonRequestBuilder createRequestBuilder() {
        return new JsonNetRequest.JsonRequestBuilder(mContext)
                .setExtraListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Each response delivered to this extra listener goes to the queue,
                        // whatever success listener the caller sets afterwards.
                        eventDispatcher.enqueue(response);
                    }
                });
    }

    @Override
    public final void track(String eventName, JSONObject params) {
        eventDispatcher.track(eventName, params);
    }

    @Override
    public void flush() {
        eventDispatcher.flush();
    }

}
