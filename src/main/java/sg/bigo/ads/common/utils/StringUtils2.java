/*
 * Static string helpers: lenient number and color parsing that falls back to a caller default,
 * null-safe emptiness checks, substring replacement, joining, conversion between bytes and
 * character pairs, URL encoding and regex checks. The methods are independent of each other.
 * Several of them handle null and empty input through isEmpty. Two static fields are shared: a
 * SecureRandom and a precompiled pattern used by matchesPattern.
 */
package sg.bigo.ads.common.utils;

import android.graphics.Color;

import com.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import evbelor.vfito.TextJoiner;
import sg.bigo.ads.logging.Logger2;

public final class StringUtils2 {
    public static final SecureRandom random = new SecureRandom();
    /**
     * Compiled once when the class loads and shared by every matchesPattern call; each call
     * creates its own Matcher from it.
     */
    public static final Pattern matchPattern = Pattern.compile(StringDecoder.decode(52613));

    public static float getDefaultFloat() {
        try {
            // Float.parseFloat(null) throws NullPointerException, so this method returns 5.0f on
            // every call.
            return Float.parseFloat(null);
        } catch (Throwable unused) {
            return 5.0f;
        }
    }

    /**
     * Any failure returns defaultValue, for example null, non-numeric text or "3000000000", which
     * is outside the int range; parseInt does not trim, so surrounding spaces also fail.
     */
    public static int toInt(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (Throwable unused) {
            return defaultValue;
        }
    }

    public static long toLong(String str, long defaultValue) {
        try {
            return Long.parseLong(str);
        } catch (Throwable unused) {
            return defaultValue;
        }
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * When only one side is non-empty it is returned as is, with no separator, and two empty or
     * null inputs give "". A separator is placed only between two non-empty strings.
     */
    public static String joinNonEmpty(String first, String second) {
        if (isEmpty(first) || isEmpty(second)) {
            return !isEmpty(first) ? first : !isEmpty(second) ? second : "";
        }
        return TextJoiner.join(first, StringDecoder.decode(587), second);
    }

    /**
     * Returns "" when any of the three inputs is null or empty, not the input itself. Each pass
     * finds the first remaining match, copies the text before it and then the replacement, and
     * continues after the match. For example, "a-b-c" with target "-" and replacement "+" appends
     * "a+", then "b+", then the tail "c", giving "a+b+c".
     */
    public static String replaceAllOccurrences(String str, String target, String replacement, boolean ignoreCase) {
        if (isEmpty(str) || isEmpty(target) || isEmpty(replacement)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = str.length() - 1;
        while (true) {
            // With ignoreCase, both strings are lowered only for the search; the copied text keeps
            // its original case.
            int lastIndexOf = (isEmpty(str) || isEmpty(target)) ? -1 : ignoreCase ? str.toLowerCase().indexOf(target.toLowerCase()) : str.indexOf(target);
            if (lastIndexOf == -1) {
                sb.append(str);
                return sb.toString();
            }
            sb.append(str.substring(0, lastIndexOf));
            sb.append(replacement);
            if (lastIndexOf < length) {
                str = str.substring(target.length() + lastIndexOf);
            } else {
                str = "";
            }
        }
    }

    public static String format(String str, Object... args) {
        // Locale.ENGLISH keeps number formatting the same on every device locale, so %.1f of 1.5
        // gives "1.5" and not "1,5".
        return String.format(Locale.ENGLISH, str, args);
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps a negative byte into 0..255, so -1 becomes 255 and prints
            // "FF"; a one-digit result such as 10 ("A") gets a leading 0 and becomes "0A".
            String upperCase = Integer.toHexString(bytes[i] & 255).toUpperCase();
            if (upperCase.length() < 2) {
                sb.append(0);
            }
            sb.append(upperCase);
        }
        return sb.toString();
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * Precondition: obj must be a non-null CharSequence, or the cast or the length call throws.
     */
    public static boolean hasZeroLength(Object obj) {
        return ((CharSequence) obj).length() == 0;
    }

    public static boolean contains(String[] array, String str) {
        if (array == null) {
            return false;
        }
        // The list's contains uses equals, so a null str matches a null element.
        return Arrays.asList(array).contains(str);
    }

    /**
     * Invalid or null text makes Color.parseColor throw, and defaultColor is returned instead.
     */
    public static int parseColor(String str, int defaultColor) {
        try {
            return Color.parseColor(str);
        } catch (Exception unused) {
            return defaultColor;
        }
    }

    public static boolean isNotEmpty(CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    public static boolean isEmptyAfterRemoval(String str) {
        if (isEmpty(str)) {
            return true;
        }
        // Deletes every match of the decoded regex and reports whether anything is left.
        return isEmpty(str.replaceAll(StringDecoder.decode(52614), ""));
    }

    // Every two characters form one byte: the first gives the high four bits, the second the low four bits.
    public static byte[] charPairsToBytes(String str) {
        if (isEmpty(str)) {
            return new byte[0];
        }
        String upperCase = str.toUpperCase();
        // Integer division drops a trailing odd character, so a five-character input yields two
        // bytes.
        int length = upperCase.length() / 2;
        char[] charArray = upperCase.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            String alphabet = StringDecoder.decode(19453);
            // Each character's index in the decoded alphabet string supplies its four bits.
            int high = (byte) alphabet.indexOf(charArray[pos]) << 4;
            bytes[i] = (byte) (((byte) alphabet.indexOf(charArray[pos + 1])) | high);
        }
        return bytes;
    }

    public static String toLower(String str) {
        if (isEmpty(str)) {
            return str;
        }
        // Lowercases with the default locale; null and empty inputs come back unchanged.
        return str.toLowerCase();
    }

    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, StringDecoder.decode(2976));
        } catch (UnsupportedEncodingException e) {
            // If the charset is unsupported, the error is logged and the input is returned
            // unencoded.
            Logger2.logWithLevel(0, StringDecoder.decode(52616), new StringBuilder(StringDecoder.decode(52615)).append(e.toString()).toString());
            return str;
        }
    }

    public static String urlDecode(String str) {
        try {
            return URLDecoder.decode(str, StringDecoder.decode(2976));
        } catch (UnsupportedEncodingException e) {
            Logger2.logWithLevel(0, StringDecoder.decode(52616), new StringBuilder(StringDecoder.decode(52617)).append(e.toString()).toString());
            return str;
        }
    }

    public static boolean matchesPattern(String str) {
        if (isEmpty(str)) {
            return false;
        }
        return matchPattern.matcher(str).matches();
    }

    /** The values joined with commas, "" for none. */
    public static String encode(java.util.List<String> values) {
        // A null list gives "" instead of throwing.
        return values == null ? "" : String.join(",", values);
    }
}
