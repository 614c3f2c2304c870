package com.mbridge.msdk.foundation.controller.authoritycontroller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's data permissions per key: a key is allowed unless the app has turned it off. */
public class AuthorityController {
    private static final AuthorityController INSTANCE = new AuthorityController();
    private final Map<String, Boolean> authorities = new ConcurrentHashMap<>();

    public static AuthorityController getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed(String key) {
        Boolean allowed = key == null ? null : authorities.get(key);
        return allowed == null || allowed;
    }
}
