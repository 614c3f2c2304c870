package com.brilano.sdk.core.basead.adx.api;

import java.util.Map;

/** The handle of one ADX bid: the app tells it whether the bid won or lost, and destroys it. */
public interface IATAdxHandler {
    enum LOSS_REASON {
        LOSS_TO_AUCTION_FLOOR, LOSS_TO_HIGHER_BID
    }

    void destroy();

    void notifyLose(LOSS_REASON reason, double price, Map<String, Object> extra);

    void notifyWin(Map<String, Object> extra);
}
