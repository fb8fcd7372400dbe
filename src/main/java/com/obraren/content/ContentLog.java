/*
 * Logs throwables under the module's single tag.
 */
package com.obraren.content;

import android.util.Log;

/** The content module's log. */
public final class ContentLog {

    private static final String TAG = "ContentSdk";

    private ContentLog() {
    }

    public static void developE(Throwable e) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
