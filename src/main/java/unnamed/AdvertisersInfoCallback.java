/*
 * Declares a callback that receives an ad source's advertiser info as a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 接收广告源的广告主信息
 */
public interface AdvertisersInfoCallback {
    void onResult(JSONObject advertisersInfo);
}
