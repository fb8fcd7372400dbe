/*
 * Builds a bid request from a bid token, a scene ad id and a position id, POSTs it to the commerce
 * host, and parses the reply into a BidResponse for the listener. fastjson turns the request
 * object into a JSON string, which is then re-read as an org.json JSONObject, the type the
 * builder's Json call takes.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.quavafen.template.TextHelper;

import java.util.Collections;

import org.json.JSONObject;

/**
 * 服务端竞价：带上广告联盟的竞价 token 向服务器要一个出价
 */
public final class BiddingManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final BiddingManager INSTANCE = new BiddingManager();

    public static BiddingManager getInstance() {
        return INSTANCE;
    }

    public void requestBid(String bidToken, String sceneAdId, String positionId, ICommonRequestListener<BidResponse> listener) {
        BidRequest bidRequest = new BidRequest();
        bidRequest.requestId = sceneAdId;
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.tagId = positionId;
        // The request carries exactly one impression, the one holding positionId.
        bidRequest.impressions = Collections.singletonList(impression);
        bidRequest.ext = new BidRequest.BidRequestExt();
        bidRequest.ext.buyerId = bidToken;
        try {
            NetRequest.requestBuilder(AdCoreContext.getContext())
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), TextHelper.lookupText(""), TextHelper.lookupText("")))
                    .Json(new JSONObject(JSON.toJSONString(bidRequest)))
                    .Method(Request.Method.POST)
                    .Success(data -> listener.onSuccess(JSON.parseObject(String.valueOf(data), BidResponse.class)))
                    .Fail(error -> listener.onFail(error.getMessage()))
                    .build()
                    .request();
        } catch (Exception e) {
            // This covers throws while building and starting the request. A failed network call
            // arrives through Fail instead, and its message may be null.
            listener.onFail(e.getMessage());
        }
    }
}
