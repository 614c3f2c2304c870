package com.mbridge.msdk.foundation.controller.authoritycontroller;

/** Whether the app's authority (data permission) choices are applied. */
public class AuthoritySettings {
    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
