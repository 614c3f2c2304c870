/*
 * When the config flag is true, waits a delay taken from ConfigManager, or 10 seconds if its
 * string is empty, and then runs DebugToolLauncher with the given context through a
 * CountdownTimer.
 */
package alsavio;

import android.content.Context;

import com.StringDecoder;
import com.yk.ads.util.AdLog;

public final class DelayedLoader {

    public static volatile DelayedLoader instance;

    public DelayedLoader() {}

    public final void scheduleDelayedLoad(Context context) {
        try {
            boolean shouldLoad = ConfigManager.getInstance().getBoolean(StringDecoder.d(18534));
            String tag = StringDecoder.d(18533);
            AdLog.i(StringDecoder.d(18535), new StringBuilder(tag).append(shouldLoad).toString());

            if (!shouldLoad) {
                return;
            }

            String delayStr = ConfigManager.getInstance().getDelay();
            int delaySeconds = 10;
            if (!delayStr.isEmpty()) {
                // A non-numeric delay throws here and the catch logs it, so nothing is scheduled.
                delaySeconds = Integer.parseInt(delayStr);
            }

            CountdownTimer countdownTimer = new CountdownTimer(delaySeconds, new DebugToolLauncher(this, context));
            // Posting the timer's runnable to its own handler starts the countdown.
            countdownTimer.handler.post(countdownTimer.runnable);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    public DelayedLoader(int i) {}
}
