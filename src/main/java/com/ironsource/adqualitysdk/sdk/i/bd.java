package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.strings.BaseAdapter2;

/** A network adapter under the scrambled name its subclasses extend. */
public abstract class bd extends BaseAdapter2 {
    protected bd(String sdkPath) {
        super(sdkPath);
    }
}
