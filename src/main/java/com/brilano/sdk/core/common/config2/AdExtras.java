package com.brilano.sdk.core.common.config2;

/**
 * The A/B test or setting a request belongs to (id, name, rule), written into the request payload:
 * fill() takes a placement's test and group, setup() a slot's setting and its version. It is the
 * reporter's MediationInfo: PlacementAdManager hands its AdExtras where AdReporter.reportAdBatch
 * takes a MediationInfo, and reportAdBid reads the payload's one behind the A/B test gate.
 */
public class AdExtras extends MediationInfo {
    private String id = "";
    private String name = "";
    private String rule = "";

    public void fill(String placementId, String abTestId, String abTestGroupId) {
        this.id = placementId;
        this.name = abTestId;
        this.rule = abTestGroupId;
    }

    public void setup(String slotId, String settingId, int settingVersion) {
        this.id = slotId;
        this.name = settingId;
        this.rule = String.valueOf(settingVersion);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }
}
