/*
 * Mutable holder for an app offer's id, name, URL and type, with a JSON form for sending. toJson
 * writes only the id and the type; the name and URL are not included.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.web.appOffer.constant.AppOfferType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOfferParams {
    private String offerId;
    private String offerName;
    private String offerUrl;
    /**
     * The type starts from a default text, so toJson emits a type even if setOfferType was never
     * called.
     */
    private String offerType = TextHelper.lookupText("");

    public String getOfferName() {
        return offerName;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferType(@AppOfferType String offerType) {
        this.offerType = offerType;
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(TextHelper.lookupText(""), offerId);
            result.put(TextHelper.lookupText(""), offerType);
        } catch (JSONException e) {
            LogUtils.loge(TextHelper.lookupText(""), e);
        }
        return result;
    }
}
