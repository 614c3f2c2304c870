/*
 * Holds a loader, a request, an error response and a callback result. When run, it copies the
 * error code and message into the result. It then calls the loader's listener with onFailure and a
 * RuntimeException built from the message.
 */
package com.kwai.network.core;

import com.StringDecoder;

import kotlin.Unit;

public final class ErrorReportRunnable implements Runnable
{
    public final AdResultHandler owner;
    public final AdService.AdRequest2 request;
    public final ResponseWrapper response;
    public final AdService.AdResult.CallbackResult result;

    public ErrorReportRunnable(AdResultHandler loader, AdService.AdRequest2 adRequest, ResponseWrapper errorInfo,
                               AdService.AdResult.CallbackResult callbackResult)
    {
        owner = loader;
        request = adRequest;
        response = errorInfo;
        result = callbackResult;
    }

    @Override
    public final void run()
    {
        // delegate0 is read when run executes, not at construction, and if it is null by then
        // nothing happens and result is left unchanged.
        AdService.AdResult listener = owner.delegate0;
        if (listener != null)
        {
            AdService.AdRequest2 adRequest = request;
            StringBuilder params = new StringBuilder(StringDecoder.decode(64597));
            params.append(response.message);
            RuntimeException exception = new RuntimeException(params.toString());
            // The CallbackResult passed in is changed in place before the listener sees it.
            result.code = response.code;
            result.message = response.message;
            Unit unit = Unit.INSTANCE;
            listener.onFailure(adRequest, exception, result);
        }

    }
}
