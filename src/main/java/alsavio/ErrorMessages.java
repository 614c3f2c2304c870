/*
 * Maps int error codes to readable messages. The static block fills one shared HashMap through
 * MessageMapFiller.putPair, and each call passes two codes, each with a string. messageFor looks
 * the code up and falls back to the code's decimal text when no non-empty message is stored.
 */
package alsavio;

import android.text.TextUtils;

import com.StringDecoder;
import com.yk.ads.util.AdLog;

import java.util.HashMap;

/**
 * Lookup helper that converts an error code to a message.
 * <p>The underlying {@link HashMap} is filled once during class initialisation.
 */
public abstract class ErrorMessages {

    /**
     * Stores all known error codes along with their messages.
     */
    public static final HashMap codeMessages = new HashMap<>();

    static {
        // The codes are not contiguous: no call passes 18, 20, 27, 30, 31, 38, 41 to 44 and
        // others, so messageFor returns the bare number for those.
        MessageMapFiller.putPair(1, codeMessages, StringDecoder.d(40781), 2, StringDecoder.d(40780));
        MessageMapFiller.putPair(3, codeMessages, StringDecoder.d(2397), 4, StringDecoder.d(40782));
        MessageMapFiller.putPair(5, codeMessages, StringDecoder.d(40783), 6, StringDecoder.d(6106));
        MessageMapFiller.putPair(7, codeMessages, StringDecoder.d(40785), 8, StringDecoder.d(40784));
        MessageMapFiller.putPair(9, codeMessages, StringDecoder.d(17767), 10, StringDecoder.d(40786));
        MessageMapFiller.putPair(11, codeMessages, StringDecoder.d(40787), 12, StringDecoder.d(6097));
        MessageMapFiller.putPair(13, codeMessages, StringDecoder.d(17826), 14, StringDecoder.d(40788));
        MessageMapFiller.putPair(15, codeMessages, StringDecoder.d(40790), 16, StringDecoder.d(40789));
        MessageMapFiller.putPair(17, codeMessages, StringDecoder.d(40792), 19, StringDecoder.d(40791));
        MessageMapFiller.putPair(21, codeMessages, StringDecoder.d(17754), 22, StringDecoder.d(40793));
        MessageMapFiller.putPair(23, codeMessages, StringDecoder.d(40795), 24, StringDecoder.d(40794));
        MessageMapFiller.putPair(25, codeMessages, StringDecoder.d(40797), 26, StringDecoder.d(40796));
        MessageMapFiller.putPair(28, codeMessages, StringDecoder.d(40799), 29, StringDecoder.d(40798));
        MessageMapFiller.putPair(32, codeMessages, StringDecoder.d(40801), 33, StringDecoder.d(40800));
        MessageMapFiller.putPair(34, codeMessages, StringDecoder.d(6092), 35, StringDecoder.d(40802));
        MessageMapFiller.putPair(36, codeMessages, StringDecoder.d(40803), 37, StringDecoder.d(6387));
        MessageMapFiller.putPair(39, codeMessages, StringDecoder.d(40805), 40, StringDecoder.d(40804));
        MessageMapFiller.putPair(45, codeMessages, StringDecoder.d(40807), 49, StringDecoder.d(40806));
        MessageMapFiller.putPair(50, codeMessages, StringDecoder.d(6118), 51, StringDecoder.d(40808));
        MessageMapFiller.putPair(58, codeMessages, StringDecoder.d(40810), 59, StringDecoder.d(40809));
        MessageMapFiller.putPair(66, codeMessages, StringDecoder.d(40812), 69, StringDecoder.d(40811));
    }

    // ---------------------------------------------------------------------
    // 业务方法
    // ---------------------------------------------------------------------

    /**
     * Resolves a message for the supplied error code.
     *
     */
    public static String messageFor(int errorCode) {

        // Fallback: directly return the numeric representation
        String baseMessage;
        // String.valueOf(int) does not throw, so the fallback is always the decimal text, e.g. 999
        // gives "999". The map is read twice at the return. A missing entry or an entry holding an
        // empty string yields that fallback, while a stored message is returned as is.
        try {
            baseMessage = String.valueOf(errorCode);
        } catch (Exception exception) {
            AdLog.e(exception.getMessage(), exception);
            baseMessage = StringDecoder.d(1094);
        }

        // 如果表中存在映射，则返回；否则返回数值本身
        return !TextUtils.isEmpty((CharSequence) codeMessages.get(errorCode))
                ? (String) codeMessages.get(errorCode) : baseMessage;
    }
}
