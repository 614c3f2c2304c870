package com.kwai.network.core;

import java.lang.ref.Reference;

/** A caller's ImageLoadResult.Listener held through a Reference, so a load never keeps it alive. */
public class ReferenceCallback implements ImageLoadBridge.ImageCallbackHolder {
    public final Reference<ImageLoadResult.Listener> listenerRef;

    public ReferenceCallback(Reference<ImageLoadResult.Listener> listenerRef) {
        this.listenerRef = listenerRef;
    }
}
