package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.ba;
import com.ironsource.adqualitysdk.sdk.i.bb;

/** Records a network's failure in the init's bookkeeping. */
final class ReporterErrorTask extends SafeRunnable2 {
    private final bb handler;
    private final String name;
    private final ReportStatus.ErrorKind kind;

    ReporterErrorTask(bb handler, String name, ReportStatus.ErrorKind kind) {
        this.handler = handler;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void execute() {
        ba entry = handler == null ? null : bb.ﾇ(handler, name);
        if (entry != null) {
            entry.ﻐ(kind.name(), false);
        }
    }
}
