package com.belrenor.session;

/**
 * The reward view session in progress, if any; a reward view's controller clears it when it is
 * released.
 */
public final class SessionHolder {
    private static final SessionHolder instance = new SessionHolder();
    public Object current;

    public static SessionHolder getInstance() {
        return instance;
    }
}
