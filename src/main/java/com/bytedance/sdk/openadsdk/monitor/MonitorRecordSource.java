package com.bytedance.sdk.openadsdk.monitor;

import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;

/**
 * Makes a monitor record when the store writes it (records are built on the monitor thread, not at the add).
 */
public interface MonitorRecordSource {

    MonitorRecord createRecord();
}
