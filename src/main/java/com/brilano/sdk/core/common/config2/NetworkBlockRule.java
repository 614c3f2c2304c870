package com.brilano.sdk.core.common.config2;

import java.util.List;

/** A placement's rule that blocks bidding offers of some networks (by network firm id). */
public class NetworkBlockRule {
    private List<String> networkFirmIds;

    public boolean matches(AdOffer offer) {
        return offer != null && networkFirmIds != null && networkFirmIds.contains(String.valueOf(offer.getNetworkFirmId()));
    }
}
