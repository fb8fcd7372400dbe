/*
 * Base of a chain of handlers. doLaunch tries this handler's handle first, and only when that
 * returns false does it pass the same context and parameter on to the next link. It returns false
 * when the chain runs out.
 */
package unnamed;

import android.content.Context;

public abstract class ChainLaunchHandler implements LaunchHandle{
    protected LaunchHandle next;

    @Override
    public void setNextLaunchHandle(LaunchHandle nextLaunchHandle) {
        this.next = nextLaunchHandle;
    }

    public abstract boolean handle(Context context, String launchParam);

    @Override
    public boolean doLaunch(Context context, String launchParam) {
        if (this.handle(context, launchParam)) {
            return true;
        }
        return next != null && next.doLaunch(context, launchParam);
    }

    @Override
    public LaunchHandle getNextLaunchHandle() {
        return this.next;
    }
}
