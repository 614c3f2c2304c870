package com.kwai.network.core;

import com.kuaishou.security.kste.logic.base.InitCommonKSTEParams;

/** Hears the security SDK's init for a SecurityInitializer: marks it ready or not and releases its waiters. */
public final class InitCallback implements InitCommonKSTEParams.InitCallback {
    private final SecurityInitializer initializer;

    public InitCallback(SecurityInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onInitFinished(boolean success) {
        SecurityInitializer.setReady(initializer, success);
        initializer.keyLatch.open();
    }
}
