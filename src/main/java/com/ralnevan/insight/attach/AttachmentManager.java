package com.ralnevan.insight.attach;

import com.ralnevan.insight.IoUtils;

/** Gets the files attached to a report ready: the monitor's log is written out first. */
public final class AttachmentManager {
    public static void prepare() {
        IoUtils.flushLog();
    }
}
