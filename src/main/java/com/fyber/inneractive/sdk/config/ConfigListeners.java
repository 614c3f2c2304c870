package com.fyber.inneractive.sdk.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Objects kept informed of the SDK's configuration. */
public final class ConfigListeners {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
}
