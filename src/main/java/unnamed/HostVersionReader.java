/*
 * Non-instantiable helper that returns the host app's version code and name straight from
 * AppUtils.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;

/**
 * 插件统计里的宿主版本
 */
final class HostVersionReader {

    private HostVersionReader() {
    }

    static int readVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    static String readVersionName() {
        return AppUtils.getAppVersionName();
    }
}
