package com.belrenor.sdk.api.format;

/** Why an offer lost its auction, as the host reports it back. */
public final class SDMLossInfo {
    /** The kinds of loss the host can report. */
    public enum LOSS_REASON {
        LOSS_TO_EXPIRE, LOSS_TO_HIGHER_BID, LOSS_TO_AUCTION_FLOOR
    }

    private final LOSS_REASON lossReason;

    public SDMLossInfo(LOSS_REASON lossReason) {
        this.lossReason = lossReason;
    }

    public LOSS_REASON getLossReason() {
        return lossReason;
    }
}
