/*
 * Logs Vungle's init outcome and forwards it unchanged to the wrapped listener, skipping the call
 * when the listener is null. No flag is kept here; initVungle asks VungleAds.isInitialized
 * instead, so repeated calls after success are answered by the SDK check.
 */
package com.yk.ads;

import com.SigL360;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleError;
import com.yk.ads.util.AdLog;

public final class VungleInitForwarder implements InitializationListener {

    public final InitializationListener listener;

    public VungleInitForwarder(InitializationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(VungleError vungleError) {
        AdLog.e(SigL360.d(13059) + vungleError.getLocalizedMessage());
        if (listener != null) listener.onError(vungleError);
    }

    @Override
    public final void onSuccess() {
        AdLog.i(SigL360.d(62143));
        if (listener != null) listener.onSuccess();
    }
}
