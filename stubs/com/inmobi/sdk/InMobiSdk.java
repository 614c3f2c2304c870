// Stand-in for InMobi's SDK entry (com.inmobi.sdk.InMobiSdk, not served): the ad-quality SDK only checks that the class is present;
// evbelor's InMobiSdkInitRunnable runs its background init step b() on an executor thread.
package com.inmobi.sdk;

public class InMobiSdk {
    /** The SDK's background init step; the stand-in has no SDK state to start. */
    public static void b() {
    }
}
