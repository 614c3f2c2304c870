/*
 * Module initializer enabled in the MAX and SAFE init modes. It reports a fixed name and version
 * code, and builds an error message from a fixed prefix plus the throwable's text, or the prefix
 * alone when the throwable is null. On initialize it registers AdServiceImpl as the AdService and
 * then calls CrashManager.init with the context.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitMode;

@InitModes({KwaiInitMode.MAX, KwaiInitMode.SAFE})
public class AdSdkInitializer extends BaseSdkModule {

    @Override
    public String getName() {
        return StringDecoder.decode(70166);
    }

    @Override
    public int getVersionCode() {
        return 1002001;
    }

    @Override
    public String buildErrorMessage(Throwable e) {
        return new StringBuilder(StringDecoder.decode(70165)).append(e != null ? e.toString() : "").toString();
    }

    @Override
    public void initialize(Context context) {
        ServiceManager.register(AdService.class, new AdServiceImpl());
        CrashManager.init(context);
    }
}
