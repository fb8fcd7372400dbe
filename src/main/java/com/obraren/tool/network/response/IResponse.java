/*
 * Callback for a result: onSuccess gets the value, onFailure gets a code and a message.
 */
package com.obraren.tool.network.response;

public interface IResponse<T> {
    void onSuccess(T response);

    void onFailure(String code, String msg);
}
