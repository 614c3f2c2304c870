package com.yandex.mobile.ads.impl;

import android.os.Bundle;

/** A value read back from a saved Bundle (restored by evbelor.vfito.VideoBundleCreator): it keeps the bundle's entries. */
public final class g22 implements vl {
    private final Bundle values;

    private g22(Bundle values) {
        this.values = values;
    }

    public static g22 fromBundle(Bundle bundle) {
        return new g22(new Bundle(bundle));
    }
}
