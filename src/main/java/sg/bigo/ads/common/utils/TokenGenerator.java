/*
 * Makes a 48-character token by hashing the input joined with 16 random digits, then interleaving
 * the hex digest with those digits. digestHex does the hashing and hex encoding, and generateToken
 * produces the digits and does the mixing.
 */
package sg.bigo.ads.common.utils;

import com.StringDecoder;
import sg.bigo.ads.bm.Logger2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public final class TokenGenerator {

    public static String generateToken(String str) {
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        // Each nextInt(99999999) yields 0 to 99999998, which is up to 8 digits; the two are then
        // padded with '0' to 16 digits.
        sb.append(random.nextInt(99999999));
        sb.append(random.nextInt(99999999));
        while (sb.length() < 16) {
            sb.append('0');
        }
        if (sb.length() > 16) {
            sb.delete(16, sb.length());
        }
        String hash = digestHex(str + sb);
        // A null or empty hash is returned as is instead of a token.
        if (StringUtils2.isEmpty((CharSequence) hash)) {
            Logger2.log(0, StringDecoder.decode(3668), StringDecoder.decode(52606));
            return hash;
        }
        // Each group of three: a hash char, a random digit, the next hash char
        char[] chars = new char[48];
        for (int i = 0; i < 48; i++) {
            int group = i / 3;
            int position = i % 3;
            if (position == 0) {
                chars[i] = hash.charAt(group * 2);
            } else if (position != 1) {
                chars[i] = hash.charAt((group * 2) + 1);
            } else {
                chars[i] = sb.charAt(group);
            }
        }
        return new String(chars);
    }

    private static String digestHex(String str) {
        byte[] digest = null;
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(3668));
            instance.update(str.getBytes(StringDecoder.decode(251)));
            digest = instance.digest();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException ignored) {
        }
        if (digest == null || digest.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 255 makes the byte unsigned. Values up to 15 get a leading 0 so that
            // each byte becomes two hex chars; for example, 10 becomes "0a".
            int i = b & 255;
            if (i <= 15) {
                sb.append(0);
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString().toLowerCase();
    }
}
