package com.brilano.sdk.core.common.util.sync;

/**
 * Lock objects the SDK's timers synchronise on.
 */
public final class SyncGuard {
    private SyncGuard() {
    }

    /** One lock, told apart by its id. */
    public static final class Token {
        private final int id;

        public Token(int id) {
            this.id = id;
        }
    }
}
