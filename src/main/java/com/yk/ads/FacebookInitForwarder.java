/*
 * Relays the Audience Network init result to the wrapped callback after logging its message.
 * onSuccess is called whatever the result says, and no static flag is set.
 */
package com.yk.ads;

import com.SigL360;
import com.facebook.ads.AudienceNetworkAds;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;

public final class FacebookInitForwarder implements AudienceNetworkAds.InitListener {

    public final IComCallback callback;

    public FacebookInitForwarder(IComCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        AdLog.i(SigL360.d(62144) + result.getMessage());
        if (callback != null) callback.onSuccess();
    }
}
