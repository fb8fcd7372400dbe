package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for UMeng U-Share (closed, not served; the real one hands the share to the WeChat app): a share is kept
 * for a run to read and reported to its listener as started and then done.
 */
public class UMShareAPI {

    private static UMShareAPI instance;
    private final List<ShareAction> shares = new ArrayList<>();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        shares.add(action);
        if (listener != null) {
            listener.onStart(action.getPlatform());
            listener.onResult(action.getPlatform());
        }
    }

    /** The shares made so far, oldest first. */
    public List<ShareAction> getShares() {
        return Collections.unmodifiableList(shares);
    }
}
