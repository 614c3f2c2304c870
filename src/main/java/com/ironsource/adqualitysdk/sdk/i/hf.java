/*
 * Wraps an optional MediaPlayer.OnCompletionListener held by hb and read back through ﾒ(). On
 * completion it first logs and reports the event to CreativeInfoManager, then runs the b callback
 * and then the wrapped listener, in that order. A Throwable from the callback is passed to
 * ErrorReporter2 with two decoded strings and is not rethrown, so the wrapped listener still gets
 * the event. The private ｋ decoder copies a slice of the static table, optionally re-derives each
 * char from the key bytes, and then rotates, reverses and shifts it.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.media.MediaPlayer;

import com.SigL360;
import com.ironsource.adqualitysdk.sdk.strings.ErrorReporter2;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public final class hf extends hb<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    private static int ｋ;
    private static int ﾒ = 1;
    private b ﾇ;

    public interface b {
        void ﻛ(hf wrapper, MediaPlayer mediaPlayer);
    }

    public hf(MediaPlayer.OnCompletionListener onCompletionListener, b completionCallback) {
        super(onCompletionListener);
        this.ﾇ = completionCallback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Logger.d(SigL360.d(91651));
        SigL360.d(2602);
        CreativeInfoManager.onVideoCompleted(SigL360.d(2602), mediaPlayer);
        // The callback and listener dispatch lives in this separate method, and it runs only after
        // the reporting calls above.
        safedk_hf_onCompletion_64fd8678fbbbd5308a6119e4a6fe7e34(mediaPlayer);
    }

    public void safedk_hf_onCompletion_64fd8678fbbbd5308a6119e4a6fe7e34(MediaPlayer mediaPlayer) {
        int counter = ｋ + 89;
        ﾒ = counter % 128;
        int parity = counter % 2;
        try {
            if (parity == 0) {
                this.ﾇ.ﻛ(this, mediaPlayer);
                throw null;
            }
            this.ﾇ.ﻛ(this, mediaPlayer);
        } catch (Throwable th) {
            String intern = ｋ(new int[]{}, SigL360.d(91652), true).intern();
            String intern2 = ｋ(new int[]{}, SigL360.d(91653), false).intern();
            ErrorReporter2.report(intern, intern2, th, false);
        }
        // The wrapped listener may be absent, and then completion stops after the callback.
        if (ﾒ() != null) {
            int nextCounter = ｋ + 55;
            ﾒ = nextCounter % 128;
            if (nextCounter % 2 == 0) {
                ﾒ().onCompletion(mediaPlayer);
                throw null;
            }
            ﾒ().onCompletion(mediaPlayer);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private static char[] ﻐ = {};

    // Decodes an obfuscated string from a slice of the key table.
    private static String ｋ(int[] offsets, String strValue, boolean reverse) {
        try {
            byte[] bytesKey = strValue != null ? strValue.getBytes(SigL360.d(20243)) : null;
            synchronized (i.ﾇ) {
                // The four leading entries are the slice start, slice length, shift and rotation,
                // so offsets needs at least four elements and start + length must fit inside the
                // table.
                int start = offsets[0];
                int length = offsets[1];
                int shift = offsets[2];
                int rotation = offsets[3];
                char[] table = ﻐ;
                char[] arr = new char[length];
                System.arraycopy(table, start, arr, 0, length);
                if (bytesKey != null) {
                    char[] result = new char[length];
                    char prev = 0;
                    i.ｋ = 0;
                    while (i.ｋ < length) {
                        // Each output char is twice the source char, plus 1 when the key byte is
                        // 1, minus the previous output; for example, source {5, 7} with key {1, 0}
                        // gives 11, then 14 - 11 = 3.
                        if (bytesKey[i.ｋ] == 1) {
                            result[i.ｋ] = (char) ((((int) arr[i.ｋ]) + (((int) arr[i.ｋ]) + 1)) - prev);
                        } else {
                            result[i.ｋ] = (char) ((((int) arr[i.ｋ]) + ((int) arr[i.ｋ])) - prev);
                        }
                        prev = result[i.ｋ];
                        i.ｋ++;
                    }
                    arr = result;
                }
                // Rotates left by rotation: for length 5 and rotation 2, {a,b,c,d,e} becomes
                // {c,d,e,a,b}, with the copy in other keeping the source intact during the moves.
                if (rotation > 0) {
                    char[] other = new char[length];
                    System.arraycopy(arr, 0, other, 0, length);
                    System.arraycopy(other, 0, arr, length - rotation, rotation);
                    System.arraycopy(other, rotation, arr, 0, length - rotation);
                }
                if (reverse) {
                    char[] other = new char[length];
                    i.ｋ = 0;
                    while (i.ｋ < length) {
                        other[i.ｋ] = arr[length - i.ｋ - 1];
                        i.ｋ++;
                    }
                    arr = other;
                }
                if (shift > 0) {
                    i.ｋ = 0;
                    while (i.ｋ < length) {
                        // The same amount offsets[2] is subtracted from every char, and this runs
                        // only when it is positive.
                        arr[i.ｋ] = (char) (arr[i.ｋ] - offsets[2]);
                        i.ｋ++;
                    }
                }
                return new String(arr);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
