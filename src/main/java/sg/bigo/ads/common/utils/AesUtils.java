/*
 * Encrypts and decrypts byte arrays with a javax.crypto Cipher, taking the key algorithm and
 * transformation names from StringDecoder and using the same shared 16-byte iv array in both
 * directions. The public byte-array methods use the built-in key. The string methods instead take
 * a key string that StringUtils2.charPairsToBytes turns into bytes, and encrypted output comes
 * back as text from StringUtils2.toHex. Failures are reported through an optional ValueCallback
 * and Logger2 and reach callers as null, except that a missing cipher algorithm hands back the
 * input unchanged.
 */
package sg.bigo.ads.common.utils;

import android.webkit.ValueCallback;

import com.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sg.bigo.ads.bm.Logger2;

public final class AesUtils {
    /**
     * IV passed to every cipher init, encrypting and decrypting alike, so output of encryptBytes
     * can be read back by decryptBytes given the same key.
     */
    private static final byte[] iv = new byte[16];
    /**
     * Key for the single-argument encrypt and decrypt. If its byte count is not a length the
     * cipher accepts, init throws InvalidKeyException and those callers get null.
     */
    private static final byte[] key = "YOUR_AES_KEY_16B".getBytes();

    public static byte[] decrypt(byte[] data) {
        return decryptBytes(data, key, null);
    }

    public static byte[] encrypt(byte[] data) {
        return encryptBytes(data, key);
    }

    /**
     * Both strings are converted with charPairsToBytes before decrypting. Any exception that
     * escapes, including one from that conversion, is reported to callback and logged with the
     * input text, and null is returned. Cipher exceptions that decryptBytes catches are reported
     * there and never reach this catch.
     */
    public static byte[] decryptToBytes(String hexStr, String keyStr, ValueCallback<Exception> callback) {
        byte[] bytes = null;
        try {
            return decryptBytes(StringUtils2.charPairsToBytes(hexStr), StringUtils2.charPairsToBytes(keyStr), callback);
        } catch (Exception e) {
            notifyError(callback, e);
            String msg = StringDecoder.decode(52607) + hexStr;
            Logger2.log(0, StringDecoder.decode(52608), msg);
            return bytes;
        }
    }

    /**
     * Decodes the decrypted bytes with the charset named by StringDecoder.decode(251). Returns
     * null when decryption gives null or when decoding throws.
     */
    public static String decryptToString(String str, String hexStr, ValueCallback<Exception> callback) {
        String result = null;
        try {
            byte[] bytes = decryptToBytes(str, hexStr, callback);
            if (bytes != null) {
                result = new String(bytes, StringDecoder.decode(251));
            }
        } catch (Exception e) {
            notifyError(callback, e);
            String msg = StringDecoder.decode(52607) + str;
            Logger2.log(0, StringDecoder.decode(52608), msg);
        }
        return result;
    }

    /**
     * Uses the caller's key string, not the built-in key, and returns the ciphertext as text.
     */
    public static String encrypt(String str, String hexStr) {
        return encryptAndEncode(str, hexStr);
    }

    /**
     * A null callback skips the report; encryptBytes passes null in both of its catches.
     */
    private static void notifyError(ValueCallback<Exception> callback, Exception e) {
        if (callback != null) {
            callback.onReceiveValue(e);
        }
    }

    /**
     * Returns null when data or keyBytes is null. On NoSuchAlgorithmException the plaintext itself
     * is returned; every other caught cipher failure is logged and yields null.
     */
    private static byte[] encryptBytes(byte[] data, byte[] keyBytes) {
        byte[] result = null;

        if (data != null && keyBytes != null) {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(907));
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            try {
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(8565));
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, secretKeySpec, ivSpec);
                return cipher.doFinal(data);
            } catch (NoSuchAlgorithmException e) {
                notifyError(null, e);
                if (e instanceof NoSuchAlgorithmException) {
                    Logger2.log(0, StringDecoder.decode(52608), StringDecoder.decode(52609));
                    return data;
                }
                Logger2.log(0, StringDecoder.decode(52608), StringDecoder.decode(52610));
                return result;
            } catch (NoSuchPaddingException | InvalidKeyException |
                     InvalidAlgorithmParameterException | IllegalBlockSizeException |
                     BadPaddingException e) {
                notifyError(null, e);
                if (e instanceof NoSuchAlgorithmException) {
                    Logger2.log(0, StringDecoder.decode(52608), StringDecoder.decode(52609));
                    return data;
                }
                Logger2.log(0, StringDecoder.decode(52608), StringDecoder.decode(52610));
                return result;
            }
        }
        return result;
    }

    /**
     * Returns null for null input or key. On a caught cipher failure it reports to callback, logs
     * the input length and contents, and then returns the input unchanged only for
     * NoSuchAlgorithmException, otherwise null.
     */
    private static byte[] decryptBytes(byte[] bytes, byte[] keyBytes, ValueCallback<Exception> callback) {
        byte[] result = null;
        if (bytes != null && keyBytes != null) {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(907));
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            try {
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(8565));
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKeySpec, ivSpec);
                return cipher.doFinal(bytes);
            } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                     NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
                notifyError(callback, e);
                String msg = StringDecoder.decode(52611) + bytes.length + StringDecoder.decode(52612) + Arrays.toString(bytes);
                Logger2.log(0, StringDecoder.decode(52608), msg);
                if (e instanceof NoSuchAlgorithmException) {
                    return bytes;
                }
            }
        }
        return result;
    }

    /**
     * Only an unsupported charset is caught here, giving null; a null str raises
     * NullPointerException to the caller.
     */
    private static String encryptAndEncode(String str, String keyHex) {
        String result = null;
        try {
            result = StringUtils2.toHex(encryptBytes(str.getBytes(StringDecoder.decode(251)), StringUtils2.charPairsToBytes(keyHex)));
        } catch (UnsupportedEncodingException e) {
            notifyError(null, e);
        }
        return result;
    }
}
