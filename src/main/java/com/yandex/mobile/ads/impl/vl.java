package com.yandex.mobile.ads.impl;

import android.os.Bundle;

/** A value that is saved to and restored from a Bundle; its creator {@link a_2} restores one (evbelor.vfito's bundle creators implement it). */
public interface vl {
    interface a_2 {
        vl fromBundle(Bundle bundle);
    }
}
