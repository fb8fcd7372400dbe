/*
 * Chain launch handler that declines every launch: handle always returns false.
 */
package unnamed;

import android.content.Context;

public class DefaultAdFilter extends ChainLaunchHandler {

    @Override
    public boolean handle(Context context, String launchParam) {
        return false;
    }
}
