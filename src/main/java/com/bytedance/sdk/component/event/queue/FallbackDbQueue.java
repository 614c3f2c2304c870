/*
 * Reuses BaseDbQueue's load, save, delete and count steps against the fallback table, and tags
 * each loaded record with priority 3 and source 1.
 */
package com.bytedance.sdk.component.event.queue;

import android.content.Context;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.core.entry.policy.RetryPolicy;

import evbelor.vfito.MessageFormatter;

public class FallbackDbQueue extends BaseDbQueue {

    public FallbackDbQueue(Context context, RetryPolicy config) {
        super(context, config);
    }

    public static String escapeKey(String s) {
        return MessageFormatter.format(StringDecoder.decode(610), s, StringDecoder.decode(611));
    }

    @Override
    public String getTableName() {
        return EventManager.getInstance().getDbConfig().getFallbackTable();
    }

    @Override
    public byte getPriority() {
        return 3;
    }

    @Override
    public byte getSource() {
        return 1;
    }
}
