/*
 * Wraps an optional MediaPlayer.OnSeekCompleteListener. Each seek-complete event goes first to the
 * c callback, which is guarded so that a failure is only reported through ErrorReporter2, and then
 * to the wrapped listener if one is set. The report strings are decoded by ﻐ, a 16-round cipher
 * over char pairs keyed by four static chars. The decoder holds the lock n.ﻛ because its pair
 * index is the shared static field n.ﻐ.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.media.MediaPlayer;
import android.os.Process;
import android.widget.ExpandableListView;

import com.SigL360;
import com.ironsource.adqualitysdk.sdk.strings.ErrorReporter2;

public final class hj extends hb<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private static int ﮐ;
    private static int ﱡ = 1;
    private c ｋ;

    public interface c {
        void ｋ(hj wrapper, MediaPlayer mediaPlayer);
    }

    public hj(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener, c seekCallback) {
        super(onSeekCompleteListener);
        this.ｋ = seekCallback;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        ﮐ = (ﱡ + 97) % 128;
        try {
            this.ｋ.ｋ(this, mediaPlayer);
            ﮐ = (ﱡ + 5) % 128;
        } catch (Throwable th) {
            // Shifting the process id right by 22 gives 0 for any id below 4194304, so the decoded
            // length is then 31.
            int myPid = 31 - (Process.myPid() >> 22);
            String intern = ﻐ(SigL360.d(91657), myPid).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // The length is 35 plus the sign of the packed group position, so it is 34, 35 or 36.
            int length = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 35;
            ErrorReporter2.report(intern, ﻐ(SigL360.d(91658), length).intern(), th, false);
        }
        if (ﾒ() != null) {
            int counter = ﮐ + 109;
            ﱡ = counter % 128;
            if (counter % 2 == 0) {
                ﾒ().onSeekComplete(mediaPlayer);
                throw null;
            }
            ﾒ().onSeekComplete(mediaPlayer);
        }
    }

    private static char ﻐ = '\u5718';
    private static char ﻛ = '\u7480';
    private static char ﾒ = '\u01e8';
    private static char ﾇ = '\ub083';

    // Decodes an obfuscated string with a 16-round block cipher over character pairs.
    private static String ﻐ(String str, int length) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (n.ﻛ) {
            // Pairs are read two at a time, so the input length must be even, or the second read
            // overruns.
            char[] result = new char[chars.length];
            n.ﻐ = 0;
            char[] data = new char[2];
            while (n.ﻐ < chars.length) {
                data[0] = chars[n.ﻐ];
                data[1] = chars[n.ﻐ + 1];
                // Every round uses this running sum, which drops by 40503 each time in plain int
                // arithmetic, with no masking.
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    // Each round undoes data[1] first using data[0], then data[0] using the new
                    // data[1], and the char casts wrap results to 16 bits.
                    int tmp = (sum + data[0]) ^ ((data[0] << 4) + ﾒ) ^ ((data[0] >>> 5) + ﻛ);

                    data[1] = (char) (data[1] - tmp);
                    tmp = (sum + (int) (data[1])) ^ ((data[1] << 4) + ﾇ) ^ ((data[1] >>> 5) + ﻐ);
                    data[0] = (char) ((int) data[0] - tmp);
                    sum -= 40503;
                }
                result[n.ﻐ] = data[0];
                result[(n.ﻐ + 1)] = data[1];
                n.ﻐ += 2;
            }
            // Only the first length chars are kept, which drops trailing padding, and length must
            // not exceed the input length.
            return new String(result, 0, length);
        }
    }
}
