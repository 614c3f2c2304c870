package com.brilano.sdk.mediation.adapters.facebook;

import com.brilano.sdk.core.api.ATInitConfig;

/** The Facebook start settings SdkCore puts first in the network list; it starts through FacebookInitManager. */
public class FacebookInitConfig extends ATInitConfig {
    public FacebookInitConfig() {
        this.initMediation = FacebookInitManager.getInstance();
    }
}
