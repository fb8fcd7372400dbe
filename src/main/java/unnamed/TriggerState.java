/*
 * Adds a delay in seconds and an ordered list of triggered task names to the ad config.
 * recordTrigger appends a name even when it is already in the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导任务的触发条件：配置的开关、延迟秒数和已触发的任务
 */
class TriggerState extends AdConfig {

    int delaySeconds;
    final List<String> triggers = new ArrayList<>();

    int getDelaySeconds() {
        return delaySeconds;
    }

    void recordTrigger(String taskName) {
        triggers.add(taskName);
    }
}
