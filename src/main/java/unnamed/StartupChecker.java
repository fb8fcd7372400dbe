/*
 * Reports a boolean to a callback. It reports false at once when the preference flag is off;
 * otherwise it reports after 5000 ms on the UI thread, giving false only if daily state is not
 * loaded while the SDK is initialized.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

public class StartupChecker {

    public static void checkWithDelay(Callback callback) {
       if (PreferenceConfig.isPrefFlagEnabled()) {
           ThreadUtils.runInUIThreadDelayed(new Runnable() {
               @Override
               public void run() {
                   if (!DailyState.isLoaded() && GlobalFlags.isSdkInitialized()) {
                       callback.call(false);
                   } else {
                       callback.call(true);
                   }
               }
           },5000);
       } else {
           callback.call(false);
       }
    }

    public interface Callback {
        void call(boolean installed);
    }
}
