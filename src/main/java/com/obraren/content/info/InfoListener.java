package com.obraren.content.info;

import java.util.List;

/** Told the channels, with the loader of their items, or why they could not be loaded. */
public interface InfoListener {
    void onLoaded(InfoLoader loader, List<String> channels);

    void onLoadedError(String message);
}
