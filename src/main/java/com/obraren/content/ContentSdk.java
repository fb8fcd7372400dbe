package com.obraren.content;

import android.content.Context;

import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoParams;

/**
 * The news content module: it loads the channels and each channel's items from the app's server.
 */
public final class ContentSdk {

    private static final ContentSdk API = new ContentSdk();

    private ContentSdk() {
    }

    public static ContentSdk api() {
        return API;
    }

    /** Loads the channels and hands them, with a loader for their items, to the params' listener. */
    public void load(Context context, InfoParams params) {
        new InfoLoader(params).loadChannels();
    }
}
