/*
 * Picks a handler for an activity by its class name and runs the handler's showGameGuide. The name
 * is first compared with a looked-up text, then with the main activity class from the ad core
 * params. An activity matching neither gets no handler and nothing runs.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

public class ActivityHandlerRouter {

    private static ActivityHandler createHandler(Activity activity) {
        String activityName = (activity != null) ? activity.getClass().getName() : "";
        ActivityHandler handler = null;

        // The looked-up name is checked first, so it wins over the main-activity check if both
        // match.
        if (TextUtils.equals(activityName, TextHelper.lookupText(""))) {
            handler = new GameGuideInjector();
        } else if (AdCoreContext.getParams() != null
                && AdCoreContext.getParams().getMainActivityClass() != null
                && TextUtils.equals(AdCoreContext.getParams().getMainActivityClass().getName(), activityName)) {
            handler = new MainActivityHandler();
        }
        return handler;
    }

    public static void dispatch(Activity activity) {
        ActivityHandler handler = createHandler(activity);
        // A null handler means the activity matched neither name.
        if (handler != null) {
            handler.showGameGuide(activity);
        }
    }
}
