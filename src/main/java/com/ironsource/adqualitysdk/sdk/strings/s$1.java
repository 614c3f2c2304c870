package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.ir;

/** After init: the stored first-run mark is checked on the worker thread. */
final class s$1 extends ir {
    final s this$0;

    s$1(s sdk) {
        this.this$0 = sdk;
    }

    @Override
    public void ﾒ() {
        MainThread.postToWorkerThread(new s$1$3(this));
    }
}
