package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.openadsdk.utils.AdUtils;

/**
 * Whether a click tag names one of the SDK's slot types (AdUtils.slotTypeName): only those get a native click's
 * fallback action (core.render.NativeAdRender).
 */
public class SlotChecker {
    public static boolean isSupported(String codeId) {
        return AdUtils.getSlotForTag(codeId) != 0;
    }
}
