/*
 * Does the work for one activity resume. It records an event with the analytics sink. It then
 * sends the same event name, along with the activity's JSON info, through the EventSink. Both
 * names come from the same SigL360 string, decoded by decodeString2 under the CharCipher lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;

import com.SigL360;

final class ActivityResumeTask extends SafeRunnable2 {
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * This key is passed to CharCipher.transform and mixed into every char after the header.
     */
    private static long cipherKey = -7819346487344341121L;
    private ActivityEventListener owner;
    private Activity activity;

    public ActivityResumeTask(ActivityEventListener outer, Activity activity) {
        owner = outer;
        this.activity = activity;
    }

    @Override // com.ironsource.adqualitysdk.sdk.strings.SafeRunnable2
    public final void execute() {
        counterA = (counterB + 11) % 128;
        AnalyticsSink sink = EventSink.getAnalytics(owner.sink);
        // getMaxVolume is positive, so sign is 1. The second call's seed, 1 - resolveOpacity(0,
        // 0), is also 1, so both calls decode the same name.
        float volume = AudioTrack.getMaxVolume();
        int sign = volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1;
        String encoded = SigL360.d(76090);
        sink.onEvent(decodeString2(encoded, sign).intern());
        // getActivityInfo is static, so only the activity shapes the payload; owner supplies just
        // the sink.
        owner.sink.sendEvent(decodeString2(encoded, 1 - Drawable.resolveOpacity(0, 0)).intern(), ActivityEventListener.getActivityInfo(activity));
        int counterC = counterA + 25;
        counterB = counterC % 128;
        if (counterC % 2 == 0) {
            int counterD = 14 / 0;
        }
    }

    // XORs every char after the 4-char header with the header and the key.
    private static String decodeString2(String str, int seed) {
        char[] ch = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (CharCipher.lock) {
            char[] r = CharCipher.transform(cipherKey, ch, seed);
            CharCipher.index = 4;
            while (CharCipher.index < r.length) {
                CharCipher.step = CharCipher.index - 4;
                int temp = CharCipher.index;
                // For index 6, step is 2, so r[6] is XORed with r[2] and with 2 * cipherKey cut to
                // its low 16 bits.
                r[temp] = (char) (r[temp] ^ r[temp % 4] ^ CharCipher.step * cipherKey);
                CharCipher.index++;
            }
            return new String(r, 4, r.length - 4);
        }
    }
}
