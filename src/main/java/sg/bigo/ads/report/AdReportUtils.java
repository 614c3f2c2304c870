package sg.bigo.ads.report;

import android.content.Context;

import java.util.Map;

import sg.bigo.ads.net.AdRequest2;
import sg.bigo.ads.report3.ReportSender;

/** AdReportUtils, written from its callers in the part: sends a stored report through ReportSender. */
public class AdReportUtils {
    public static class ReportListener {
        public void onDelivered() {}
        public void onFinished() {}
        public boolean shouldReport(int p0) { return false; }
    }

    public static void sendWithRetry(Context context, int sourceType, String event, AdRequest2 request, String tag, boolean important,
            int slot, boolean retried, int retryCount, Map<String, String> params, final ReportListener listener) {
        ReportSender.send(context, sourceType, event, request, tag, important, slot, retried, retryCount, params, new ReportSender.ReportListener() {
            @Override public boolean shouldRetry(int code) { return listener.shouldReport(code); }
            @Override public void onRetry() { listener.onDelivered(); }
            @Override public void onFailure() { listener.onFinished(); }
        });
    }
}
