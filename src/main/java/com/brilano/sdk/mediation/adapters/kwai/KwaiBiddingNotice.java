/*
 * Passes the mediation layer's bid outcome for one Kwai ad on to that ad's bid controller. It also
 * logs the outcome when network debug logging is on. Prices arrive as doubles and leave as decimal
 * strings, and callers are told the prices are in USD.
 */
package com.brilano.sdk.mediation.adapters.kwai;

import android.util.Log;

import com.StringDecoder;
import com.kwai.network.sdk.loader.common.interf.IKwaiBidController;
import com.brilano.sdk.core.api.ATAdConst;
import com.brilano.sdk.core.api.ATBiddingNotice;
import com.brilano.sdk.core.api.ATSDK;

import java.util.Map;

public class KwaiBiddingNotice implements ATBiddingNotice {

    /**
     * Bid controller of the loaded ad. It may be null, in which case win and loss notices are only
     * logged.
     */
    private IKwaiBidController controller;

    public KwaiBiddingNotice(IKwaiBidController controller) {
        this.controller = controller;
    }

    /**
     * Display notices are not forwarded; only win and loss reach the controller.
     */
    @Override
    public void notifyBidDisplay(boolean isWin, double winPrice) {
    }

    /**
     * 竞价失败回调
     */
    @Override
    public void notifyBidLoss(String winnerNetworkName, double winnerPrice, Map<String, Object> extraInfo) {
        String tip = StringDecoder.decode(44236);
        // Any Throwable from logging or from the controller is swallowed, so a notice never throws
        // into the mediation caller.
        try {
            if (ATSDK.isNetworkLogDebug()) {
                Log.i(StringDecoder.decode(44237), tip + winnerNetworkName + StringDecoder.decode(44238) + winnerPrice);
            }
            // The winner's price is sent as String.valueOf text, so 1.5 becomes "1.5".
            if (controller != null) {
                controller.sendBidLose(winnerNetworkName, String.valueOf(winnerPrice));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 竞价成功回调
     **/
    @Override
    public void notifyBidWin(double ownPrice, double winPrice, Map<String, Object> extraInfo) {

        String tip = StringDecoder.decode(44239);
        try {
            if (ATSDK.isNetworkLogDebug()) {
                Log.i(StringDecoder.decode(44237), tip + ownPrice + StringDecoder.decode(44240) + winPrice);
            }
            if (controller != null) {
                // Only this ad's own price is reported to the controller; winPrice appears only in
                // the debug log.
                controller.sendBidWin(String.valueOf(ownPrice));

            }
        } catch (Throwable e) {
        }

    }

    /**
     * 返回竞价通知价格的币种
     */
    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.USD;
    }
}
