package com.mbridge.msdk.foundation.controller.authoritycontroller;

/** Whether the app's authority (data permission) choices are applied. */
public class AuthoritySettings {
    private static volatile boolean enabled = true;

    /** Personalized ads: the app's consent key is allowed. */
    public static boolean isPersonalized() {
        return AuthorityController.getInstance().isAllowed(AuthorityController.CONSENT);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
