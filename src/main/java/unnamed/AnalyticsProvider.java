/*
 * An ARouter provider for analytics setup. init receives the application together with identifying
 * and config values. setIntentHandler takes a function of Context, Intent and String that returns
 * Kotlin's Unit, so a Kotlin lambda fits.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;

public interface AnalyticsProvider extends IProvider {
    void init(Application application, String productId, String emptyRegisterJSON, String emptyLoginJSON, boolean controllerDebugEnable, int registerNotNull);

    boolean isInitialized();

    void setLAEnabled(boolean enabled);

    void setIntentHandler(TriFunction<? super Context, ? super Intent, ? super String, Unit> function);
}
