package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.strings.SafeRunnable2;

/** A task whose failure is reported, not thrown (SafeRunnable2 under the name its callers use). */
public abstract class ir extends SafeRunnable2 {
    public abstract void ﾒ() throws Exception;

    @Override
    public final void execute() throws Exception {
        ﾒ();
    }
}
