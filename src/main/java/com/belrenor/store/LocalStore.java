package com.belrenor.store;

import android.content.Context;

/** The SDK's local store, opened at start with the app's context (app.AppInitializer, when the app hands in its attribution). */
public final class LocalStore {
    public static volatile Context context;

    private LocalStore() {
    }

    public static void init(Context context) {
        LocalStore.context = context.getApplicationContext();
    }
}
