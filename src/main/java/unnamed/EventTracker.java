package unnamed;

import org.json.JSONObject;

public interface EventTracker {

    /**
     * 统计数据
     *
     * @param eventName  统计事件名称
     * @param properties 属性键值对
     */
    void track(String eventName, JSONObject properties);

    /**
     * 立刻上报数据
     */
    void flush();
}
