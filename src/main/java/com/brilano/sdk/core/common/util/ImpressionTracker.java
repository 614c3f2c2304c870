package com.brilano.sdk.core.common.util;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** A per-ad record of what its show did: shown, clicked, closed; kept while the ad's adapter lives. */
public final class ImpressionTracker {
    private static final ImpressionTracker INSTANCE = new ImpressionTracker();

    private final Map<ATBaseAdAdapter, boolean[]> records = Collections.synchronizedMap(new WeakHashMap<ATBaseAdAdapter, boolean[]>());

    public static ImpressionTracker getInstance() {
        return INSTANCE;
    }

    private void mark(ATBaseAdAdapter adapter, int index) {
        if (adapter == null) return;
        synchronized (records) {
            boolean[] record = records.get(adapter);
            if (record == null) {
                record = new boolean[3];
                records.put(adapter, record);
            }
            record[index] = true;
        }
    }

    private boolean is(ATBaseAdAdapter adapter, int index) {
        boolean[] record = adapter == null ? null : records.get(adapter);
        return record != null && record[index];
    }

    public void markShown(ATBaseAdAdapter adapter) {
        mark(adapter, 0);
    }

    public void markClicked(ATBaseAdAdapter adapter) {
        mark(adapter, 1);
    }

    public void markClosed(ATBaseAdAdapter adapter) {
        mark(adapter, 2);
    }

    public boolean isShown(ATBaseAdAdapter adapter) {
        return is(adapter, 0);
    }

    public boolean isClosed(ATBaseAdAdapter adapter) {
        return is(adapter, 2);
    }
}
