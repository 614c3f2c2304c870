/*
 * Reuses ReportDbQueue's load, save, delete and flush steps against the report fallback table,
 * tagging records with priority 1 and source 0. Unlike ReportDbQueue, it uses the handler timeout
 * as its delay, so its dynamic and fixed scheduling delays are equal.
 */
package com.bytedance.sdk.component.event.queue;

import android.content.Context;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.core.entry.policy.RetryPolicy;
import com.bytedance.sdk.component.event.log.storage.DbConfig;
import com.bytedance.sdk.component.handler.BackgroundHandler;

import evbelor.vfito.MessageFormatter;

public class ReportFallbackQueue extends ReportDbQueue {

    public ReportFallbackQueue(Context context, RetryPolicy config) {
        super(context, config);
    }

    public static String escapeKey(String s) {
        return MessageFormatter.format(StringDecoder.decode(610), s, StringDecoder.decode(611));
    }

    @Override
    public byte getPriority() {
        return 1;
    }

    @Override
    public String getTableName() {
        DbConfig dbConfig = EventManager.getInstance().getDbConfig();
        return dbConfig != null ? dbConfig.getReportFallbackTable() : null;
    }

    @Override
    public long getDelay() {
        return BackgroundHandler.getTimeoutMs();
    }

    @Override
    public byte getSource() {
        return 0;
    }
}
