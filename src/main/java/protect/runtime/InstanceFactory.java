package protect.runtime;

import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;

public final class InstanceFactory {
    /**
     * A new monitor record of the given type.
     */
    public static MonitorRecord create(String type) {
        return new MonitorRecord(type);
    }
}
