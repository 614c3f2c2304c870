package bridge.record;

import com.bytedance.sdk.openadsdk.monitor.record.ImportantRecord;

public final class RecordFactory {
    /**
     * A new important monitor record of the given type.
     */
    public static ImportantRecord create(String type) {
        return new ImportantRecord(type);
    }
}
