package com.kwai.network.core;

import java.util.HashMap;
import java.util.Map;

/** A request whose body is JSON: given whole (jsonBody) or made from its params. */
public abstract class AdRequest2 extends BaseRequest {
    public String jsonBody;
    public final Map<String, Object> params = new HashMap<>();

    @Override
    public String getMethod() {
        return method;
    }
}
