package com.obraren.sceneadsdk.adcore.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

/**
 * Takes over the URLs that a web page cannot show itself: a link that is not http(s) opens the app that handles it.
 */
public class WebUrlHandler {

    public static boolean handleUrl(Context context, String url) {
        if (url == null || URLUtil.isNetworkUrl(url)) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
