package com.applovin.impl.sdk;

import android.content.ContentResolver;

/** Holds the settings reader {@link d} (evbelor.vfito.SecureSettingsReader implements it). */
public final class m {
    private m() {
    }

    public interface d {
        String a(ContentResolver resolver, String name);
    }
}
