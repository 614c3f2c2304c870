/*
 * Checks, in order, that the request has a context and a placement id, that the core is
 * initialized, and that an app id and app key are set. The first failing check sets its own error
 * code and returns false, and true is returned only when all of them pass.
 */
package com.belrenor.activation;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.core.SdkCore;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.mapping.LocaleResolver;

public final class SdkReadyHandler extends AdLoader2 {
    @Override
    public final boolean tryLoad(final AdConfig2 request) {
        if (request.context == null || TextUtils.isEmpty(request.placementId)) {
            AdResponse2 errorInfo = LocaleResolver.resolveCode(SigL360.d(17043), SigL360.d(102725));
            request.setError(errorInfo);
            return false;
        }
        if (!SdkCore.getInstance().initialized) {
            request.setError(LocaleResolver.resolveCode(SigL360.d(32543), ""));
            return false;
        }
        if (TextUtils.isEmpty(SdkCore.getInstance().getAppId()) || TextUtils.isEmpty(SdkCore.getInstance().getAppKey())) {
            request.setError(LocaleResolver.resolveCode(SigL360.d(32542), ""));
            return false;
        }
        return true;
    }
}
