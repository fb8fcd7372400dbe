package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's entry (see {@link KsAdBase}).
 */
public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
