/*
 * Holds a result code and an error message. The shorter constructors leave the code at 0 and the
 * message null.
 */
package com.obraren.sceneadsdk.base.common;

/**
 * 结果码和错误信息
 */
public class BaseResult {

    private int code;
    private String errorMsg;

    public BaseResult() {
    }

    public BaseResult(int code) {
        this.code = code;
    }

    public BaseResult(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }
}
