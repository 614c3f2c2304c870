package com.ironsource.adqualitysdk.sdk.strings;

import com.StringDecoder;

/** One network of the SDK's table: its name and SDK package are hidden strings (76346), so its SDK is found only when a class of that name is present. */
final class Provider76346 {
    static final class Primary extends BaseInfoProvider {
        @Override
        public BaseAdapter2 createSource() {
            return null;
        }

        @Override
        public String getSourceName() {
            return StringDecoder.d(76346);
        }

        @Override
        public String getDescriptor() {
            return StringDecoder.d(76346);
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

    static final class Secondary extends BaseInfoProvider {
        @Override
        public BaseAdapter2 createSource() {
            return null;
        }

        @Override
        public String getSourceName() {
            return StringDecoder.d(76346);
        }

        @Override
        public String getDescriptor() {
            return StringDecoder.d(76346);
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
}
