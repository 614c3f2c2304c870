/*
 * Passes Pangle's init outcome back to the callback held by the PangleInitTask it was built with,
 * and logs the error code and message on failure. The callback is read from the task when the SDK
 * reports, and relaying is skipped when it is null.
 */
package com.yk.ads;

import com.SigL360;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.yk.ads.util.AdLog;

public final class PangleInitForwarder implements PAGSdk.PAGInitCallback {

    public final PangleInitTask task;

    public PangleInitForwarder(PangleInitTask task) {
        this.task = task;
    }

    @Override
    public final void fail(int code, String msg) {
        AdLog.e(SigL360.d(51764) + code + SigL360.d(18) + msg);
        if (task.callback != null) task.callback.fail(code, msg);
    }

    @Override
    public final void success() {
        AdLog.i(SigL360.d(51765));
        if (task.callback != null) task.callback.success();
    }
}
