package sg.bigo.ads.cw;

import java.util.HashMap;
import java.util.Map;

/** b: the init reports: the SDK's start with its stage costs, and the device facts once both halves are in. */
public class b {
    /** The init report: time since start, its source (0 init job, 1 timer), the stage costs. */
    public static void a(long sinceStart, int source, Object state, String region, Map<String, String> costs) {
        Map<String, String> values = new HashMap<>();
        if (costs != null) values.putAll(costs);
        values.put("since_start", String.valueOf(sinceStart));
        values.put("source", String.valueOf(source));
        values.put("state", String.valueOf(state));
        values.put("region", String.valueOf(region));
        sg.bigo.ads.report.AdEventReporter.reportRaw(values);
    }

    /** The follow-up report with the device facts. */
    public static void a(sg.bigo.ads.request2.PreloadRecord record) {
        Map<String, String> values = new HashMap<>();
        values.put("package", record.c());
        values.put("model", record.m());
        values.put("os", record.j());
        sg.bigo.ads.report.AdEventReporter.reportRaw(values);
    }
}
