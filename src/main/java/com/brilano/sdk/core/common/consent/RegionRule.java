package com.brilano.sdk.core.common.consent;

/**
 * One built-in consent rule of ConsentManager: its id, the consent id it looks up (type 1: a
 * 1-based position in the purpose flags, type 2: a vendor id in the vendor list) and whether the
 * stored consent allows it.
 */
public class RegionRule {
    private final int id;
    private final int consentId;
    private final int type;
    private boolean allowed;

    public RegionRule(int id, int consentId, int type) {
        this.id = id;
        this.consentId = consentId;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getConsentId() {
        return consentId;
    }

    public int getType() {
        return type;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
