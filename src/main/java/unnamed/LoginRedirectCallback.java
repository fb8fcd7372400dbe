/*
 * Lifecycle listener that acts when an activity is created. If all of the preference and
 * bucket-config conditions hold and the activity's class is not excluded, it logs and redirects to
 * login through LoginRedirectUtils. Otherwise it only logs. The foreground, background and destroy
 * callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.tool.bucket.BucketInitializer;
import com.obraren.tool.utils.Logger;
import com.obraren.tool.utils.LoginRedirectUtils;

public class LoginRedirectCallback implements ActivityLifecycleMonitor.Listener {

    @Override
    public void onCreated(Activity activity) {
        // Every clause must hold: a non-empty cached value, the pref flag and the feature both
        // off, redirect not disabled, and the config loaded. A null exclusion list counts as
        // excluding nothing.
        if (!TextUtils.isEmpty(PreferenceConfig.getCachedValue()) && !PreferenceConfig.isPrefFlagEnabled()
                && !BucketInitializer.getConfig().isRedirectDisabled()
                && PreferenceConfig.isConfigLoaded() && !PreferenceConfig.isFeatureEnabled()
                && (BucketInitializer.getConfig().getExcludedActivities() == null
                || !BucketInitializer.getConfig().getExcludedActivities().contains(activity.getClass()))) {
            Logger.log(TextHelper.lookupText(""), TextHelper.lookupText(""));
            LoginRedirectUtils.redirect(activity, BucketInitializer.getConfig().getExcludedActivities());
        } else {
            Logger.log(TextHelper.lookupText(""), TextHelper.lookupText(""));
        }
    }
    @Override
    public void onForeground(Activity activity) {}

    @Override
    public void onBackground(Activity activity) {}

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
