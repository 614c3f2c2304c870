package shared.helpers;

import com.bytedance.sdk.openadsdk.monitor.MonitorEvents;

public final class EventFactory {
    /**
     * A new monitor event of the given type.
     */
    public static MonitorEvents.Event create(String type) {
        return new MonitorEvents.Event(type);
    }
}
