package shared.helpers;

import com.bytedance.sdk.openadsdk.monitor.event.MonitorEvent;

public final class EventFactory {
    /**
     * A new monitor event of the given type.
     */
    public static MonitorEvent create(String type) {
        return new MonitorEvent(type);
    }
}
