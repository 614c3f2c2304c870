package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.ir;

/** On the first run (no mark stored yet) a session is reported. */
final class s$1$3$4$1$4 extends ir {
    private final s$1$3$4$1 ﻐ;
    private final boolean ﾇ;

    s$1$3$4$1$4(s$1$3$4$1 outer, boolean firstRun) {
        this.ﻐ = outer;
        this.ﾇ = firstRun;
    }

    @Override
    public void ﾒ() {
        if (ﾇ) {
            s.ｋ(ﻐ.this$3.this$2.this$1.this$0);
        }
    }
}
