package com.obraren.tool.network;

import com.obraren.tool.utils.SpUtils;

/**
 * The signed-in account's token, and the server URLs built on the configured host.
 */
public final class AccountHelper {

    private static final String TOKEN_KEY = "account_token";

    private AccountHelper() {
    }

    public static String buildUrl(String path) {
        return NetworkManager.getBaseUrl() + path;
    }

    public static String getToken() {
        return SpUtils.getString(TOKEN_KEY, "");
    }
}
