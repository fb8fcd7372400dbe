package com.qq.e.ads.nativ;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's self-render ad loader (see {@link StandInAd}).
 */
public class NativeUnifiedAD extends StandInAd {

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(android.content.Context context, String posId, NativeADUnifiedListener listener) {
        super(posId);
        this.listener = listener;
    }

    /**
     * Ignores count, returning one ad at once; the SDK returns up to count ads asynchronously.
     */
    public void loadData(int count) {
        AdError error = fetch();
        if (error != null) {
            listener.onNoAD(error);
        } else {
            listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData(posId, getECPM())));
        }
    }

    public interface NativeADUnifiedListener {
        void onADLoaded(List<NativeUnifiedADData> list);

        void onNoAD(AdError error);
    }
}
