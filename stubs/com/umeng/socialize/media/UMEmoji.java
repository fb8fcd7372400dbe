package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for UMeng U-Share (closed, not served): an emoji (GIF or picture) shared by its URL. */
public class UMEmoji {

    private final String url;

    public UMEmoji(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
