package com.brilano.sdk.nativead.unitgroup.api;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

/** A network's native adapter: its load hands CustomNativeAd objects to the load listener. */
public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
