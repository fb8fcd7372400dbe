/*
 * A fluent holder whose setters store the platform and emoji and return the same action for
 * chaining.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;

/** Stand-in for UMeng U-Share (closed, not served): what to share and where. */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMEmoji media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMEmoji media) {
        this.media = media;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMEmoji getMedia() {
        return media;
    }
}
