/*
 * Passes a launch parameter string through a fixed chain of handlers that is built once, when the
 * class loads. Each handler is linked to the next in the order it is declared, and launch() hands
 * the string to the head, so the list order decides which handler sees it first. The boolean
 * returned by the head's doLaunch is returned unchanged.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.velsania.ContentIntentLauncher;

import unnamed.BaoQuGameJumpHandler;
import unnamed.ChainLaunchHandler;
import unnamed.DeepLinkHandler;
import unnamed.DefaultAdFilter;
import unnamed.DefaultInterceptor;
import unnamed.DownloadOrLaunchHandler;
import unnamed.IntentRouter;
import unnamed.JddFirstCoinHandler;
import unnamed.LaunchHandle;
import unnamed.MainActivityJumpHandler;
import unnamed.NewUserDialogHandler;
import unnamed.NoOpUriHandler;
import unnamed.ScenePathJsonHandler;
import unnamed.SignFuliUrlHandler;
import unnamed.SignInActionHandler;
import unnamed.SignInDialogHandler;
import unnamed.WheelSchemeHandler;
import unnamed.WithdrawUrlHandler;

/**
 * 启动参数（{"type":…} 的 JSON）的入口：交给处理器链，第一个认得它的处理器处理
 */
public final class LaunchUtils {

    /**
     * The handler instances are shared by every launch call, so any state they keep is shared as
     * well.
     */
    private static final LaunchHandle CHAIN = chain(new DefaultInterceptor(), new DefaultAdFilter(),
            new BaoQuGameJumpHandler(), new DeepLinkHandler(), new IntentRouter(), new JddFirstCoinHandler(),
            new MainActivityJumpHandler(), new NewUserDialogHandler(), new ScenePathJsonHandler(),
            new SignFuliUrlHandler(), new SignInActionHandler(), new SignInDialogHandler(), new WheelSchemeHandler(),
            new WithdrawUrlHandler(), new ContentIntentLauncher(), new DownloadOrLaunchHandler(), new NoOpUriHandler());

    private LaunchUtils() {
    }

    /**
     * Links handlers[i-1] to handlers[i] and returns the first. The 17 handlers above give 16
     * links; an empty array would throw on handlers[0].
     */
    private static LaunchHandle chain(ChainLaunchHandler... handlers) {
        for (int i = 1; i < handlers.length; i++) {
            handlers[i - 1].setNextLaunchHandle(handlers[i]);
        }
        return handlers[0];
    }

    public static boolean launch(Context context, String launchParam, int launchType, SceneAdPath path) {
        return CHAIN.doLaunch(context, launchParam);
    }
}
