/*
 * Module enabled for two init modes. Its initialize only starts the advertising ID lookup, and it
 * builds error text from a fixed decoded prefix followed by the throwable's string form.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kwai.network.sdk.api.KwaiInitMode;

@InitModes({KwaiInitMode.MAX, KwaiInitMode.SAFE})
public final class ApiErrorHandler extends BaseSdkModule {
    @Override
    public final int getVersionCode() {
        return 1001001;
    }

    @Override
    public final String buildErrorMessage(Throwable th) {
        String detail;
        // A null throwable, or a null toString result, gives the prefix with nothing after it.
        if (th == null || (detail = th.toString()) == null) {
            detail = "";
        }
        return StringDecoder.decode(76903).concat(detail);
    }

    @Override
    public final void initialize(Context context) {
        AdvertisingIdHelper.requestAdvertisingIdIfNeeded();
    }

    @Override
    public final String getName() {
        return StringDecoder.decode(76904);
    }
}
