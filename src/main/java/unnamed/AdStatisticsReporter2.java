/*
 * Builds ad-event JSON payloads and hands them to a third-party statistics uploader, with a
 * separate path that forwards raw events to an ApiNetController. Each public report method fixes
 * an event type code (0 show, 1 click, 2 load, 3 plain, 4 error, 5 named) and funnels into
 * buildReport. buildReport gathers ids, request fields, caller extras, a location map holding the
 * configured city, and show/click counters. uploadByType then maps the type to an event name,
 * flattens the nested object and uploads. One lazily created instance keeps the application
 * context and the sender for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter2 {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-constructed
     * instance to another thread.
     */
    private static volatile AdStatisticsReporter2 instance;
    private ApiNetController sender;
    private Context appContext;

    /**
     * Keeps the application context rather than the one passed in, so this process-long singleton
     * holds no Activity.
     */
    private AdStatisticsReporter2(Context ctx) {
        appContext = ctx.getApplicationContext();
        sender = new ApiNetController(ctx.getApplicationContext());
    }

    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static AdStatisticsReporter2 getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AdStatisticsReporter2.class) {
                if (instance == null) {
                    instance = new AdStatisticsReporter2(ctx);
                }
            }
        }
        return instance;
    }

    private void doReport(String sceneAdId, String adUnitId, String adSourceId, int adSubPlaceId,
                          int evtType, SceneAdRequest request, Map<String, Object> extra) {
        // Passes a null location, so buildReport creates a fresh map for the city.
        buildReport(sceneAdId, adUnitId, adSourceId, adSubPlaceId, evtType, request, extra, null);
    }

    private void buildReport(String sceneAdId, String adUnitId, String adSourceId, int adSubPlaceId,
                             int evtType, SceneAdRequest request, Map<String, Object> extra, Map<String, Object> location) {
        JSONObject report = new JSONObject();
        // sceneId stays -1 when sceneAdId is null or not an integer, because parseInt throws and
        // the exception is swallowed; "12" gives 12, "abc" gives -1.
        int sceneId = -1;
        try {
            sceneId = Integer.parseInt(sceneAdId);
        } catch (Exception e) {
        }
        try {
            report.put(TextHelper.lookupText(""), sceneId);
            report.put(TextHelper.lookupText(""), adUnitId);
            report.put(TextHelper.lookupText(""), evtType);
            report.put(TextHelper.lookupText(""), adSourceId);
            // Non-positive sub place ids are sent as an empty string, e.g. 0 gives "" and 7 gives
            // "7".
            String placeStr = adSubPlaceId > 0 ? String.valueOf(adSubPlaceId) : "";
            report.put(TextHelper.lookupText(""), placeStr);
            // The value written depends on whether adUnitId equals a fixed id from TextHelper.
            String devType = TextHelper.lookupText(TextUtils.equals(adUnitId, TextHelper.lookupText("")) ?
                    "" : "");
            report.put(TextHelper.lookupText(""), devType);

            if (request != null) {
                report.put(TextHelper.lookupText(""), request.getActivityEntrance());
                report.put(TextHelper.lookupText(""), request.getActivitySource());
            }

            // Extras are written after the fixed fields, and JSONObject.put replaces existing
            // keys, so an extra with a fixed field's key overwrites it.
            if (extra != null) {
                for (Map.Entry<String, Object> kv : extra.entrySet()) {
                    report.put(kv.getKey(), kv.getValue());
                }
            }

            // A caller-supplied map is not copied: the city is put into the caller's own map.
            if (location == null) {
                location = new HashMap<>();
            }

            String city = ModuleService.getService(ISdkConfigService.class).getCity();
            location.put(TextHelper.lookupText(""), city);

            // The map becomes a nested JSON object under one key; uploadByType later copies its
            // entries to the top level.
            JSONObject locationJson = new JSONObject(location);
            report.put(TextHelper.lookupText(""), locationJson);

            ISdkConfigService cfg = ModuleService.getService(ISdkConfigService.class);
            int adShowN = cfg.getAdShowTimes(appContext);
            // The show and click counters are only included when positive, so a zero count leaves
            // the key out entirely.
            if (adShowN > 0) {
                report.put(TextHelper.lookupText(""), adShowN);
            }
            int adClickN = cfg.getAdClickTimes(appContext);
            if (adClickN > 0) {
                report.put(TextHelper.lookupText(""), adClickN);
            }

        } catch (JSONException e) {
            // On a JSONException the partly filled report is still uploaded below.
            e.printStackTrace();
        }

        uploadByType(report, evtType);
    }

    private void uploadByType(@NonNull JSONObject payload, int evtType) {

        String eventName = "";

        // Types 2 and any unlisted value leave eventName empty, so load events from
        // reportLoadEvent are built but never uploaded.
        switch (evtType) {
            case 0:
                eventName = TextHelper.lookupText("");
                break;

            case 1:
                eventName = TextHelper.lookupText("");
                break;

            case 3:
                eventName = TextHelper.lookupText("");
                break;

            case 4:
                eventName = TextHelper.lookupText("");
                break;

            case 5:
                eventName = TextHelper.lookupText("");
                break;
        }

        // other types are not uploaded
        if (TextUtils.isEmpty(eventName)) return;

        // When a nested object is found, a key is removed and the nested entries are copied onto
        // the top level, replacing top-level keys with the same name.
        JSONObject extras = payload.optJSONObject(TextHelper.lookupText(""));
        if (extras != null) {
            payload.remove(TextHelper.lookupText(""));
            try {
                Iterator<String> iter = extras.keys();
                while (iter.hasNext()) {
                    String k = iter.next();
                    Object val = extras.opt(k);
                    payload.put(k, val);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Uses the stored application context for every upload.
        ThirdPartyFactory.getStatistics().execUpload(appContext, eventName, payload);
    }

    public void reportAdShow(SceneAdRequest req, String subId, String srcId, int panelId, Map<String, Object> extra) {
        // req must be non-null; its scene id and entrance and source fields go into the report as
        // event type 0.
        doReport(req.getSceneAdIdInt(), subId, srcId, panelId, 0, req, extra);
    }

    public void reportAdClick(SceneAdRequest req, String subId, String srcId, int panelId, Map<String, Object> extra) {
        doReport(req.getSceneAdIdInt(), subId, srcId, panelId, 1, req, extra);
    }

    /**
     * Skips JSON building and the type mapping entirely; the sender's result is only logged, never
     * reported back to the caller.
     */
    public void reportToAdService(int evtKey, String sceneId, String subId, String srcId, String extra) {
        sender.sendQuery(evtKey, sceneId, subId, srcId, extra,
                resp -> LogUtils.logd(null, TextHelper.lookupText("")),
                err -> LogUtils.loge(null, TextHelper.lookupText("") + err.getMessage()));
    }

    public void reportLoadEvent(String sceneAdId, String subId, String srcId, int panelId, Map<String, Object> extra) {
        // Passes no request, so the entrance and source fields are omitted.
        doReport(sceneAdId, subId, srcId, panelId, 2, null, extra);
    }

    public void reportErrorEvent(String sceneAdId, String subId, String srcId, int panelId, Map<String, Object> extra) {
        doReport(sceneAdId, subId, srcId, panelId, 4, null, extra);
    }

    public void reportNamedEvent(String sceneAdId, String srcId, int panelId, Map<String, Object> extra) {
        // Uses a fixed unit id from TextHelper in place of a caller-supplied one.
        doReport(sceneAdId, TextHelper.lookupText(""), srcId, panelId,
                5, null, extra);
    }

    public void reportPlainEvent(String sceneAdId, String subId, String srcId, int panelId, Map<String, Object> extra) {
        doReport(sceneAdId, subId, srcId, panelId, 3, null, extra);
    }

    public void reportAdShowWithExtras(SceneAdRequest req, String subId, String srcId, int panelId,
                                       Map<String, Object> extra, Map<String, Object> location) {
        // The location map given here receives the city entry before being nested into the report.
        buildReport(req.getSceneAdIdInt(), subId, srcId, panelId, 0, req, extra, location);
    }

    public void reportAdClickWithExtras(SceneAdRequest req, String subId, String srcId, int panelId,
                                        Map<String, Object> extra, Map<String, Object> location) {
        buildReport(req.getSceneAdIdInt(), subId, srcId, panelId, 1, req, extra, location);
    }

}
