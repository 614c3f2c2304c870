package io.bidmachine.rendering.internal.state;

/** The state of a presented ad: loading, loaded or failed, shown, destroyed, and whether a show was asked for. */
public interface AdState {

    /** Idle to loading; false when the ad has already started loading, or is destroyed. */
    boolean startLoading();

    boolean isLoading();

    /** Loading to loaded (or failed); false unless the ad was loading. */
    boolean completeLoading(boolean success);

    /** Whether a load that failed may be tried again: only while the ad is still loading. */
    boolean canRetry();

    void requestShow();

    boolean isShowRequested();

    /** Loaded to shown; false unless the ad was loaded. */
    boolean markShown();

    boolean isShowing();

    void destroy();

    boolean isDestroyed();
}
