/*
 * A Cancelable task that, when run, reports a failure to its IlrdSignalProvider with a fixed
 * decoded key and message.
 */
package com.belrenor.preload;

import com.StringDecoder;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.scheduler.Cancelable;

public final class FailReportTask implements Cancelable {
    public final IlrdSignalProvider owner;

    public FailReportTask(IlrdSignalProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Both strings are fixed, so every run reports the same error.
        owner.reportFailure(new KeyValuePair2(StringDecoder.decode(15046), StringDecoder.decode(87121)));
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }
}
