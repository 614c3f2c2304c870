package com.mbridge.msdk.out;

/** The app's listeners of native ads. */
public class NativeListener {
    /** Told of a native ad's click and its redirection. */
    public interface NativeTrackingListener {
        void onClick(Campaign campaign);
    }
}
