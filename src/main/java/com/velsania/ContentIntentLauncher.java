/*
 * Handles referrer data given as JSON text. Only type "content" is accepted; its "param" string is
 * parsed with fastjson into LaunchContent, and ContentActivity starts with the title, content id,
 * back flag and session id as extras. The return value tells the caller whether this handler
 * claimed the data.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obraren.content.ContentActivity;
import com.obraren.content.ContentLog;
import com.obraren.content.model.LaunchContent;

import org.json.JSONObject;

import unnamed.ChainLaunchHandler;

public final class ContentIntentLauncher extends ChainLaunchHandler {

    @Override
    public boolean handle(Context context, String referrerData) {
        boolean handled = false;
        try {
            // Malformed or null text makes JSONObject throw, which is caught below, so the method
            // returns false.
            final JSONObject jo = new JSONObject(referrerData);

            final String type = jo.optString("type");
            // optString yields an empty string when the key is absent, so data without a type is
            // declined here.
            if (!"content".equals(type)) {
                return false;
            }

            final String param = jo.optString("param");
            final LaunchContent launchContent = JSON.parseObject(param, LaunchContent.class);
            // Once the content type is recognised the request counts as handled, even if launching fails
            handled = true;
            if (launchContent == null) {
                return true;
            }

            final Intent to = new Intent(context, ContentActivity.class);
            to.putExtra("intent_extra_title", launchContent.title);
            to.putExtra("intent_extra_content_id", launchContent.contentId);
            to.putExtra("intent_extra_back", launchContent.backToApp);
            to.putExtra("intent_extra_session_id", launchContent.sessionId);

            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (!(context instanceof Activity)) {
                to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(to);
        } catch (Exception e) {
            // Exceptions thrown after the type check still return true, because handled was
            // already set.
            ContentLog.developE(e);
        }
        return handled;
    }
}
