package com.kwai.network.core;

import java.lang.ref.Reference;

/**
 * A caller's listener held through a Reference, so a load never keeps it alive: an
 * ImageLoadResult.Listener (ImageLoadCallback, ImageLoadListener) or a LoadCallback
 * (ImageLoadListener2); each reader casts it to its kind.
 */
public class ReferenceCallback implements ImageLoadBridge.ImageCallbackHolder {
    public final Reference<?> listenerRef;

    public ReferenceCallback(Reference<?> listenerRef) {
        this.listenerRef = listenerRef;
    }
}
