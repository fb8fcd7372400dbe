/*
 * Callback told when an ad load starts and when an AdLoader succeeds.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface AdLoadCallback {
    void onLoadStart();
    void onLoadSuccess(AdLoader adLoader);
}
