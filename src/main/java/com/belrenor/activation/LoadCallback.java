/*
 * Receives a loader's outcome and sends the owning request to the handler's succeed or fail. A
 * failure pair becomes the error text, with a fixed message when the pair is null. A reported load
 * counts as success only if the loader still validates, in which case the loader is wrapped in an
 * AdResult on the request.
 */
package com.belrenor.activation;

import com.SigL360;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdResult;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.AdError;
import com.belrenor.request2.BaseAdRequest;
import com.belrenor.stats.KeyValuePair2;

/**
 * 广告加载器回调
 */
public final class LoadCallback implements com.belrenor.adcallback.LoadCallback {
    public final AdLoadHandler handler;
    public final BaseAdRequest loader;
    public final AdConfig2 request;

    /**
     * @param handler 加载广告的流程处理器
     * @param loader  广告加载器
     * @param request 单个广告的请求
     */
    public LoadCallback(final AdLoadHandler handler, final BaseAdRequest loader, final AdConfig2 request) {
        this.handler = handler;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure(final KeyValuePair2 pair) {
        final String code = SigL360.d(16930);
        if (pair != null) {
            AdError errorInfo = LocaleResolver.resolveCode(code, pair.toFormattedString());
            request.setError(errorInfo);
        } else {
            AdError errorInfo = LocaleResolver.resolveCode(code, SigL360.d(102700));
            request.setError(errorInfo);
        }
        handler.fail(request);
    }

    @Override
    public final void onLoaded() {
        // A loader that reports loaded but fails validate is failed with its own error code,
        // distinct from the one used in onFailure.
        if (loader.validate()) {
            final AdResult adResult = new AdResult();
            adResult.ad = loader;
            request.result = adResult;
            handler.succeed(request);
        } else {
            AdError errorInfo = LocaleResolver.resolveCode(SigL360.d(15046), SigL360.d(102701));
            request.setError(errorInfo);
            handler.fail(request);
        }
    }
}
