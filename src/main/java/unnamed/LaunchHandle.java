/*
 * A chain of launch handlers, where each one holds a link to the next.
 */
package unnamed;

import android.content.Context;

/**
 * describe : 启动应用处理类
 */
public interface LaunchHandle {

    void setNextLaunchHandle(LaunchHandle nextHandle);

    /**
     * 启动应用
     */
    boolean doLaunch(Context context, String launchParam);


    LaunchHandle getNextLaunchHandle();
}
