package com.bytedance.sdk.component.image.core.decode;

/**
 * How image bytes are decoded: whether the new image engine is on (ImageLoaderFacade.isEnabled),
 * as the template loader hands it.
 */
public class DecodeOptions {
    private final boolean enabled;

    private DecodeOptions(Builder builder) {
        this.enabled = builder.enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        private boolean enabled;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public DecodeOptions build() {
            return new DecodeOptions(this);
        }
    }
}
