package com.ironsource.adqualitysdk.sdk.strings;

import com.StringDecoder;

/** One network of the SDK's table: its name and SDK package are hidden strings (76363), so its SDK is found only when a class of that name is present. */
class Provider76363 extends BaseInfoProvider {
    @Override
    public BaseAdapter2 createSource() {
        return null;
    }

    @Override
    public String getSourceName() {
        return StringDecoder.d(76363);
    }

    @Override
    public String getDescriptor() {
        return StringDecoder.d(76363);
    }

    @Override
    public Class getSdkClass() {
        try {
            return Class.forName(getDescriptor());
        } catch (ClassNotFoundException absent) {
            return null;
        }
    }
}
