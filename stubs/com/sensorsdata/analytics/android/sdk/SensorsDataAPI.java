package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Sensors Analytics SDK (no registry serves it): it sends nothing, but keeps each tracked event
 * with its properties (the super properties merged in), the profile set once, and its settings, so that a run can
 * read them. Events pass the track callback and reach the event listeners as the SDK's do.
 */
public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public final List<JSONObject> events = new ArrayList<>();
    public final JSONObject superProperties = new JSONObject();
    public final JSONObject profile = new JSONObject();
    public final List<AutoTrackEventType> autoTrackEvents = new ArrayList<>();
    public SAConfigOptions options;
    public String distinctId;
    public boolean dataCollectEnabled;
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private final List<SAEventListener> eventListeners = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        try {
            JSONObject merged = new JSONObject(superProperties.toString());
            copy(properties, merged);
            if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, merged)) {
                return;
            }
            JSONObject event = new JSONObject().put("event", eventName).put("properties", merged);
            events.add(event);
            for (SAEventListener listener : eventListeners) {
                listener.trackEvent(event);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    /**
     * Overwrites keys already set; the SDK's set-once keeps the first value of each profile
     * property.
     */
    public void profileSetOnce(JSONObject properties) {
        copy(properties, profile);
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void enableDataCollect() {
        dataCollectEnabled = true;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        autoTrackEvents.addAll(eventTypes);
    }

    public void trackFragmentAppViewScreen() {
    }

    /**
     * Tracks on every call here; the SDK tracks installation once per install and adds channel
     * properties.
     */
    public void trackInstallation(String eventName) {
        track(eventName, new JSONObject());
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        trackEventCallBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        eventListeners.add(listener);
    }

    /**
     * Ignored here; the SDK turns its log output on or off.
     */
    public void enableLog(boolean enabled) {
    }

    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
    }

    /**
     * Does nothing here; the SDK uploads the queued events to the server.
     */
    public void flush() {
    }

    public void showUpX5WebView(WebView webView, boolean enableVerify) {
    }

    private static void copy(JSONObject from, JSONObject to) {
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
