package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.bb;

import java.util.HashMap;

/** Drops the init's bookkeeping once the SDK is destroyed. */
final class ReporterCloseTask extends SafeRunnable2 {
    private final bb handler;

    ReporterCloseTask(bb handler) {
        this.handler = handler;
    }

    @Override
    public void execute() {
        if (handler != null) {
            bb.ﾒ(handler, new HashMap<>());
        }
    }
}
