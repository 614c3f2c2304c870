package com.yandex.mobile.ads.impl;

import android.os.Bundle;

/** Holds the bundle-restored value {@link b} (restored by evbelor.vfito.VideoAdsBundleCreator). */
public final class vv0 {
    /** The value read back from a saved Bundle: it keeps the bundle's entries. */
    public static final class b implements vl {
        private final Bundle values;

        private b(Bundle values) {
            this.values = values;
        }

        public static vv0.b fromBundle(Bundle bundle) {
            return new vv0.b(new Bundle(bundle));
        }
    }
}
