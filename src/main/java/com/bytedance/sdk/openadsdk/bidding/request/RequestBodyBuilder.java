/*
 * Turns one StoredTask's state into a JSON object. The object holds the realtime flag, URL, retry
 * count, tag, priority, a stage number and the split error lists. It is returned as the ad slot id
 * string of a new ReportBuilder response. As an ApiTask, it can be run through AdRequestExecutor,
 * which queues the result.
 */
package com.bytedance.sdk.openadsdk.bidding.request;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.cache.task.StoredTask;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestBodyBuilder implements ApiTask {

    private final StoredTask task;

    private final boolean isRealtime;

    public RequestBodyBuilder(boolean isRealtime, StoredTask task) {
        this.task = task;
        this.isRealtime = isRealtime;
    }

    @Override
    public ApiResponse execute() throws Exception {
        // A null task gives null, which AdRequestExecutor treats as nothing to queue.
        if (task == null) {
            return null;
        }

        JSONObject bodyObj = new JSONObject();
        bodyObj.put(SigL360.d(412), isRealtime);
        String url = task.getUrl();
        bodyObj.put(SigL360.d(97), url);
        int retry = task.getRetryCount();
        // Negative retry counts are sent as 0.
        retry = retry <= 0 ? 0 : retry;
        bodyObj.put(SigL360.d(12861), retry);
        String tag = task.getTag();
        bodyObj.put(SigL360.d(84), tag);
        int priority = task.getPriority();
        bodyObj.put(SigL360.d(35364), priority);
        // 1..3 for realtime tasks depending on cancel and retry state, 4 otherwise
        int stage;
        // Cancellation wins over retry state. For example, a realtime task that is not cancelled
        // and has retry count 2 gets stage 2.
        if (isRealtime) {
            if (task.isCancelled()) {
                stage = 3;
            } else {
                stage = task.getRetryCount() <= 0 ? 1 : 2;
            }
        } else {
            stage = 4;
        }
        bodyObj.put(SigL360.d(35365), stage);

        String codes = task.getErrorCodes();
        String delimiter = SigL360.d(587);
        // Codes and errors are split on the same delimiter, which String.split treats as a regular
        // expression, and trailing empty pieces are dropped. Empty input adds no key at all.
        if (!TextUtils.isEmpty(codes)) {
            JSONArray arrErrCodes = new JSONArray();
            String[] errCodes = codes.split(delimiter);
            for (String code : errCodes) {
                arrErrCodes.put(code);
            }
            bodyObj.put(SigL360.d(1281), arrErrCodes);
        }
        String errors = task.getErrors();
        if (!TextUtils.isEmpty(errors)) {
            JSONArray arrErrors = new JSONArray();
            String[] barrErrors = errors.split(delimiter);
            for (String err : barrErrors) {
                arrErrors.put(err);
            }
            bodyObj.put(SigL360.d(13794), arrErrors);
        }

        // The whole body is sent as one JSON string in the ad slot id field.
        ApiResponse requestBody = ReportBuilder.newInstance()
                .setSdkType(SigL360.d(35366))
                .setAdSlotId(bodyObj.toString());
        return requestBody;
    }
}
