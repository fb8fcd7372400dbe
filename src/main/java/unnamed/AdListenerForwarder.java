/*
 * Forwards each HdAdListener callback (the loaded ad data, a click, a close, a failure message) to
 * a wrapped listener. A null delegate is accepted, and every callback is then dropped without
 * error.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class AdListenerForwarder implements HdAdListener {

    private final HdAdListener delegate;
    public AdListenerForwarder(HdAdListener delegate) {
        this.delegate=delegate;
    }


    @Override
    public void onAdLoaded(HdAdData hdAdData) {

        if(delegate!=null)
        delegate.onAdLoaded(hdAdData);
    }

    @Override
    public void onAdClick() {
        if(delegate!=null)
        delegate.onAdClick();
    }

    @Override
    public void onClose() {
        if(delegate!=null)
        delegate.onClose();
    }

    @Override
    public void onFail(String s) {
        if(delegate!=null)
            delegate.onFail(s);
    }

}
