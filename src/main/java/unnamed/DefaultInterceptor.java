/*
 * ChainLaunchHandler that declines every launch by always returning false, whatever the context or
 * parameter.
 */
package unnamed;

import android.content.Context;

/**
 * ChainLaunchHandler 的默认实现，不做处理
 */
public class DefaultInterceptor extends ChainLaunchHandler {

    @Override
    public boolean handle(Context context, String launchParam) {
        return false;
    }
}
