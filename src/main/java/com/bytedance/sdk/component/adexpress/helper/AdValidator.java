package com.bytedance.sdk.component.adexpress.helper;

/**
 * Tells whether an express view's scene keeps the pools' last WebView back for itself. The
 * scenes that do are named by hidden strings that the tree does not hold, so none does.
 */
public class AdValidator {

    public static boolean shouldReserve(String sceneInfo) {
        return false;
    }
}
