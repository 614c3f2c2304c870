package com.mbridge.msdk.foundation.controller.authoritycontroller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's data permissions per key: a key is allowed unless the app has turned it off. */
public class AuthorityController {
    private static final AuthorityController INSTANCE = new AuthorityController();
    static final String CONSENT = "consent";
    private static final String COPPA = "coppa";
    private static final String TRACKING = "tracking";
    private final Map<String, Boolean> authorities = new ConcurrentHashMap<>();

    public static AuthorityController getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed(String key) {
        Boolean allowed = key == null ? null : authorities.get(key);
        return allowed == null || allowed;
    }

    /** Records the app's choice for a key: 1 allows it, any other value turns it off. */
    public void setAuthority(String key, int status) {
        if (key != null) {
            authorities.put(key, status == 1);
        }
    }

    /** A child-directed app turns COPPA off (getCoppaStatus then answers 1). */
    public void setCoppaStatus(boolean childDirected) {
        authorities.put(COPPA, !childDirected);
    }

    /** 1 once the app has made its consent choice (requests then say so), 0 before. */
    public int getAuthorityMode() {
        return authorities.containsKey(CONSENT) ? 1 : 0;
    }

    /** The app's COPPA status: 1 for a child-directed app, 0 otherwise. */
    public int getCoppaStatus() {
        return isAllowed(COPPA) ? 0 : 1;
    }

    /** The privacy (do-not-track) value requests carry: 1 when tracking is off. */
    public int getPrivacyValue() {
        return isAllowed(TRACKING) ? 0 : 1;
    }

    /** The app's choices as key=0/1 pairs, empty while it has made none. */
    public String getPrivacyString() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Boolean> entry : authorities.entrySet()) {
            text.append(text.length() == 0 ? "" : ",").append(entry.getKey()).append('=').append(entry.getValue() ? 1 : 0);
        }
        return text.toString();
    }
}
