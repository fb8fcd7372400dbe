/*
 * Turns one batch of stats into an upload payload and passes it to the callback.
 */
package unnamed;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 把一批事件组成上报内容交给上报回调
 */
final class StatsUploader {

    private final AdvertisersInfoCallback callback;

    /**
     * Pre-incremented on each upload, so the first batch gets id 1 and the next gets 2. It is
     * never reset.
     */
    private long allocateId;

    StatsUploader(AdvertisersInfoCallback callback) {
        this.callback = callback;
    }

    void upload(List<Stat> stats) {
        JSONObject body = StatHelper.buildUploadPayload(stats, ++allocateId);
        // When StatHelper returns null the callback is skipped, but the id counter has already
        // moved on.
        if (body != null) {
            callback.onResult(body);
        }
    }
}
