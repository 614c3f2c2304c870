package com.bytedance.sdk.component.embedapplog;

/**
 * Names of the places a payload is sealed for (the settings request, the register-status request, others).
 */
public final class PangleEncryptConstant {

    public enum CryptDataScene {
        UNKNOWN,
        STRATEGY,
        REGISTER_STATUS
    }
}
