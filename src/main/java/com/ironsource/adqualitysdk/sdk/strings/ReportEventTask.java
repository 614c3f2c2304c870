/*
 * Builds a report string and hands it, with the EventSink2 given at construction, to the sink of
 * the ReportSender's parent. The string is a decoded prefix, the integer code, a second decoded
 * part and str, in that order. decodeString turns a SigL360 string into bytes and maps them
 * through the static lookup table, under the ArrayDecodeState lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.SigL360;

import java.io.UnsupportedEncodingException;

final class ReportEventTask extends SafeRunnable2 {
    private static char[] table = {};
    private static boolean useBytes = true;
    private static int charOffset = 87;
    private static boolean useChars = true;
    private static int counterA = 0;
    private static int counterB = 1;
    private ReportSender outer;
    private EventSink2 sink;
    private String str;

    private int code;

    public ReportEventTask(ReportSender reportSenderA, EventSink2 sinkA, int codeA, String strA) {
        outer = reportSenderA;
        sink = sinkA;
        code = codeA;
        str = strA;
    }

    @Override
    public final void execute() throws UnsupportedEncodingException {
        // The key-repeat timeout shifted right by 16 is 0, so the second part decodes with shift
        // 127.
        outer.parent.sink.report(sink, new StringBuilder()
                .append(decodeString(null, TextUtils.indexOf("", "", 0, 0) + 127, null, SigL360.d(76098)).intern())
                .append(code)
                .append(decodeString(null, 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), null, SigL360.d(76099)).intern())
                .append(str)
                .toString());
        counterB = (counterA + 15) % 128;
    }

    // Reads the input back to front and maps each entry through the lookup table.
    private static String decodeString(String str, int shift, int[] codes, String encoded) throws UnsupportedEncodingException {
        // The charset name comes from SigL360; an unknown name raises UnsupportedEncodingException
        // from here.
        byte[] bytes = (byte[]) (encoded != null ? encoded.getBytes(SigL360.d(20243)) : encoded);
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (ArrayDecodeState.lock) {
            char[] alphabet = table;
            int base = charOffset;
            // The branches run in order: bytes, then chars, then codes. Callers here pass only
            // encoded, so chars and codes are null.
            if (useBytes) {
                char[] out = new char[ArrayDecodeState.length = bytes.length];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < ArrayDecodeState.length) {
                    int position = ArrayDecodeState.index;
                    // Output position p reads byte length-1-p, so the result comes out reversed.
                    // The signed byte plus shift indexes the table, and base is subtracted. With
                    // shift 127, a byte of -127 reads table[0].
                    out[position] = (char) (alphabet[bytes[ArrayDecodeState.length - 1 - position] + shift] - base);
                    ArrayDecodeState.index = position + 1;
                }
                return new String(out);
            }
            if (useChars) {
                char[] out = new char[ArrayDecodeState.length = chars.length];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < ArrayDecodeState.length) {
                    int position = ArrayDecodeState.index;
                    out[position] = (char) (alphabet[chars[ArrayDecodeState.length - 1 - position] - shift] - base);
                    ArrayDecodeState.index = position + 1;
                }
                return new String(out);
            }
            // Reached only when both flags are false, and then codes must be non-null.
            char[] out = new char[ArrayDecodeState.length = codes.length];
            ArrayDecodeState.index = 0;
            while (ArrayDecodeState.index < ArrayDecodeState.length) {
                int position = ArrayDecodeState.index;
                out[position] = (char) (alphabet[codes[ArrayDecodeState.length - 1 - position] - shift] - base);
                ArrayDecodeState.index = position + 1;
            }
            result = new String(out);
        }
        return result;
    }
}
