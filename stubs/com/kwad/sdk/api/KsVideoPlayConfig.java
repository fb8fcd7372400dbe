package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's play settings (see {@link KsAdBase}).
 */
public class KsVideoPlayConfig {

    public static class Builder {

        public Builder showLandscape(boolean showLandscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
