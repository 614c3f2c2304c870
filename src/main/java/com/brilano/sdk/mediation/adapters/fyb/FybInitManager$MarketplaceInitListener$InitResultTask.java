/*
 * Handles the outcome of a marketplace SDK initialization. On success, it applies the manager's
 * stored consent and a privacy flag from the outer listener's map to the ad SDK, records the app
 * id, and reports success. Any other status is reported as a failure with its text.
 */
package com.brilano.sdk.mediation.adapters.fyb;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;

class FybInitManager$MarketplaceInitListener$InitResultTask implements Runnable {
    final FybInitManager$MarketplaceInitListener outer;
    final OnFyberMarketplaceInitializedListener.FyberInitStatus status;

    public FybInitManager$MarketplaceInitListener$InitResultTask(FybInitManager$MarketplaceInitListener outer, OnFyberMarketplaceInitializedListener.FyberInitStatus status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public void run() {
        if (this.status == OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) {
            try {
                // The consent is applied only if one was recorded, as the result of comparing it
                // with decoded entry 21. Any exception is swallowed.
                if (!TextUtils.isEmpty(FybInitManager.getGdprConsent(outer.manager))) {
                    InneractiveAdManager.setGdprConsent(FybInitManager.getGdprConsent(outer.manager).equals(StringDecoder.decode(21)));
                }
            } catch (Throwable e) {}
            try {
                // If the key is missing or not a Boolean, unboxing throws and the catch skips both
                // privacy calls.
                if ((boolean) outer.map.get(StringDecoder.decode(6384))) {
                    InneractiveAdManager.setUSPrivacyString(StringDecoder.decode(6385));
                } else {
                    InneractiveAdManager.clearUSPrivacyString();
                }
            } catch (Throwable e) {}
            // Recording the id only after success lets a later initSDK call with the same id skip
            // initialization.
            FybInitManager.setAppId(outer.manager, outer.appId);
            if (outer.callback != null) {
                outer.callback.onSuccess();
            }
        } else {
            if (outer.callback != null) {
                outer.callback.onFail(this.status.toString());
            }
        }
    }
}
