package com.brilano.sdk.core.common.control;

import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

/**
 * The hook a format's public API builds for its loads: it runs right before each network
 * adapter's load (ATMediaVideo's hands its player, config and IMA listener to a media video
 * adapter), and carries the developer's ad-source status listener copied in when it is built.
 */
public abstract class ConsentUi {
    private ATAdSourceStatusListener adSourceStatusListener;

    public abstract void onPrepareAdapterLoad(ATBaseAdAdapter adapter);

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.adSourceStatusListener = listener;
    }
}
