/*
 * A single static check consulted by LaunchAdActivity and MainViewModel before they load an ad.
 */
package unnamed;

/**
 * 广告总开关：应用没有关闭广告的设置，广告始终开启，是否有广告由广告位配置决定
 */
public class AdSwitchUtils {

    public static boolean isAdEnabled() {
        return true;
    }
}
