package com.brilano.sdk.core.common.control;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.BaseAd;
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

    /**
     * From a ready ad's payload (its BaseAd's detail) and its adapter. The int (4 at the one caller,
     * PlacementAdManager's list of ready ads) is read nowhere in the tree, so no value changes with it.
     */
    public static AdInfoFactory create(BaseAd ad, ATBaseAdAdapter adapter, int source) {
        return create(ad != null ? ad.getDetail() : null, adapter);
    }

    /** From the adapter's own payload, as {@link #create(BaseAd, ATBaseAdAdapter, int)} for an adapter-only ad. */
    public static AdInfoFactory create(ATBaseAdAdapter adapter, int source) {
        return create(adapter);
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
