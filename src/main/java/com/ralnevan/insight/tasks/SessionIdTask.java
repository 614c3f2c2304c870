/*
 * Waits for a device ID to appear in the common params and copies it into the device ID store,
 * retrying every 15 s.
 */
package com.ralnevan.insight.tasks;

import android.os.Handler;
import android.text.TextUtils;

import com.SigL360;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.IoUtils;

public final class SessionIdTask extends DelayedTask {
    public SessionIdTask(Handler handler) {
        super(handler, 15000L);
    }

    @Override
    public final void run() {
        if (ApmContext.getDeviceIdStore().hasDeviceId()) {
        } else {
            String deviceId = ApmContext.getCommonParams().getDeviceId();
            // An empty ID or one equal to a fixed SigL360 value counts as not ready, so the task
            // reschedules itself at its interval; once the store has an ID, later runs do nothing.
            if (TextUtils.isEmpty(deviceId) || SigL360.d(1183).equals(deviceId)) {
                this.reschedule(this.getInterval());
                IoUtils.debug(SigL360.d(72157));
            } else {
                ApmContext.getDeviceIdStore().setDeviceId(deviceId);
                String text = String.valueOf(deviceId);
                IoUtils.debug(SigL360.d(72156).concat(text));
            }
        }
    }
}
