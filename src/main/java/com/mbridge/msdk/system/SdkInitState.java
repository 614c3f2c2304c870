package com.mbridge.msdk.system;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the SDK's config components have finished starting. */
public class SdkInitState {
    public static final AtomicBoolean componentSDKInitFinish = new AtomicBoolean(false);
}
