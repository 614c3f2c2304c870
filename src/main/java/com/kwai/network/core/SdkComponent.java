/*
 * SDK module whose initialize registers CoreServiceImpl as the CoreService in ServiceManager. The
 * module also reports a fixed name and version code, and builds error text from a prefix.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitMode;

@InitModes(KwaiInitMode.MAX)
public class SdkComponent extends BaseSdkModule {

    @Override
    public String getName() {
        return StringDecoder.decode(2816);
    }

    @Override
    public int getVersionCode() {
        return 1003003;
    }

    @Override
    public void initialize(Context context) {
        ServiceManager.register(CoreService.class, new CoreServiceImpl());
    }

    @Override
    public String buildErrorMessage(Throwable th) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(2815));
        // A null throwable adds nothing after the prefix, so the message is never "null".
        sb.append(th != null ? th.toString() : "");
        return sb.toString();
    }
}
