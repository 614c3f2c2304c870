package com.kwai.network.sdk.loader.common.interf;

/** Tells the ad server how a loaded ad's bid ended. */
public interface IKwaiBidController {
    void sendBidWin(String price);

    void sendBidLose(String winnerName, String winnerPrice);
}
