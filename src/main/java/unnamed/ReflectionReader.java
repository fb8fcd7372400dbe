package unnamed;

import com.blankj.utilcode.util.AppUtils;

/**
 * 插件统计里的宿主版本
 */
final class ReflectionReader {

    private ReflectionReader() {
    }

    static int readReflectedInt() {
        return AppUtils.getAppVersionCode();
    }

    static String readReflectedString() {
        return AppUtils.getAppVersionName();
    }
}
