/*
 * Forwards load and error notifications to a wrapped listener, casting the generic load arguments
 * to their concrete types first; when no listener was supplied, both notifications are dropped.
 */
package sg.bigo.ads.callback;

import android.util.Pair;

import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.api.core.CoreAdRequest;

public final class ForwardingCallback implements AdListener2 {
    public final AdListener2 delegate;

    public ForwardingCallback(AdListener2 listener) {
        this.delegate = listener;
    }

    @Override
    public final void notifyLoaded(int adType, Object adInfo, Object[] adRequests) {
        // The casts run before the null check, so wrong argument types throw a ClassCastException
        // even without a delegate.
        AdInfo2 info = (AdInfo2) adInfo;
        CoreAdRequest[] adRequests2 = (CoreAdRequest[]) adRequests;
        AdListener2 adListener2 = this.delegate;
        if (adListener2 != null) {
            adListener2.notifyLoaded(adType, info, adRequests2);
        }
    }

    @Override
    public final void notifyError(int errorMsg, int errorCode, int subErrorCode, String trackingId,
                                  Pair<AdInfo2, AdConfig2> errorTag) {
        AdListener2 adListener2 = this.delegate;
        if (adListener2 != null) {
            adListener2.notifyError(errorMsg, errorCode, subErrorCode, trackingId, errorTag);
        }
    }
}
