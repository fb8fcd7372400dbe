package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu ad SDK's feed ad, built from the request: its slot id is its title, text and brand; the
 * rest of its material is what the static fields hold when it is loaded (none unless a run sets them). It is exposed
 * once its container is attached, a tap on a click view is a click, and it keeps the bidding result it was told.
 */
public class XAdNativeResponse implements NativeResponse {

    /** Material of the next loaded ads. */
    public static int styleType;
    public static String ecpmLevel;
    public static String imageUrl;
    public static String videoUrl;
    public static int duration;
    /** Every ad loaded, for a run to read. */
    public static final List<XAdNativeResponse> loaded = new ArrayList<>();

    private final String posId;
    private final int style = styleType;
    private final String price = ecpmLevel;
    private final String image = imageUrl;
    private final String video = videoUrl;
    private final int videoDuration = duration;
    private String biddingResult;
    private boolean videoLoaded;

    XAdNativeResponse(String posId) {
        this.posId = posId;
        loaded.add(this);
    }

    /** "win:price" or "loss:reason", as the app reported it. */
    public String getBiddingResult() {
        return biddingResult;
    }

    public boolean isVideoLoaded() {
        return videoLoaded;
    }

    public void preloadVideoMaterial() {
        videoLoaded = video != null;
    }

    public String getECPMLevel() {
        return price;
    }

    public void biddingSuccess(String price) {
        biddingResult = "win:" + price;
    }

    public void biddingFail(String reason) {
        biddingResult = "loss:" + reason;
    }

    public int getStyleType() {
        return style;
    }

    public String getBaiduLogoUrl() {
        return null;
    }

    public String getVideoUrl() {
        return video;
    }

    public int getDuration() {
        return videoDuration;
    }

    public String getDesc() {
        return posId;
    }

    public String getIconUrl() {
        return image;
    }

    public String getImageUrl() {
        return image;
    }

    public List<String> getMultiPicUrls() {
        return null;
    }

    public String getBrandName() {
        return posId;
    }

    public String getTitle() {
        return posId;
    }

    public int getAdActionType() {
        return 1;
    }

    public void registerViewForInteraction(View container, List<View> imageViews, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                listener.onADExposed();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void recordImpression(View view) {
    }
}
