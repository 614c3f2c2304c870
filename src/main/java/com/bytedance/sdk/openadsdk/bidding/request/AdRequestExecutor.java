/*
 * Runs an ApiTask and, when it yields a response, wraps that response's JSON in an EventRecord
 * with a freshly generated id and queues it on the event engine. sendRequest builds the work as a
 * NamedRunnable and hands it to dispatch, which picks the thread. execute is sendRequest with the
 * immediate flag off. The engine is initialized through EventReporter before the add if it still
 * needs it, and any throwable from the task or the queuing is swallowed inside the runnable.
 */
package com.bytedance.sdk.openadsdk.bidding.request;

import com.SigL360;
import com.bytedance.sdk.component.event.engine.EventEngine;
import com.bytedance.sdk.component.event.engine.model.record.EventRecord;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.request.RequestExecutor;
import com.bytedance.sdk.openadsdk.utils.IdGenerator;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import org.json.JSONObject;

class AdRequestExecutor implements RequestExecutor {

    /**
     * The constructor is private, so this is the only instance; EventReporter.getReporter hands
     * out this object.
     */
    public static final AdRequestExecutor INSTANCE = new AdRequestExecutor();

    private AdRequestExecutor() {
    }

    /**
     * A null task is dropped. Off the main thread the task runs inline and synchronously; on it,
     * the task is handed to the SDK's shared pool.
     */
    private void dispatch(NamedRunnable r) {
        if (r == null) {
            return;
        }

        if (ThreadUtils.isMainThread()) {
            ThreadUtils.execute(r, 5);
        } else {
            r.run();
        }
    }

    @Override
    public void execute(final ApiTask request) {
        // Non-immediate path, so the queued record gets priority 3 rather than 2.
        sendRequest(request, false);
    }

    @Override
    public void sendRequest(final ApiTask r, final boolean isRealImmediately) {
        dispatch(new NamedRunnable(SigL360.d(53702)) {
            @Override
            public void run() {
                try {
                    // The task runs on whatever thread dispatch chose. A result that is not an
                    // ApiResponse throws a ClassCastException, which the catch below swallows.
                    ApiResponse response = (ApiResponse) r.execute();
                    if (response == null) {
                        // A null response queues nothing and does not trigger engine init.
                        return;
                    }
                    JSONObject body = response.toJson();
                    EventRecord record = new EventRecord(IdGenerator.generateId(), body);
                    record.setCategory((byte) 0);
                    // The flag only changes the priority, 2 when true and 3 when false. Category 0
                    // and type 1 are the same for every record built here;
                    // EventReporter.reportEvent uses type 0.
                    record.setPriority(isRealImmediately ? (byte) 2 : (byte) 3);
                    record.setType((byte) 1);
                    if (EventEngine.needsInit()) {
                        // init once if not initialized
                        EventReporter.init(AppContext.getContext());
                    }
                    // If init threw, EventReporter logged it and reset its flag, so this add still
                    // runs and the next report tries init again.
                    EventEngine.addEvent(record);
                } catch (Throwable e) {
                    // ignored
                }
            }
        });
    }
}
