/*
 * Routing-service interface whose implementations start a subscription given a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SubscriberProvider extends IProvider {
    void subscribe(Context context);
}
