/*
 * Routing-framework service whose init does nothing, so it carries no setup.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public class WebViewServiceProvider implements IProvider {
    @Override
    public void init(Context context) {
    }
}
