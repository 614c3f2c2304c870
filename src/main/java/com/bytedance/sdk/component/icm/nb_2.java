package com.bytedance.sdk.component.icm;

/**
 * Holds the listener that a wrapping WebView client reports page navigation to.
 */
public class nb_2 {

    /** Told the history position of each page that starts, and each navigation the page makes. */
    public interface nb {
        void nb(int page);

        void nb();
    }
}
