package com.brilano.sdk.core.common.control;

/** Told by SdkCore each time its risk flag is set (setRiskEnabled); registered with SdkCore.addListener. */
public interface RiskStateListener {
    void onRiskStateChanged(boolean riskEnabled);
}
