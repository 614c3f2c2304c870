/*
 * Wraps AES encrypt and decrypt helpers with guards that log and return null on empty input, and
 * also provides a numeric mixing function.
 */
package sg.bigo.ads.strings;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.SigL360;

import sg.bigo.ads.common.utils.AesUtils;
import sg.bigo.ads.logging.Logger2;

public class StringHelper {

    private static final String TAG = "a";

    /**
     * Returns 0 for an empty input, a zero number, or input that Long.valueOf cannot parse;
     * otherwise it XORs number, the parsed value and the absolute hash of number's decimal string,
     * then shifts right by 20. Example: input "0" and number 1 give 1 ^ 0 ^ 49 = 48, and 48 >> 20
     * = 0.
     */
    public static long mixValue(String input, long number) {
        if (TextUtils.isEmpty(input) || number == 0) {
            return 0;
        }
        try {
            long parsedValue = Long.valueOf(input);
            long mixResult = (number ^ parsedValue ^ Math.abs(String.valueOf(number).hashCode())) >> 20;
            return mixResult;
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * Logs and returns null when the input or the token is empty.
     */
    public static String fetchValue(String str, String token) {
        if (TextUtils.isEmpty(str)) {
            Logger2.log(0, TAG, SigL360.d(103926));
            return null;
        }
        if (!TextUtils.isEmpty(token)) {
            // The encrypted result is returned without any check, unlike the decrypt methods
            // below.
            return AesUtils.encrypt(str, token);
        }
        Logger2.log(0, TAG, SigL360.d(103927));
        return null;
    }

    /**
     * Logs and returns null when the input or the token is empty, or when the result is empty.
     *
     * @param callback Passed on to the decryption.
     */
    public static String fetchValueAsync(String str, String token, ValueCallback<Exception> callback) {
        if (TextUtils.isEmpty(str)) {
            Logger2.log(0, TAG, SigL360.d(103927));
            return null;
        }
        if (TextUtils.isEmpty(token)) {
            Logger2.log(0, TAG, SigL360.d(103928));
            return null;
        }
        // A null result and an empty string are both treated as failure, logged, and returned as
        // null.
        String result = AesUtils.decryptToString(str, token, callback);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        Logger2.log(0, TAG, SigL360.d(103929));
        return null;
    }

    public static byte[] fetchBytes(String str, String token) {
        if (TextUtils.isEmpty(str)) {
            Logger2.log(0, TAG, SigL360.d(103927));
            return null;
        }
        if (TextUtils.isEmpty(token)) {
            Logger2.log(0, TAG, SigL360.d(103928));
            return null;
        }
        // No callback is passed, and only a null result counts as failure, so an empty array is
        // returned as it is.
        byte[] result = AesUtils.decryptToBytes(str, token, null);
        if (result != null) {
            return result;
        }
        Logger2.log(0, TAG, SigL360.d(103929));
        return null;
    }
}
