/*
 * ARouter provider contract: notify a callback, and register an ActivityChecker for a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CallbackProvider extends IProvider {
    void notifyCallback();

    void registerActivityChecker(Context context, ActivityChecker activityChecker);
}
