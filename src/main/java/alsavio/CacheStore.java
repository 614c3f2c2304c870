/*
 * Stores JSON objects in SharedPreferences as an encoded string and reads them back, treating any
 * entry stamped more than 60 minutes away from now as absent. save adds a time stamp field, passes
 * the JSON text through encrypt and base64, and writes it under the key. load reverses this with
 * decrypt and then checks the stamp. Both hold the shared lock, so a read never interleaves with a
 * write. save takes the preferences file name directly while load builds it from
 * Constant.fileApiCache and the id, so callers must make the two match to read back what was
 * saved.
 */
package alsavio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.json.JSONObject;

public final class CacheStore {

    /**
     * Set lazily by getInstance with double-checked locking; volatile so other threads see a fully
     * built object.
     */
    public static volatile CacheStore instance;
    public final Object lock = new Object();

    /**
     * XORs each byte with the hex digest of the key text, reusing its first 32 characters in a
     * cycle; for a 40-byte input, bytes 32 to 39 reuse digest bytes 0 to 7. Applying it twice with
     * the same key gives back the input, which is how decrypt undoes encrypt's last step.
     */
    public static byte[] xorWithKey(byte[] input, byte[] keyBytes) {
        String shaKey = AdUtils.digestHex(new String(keyBytes)).toLowerCase();
        byte[] keyData = shaKey.getBytes();
        byte[] result = new byte[input.length];

        int ki = 0;
        for (int i = 0; i < input.length; ki++) {
            if (ki > 31) {
                ki = 0;
            }
            result[i] = (byte) (input[i] ^ keyData[ki]);
            i++;
        }
        return result;
    }

    public static String decrypt(String base64Input) {
        String keyStr = StringDecoder.d(62262);
        String charset = StringDecoder.d(30230);

        String decrypted;
        try {
            // An empty input, as load passes for a missing key, decodes to no bytes and returns an
            // empty string.
            byte[] decoded = Base64.decode(base64Input, Base64.DEFAULT);
            byte[] xored = xorWithKey(decoded, keyStr.getBytes(charset));

            // Each pair is a pad byte followed by data XOR pad, so XORing the pair restores the
            // data byte; 4 decoded bytes yield 2 bytes of text.
            byte[] compressed = new byte[xored.length / 2];
            int writeIdx = 0;
            for (int i = 0; i < xored.length; i += 2) {
                compressed[writeIdx++] = (byte) (xored[i] ^ xored[i + 1]);
            }
            decrypted = new String(compressed, charset);
        } catch (UnsupportedEncodingException e) {
            AdLog.e(e.getMessage(), e);
            decrypted = "";
        }
        return decrypted;
    }

    public static byte[] encrypt(byte[] input, byte[] keyBytes) {
        // The pad comes from a digest of the current time, so saving the same JSON twice stores
        // different text; the buffer is twice the input length before base64.
        long timestamp = Calendar.getInstance().getTimeInMillis();
        String hex = AdUtils.digestHex(Long.toString(timestamp));
        byte[] keyData = hex.getBytes();

        byte[] temp = new byte[input.length * 2];
        int ki = 0;
        int writeIdx = 0;
        for (int i = 0; i < input.length; ki++) {
            if (ki > 31) {
                ki = 0;
            }
            temp[writeIdx++] = keyData[ki];
            // Example: data byte 0x41 with pad 0x33 is written as 0x33 then 0x72, and decrypt
            // recovers 0x41 as 0x33 XOR 0x72.
            temp[writeIdx++] = (byte) (input[i] ^ keyData[ki]);
            i++;
        }
        return Base64.encode(xorWithKey(temp, keyBytes), Base64.DEFAULT);
    }

    public static CacheStore getInstance() {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore();
                }
            }
        }
        return instance;
    }

    public final void save(Context context, String prefsFile, String key, JSONObject value) {
        try {
            synchronized (lock) {
                AdLog.i(StringDecoder.d(62263) + key);

                SharedPreferences.Editor editor = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE).edit();
                // Mutates the caller's object: the stamp field is added or overwritten in the
                // value passed in, and load later reads it.
                value.put(StringDecoder.d(62264), System.currentTimeMillis());
                String json = value.toString();
                String keyStr = StringDecoder.d(62262);
                String charset = StringDecoder.d(30230);
                String encrypted;
                try {
                    encrypted = new String(encrypt(json.getBytes(charset), keyStr.getBytes(charset)), charset);
                } catch (UnsupportedEncodingException e) {
                    AdLog.e(e.getMessage(), e);
                    encrypted = null;
                }
                // Base64.DEFAULT wraps lines and ends with a newline, so trim drops the trailing
                // one; decoding skips the inner line breaks.
                editor.putString(key, encrypted.trim());
                // apply writes to disk asynchronously, but the in-memory preferences reflect the
                // new value at once.
                editor.apply();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    public final JSONObject load(Context context, int cacheId, String key) {
        String prefsFile = String.format(Constant.fileApiCache, cacheId);
        JSONObject resultObj = null;
        try {
            synchronized (lock) {
                SharedPreferences prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
                String encryptedData = prefs.getString(key, "");
                String decryptedData = decrypt(encryptedData);
                if (!TextUtils.isEmpty(decryptedData)) {
                    JSONObject tempObj;
                    tempObj = new JSONObject(decryptedData);
                    // A missing stamp reads as 0, far in the past, so such an entry always counts
                    // as expired.
                    long timestamp = tempObj.optLong(StringDecoder.d(62264), 0L);
                    boolean isExpired = false;
                    try {
                        // entries older than 60 minutes are treated as expired
                        long diffMinutes = Math.abs(System.currentTimeMillis() - timestamp) / (1000L * 60);
                        // Math.abs makes a stamp in the future count the same as one in the past;
                        // integer division truncates, so 60 minutes 59 seconds gives 60 and is
                        // still fresh, while 61 minutes expires.
                        if (diffMinutes > 60L) {
                            isExpired = true;
                        }
                    } catch (Exception e) {
                        AdLog.e(e.getMessage(), e);
                        isExpired = true;
                    }
                    AdLog.i(StringDecoder.d(62265) + key + StringDecoder.d(50546) + isExpired);
                    resultObj = isExpired ? null : tempObj;
                }
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        return resultObj;
    }
}
