/*
 * Adapts render lifecycle callbacks from two interfaces into calls on one AdActionListener, mostly
 * picking between two log messages by whether a code equals 3. Render failures, errors and failed
 * results are also logged through AdEventLogger with the session, slot and ad model. Success, any
 * render result, interruption and a non-retrying failure mark the listener done, and success and
 * interruption also post a report on a delayed task. Fields are fixed by the constructor except
 * startTime, which onRenderStart sets.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.core.RenderListener;
import com.bytedance.adsdk.ugeno.core.RenderResult;
import com.bytedance.sdk.component.adexpress.render.RenderStageListener;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report.render.AdActionListener;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

public class AdWebViewCallback implements RenderListener, RenderStageListener {
    /**
     * Passed as the request tag to EventReporter by the delayed reports.
     */
    private final String sessionId;
    private final String slotId;
    private final AdModel adModel;

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onLoadStart(int errorCode) {
        // Code 3 picks the first message and any other value the second; the same rule applies to
        // the other load, layout, render and interrupt callbacks.
        if (errorCode == 3) {
            callback.logRender(StringDecoder.decode(8736));
        } else {
            callback.logRender(StringDecoder.decode(8737));
        }
    }

    @Override
    public void onRender() {
        callback.onRender();
    }

    @Override
    public void onLoadFinish(int errorCode) {
        if (errorCode == 3) {
            callback.logRender(StringDecoder.decode(8738));
        } else {
            callback.logRender(StringDecoder.decode(8739));
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onTemplateReady() {
        callback.logEvent(StringDecoder.decode(8740));
    }

    @Override
    public void onLayoutStart(int errorCode) {
        if (errorCode == 3) {
            callback.logRender(StringDecoder.decode(8741));
        } else {
            callback.logRender(StringDecoder.decode(8742));
        }
    }

    public void reportRenderFinished() {
        // Finished is signalled before end.
        callback.notifyRenderFinished();
        callback.notifyRenderEnd();
    }

    @Override
    public void onDataReady() {
        callback.logEvent(StringDecoder.decode(8743));
    }

    @Override
    public void onLayoutFinish(int errorCode) {
        if (errorCode == 3) {
            callback.logRender(StringDecoder.decode(8744));
        } else {
            callback.logRender(StringDecoder.decode(8745));
        }
    }

    @Override
    public void onRenderUpdate() {
        callback.onRender();
    }

    @Override
    public void onViewReady() {
        // The autoClose flag given to the constructor travels with the view-ready action.
        callback.logAction(StringDecoder.decode(8746), autoClose);
        callback.logEvent(StringDecoder.decode(8747));
    }

    @Override
    public void onRenderStart(int i) {
        startTime = System.currentTimeMillis();
        if (i == 3) {
            callback.logStatus(StringDecoder.decode(8748));
        } else {
            callback.logStatus(StringDecoder.decode(8749));
        }
    }

    @Override
    public void onRenderFail(int type, int code, String message, boolean retrying) {
        // A failure that will be retried leaves the listener not done, so the retry can still
        // report an outcome.
        if (!retrying) {
            callback.markDone(true);
        }
        if (type == 3) {
            callback.setStatus(code, StringDecoder.decode(8750));
        } else {
            callback.setStatus(code, StringDecoder.decode(8751));
        }
        AdEventLogger.logEvent(StringDecoder.decode(8752), code, message, sessionId, slotId, adModel);
    }

    @Override
    public void onError(int i, String s) {
        callback.onError(i, s);
        AdEventLogger.logEvent(StringDecoder.decode(8753), i, s, sessionId, slotId, adModel);
    }

    @Override
    public void onRenderResult(RenderResult info) {
        // Code 0 means success and logs two messages; any other code sets a failure with that code
        // and logs it. The listener is marked done in both cases.
        if (info.getCode() == 0) {
            callback.logEvent(StringDecoder.decode(8754));
            callback.logResult(StringDecoder.decode(8755));
        } else {
            callback.setFailure(info.getCode(), StringDecoder.decode(8756));
            AdEventLogger.logEvent(StringDecoder.decode(8757), info.getCode(), info.getMessage(), sessionId, slotId, adModel);
        }
        callback.markDone(true);
    }

    @Override
    public void onLoadResult(boolean hasError) {
        // An error maps to render state 1, otherwise 0.
        callback.setRenderState(hasError ? 1 : 0);
    }

    @Override
    public void onRenderSuccess() {
        callback.markDone(true);
        callback.prepareNext();
        // The report runs later on a named task; static accessors give the anonymous class the ad
        // model and session id.
        ThreadUtils.postDelayed(new NamedRunnable(StringDecoder.decode(8758)) {
            @Override
            public void run() {
                EventReporter.reportStringJson(getAdModel(AdWebViewCallback.this), getSessionId(AdWebViewCallback.this), StringDecoder.decode(8735), null);
            }
        }, 10);
    }

    @Override
    public void onRenderInterrupted(int i) {
        System.currentTimeMillis();
        String type;
        if (i == 3) {
            this.callback.logWarning(StringDecoder.decode(8759));
            type = StringDecoder.decode(8760);
        } else {
            this.callback.logWarning(StringDecoder.decode(8761));
            type = StringDecoder.decode(8762);
        }
        // Done is marked right away, while the event name chosen above is captured for the delayed
        // report.
        this.callback.markDone(true);
        String eventName = type;
        ThreadUtils.postDelayed(new NamedRunnable(StringDecoder.decode(8763)) {
            @Override
            public void run() {
                EventReporter.reportStringJson(getAdModel(AdWebViewCallback.this), getSessionId(AdWebViewCallback.this), eventName, null);
            }
        }, 10);
    }

    @Override
    public void onDestroy() {
        callback.onDestroy();
    }

    @Override
    public void onStateChange(int state) {
        callback.onStateChange(state);
    }

    private final AdActionListener callback;
    private long startTime;
    private boolean autoClose;

    public static String getSessionId(AdWebViewCallback adWebViewCallback) {
        return adWebViewCallback.sessionId;
    }

    public static AdModel getAdModel(AdWebViewCallback adWebViewCallback) {
        return adWebViewCallback.adModel;
    }

    /**
     * autoClose is only read when the view becomes ready.
     */
    public AdWebViewCallback(AdActionListener callback, String sessionId, AdModel adModel, String slotId, boolean autoClose) {
        this.callback = callback;
        this.sessionId = sessionId;
        this.slotId = slotId;
        this.adModel = adModel;
        this.autoClose = autoClose;
    }
}
