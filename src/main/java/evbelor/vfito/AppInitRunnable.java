/*
 * A Runnable that, each time it runs, calls AppApplication.Companion.logFacebookStatus and nothing
 * else.
 */
package evbelor.vfito;

import com.jalrilio.duanju.app.AppApplication;

public final class AppInitRunnable implements Runnable {
    public AppInitRunnable() {}

    @Override
    public final void run() {
        AppApplication.Companion.logFacebookStatus();
    }

    public AppInitRunnable(int i) {}
}
