package com.belrenor.sdk.api.format;

/** Why an offer lost its auction, as the host reports it back. */
public final class SDMLossInfo {
    /** The kinds of loss the host can report. */
    public enum LOSS_REASON {
        LOWER_PRICE, NO_BID, TIMEOUT, OTHER
    }

    private final LOSS_REASON lossReason;

    public SDMLossInfo(LOSS_REASON lossReason) {
        this.lossReason = lossReason;
    }

    public LOSS_REASON getLossReason() {
        return lossReason;
    }
}
