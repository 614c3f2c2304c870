/*
 * Describes one ad slot. The request, placement, source, network, format, group, segment, traffic
 * and scenario ids are copied from the request payload. The position comes from the caller, and
 * the settings are built from the offer. The same position is written to both the slot and its
 * settings so the two stay in step. toString lists the slot fields and then the settings' own
 * text.
 */
package com.brilano.sdk.core.common.inner.mixad.model;

import com.SigL360;
import com.brilano.sdk.core.common.ad.offer.BaseOffer;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.AdRequestPayload;

import java.io.Serializable;

/**
 * Ad slot configuration copied from a request payload, with settings built from an offer.
 */
public final class MixAdSlot extends AdConfig3 implements Serializable {

    public MixAdSlot(BaseOffer ad, AdRequestPayload payload, int position) {
        super();
        this.requestId = payload.getRequestId();
        this.placementId = payload.getPlacementId();
        this.adSourceId = payload.getAdSourceId();
        this.networkId = payload.getNetworkFirmId();
        this.format = payload.getFormat();
        this.groupId = payload.getGroupId();
        this.segmentId = payload.getSegmentId();
        this.trafficId = payload.getTrafficId();

        this.position = position;
        // showIndex starts at -1 rather than the int default 0.
        this.showIndex = -1;
        this.scenarioId = payload.getScenarioId();

        // The payload and ad are read without null checks, so both must be non-null. The settings
        // are built before the position is set on them, because that position overrides whatever
        // the constructor left.
        meta = new MixAdSettings(ad);
        meta.setPosition(position);
    }

    @Override
    public final String toString() {
        StringBuilder ns = new StringBuilder(SigL360.d(31751));
        ns.append(requestId).append(SigL360.d(24135));
        ns.append(placementId).append(SigL360.d(31752));
        ns.append(adSourceId).append(SigL360.d(31753));
        ns.append(networkId).append(SigL360.d(31754));
        ns.append(format).append(SigL360.d(31755));
        ns.append(groupId).append(SigL360.d(31756));
        ns.append(segmentId).append(SigL360.d(31757));
        ns.append(trafficId).append(SigL360.d(9567));
        ns.append(position).append(SigL360.d(31758));
        ns.append(scenarioId).append(SigL360.d(31759));
        ns.append(bidId).append(SigL360.d(31760));
        ns.append(ecpm).append(SigL360.d(31734));
        // meta was set in the constructor, so this appends the MixAdSettings text, with its own
        // closing brace, before the slot's brace.
        ns.append(meta);
        ns.append('}');
        return ns.toString();
    }
}
