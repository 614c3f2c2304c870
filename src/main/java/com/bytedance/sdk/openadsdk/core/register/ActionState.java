package com.bytedance.sdk.openadsdk.core.register;

/**
 * Told once whether a register stage (RegisterStatusReporter, RegisterStatusReporter2, or
 * SdkStatusManager's two-stage consent check) succeeded.
 */
public interface ActionState {
    void onResult(boolean isSuccess);
}
