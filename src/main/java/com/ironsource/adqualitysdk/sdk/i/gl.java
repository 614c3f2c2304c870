package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.strings.BaseAdapter2;
import com.ironsource.adqualitysdk.sdk.strings.BaseInfoProvider;

/** A network description under the scrambled names its subclasses override. */
public abstract class gl extends BaseInfoProvider {
    public abstract bd ﻐ();

    public abstract String ｋ();

    public abstract Class ﾇ();

    public abstract String ﾒ();

    @Override
    public final BaseAdapter2 createSource() {
        return ﻐ();
    }

    @Override
    public final String getSourceName() {
        return ｋ();
    }

    @Override
    public final String getDescriptor() {
        return ﾒ();
    }

    @Override
    public final Class getSdkClass() {
        return ﾇ();
    }
}
