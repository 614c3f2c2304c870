package com.brilano.sdk.core.api;

import java.util.Map;

/** Lets a network know how its client-side bid did in the auction. */
public interface ATBiddingNotice {
    void notifyBidWin(double ownPrice, double winPrice, Map<String, Object> extraInfo);

    void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra);

    void notifyBidDisplay(boolean isWinner, double displayPrice);

    /** The currency the notice's prices are in. */
    ATAdConst.CURRENCY getNoticePriceCurrency();
}
