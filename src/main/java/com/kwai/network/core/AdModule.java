/*
 * Describes this module to the SDK framework with a fixed version code, a name, and an error
 * message that ignores the throwable, and registers a CheckPointSampler as the CampaignListener
 * service when initialized.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

public final class AdModule extends BaseSdkModule {
    @Override
    public int getVersionCode() {
        return 1002011;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(70229);
    }

    @Override
    public String buildErrorMessage(Throwable throwable) {
        return StringDecoder.decode(70228);
    }

    @Override
    public void initialize(Context applicationContext) {
        // The service can be fetched from ServiceManager only after initialize has run.
        ServiceManager.register(CampaignListener.class, new CheckPointSampler());
    }
}
