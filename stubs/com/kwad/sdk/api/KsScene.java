package com.kwad.sdk.api;

import java.util.Map;

/**
 * Stand-in for the Kuaishou ad SDK's request (see {@link KsAdBase}).
 */
public class KsScene {

    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {

        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        /**
         * These setters drop their values here; the SDK sends them with the request.
         */
        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
