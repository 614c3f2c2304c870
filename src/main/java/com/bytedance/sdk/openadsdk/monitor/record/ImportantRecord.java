package com.bytedance.sdk.openadsdk.monitor.record;

import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;

/**
 * A monitor record of a type the SDK marks important (bridge.record.RecordFactory makes them); stored like any other
 * record.
 */
public class ImportantRecord extends MonitorRecord {

    public ImportantRecord(String type) {
        super(type);
    }
}
