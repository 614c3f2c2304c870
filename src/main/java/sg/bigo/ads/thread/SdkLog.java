/*
 * Logs a message at level 0 under one fixed tag through Logger2.
 */
package sg.bigo.ads.thread;

import com.SigL360;

public final class SdkLog {

    public static void logInfo(String message) {
        sg.bigo.ads.bm.Logger2.log(0, SigL360.d(540), message);
    }
}
