/*
 * Fluent builder for one statistics event: the label becomes the event name, and category and
 * value go into a JSON property object that send hands to StatisticsManager. The with-calls can
 * chain in any order before send, and a repeated withCategory overwrites the earlier one.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件：标签为事件名，分类和取值为属性
 */
final class StatisticsEventBuilder {

    private final JSONObject properties = new JSONObject();
    /**
     * Stays null unless withLabel is called, and send passes it on unchanged.
     */
    private String label;

    static StatisticsEventBuilder create() {
        return new StatisticsEventBuilder();
    }

    StatisticsEventBuilder withLabel(String label) {
        this.label = label;
        return this;
    }

    StatisticsEventBuilder withCategory(String category) {
        return put("category", category);
    }

    StatisticsEventBuilder withStringValue(String value) {
        return put("value", value);
    }

    private StatisticsEventBuilder put(String key, String value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            // A JSON failure is logged and that property skipped, so the chain keeps going and
            // still returns this builder.
            LogUtils.loge(null, e);
        }
        return this;
    }

    void send() {
        StatisticsManager.getIns(AdCoreContext.getApplication()).doStatistics(label, properties);
    }
}
