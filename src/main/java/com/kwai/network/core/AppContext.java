package com.kwai.network.core;

import android.content.Context;

/** The app context that the crash monitor was started with. */
public final class AppContext {
    public static volatile Context context;

    private AppContext() {
    }
}
