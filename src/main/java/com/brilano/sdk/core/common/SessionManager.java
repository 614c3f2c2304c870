package com.brilano.sdk.core.common;

import com.brilano.sdk.core.common.control.SdkCore;

/**
 * The SDK's session: SdkCore$3$1 refreshes it when a system broadcast arrives and the network is
 * up. The session is SdkCore's token, renewed once its interval has passed (getCacheSize with
 * unit type 0, the session interval; within the interval the token is kept).
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        SdkCore core = SdkCore.getInstance();
        if (core.getContext() != null) {
            core.getCacheSize(core.getContext(), core.getAppId(), 0);
        }
    }
}
