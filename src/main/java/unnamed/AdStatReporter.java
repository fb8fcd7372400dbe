/*
 * Builds ad-related statistics events and hands each one to StatisticsManager.doStatistics. Every
 * public method follows one pattern: fill a fresh JSONObject with string fields, then send it
 * under an event name from TextHelper.lookupText. Most methods start with the host version code
 * from HostVersionReader and the device SDK_INT, then add fixed lookup texts or caller data. A
 * JSONException while filling is only printed, so the event is still sent with the fields added
 * before the failure. The methods share no state and need no call order.
 */
package unnamed;

import android.content.Context;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计
 */
public class AdStatReporter {

    /**
     * Returns an empty string for a null or empty list, otherwise the Arrays.toString form, so a
     * list of a and b becomes "[a, b]"; reportPairs relies on this so that a missing list adds no
     * text to its combined field.
     */
    private static String joinList(List<String> list) {
        String listStr = "";
        if (list != null && list.size() > 0) {
            listStr = Arrays.toString(list.toArray(new String[0]));
        }
        return listStr;
    }

    /**
     * Unlike most methods here, it puts the given code first instead of the version code and ends
     * with the version name. The status map is sent as serialized text, not as a nested object, so
     * a map {x=true} is stored as the string {"x":true}.
     */
    public static void reportCodeStatus(Context context, int code, Map<String, Boolean> status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(code));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            // The map must be non-null, because only JSONException is caught around this block.
            String statusStr = new JSONObject(status).toString();
            jsonObject.put(TextHelper.lookupText(""), statusStr);
            jsonObject.put(TextHelper.lookupText(""), HostVersionReader.readVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    /**
     * Appends every package in forbidList followed by the same lookup separator, so a trailing
     * separator remains; for two packages the field reads p1, separator, p2, separator. A null
     * list leaves that field empty.
     */
    public static void reportListStatus(Context context, List<String> forbidList, boolean hasAppList) {
        StringBuilder sb = new StringBuilder();
        if (forbidList != null) {
            for (String pkg : forbidList) {
                sb.append(pkg);
                sb.append(TextHelper.lookupText(""));
            }
        }
        String tipsAppList = "";
        // The extra tip text is set only when no app list is available and forbidList has at least
        // one entry; in every other case that field is sent as an empty string.
        if (!hasAppList) {
            if (forbidList != null && forbidList.size() > 0) {
                tipsAppList = TextHelper.lookupText("");
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            jsonObject.put(TextHelper.lookupText(""), sb.toString());
            jsonObject.put(TextHelper.lookupText(""), tipsAppList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    /**
     * Sends the caller's message unchanged after two fixed lookup fields. A null message given to
     * JSONObject.put removes that key, so the event then carries only the four other fields.
     */
    public static void reportMessage(Context context, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            jsonObject.put(TextHelper.lookupText(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    /**
     * Has the same shape as reportDetail: version code, SDK level, version name and one caller
     * string, sent under its own event name.
     */
    public static void reportEvent(Context context, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), HostVersionReader.readVersionName());
            jsonObject.put(TextHelper.lookupText(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    /**
     * Merges both lists into one field in this order: lookup prefix, white list text, second
     * lookup text, black list text. Each list goes through joinList, so a null or empty list adds
     * nothing between the fixed texts.
     */
    public static void reportPairs(Context context, List<String> whiteList, List<String> blackList) {
        String whiteStr = joinList(whiteList);
        String blackStr = joinList(blackList);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText("") + whiteStr + TextHelper.lookupText("") + blackStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    /**
     * Tags the event with the position id passed in, placed after the version code, SDK level and
     * version name.
     */
    public static void reportDetail(Context context, String positionId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), HostVersionReader.readVersionName());
            jsonObject.put(TextHelper.lookupText(""), positionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    /**
     * Collects each plugin URL followed by a separator and puts a fixed prefix before the whole
     * string. A null list is allowed and yields only the prefix.
     */
    public static void reportPluginUrls(Context context, List<PluginListBean> pluginList) {
        StringBuilder pluginUrls = new StringBuilder();
        if (pluginList != null) {
            for (PluginListBean plugin : pluginList) {
                pluginUrls.append(plugin.getUrl());
                pluginUrls.append(TextHelper.lookupText(""));
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText("") + pluginUrls.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    /**
     * Builds the same URL string as reportPluginUrls but iterates without a null check, so
     * pluginList must be non-null. The URLs go in their own field, after two fixed lookup fields.
     */
    public static void reportPluginDetails(Context context, List<PluginListBean> pluginList) {
        StringBuilder pluginUrls = new StringBuilder();
        for (PluginListBean plugin : pluginList) {
            pluginUrls.append(plugin.getUrl());
            pluginUrls.append(TextHelper.lookupText(""));
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            jsonObject.put(TextHelper.lookupText(""), pluginUrls.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    /**
     * reportOpen, reportClick and reportClose carry no caller data. After the version code and SDK
     * level they add one, two and three fixed lookup fields respectively, and each sends under its
     * own event name.
     */
    public static void reportOpen(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    public static void reportClick(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

    public static void reportClose(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(HostVersionReader.readVersionCode()));
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            jsonObject.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager
                .getIns(context)
                .doStatistics(TextHelper.lookupText(""), jsonObject);
    }

}
