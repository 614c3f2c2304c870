/*
 * Runnable that calls InMobiSdk.b on every run and does nothing else.
 */
package evbelor.vfito;

import com.inmobi.sdk.InMobiSdk;

public final class InMobiSdkInitRunnable implements Runnable {
    public InMobiSdkInitRunnable() {}

    @Override
    public final void run() {
        InMobiSdk.b();
    }

    public InMobiSdkInitRunnable(int i) {}
}
