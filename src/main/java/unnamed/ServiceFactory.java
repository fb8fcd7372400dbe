/*
 * Returns an EmptyRewardDownloadListener when the name matches a looked-up text, otherwise a
 * NoOpRewardListener; a null name throws.
 */
package unnamed;

import com.quavafen.template.TextHelper;

/**
 * 创建接口实例<p/>
 *
 */
public class ServiceFactory {

    public static RewardDownloadCallback createService(String name) {
        if (name.equals(TextHelper.lookupText(""))) {
            return new EmptyRewardDownloadListener();
        } else {
            return new NoOpRewardListener();
        }
    }
}
