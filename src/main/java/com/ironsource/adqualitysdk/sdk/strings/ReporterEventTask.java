package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.ba;
import com.ironsource.adqualitysdk.sdk.i.bb;

/** Records a network's progress in the init's bookkeeping. */
final class ReporterEventTask extends SafeRunnable2 {
    private final bb handler;
    private final String name;
    private final ReportStatus.EventKind kind;

    ReporterEventTask(bb handler, String name, ReportStatus.EventKind kind) {
        this.handler = handler;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void execute() {
        ba entry = handler == null ? null : bb.ﾇ(handler, name);
        if (entry != null) {
            entry.ﻐ(kind.name(), kind == ReportStatus.EventKind.STARTED);
        }
    }
}
