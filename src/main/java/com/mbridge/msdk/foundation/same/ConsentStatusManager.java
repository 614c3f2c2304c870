package com.mbridge.msdk.foundation.same;

/** The user's do-not-track consent: null while the app has given none. */
public class ConsentStatusManager {
    private static final ConsentStatusManager INSTANCE = new ConsentStatusManager();
    private volatile Boolean status;

    public static ConsentStatusManager getInstance() {
        return INSTANCE;
    }

    public Boolean getStatus() {
        return status;
    }
}
