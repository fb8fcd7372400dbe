/*
 * Immutable generic event made of an int code and an optional payload.
 */
package com.obraren.sceneadsdk.base.common;

/**
 * 总线事件：类型和附带的数据
 */
public class BaseEvent<T> {

    private final int what;
    private final T data;

    /**
     * Leaves data null.
     */
    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }
}
