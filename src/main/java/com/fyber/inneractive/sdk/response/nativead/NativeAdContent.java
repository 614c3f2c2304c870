package com.fyber.inneractive.sdk.response.nativead;

import com.fyber.inneractive.sdk.response.AdResponse;

/** A native ad answer: its parsed data, and the VAST it carries in its text asset once that is read. */
public class NativeAdContent extends AdResponse {
    public final State state = new State();
    public String errorMessage;
    public String errorDetails;

    /** Where the native ad's parsing stands. */
    public static class State {
        public NativeAdResponseData responseData;

        /** The first asset's text part, or null. */
        public NativeAdTextAsset getTextAsset() {
            if (responseData == null || responseData.assets == null) return null;
            for (Object asset : responseData.assets) {
                NativeAdTextAsset text = ((NativeAdAsset) asset).text;
                if (text != null) return text;
            }
            return null;
        }

        /** Ready for its VAST once the data holds a text asset. */
        public boolean isReady() {
            return getTextAsset() != null;
        }
    }
}
