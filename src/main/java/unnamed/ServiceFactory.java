package unnamed;

import com.quavafen.template.TextHelper;

/**
 * 创建接口实例<p/>
 *
 */
public class ServiceFactory {

    public static RewardDownloadCallback createService(String name) {
        RewardDownloadCallback retObj = null;
        if (name.equals(TextHelper.lookupText(""))) {
            retObj = new EmptyRewardDownloadListener();
        } else {
            retObj = new NoOpRewardListener();
        }
        return retObj;
    }
}
