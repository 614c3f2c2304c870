package com.bytedance.sdk.component.adexpress.common;

/**
 * Tells whether a render request's type is one whose close control shows a countdown caption
 * (the countdown widget sizes and hides itself by it). The types it picks out are hidden strings
 * that the tree does not hold, so no type matches.
 */
public class StyleMatcher {

    public static boolean matches(String type) {
        return false;
    }
}
