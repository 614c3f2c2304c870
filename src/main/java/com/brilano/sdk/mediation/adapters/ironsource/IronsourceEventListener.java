package com.brilano.sdk.mediation.adapters.ironsource;

/**
 * One demand-only interstitial or rewarded instance as the init manager tells it: its load, and
 * its show from start to close (with the reward for a rewarded video).
 */
public interface IronsourceEventListener {
    void notifyLoaded();

    void notifyLoadFail(String errorCode, String errorMsg);

    void notifyPlayStart();

    void notifyPlayEnd();

    void notifyPlayFail(String errorCode, String errorMsg);

    void notifyReward();

    void notifyClose();
}
