/*
 * Reads values out of the JSON data held by the AdTrackerCore base: a nested object and a
 * top-level string, each found under a key that the private decrypt routine builds at run time.
 * getValue goes through getJsonObject, so when the nested entry is missing or is not an object,
 * every key yields null.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.StringDecoder;

import org.json.JSONObject;

public final class JsonValueReader extends AdTrackerCore {
    /**
     * Returns null both when the key is absent and when the nested object is missing, because opt
     * tolerates an absent key.
     */
    public Object getValue(String key) {
        JSONObject jsonObject = getJsonObject();
        return jsonObject == null ? null : jsonObject.opt(key);
    }

    public String getStringValue() {
        // optString gives an empty string, not null, when the key is absent.
        String string = getData().optString(decrypt(StringDecoder.d(76160), (char) (42876 - (ViewConfiguration.getTouchSlop() >> 8)), StringDecoder.d(21947), 1321286499 - Color.green(0), StringDecoder.d(76159)).intern());
        return string;
    }

    public JSONObject getJsonObject() {
        JSONObject opt = getData().optJSONObject(decrypt(StringDecoder.d(76162), (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 47601), StringDecoder.d(21947), ViewConfiguration.getMinimumFlingVelocity() >> 16, StringDecoder.d(76161)).intern());
        return opt;
    }

private static int seedInt = -634914241;
private static char charKey;
private static long seedLong;
/**
 * Builds the output one char per payload char. Copies of seed and charset, adjusted by start and
 * shiftSeed, form two four-char working arrays that advance at each step, and each new keystream
 * char is XORed with the payload char and the static keys. Seed and charset need at least four
 * chars, and null arguments throw at clone or length. CryptoState.lock guards the shared static
 * index and lastChar.
 */
private static String decrypt(String payload, char start, String charset, int shiftSeed, String seed) {
char[] seed2 = seed != null ? seed.toCharArray() : null;
char[] charset2 = charset != null ? charset.toCharArray() : null;
char[] payloadKey = payload != null ? payload.toCharArray() : null;
synchronized (CryptoState.lock) {
char[] s = seed2.clone();
char[] c = charset2.clone();
s[0] = (char) (start ^ s[0]);
c[2] = (char) (c[2] + shiftSeed);
int len = payloadKey.length;
char[] decrypted = new char[len];
CryptoState.index = 0;
while (CryptoState.index < len) {
int i1 = (CryptoState.index + 2) % 4;
int i2 = (CryptoState.index + 3) % 4;
// The new char is (32718 * s[k] + c[i1]) mod 65535, and the quotient computed from s[i2] carries
// into c[i2], so s and c change together from step to step.
CryptoState.lastChar = (char) (((32718 * s[CryptoState.index % 4]) + c[i1]) % 65535);
c[i2] = (char) (((32718 * s[i2]) + c[i1]) / 65535);
s[i2] = CryptoState.lastChar;
decrypted[CryptoState.index] = (char) (CryptoState.lastChar ^ payloadKey[CryptoState.index] ^ ((int) seedLong) ^ seedInt ^ charKey);
CryptoState.index++;
}
String result = new String(decrypted);
return result;
}
}
}
