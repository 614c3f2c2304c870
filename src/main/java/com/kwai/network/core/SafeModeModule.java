/*
 * SDK module marked with the MAX and SAFE init modes; initializing it registers a report sink and
 * initializes Placement2.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitMode;

@InitModes({KwaiInitMode.MAX, KwaiInitMode.SAFE})
public class SafeModeModule extends BaseSdkModule {
    @Override
    public String buildErrorMessage(Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decrypt(30879));
        sb.append(th != null ? th.toString() : "");
        return sb.toString();
    }

    @Override
    public String getName() {
        return StringDecoder.decrypt(30880);
    }

    @Override
    public int getVersionCode() {
        return 1002008;
    }

    @Override
    public void initialize(Context context) {
        // The report sink is registered before AdInitializer runs.
        ServiceManager.register(ReportListener.class, new ReportDispatcher());
        Placement2.initialize();
    }
}
