/*
 * A handler that never handles a URI: handle returns false without using the context.
 */
package unnamed;

import android.content.Context;

/**
 * 空处理器
 *
 */
public class NoOpUriHandler extends ChainLaunchHandler {

    @Override
    public boolean handle(Context context, String uri) {
        // 不做跳转
        return false;
    }
}
