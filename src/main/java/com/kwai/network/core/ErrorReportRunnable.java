package com.kwai.network.core;

import com.StringDecoder;

import kotlin.Unit;

public final class ErrorReportRunnable implements Runnable
{
    public final AdLoader owner;
    public final AdEvents.AdRequest2 request;
    public final ErrorInfo response;
    public final AdEvents.AdResult.CallbackResult result;

    public ErrorReportRunnable(AdLoader loader, AdEvents.AdRequest2 adRequest, ErrorInfo errorInfo,
                               AdEvents.AdResult.CallbackResult callbackResult)
    {
        owner = loader;
        request = adRequest;
        response = errorInfo;
        result = callbackResult;
    }

    @Override
    public final void run()
    {
        // Nothing is reported when no listener is set.
        AdEvents.AdResult listener = owner.resultListener;
        if (listener != null)
        {
            AdEvents.AdRequest2 adRequest = request;
            StringBuilder params = new StringBuilder(StringDecoder.decode(64597));
            params.append(response.message);
            RuntimeException exception = new RuntimeException(params.toString());
            // Writes the error code and message into the shared result object before it goes to
            // the listener. The exception message is a fixed prefix plus the same message.
            result.code = response.code;
            result.message = response.message;
            Unit unit = Unit.INSTANCE;
            listener.report(adRequest, exception, result);
        }

    }
}
