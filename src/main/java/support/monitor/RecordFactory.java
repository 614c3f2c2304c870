package support.monitor;

import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;

public final class RecordFactory {
    /**
     * A new monitor record of the given type.
     */
    public static MonitorRecord newRecord(String type) {
        return new MonitorRecord(type);
    }
}
