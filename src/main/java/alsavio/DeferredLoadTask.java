/*
 * Runnable that, if its NativeAdController has no ad loaded when it runs, reports a load failure
 * and then marks the failure as reported.
 */
package alsavio;

import com.StringDecoder;

public final class DeferredLoadTask implements Runnable {
    public final NativeAdController holder;

    public DeferredLoadTask(NativeAdController holder) { this.holder = holder; }

    @Override
    public final void run() {
        NativeAdController local = holder;
        if (!local.isLoaded) {
            NativeAdController.notifyLoadFailed(local, StringDecoder.decode(34499));
            holder.failureReported = true;
        }
    }
}
