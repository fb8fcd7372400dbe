/*
 * Helpers for building and uploading Stat records. They create background Handlers, wrap an event
 * into a new Stat, read a string list out of a JSON object, and pack pending Stats into one upload
 * body. buildUploadPayload relies on the sessionId, content and statCacheTime that createStat
 * fills in.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.base.utils.TimeUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与{@link Stat}操作相关的工具类
 */
public final class StatHelper {
    @NonNull
    public static Handler newHandler(@NonNull String name) {
        return newHandler(name, null);
    }

    @NonNull
    public static Handler newHandler(@NonNull String name, @Nullable Handler.Callback callback) {
        // Every call starts a new HandlerThread whose looper the returned Handler uses; the thread
        // is not quit here.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject content) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        // A null content becomes an empty string, which buildUploadPayload later treats as an
        // empty JSON object; new stats start neither enabled for upload nor marked uploaded.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils.now();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        return stat;
    }

    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        JSONArray jsonArray = jsonObject.optJSONArray(TextHelper.lookupText(""));
        // Null is returned for a null object, a missing array or an empty one, never an empty
        // list.
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<String> stringList = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element must be a JSON object, since optJSONObject yields null otherwise and
            // the following call throws; a missing field adds an empty string.
            stringList.add(jsonArray.optJSONObject(i).optString(TextHelper.lookupText("")));
        }
        return stringList;
    }

    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> pendingStat, long allocateId) {
        JSONObject body = new JSONObject();
        JSONArray eventsArray = new JSONArray();
        try {
            final long nowTime = TimeUtils.now();
            // One timestamp and one session id are shared by all events in this body.
            final String uploadSessionId = SceneUtil.newSessionId();
            for (Stat data : pendingStat) {
                JSONObject event = new JSONObject();
                event.put(TextHelper.lookupText(""), data.eventName);
                event.put(TextHelper.lookupText(""), data.sessionId);
                JSONObject extra;
                if (TextUtils.isEmpty(data.content)) {
                    extra = new JSONObject();
                } else {
                    // Stored content must be valid JSON text; otherwise the JSONException ends the
                    // whole loop.
                    extra = new JSONObject(data.content);
                }
                extra.put(TextHelper.lookupText(""), uploadSessionId);
                extra.put(TextHelper.lookupText(""), allocateId);
                extra.put(TextHelper.lookupText(""), data.sessionId);

                event.put(TextHelper.lookupText(""), extra);
                // Age of the event in TimeUtils.now units: cached at 1000 and sent at 4000 gives
                // 3000.
                event.put(TextHelper.lookupText(""), nowTime - data.statCacheTime);
                eventsArray.put(event);
            }
            body.put(TextHelper.lookupText(""), eventsArray);
        } catch (JSONException e) {
            // After an exception the events array is never put, so the body is empty, fails the
            // check below and the method returns null.
            logError(TextHelper.lookupText("") + e);
        }

        if (body.has(TextHelper.lookupText(""))) {
            return body;
        }
        return null;
    }

    public static void logError(String s) {
    }
}
