package com.brilano.sdk.core.common.control;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdRequestPayload;

/**
 * The ATAdInfo the core hands to listeners: built from the ad's payload (placement, request, ad
 * source, eCPM) and its adapter (network name). Custom-content ranking later sets its price.
 */
public final class AdInfoFactory extends ATAdInfo {
    private double cost;

    private AdInfoFactory(String placementId) {
        super(placementId);
    }

    /** From the adapter's own payload; a null adapter gives an empty info. */
    public static AdInfoFactory create(ATBaseAdAdapter adapter) {
        return create(adapter != null ? adapter.getTrackingInfo() : null, adapter);
    }

    public static AdInfoFactory create(AdRequestPayload payload, ATBaseAdAdapter adapter) {
        AdInfoFactory info = new AdInfoFactory(payload != null ? payload.getPlacementId() : null);
        if (payload != null) {
            info.requestId = payload.getRequestId();
            info.adsourceId = payload.getAdSourceId();
            info.networkName = payload.getNetworkName();
            info.networkFirmId = payload.getNetworkFirmId();
            info.ecpm = payload.getEcpm();
        }
        if (adapter != null) {
            info.networkName = adapter.getNetworkName();
        }
        return info;
    }

    public void setPrice(double price) {
        this.ecpm = price;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}
