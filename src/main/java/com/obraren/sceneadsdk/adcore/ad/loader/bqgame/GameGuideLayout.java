/*
 * An empty frame layout built for laying over a page; its constructor takes a scene path but does
 * not keep it.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.content.Context;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 盖在页面上的游戏引导布局
 */
public class GameGuideLayout extends FrameLayout {

    public GameGuideLayout(Context context, SceneAdPath sceneAdPath) {
        super(context);
    }
}
