package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.ir;

/** Reads the first-run mark (s$1$3$4). */
final class s$1$3 extends ir {
    final s$1 this$1;

    s$1$3(s$1 outer) {
        this.this$1 = outer;
    }

    @Override
    public void ﾒ() {
        new s$1$3$4(this).run();
    }
}
