/*
 * Handles uncaught exceptions for an EventSink. On a crash it decodes a tag, a message and a
 * detail string, and passes them with the throwable to ErrorReporter2.report. It then shuts the
 * sink down and hands the same thread and throwable to the handler the EventSink kept from before.
 * Each string's length, rotation and offset are worked out from platform calls that return fixed
 * values.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.SigL360;

final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private EventSink sink;
    private static int counterA = 1;
    private static int counterB = 0;
    /**
     * Taken off every char in decodeString, together with each call's offset.
     */
    private static int randomSeed = 167;

    public CrashReporter(EventSink sink2) {
        sink = sink2;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        counterA = (counterB + 33) % 128;
        float volume = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0, so tagLength is 9. The fade duration shifted right by 16 is 0,
        // so tagRotation is 1, and a packed position of 0 is a group, so tagOffset is 271.
        int tagLength = 9 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1);
        int tagRotation = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
        int tagOffset = ExpandableListView.getPackedPositionType(0L) + 271;
        String tag = decodeString(SigL360.d(76100), tagLength, false, tagRotation, tagOffset).intern();
        // getBitsPerPixel of the unknown format 0 is -1, so the length is 18. The offset after 0
        // in an empty string is 0, so rotation is 16, and a zero minimum volume gives offset 269.
        int messageLength = ImageFormat.getBitsPerPixel(0) + 19;
        int messageRotation = TextUtils.getOffsetAfter("", 0) + 16;
        float min = AudioTrack.getMinVolume();
        int messageOffset = (min > 0.0F ? 1 : min == 0.0F ? 0 : -1) + 269;
        String message = decodeString(SigL360.d(76101), messageLength, false, messageRotation, messageOffset).intern();
        // For any pid below 2^22 the length is 9. lastIndexOf on an empty string gives -1, so
        // rotation is 1.
        int detailLength = 9 - (android.os.Process.myPid() >> 22);
        int detailRotation = -TextUtils.lastIndexOf("", '0', 0, 0);
        int detailOffset = 266 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        ErrorReporter2.report(tag, message, decodeString(SigL360.d(76102), detailLength, false, detailRotation, detailOffset).intern(), throwable);
        // The sink is shut down before delegating, and the earlier handler still gets the original
        // thread and throwable.
        sink.shutdown();
        EventSink.getPreviousHandler(sink).uncaughtException(thread, throwable);
        int counterC = counterB + 113;
        counterA = counterC % 128;
        if (counterC % 2 == 0) {
            throw null;
        }
    }

    // Shifts each char, rotates the result and optionally reverses it.
    private static String decodeString(String str, int length, boolean reverse, int rotation, int offset) {
        char[] ch = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (CaesarLocks.lock) {
            char[] arr = new char[length];
            CaesarLocks.index = 0;
            while (CaesarLocks.index < length) {
                CaesarLocks.value = ch[CaesarLocks.index];
                // Each char moves by offset - randomSeed, wrapping in 16 bits. For the tag that is
                // 271 - 167, so 104 is added.
                arr[CaesarLocks.index] = (char) ((CaesarLocks.value + offset) - randomSeed);
                CaesarLocks.index++;
            }
            // Rotation r moves the first r chars to the end. With length 9 and r = 1, the old
            // arr[0] becomes arr[8]. r must not exceed length.
            if (rotation > 0) {
                CaesarLocks.shift = rotation;
                char[] res2 = new char[length];
                System.arraycopy(arr, 0, res2, 0, length);
                System.arraycopy(res2, 0, arr, length - CaesarLocks.shift, CaesarLocks.shift);
                System.arraycopy(res2, CaesarLocks.shift, arr, 0, length - CaesarLocks.shift);
            }
            if (reverse) {
                char[] chars = new char[length];
                CaesarLocks.index = 0;
                while (CaesarLocks.index < length) {
                    chars[CaesarLocks.index] = arr[(length - CaesarLocks.index) - 1];
                    CaesarLocks.index++;
                }
                arr = chars;
            }
            return new String(arr);
        }
    }
}
