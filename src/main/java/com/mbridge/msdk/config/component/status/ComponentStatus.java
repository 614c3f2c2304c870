package com.mbridge.msdk.config.component.status;

/** The state of the dynamic config components that the SDK's controller holds. */
public class ComponentStatus {
}
