/*
 * Mutable pair with an int key; the shorter constructors leave the key at 0 and the value null.
 */
package com.obraren.sceneadsdk.base.common;

public class BaseHolder<T> {

    private int key;
    private T value;

    public BaseHolder() {
    }

    public BaseHolder(int key) {
        this.key = key;
    }

    public BaseHolder(int key, T value) {
        this.key = key;
        this.value = value;
    }
}
