/*
 * Wraps a record source and, each time a record is created, stamps it with a fixed str1 value, the
 * three flags given at construction, the configured channel and the current process name. The
 * values are written over whatever the wrapped source set in those fields.
 */
package com.bytedance.sdk.openadsdk.monitor;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.CoreHelper;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;

/**
 * 上报请求装饰
 */
class MonitorRequestDecorator implements MonitorRecordSource {

    private int deferType;
    private int reportTimeType;
    private int storeType;
    private MonitorRecordSource source;

    public MonitorRequestDecorator(MonitorRecordSource source, int deferType, int reportTimeType, int storeType) {
        this.source = source;
        this.deferType = deferType;
        this.reportTimeType = reportTimeType;
        this.storeType = storeType;
    }

    @Override
    public MonitorRecord createRecord() {
        // Assumes the wrapped source returns a non-null record, because the setters below
        // dereference it at once.
        MonitorRecord build = source.createRecord();
        build.setStr1(StringDecoder.d(618));
        // int3, int4 and int5 hold the defer, report-time and store flags; MonitorStore adds them
        // together when it merges matching rows.
        build.setInt3(deferType);
        build.setInt4(reportTimeType);
        build.setInt5(storeType);
        build.setStr10(AdConfigManager.getInstance().getChannel());
        build.setStr7(CoreHelper.getProcessName());
        return build;
    }
}
