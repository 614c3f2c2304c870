package com.mbridge.msdk.foundation.feedback;

import java.util.concurrent.ConcurrentHashMap;

/** The state of each ad view's feedback entry, by the view's key (the reward end card sets 2: shown). */
public class FeedbackManager {
    private static final FeedbackManager INSTANCE = new FeedbackManager();
    private final ConcurrentHashMap<String, Integer> states = new ConcurrentHashMap<>();

    public static FeedbackManager getInstance() {
        return INSTANCE;
    }

    public void setState(String key, int state) {
        if (key != null) {
            states.put(key, state);
        }
    }
}
