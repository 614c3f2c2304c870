package com.brilano.sdk.core.common.manager.keys;

import com.SigL360;

/** Keys of the SDK server's answers. */
public final class RequestKeys {
    /**
     * The answer's data object, read when its code (id 395) is 0: the other readers of that
     * envelope (RewardLoader, DomainFetchListener) read their answer under id 184.
     */
    public static final String DATA = SigL360.d(184);

    private RequestKeys() {
    }
}
