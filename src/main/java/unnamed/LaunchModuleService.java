/*
 * A routing-framework service whose init does nothing, so registering it sets nothing up.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public class LaunchModuleService implements IProvider {
    @Override
    public void init(Context context) {
    }
}
