package com.obraren.content.info;

import java.util.List;

/** Told a channel's items, or why they could not be loaded. */
public interface InfoNativeListener {
    void onLoadedContent(String channel, List<InfoData> infoData);

    void onLoadedContentError(String message);
}
