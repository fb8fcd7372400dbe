/*
 * A lazily created singleton that sends POST requests to paths under NetSeverUtils.getBaseHost(),
 * parses each JSON reply into a BaoQuGameResponse with fastjson and keeps the last parsed reply in
 * memory. Each fetch method pairs one URL with one private handler, and every handler stores its
 * result in the shared response field before notifying the listener, so getCachedResponse returns
 * whichever reply arrived last. A token, a last fetch time and a boolean flag live in private
 * SharedPreferences, while the ratio is held only in memory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.RequestCallbackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import static com.quavafen.template.TextHelper.lookupText;

public class BaoQuGameRepository {
    /**
     * Volatile plus the second null check inside the lock means only one instance is built, and
     * other threads never see a partly constructed one.
     */
    private static volatile BaoQuGameRepository instance;

    private BaoQuGameRepository() {
        // The application context is captured once, so this long-lived object holds no Activity;
        // whatever AdCoreContext returns at first access is kept for the singleton's whole life.
        context = AdCoreContext.getApplicationContext();
    }

    /**
     * Written from network callbacks and read by getCachedResponse and fetchCachedGames, hence
     * volatile. Any successful handler overwrites it, whichever request it answered.
     */
    private volatile BaoQuGameResponse response;
    /**
     * Set and read only in memory, so it is 0 again after a process restart.
     */
    private volatile float ratio;
    private Context context;

    public static BaoQuGameRepository getInstance() {
        if (instance == null) {
            synchronized (BaoQuGameRepository.class) {
                if (instance == null) {
                    instance = new BaoQuGameRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The JSONObject is turned back into a string so fastjson can bind it to the response class. A
     * null parse is reported as a failure with an empty message and leaves the cached response as
     * it was.
     */
    private void onLoginResponse(ICommonRequestListener<BaoQuGameResponse> listener, JSONObject response) {
        BaoQuGameResponse data = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (data == null) {
            RequestCallbackHelper.notifyFail(listener, "");
        } else {
            this.response = data;
            RequestCallbackHelper.notifySuccess(listener, data);
        }
    }

    /**
     * Success handler for fetchGameDetail, with the same parse, store and notify steps.
     */
    private void onCheckResponse(ICommonRequestListener<BaoQuGameResponse> listener, JSONObject response) {
        BaoQuGameResponse data = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (data == null) {
            RequestCallbackHelper.notifyFail(listener, "");
        } else {
            this.response = data;
            RequestCallbackHelper.notifySuccess(listener, data);
        }
    }

    /**
     * Success handler for fetchGameList.
     */
    private void onListResponse(ICommonRequestListener<BaoQuGameResponse> listener, JSONObject response) {
        BaoQuGameResponse data = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (data == null) {
            RequestCallbackHelper.notifyFail(listener, "");
        } else {
            this.response = data;
            RequestCallbackHelper.notifySuccess(listener, data);
        }
    }

    /**
     * Success handler for fetchGamesRemote, and so also for fetchCachedGames.
     */
    private void onRankResponse(ICommonRequestListener<BaoQuGameResponse> listener, JSONObject response) {
        BaoQuGameResponse data = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (data == null) {
            RequestCallbackHelper.notifyFail(listener, "");
        } else {
            this.response = data;
            RequestCallbackHelper.notifySuccess(listener, data);
        }
    }

    /**
     * Success handler for fetchGameRanking.
     */
    private void onDetailResponse(ICommonRequestListener<BaoQuGameResponse> listener, JSONObject response) {
        BaoQuGameResponse data = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (data == null) {
            RequestCallbackHelper.notifyFail(listener, "");
        } else {
            this.response = data;
            RequestCallbackHelper.notifySuccess(listener, data);
        }
    }

    /**
     * Success handler for fetchGameConfig.
     */
    private void onConfigResponse(ICommonRequestListener<BaoQuGameResponse> listener, JSONObject response) {
        BaoQuGameResponse data = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (data == null) {
            RequestCallbackHelper.notifyFail(listener, "");
        } else {
            this.response = data;
            RequestCallbackHelper.notifySuccess(listener, data);
        }
    }

    public void markFlagSaved() {
        SharedPreferences sp = context.getSharedPreferences(lookupText(""), Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sp.edit().putBoolean(lookupText(""), true).apply();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void fetchGameList(ICommonRequestListener<BaoQuGameResponse> listener) {
        String url = NetSeverUtils.getBaseHost()
                + lookupText("")
                + lookupText("");
        // A POST with no body; on failure the listener gets only the error's message text.
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(Request.Method.POST)
                .Success(resp -> onListResponse(listener, resp))
                .Fail(error -> RequestCallbackHelper.notifyFail(listener, error.getMessage()))
                .build().request();
    }

    public void fetchCachedGames(ICommonRequestListener<BaoQuGameResponse> listener) {
        // Serves the in-memory copy first when there is one, then always asks the server. The
        // listener can therefore be called twice: once with cached data, then with the network
        // result or failure. A null listener skips only the cached callback.
        if (response != null && listener != null) {
            RequestCallbackHelper.notifySuccess(listener, response);
        }
        fetchGamesRemote(listener);
    }

    public void fetchGamesRemote(ICommonRequestListener<BaoQuGameResponse> listener) {
        String url = NetSeverUtils.getBaseHost()
                + lookupText("")
                + lookupText("");
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(Request.Method.POST)
                .Success(resp -> onRankResponse(listener, resp))
                .Fail(error -> RequestCallbackHelper.notifyFail(listener, error.getMessage()))
                .build().request();
    }

    public void fetchGameRanking(ICommonRequestListener<BaoQuGameResponse> listener) {
        String url = NetSeverUtils.getBaseHost()
                + lookupText("")
                + lookupText("");
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(Request.Method.POST)
                .Success(resp -> onDetailResponse(listener, resp))
                .Fail(error -> RequestCallbackHelper.notifyFail(listener, error.getMessage()))
                .build().request();
    }

    public void fetchGameConfig(ICommonRequestListener<BaoQuGameResponse> listener) {
        String url = NetSeverUtils.getBaseHost()
                + lookupText("")
                + lookupText("");
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(Request.Method.POST)
                .Success(resp -> onConfigResponse(listener, resp))
                .Fail(error -> RequestCallbackHelper.notifyFail(listener, error.getMessage()))
                .build().request();
    }

    public void saveLastFetchTime() {
        SharedPreferences sp = context.getSharedPreferences(lookupText(""), Context.MODE_PRIVATE);
        // Stores wall-clock milliseconds; getLastFetchTime falls back to 0 when its key is absent.
        sp.edit().putLong(lookupText(""), System.currentTimeMillis())
                .apply();
    }

    public void saveToken(String token) {
        SharedPreferences sp = context.getSharedPreferences(lookupText(""), Context.MODE_PRIVATE);
        sp.edit().putString(lookupText(""), token)
                .apply();
    }

    public void login(String account, String password,
                      ICommonRequestListener<BaoQuGameResponse> listener) {
        String url = NetSeverUtils.getBaseHost()
                + lookupText("")
                + lookupText("");
        // Account and password are sent as a JSON body; if a put throws, the request still goes
        // out with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(lookupText(""), account);
            jsonObject.put(lookupText(""), password);
        } catch (JSONException ignored) {
        }
        NetRequest.requestBuilder(context)
                .Json(jsonObject)
                .Url(url)
                .Method(Request.Method.POST)
                .Success(resp -> onLoginResponse(listener, resp))
                .Fail(error -> RequestCallbackHelper.notifyFail(listener, error.getMessage()))
                .build().request();
    }

    public long getLastFetchTime() {
        SharedPreferences sp = context.getSharedPreferences(lookupText(""), Context.MODE_PRIVATE);
        return sp.getLong(lookupText(""), 0L);
    }

    public String getToken() {
        SharedPreferences sp = context.getSharedPreferences(lookupText(""), Context.MODE_PRIVATE);
        // Returns null when no token has been saved.
        return sp.getString(lookupText(""), null);
    }

    public BaoQuGameResponse getCachedResponse() {
        // Null until the first successful reply to any request.
        return this.response;
    }

    public float getRatio() {
        return this.ratio;
    }

    public boolean isFlagSaved() {
        SharedPreferences sp = context.getSharedPreferences(lookupText(""), Context.MODE_PRIVATE);
        return sp.getBoolean(lookupText(""), false);
    }

    public void fetchGameDetail(ICommonRequestListener<BaoQuGameResponse> listener) {
        String url = NetSeverUtils.getBaseHost()
                + lookupText("")
                + lookupText("");
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(Request.Method.POST)
                .Success(resp -> onCheckResponse(listener, resp))
                .Fail(error -> RequestCallbackHelper.notifyFail(listener, error.getMessage()))
                .build().request();
    }
}
