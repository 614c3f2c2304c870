package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.controller.SdkController;

/**
 * A value the SDK keeps under a name, which a page asks for as its type-4 resource (the BT component's resource query):
 * the text stored under the name in the SDK's preference file, null when none is (the other SDK copy in the tree answers
 * the same query from its stored preferences).
 */
public class u0 {

    public static String a(String name) {
        Object value = SharedPreferenceUtil.getParam(SdkController.getInstance().getContext(), name, null);
        return value == null ? null : value.toString();
    }
}
