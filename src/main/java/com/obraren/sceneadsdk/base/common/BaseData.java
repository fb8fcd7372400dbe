/*
 * Immutable pair of an int type and a payload of any type.
 */
package com.obraren.sceneadsdk.base.common;

public class BaseData<T> {

    private final int type;
    private final T data;

    public BaseData(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
