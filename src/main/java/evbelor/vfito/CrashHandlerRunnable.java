/*
 * Runnable that calls TTCrashHandler.runBackgroundStep each time it runs, holding no state of its
 * own.
 */
package evbelor.vfito;

import com.tiktok.appevents.TTCrashHandler;

public final class CrashHandlerRunnable implements Runnable {

    public CrashHandlerRunnable() {}

    @Override
    public final void run() {
        TTCrashHandler.runBackgroundStep();
    }

    public CrashHandlerRunnable(int i) {}
}
