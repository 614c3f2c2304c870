/*
 * Describes one SDK module for the MAX and SAFE init modes: it reports a fixed version code and
 * name, formats error messages, and on initialize switches logging by the SDK config's debug flag.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kwai.network.sdk.api.KwaiInitMode;

@InitModes({KwaiInitMode.MAX, KwaiInitMode.SAFE})
public class SdkModule extends BaseSdkModule {
    @Override
    public int getVersionCode() {
        return 1002009;
    }

    @Override
    public String buildErrorMessage(Throwable throwable) {
        StringBuilder message = new StringBuilder(StringDecoder.decode(30879));
        // A null throwable gives just the prefix.
        message.append(throwable != null ? throwable.toString() : "");
        return message.toString();
    }

    @Override
    public void initialize(Context context) {
        // Reads IoUtils.sdkConfig here, so the config must exist before initialize runs.
        Logger4.setEnabled(IoUtils.sdkConfig.debug);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(30880);
    }
}
