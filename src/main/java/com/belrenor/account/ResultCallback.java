package com.belrenor.account;

import com.belrenor.activation.ActivationCallback;
import com.belrenor.stats.KeyValuePair2;

/** Ends one account's load: marks it loaded or failed, then tells the activation callback. */
public final class ResultCallback {
    public final Account account;
    public final ActivationCallback callback;

    public ResultCallback(Account account, ActivationCallback callback) {
        this.account = account;
        this.callback = callback;
    }

    public final void dispatch() {
        account.state = Account.STATE_LOADED;
        callback.onLoaded();
    }

    public final void onError(KeyValuePair2 error) {
        account.state = Account.STATE_FAILED;
        callback.onFailure(error);
    }
}
