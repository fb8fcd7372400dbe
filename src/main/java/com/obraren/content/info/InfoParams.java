/*
 * Holds immutable request settings built through Builder. newBuilder requires the content id, and
 * every other value keeps its default unless set. InfoLoader reads the fields directly, since they
 * are package-private.
 */
package com.obraren.content.info;

/** What to load: the content id, page size, city, look and text size, and who is told. */
public final class InfoParams {

    /**
     * These fields are package-private so InfoLoader, in the same package, can read them without
     * getters.
     */
    final String contentId;
    final int pageSize;
    final String localCity;
    final boolean darkMode;
    final InfoTextSize textSize;
    final InfoListener listener;

    private InfoParams(Builder builder) {
        contentId = builder.contentId;
        pageSize = builder.pageSize;
        localCity = builder.localCity;
        darkMode = builder.darkMode;
        textSize = builder.textSize;
        listener = builder.listener;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public static final class Builder {
        private final String contentId;
        /**
         * Defaults are 0 for pageSize, null for localCity and listener, and false for darkMode;
         * build doesn't check any of them.
         */
        private int pageSize;
        private String localCity;
        private boolean darkMode;
        /**
         * Defaults to NORMAL so InfoLoader's textSize.name() has a value unless null is set
         * explicitly.
         */
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private InfoListener listener;

        /**
         * The constructor is private, so a builder can only come from newBuilder with its content
         * id.
         */
        private Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /** Requests go through the app's network client, whose own timeouts apply. */
        public Builder requestTimeout(int requestTimeout) {
            // The argument is discarded, and the builder is returned for chaining.
            return this;
        }

        public Builder localCity(String localCity) {
            this.localCity = localCity;
            return this;
        }

        public Builder darkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder textSize(InfoTextSize textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder listener(InfoListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The listener must be set before InfoLoader.loadChannels runs, since the callbacks call
         * it directly.
         */
        public InfoParams build() {
            return new InfoParams(this);
        }
    }
}
