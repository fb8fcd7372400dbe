/*
 * Starts the shared web view activity for a mini game, passing the game id and scene path along as
 * intent extras.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 宝趣小游戏
 */
public final class BaoQuGameManager {

    private BaoQuGameManager() {
    }

    /**
     * 在网页页面里打开小游戏
     */
    public static void launchGame(Context context, String gameId, SceneAdPath path) {
        // The new-task flag lets callers pass a non-activity context, such as the application, and
        // the start still succeeds.
        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("gameId", gameId)
                .putExtra("path", path).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
