/*
 * ARouter provider that supplies a string prefix for identifiers.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IdProvider extends IProvider {
    String getIdPrefix();
}
