/*
 * Wraps an SDK init callback so the caller's callback runs on the main thread through
 * Switches.mainHandler. Each outcome is also logged and reported as a text event through
 * Placement2.eventReporter. Failures are mapped by KwaiErrorMapper before they reach the caller.
 * Both entry points catch and log any exception, so the thread that signals init never sees one.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.constant.KwaiError;

public class InitCallbackWrapper implements KwaiInitCallback
{
    public final KwaiInitCallback delegate;

    public InitCallbackWrapper(KwaiInitCallback delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Runs on the main thread, and the delegate receives the mapped code and message, not the
     * errorMsg that was passed to onFail.
     */
    private void postFailure(int errorCode)
    {
        final int finalErrorCode = errorCode;
        KwaiError kwaiError = KwaiErrorMapper.resolveError(finalErrorCode, null);
        delegate.onFail(kwaiError.getCode(), kwaiError.getMsg());
    }

    @Override
    public void onFail(int errorCode, String errorMsg)
    {
        try
        {
            final int finalErrorCode = errorCode;
            // Logging and reporting still happen when there is no delegate.
            if (delegate != null)
            {
                InitCallbackWrapper wrapper = this;
                Switches.mainHandler.post(() -> wrapper.postFailure(finalErrorCode));
            }
            Logger4.logVerbose(StringDecoder.decode(64600), StringDecoder.decode(64599) + finalErrorCode + StringDecoder.decode(64601) + errorMsg);
            ConfigSpec eventReporterService = Placement2.eventReporter;
            // A reporter that is not a BaseEventReporter makes the cast below throw, and the catch
            // block logs it.
            String errorMessage = StringDecoder.decode(64598) + finalErrorCode + StringDecoder.decode(9883);
            ((BaseEventReporter) eventReporterService).reportText(StringDecoder.decode(64602), errorMessage);
        } catch (Exception e)
        {
            Logger4.logException(e);
        }
    }

    @Override
    public void onSuccess()
    {
        try
        {
            if (delegate != null)
            {
                // The delegate's onSuccess is posted rather than called, so it runs on the main
                // thread and not on the caller's.
                Switches.mainHandler.post(delegate::onSuccess);
            }
            Logger4.logVerbose(StringDecoder.decode(64600), StringDecoder.decode(28132));
            ((BaseEventReporter) Placement2.eventReporter).reportText(StringDecoder.decode(64603), "");
        } catch (Exception e)
        {
            Logger4.logException(e);
        }
    }
}
