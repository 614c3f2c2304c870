/*
 * Stores an app id under the same map key that VungleInitManager.initSDK reads, and points
 * initialization at the shared VungleInitManager instance.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATInitConfig;

public class VungleInitConfig extends ATInitConfig {
    public VungleInitConfig(String appId) {
        this.paramMap.put(StringDecoder.d(4416), appId);
        this.initMediation = VungleInitManager.getInstance();
    }
}
