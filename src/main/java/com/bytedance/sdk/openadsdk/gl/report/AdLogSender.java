/*
 * Queues one report through ReportManager, with a body built only when the task runs. The event
 * fields go into a JSON object whose string form becomes the ReportBuilder ad slot value, and the
 * report type is also used as the builder's SDK type.
 */
package com.bytedance.sdk.openadsdk.gl.report;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.report2.ReportManager;

import java.util.List;

import org.json.JSONObject;

public class AdLogSender {

    public static void reportEvent(final String reportType, final String event, final int tag3Mark, final String tag7Mark, final String extra, final List<String> event_tag) {
        ReportManager.sendReport(reportType, false, new ApiTask() {
            @Override
            public ApiResponse execute() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.d(97), event);
                // extra is left out when null, and event_tag when null or empty; event_tag is
                // stored as the list's toString text, such as "[a, b]".
                if (extra != null) {
                    jsonObject.put(StringDecoder.d(13793), extra);
                }
                if (event_tag != null && !event_tag.isEmpty()) {
                    jsonObject.put(StringDecoder.d(13979), event_tag.toString());
                }
                jsonObject.put(StringDecoder.d(1281), tag3Mark);
                jsonObject.put(StringDecoder.d(13794), tag7Mark);
                // ReportBuilder.toJson parses this string back and adds further entries to it.
                return ReportBuilder.newInstance()
                        .setSdkType(reportType)
                        .setAdSlotId(jsonObject.toString());
            }
        });
    }
}
