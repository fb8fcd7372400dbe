/*
 * A single varargs entry point, so any number of arguments goes in one call.
 */
package unnamed;

/**
 * 调用页面的js，第一个参数为js方法名
 */
public interface JsCallback {

    void call(Object... args);
}
