/*
 * An immutable event that carries a single integer type, fixed at construction.
 */
package com.obraren.sceneadsdk.model.event;

/**
 * 场景事件，what 为事件类型
 */
public class LSEvent {

    private final int what;

    public LSEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
