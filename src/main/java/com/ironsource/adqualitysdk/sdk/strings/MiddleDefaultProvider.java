package com.ironsource.adqualitysdk.sdk.strings;

import com.StringDecoder;

/** One of the networks every init starts (StringTable's key names): its name and SDK package are hidden strings (76336), so its SDK is found only when a class of that name is present. */
class MiddleDefaultProvider extends BaseInfoProvider {
    @Override
    public BaseAdapter2 createSource() {
        return null;
    }

    @Override
    public String getSourceName() {
        return StringDecoder.d(76336);
    }

    @Override
    public String getDescriptor() {
        return StringDecoder.d(76336);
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
