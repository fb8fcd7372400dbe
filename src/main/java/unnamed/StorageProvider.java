/*
 * ARouter IProvider contract adding an init that takes a Context and a no-argument clear.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface StorageProvider extends IProvider {
    void init(Context context);

    void clear();
}
