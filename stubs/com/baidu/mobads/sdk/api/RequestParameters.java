package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the Baidu ad SDK's request settings (see {@link XAdNativeResponse}).
 */
public class RequestParameters {

    public static class Builder {

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
