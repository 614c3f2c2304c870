// Stand-in for the Facebook SDK (com.facebook.FacebookSdk): the SDK is not set up on this host.
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {}

    public static boolean isInitialized() {
        return false;
    }
}
