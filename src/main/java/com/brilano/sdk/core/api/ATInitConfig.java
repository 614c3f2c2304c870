package com.brilano.sdk.core.api;

import java.util.HashMap;
import java.util.Map;

/** A network's start settings given by the app: the values and the network's init manager. */
public abstract class ATInitConfig {
    protected final Map<String, Object> paramMap = new HashMap<>();
    protected ATInitMediation initMediation;

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public ATInitMediation getInitMediation() {
        return initMediation;
    }
}
