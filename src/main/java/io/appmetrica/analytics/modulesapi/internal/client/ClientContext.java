package io.appmetrica.analytics.modulesapi.internal.client;

import android.content.Context;

/** The client side that modules run in: the app's context and the facade they report through. */
public final class ClientContext {
    private final Context context;
    private final InternalClientModuleFacade facade = new InternalClientModuleFacade();

    public ClientContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public InternalClientModuleFacade getInternalClientModuleFacade() {
        return facade;
    }
}
