package com.yandex.mobile.ads.impl;

import android.os.Bundle;

/** Holds the bundle-restored value {@link a_2} (restored by evbelor.vfito.AdBundleCreator). */
public final class u4 {
    /** The value read back from a saved Bundle: it keeps the bundle's entries. */
    public static final class a_2 implements vl {
        private final Bundle values;

        private a_2(Bundle values) {
            this.values = values;
        }

        public static u4.a_2 fromBundle(Bundle bundle) {
            return new u4.a_2(new Bundle(bundle));
        }
    }
}
