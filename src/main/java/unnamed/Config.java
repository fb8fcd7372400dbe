/*
 * Holds a guide task's flags and trigger state. blocked and the trigger state are fixed at
 * construction; only active can change, through setActive.
 */
package unnamed;

/**
 * 引导任务的配置：是否屏蔽、是否生效和触发条件
 */
class Config {

    private final boolean blocked;
    private boolean active;
    private final TriggerState triggerState;

    Config(boolean blocked, boolean active, TriggerState triggerState) {
        this.blocked = blocked;
        this.active = active;
        this.triggerState = triggerState;
    }

    boolean isBlocked() {
        return blocked;
    }

    boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    TriggerState getTriggerState() {
        return triggerState;
    }
}
