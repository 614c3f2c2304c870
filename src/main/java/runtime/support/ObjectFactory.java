package runtime.support;

import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;

public final class ObjectFactory {
    /**
     * A new monitor record of the given type.
     */
    public static MonitorRecord create(String type) {
        return new MonitorRecord(type);
    }
}
