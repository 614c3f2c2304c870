/*
 * Assembles a JSON object of identifiers and device details for the current session.
 * buildDeviceInfo starts from the caller's object, or a new one, and adds the external and user
 * ids from the SessionConfig. When fullInfo is set it also adds session, config, time-zone, build
 * and SDK-version fields, then lets the SystemInfo and ExtraInfo helpers write display, system,
 * flag, time, network, storage and sensor fields into the same object. Every JSON key comes from
 * one of two private static decoders, decodeChars and decodeBlocks. Each decoder holds a lock
 * while it runs, so two builders decoding at once don't interleave their writes to the shared
 * index fields.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.SigL360;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {

    /**
     * Context handed to the SystemInfo and ExtraInfo helpers; it is read only on the full-info
     * path.
     */
    private Context context;

    /**
     * Source of every session-specific value written: external and user ids, config id and
     * version, device id type, session token and the extras JSON string.
     */
    private SessionConfig infoSource;

    /**
     * Written only when fullInfo is set and the value is above zero, so 0 or a negative value
     * leaves the field out.
     */
    private long sessionStart;

    public DeviceInfoBuilder(Context context, SessionConfig infoSource, long sessionStart) {
        this.infoSource = infoSource;
        this.context = context;
        this.sessionStart = sessionStart;
        new StringCatalog(context);
    }

    /**
     * Returns the SessionConfig passed to the constructor.
     */
    public final SessionConfig getDataSource() {
        int i = stateIndex = (counter + 103) % 128;
        SessionConfig dataSource = this.infoSource;
        int i2 = i + 91;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return dataSource;
    }

    /**
     * Callers should use the returned object rather than assume the argument was filled, because
     * the reference is replaced by the result of JsonUtils2.copyJson before any put. With fullInfo
     * false, only the external id and, if present, the user id are added, and activated and
     * enforceDefaults have no effect.
     */
    public JSONObject buildDeviceInfo(JSONObject deviceInfo, boolean activated, boolean fullInfo, boolean enforceDefaults) throws JSONException {
        // A null input is swapped for a fresh object, so the copy and the puts below always have
        // an object to work on.
        if (deviceInfo == null) {
            deviceInfo = IronSourceVideoBridge.jsonObjectInit();
        }
        deviceInfo = JsonUtils2.copyJson(deviceInfo);
        deviceInfo.put(decodeBlocks(new int[]{}, 6 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), this.infoSource.getExternalId());
        String userId = this.infoSource.getUserId();
        // TextUtils.isEmpty is true for both null and "", so a missing user id leaves the key
        // absent instead of storing an empty value.
        if (!TextUtils.isEmpty(userId)) {
            int i = counter + 33;
            stateIndex = i % 128;
            // Both branches store userId; they differ only in the arguments handed to decodeChars
            // for the key.
            if (i % 2 != 0) {
                deviceInfo.put(decodeChars(SigL360.d(91812), (char) (12908 % Color.alpha(1)), SigL360.d(91810), ViewConfiguration.getTouchSlop() * 83, SigL360.d(91811)).intern(), userId);
            } else {
                deviceInfo.put(decodeChars(SigL360.d(91812), (char) (6985 - Color.alpha(0)), SigL360.d(91810), ViewConfiguration.getTouchSlop() >> 8, SigL360.d(91811)).intern(), userId);
            }
        }
        if (fullInfo) {
            if (this.sessionStart > 0) {
                deviceInfo.put(decodeBlocks(new int[]{}, 3 - TextUtils.lastIndexOf("", '0')).intern(), this.sessionStart);
                counter = (stateIndex + 17) % 128;
            }
            deviceInfo.put(decodeChars(SigL360.d(91814), (char) (29087 - Color.blue(0)), SigL360.d(91810), (ViewConfiguration.getEdgeSlop() >> 16) - 322550831, SigL360.d(91813)).intern(), this.infoSource.getConfigId());
            deviceInfo.put(decodeChars(SigL360.d(91816), (char) (29735 - View.MeasureSpec.getMode(0)), SigL360.d(91810), Color.argb(0, 0, 0, 0) - 1490574273, SigL360.d(91815)).intern(), this.infoSource.getDeviceIdType());
            deviceInfo.put(decodeBlocks(new int[]{}, 3 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), this.infoSource.getSessionToken());
            deviceInfo.put(decodeChars(SigL360.d(91818), (char) (View.combineMeasuredStates(0, 0) + 44579), SigL360.d(91810), TextUtils.getCapsMode("", 0, 0), SigL360.d(91817)).intern(), this.infoSource.getConfigVersion());
            // getRawOffset is the zone's standard offset in milliseconds, without daylight saving;
            // dividing by 3.6E06 gives hours as a double, e.g. 19800000 ms becomes 5.5.
            deviceInfo.put(decodeChars(SigL360.d(91820), (char) (ExpandableListView.getPackedPositionGroup(0) + 14574), SigL360.d(91810), Color.argb(0, 0, 0, 0), SigL360.d(91819)).intern(), Calendar.getInstance().getTimeZone().getRawOffset() / 3.6E06);
            deviceInfo.put(decodeChars(SigL360.d(91822), (char) (12824 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), SigL360.d(91810), (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)) + 65810775, SigL360.d(91821)).intern(), IronSourceAdQuality.getSDKVersion());
            deviceInfo.put(decodeChars(SigL360.d(91824), (char) (Color.rgb(0, 0, 0) + 16841250), SigL360.d(91810), 130645582 - (ViewConfiguration.getScrollBarSize() >> 8), SigL360.d(91823)).intern(), SystemInfo.getInfo());
            deviceInfo.put(decodeChars(SigL360.d(91826), (char) (64322 - View.MeasureSpec.getSize(0)), SigL360.d(91810), (Color.rgb(0, 0, 0) * -1) + 210847552, SigL360.d(91825)).intern(), Build.MODEL);
            deviceInfo.put(decodeBlocks(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 12).intern(), Build.MANUFACTURER);
            // Both the key and the value here are decoded strings, so this entry holds a fixed
            // value rather than anything read from the device.
            deviceInfo.put(decodeChars(SigL360.d(91828), (char) (ViewConfiguration.getPressedStateDuration() >> 16), SigL360.d(91810), ((Color.rgb(0, 0, 0) * -1) - 16777216) + 0, SigL360.d(91827)).intern(), decodeChars(SigL360.d(91830), (char) (ViewConfiguration.getJumpTapTimeout() >> 16), SigL360.d(91810), ((ImageFormat.getBitsPerPixel(0) * -1) - 919546004) + 0, SigL360.d(91829)).intern());
            deviceInfo.put(decodeBlocks(new int[]{}, 3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), ExtraInfo.getValue());
            // These helpers write straight into deviceInfo, and JSONObject.put overwrites an
            // existing key, so the order of the calls below decides which value survives if two of
            // them use the same key.
            SystemInfo.addDisplay(this.context, deviceInfo);
            ExtraInfo.addSystem(this.context, deviceInfo);
            ExtraInfo.addFlags(this.context, deviceInfo, enforceDefaults);
            ExtraInfo.addTimes(deviceInfo);
            ExtraInfo.addNetwork(deviceInfo);
            // activated is stored between the helper calls; enforceDefaults reaches only
            // ExtraInfo.addFlags.
            deviceInfo.put(decodeBlocks(new int[]{}, 4 - TextUtils.getOffsetAfter("", 0)).intern(), activated);
            ExtraInfo.addStorage(this.context, deviceInfo);
            ExtraInfo.addSensors(deviceInfo);
            // The try covers only the extras block, so a bad extras string is logged and skipped
            // and every field already added is still returned.
            try {
                // Parsing throws on text that isn't a JSON object; the catch below absorbs that.
                JSONObject jSONObject = new JSONObject(this.infoSource.getExtras());
                String removedKey = decodeChars(SigL360.d(91831), (char) (TextUtils.getTrimmedLength("") + 835), SigL360.d(91810), (ViewConfiguration.getGlobalActionKeyTimeout() < 0 ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1)) - 1062258665, SigL360.d(91832)).intern();
                // remove does nothing when the key is absent, so extras without it pass through
                // unchanged.
                jSONObject.remove(removedKey);
                // An extras object left empty after the removal adds no key at all.
                if (jSONObject.length() > 0) {
                    String extrasKey = decodeChars(SigL360.d(91833), (char) (51451 - TextUtils.indexOf("", '0', 0, 0)), SigL360.d(91810), 1 - (ViewConfiguration.getGlobalActionKeyTimeout() < 0 ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1)), SigL360.d(91834)).intern();
                    // putOpt skips a null key or value; here it nests the whole extras object
                    // under one key.
                    deviceInfo.putOpt(extrasKey, jSONObject);
                }
            } catch (Exception e) {
                String tag = decodeBlocks(new int[]{}, 26 + TextUtils.indexOf("", '0', 0)).intern();
                String message = decodeChars(SigL360.d(91836), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), SigL360.d(91810), TextUtils.indexOf("", ""), SigL360.d(91835)).intern();
                // The failure is logged and not rethrown, so the JSONException this method
                // declares can only come from the puts outside this block.
                AdQualityLogger.logErrorSilently(tag, message, e);
            }
        }
        return deviceInfo;
    }

    // Counters that drive the opaque branches.
    private static int counter;

    /**
     * XORed into every char decodeChars produces; because the XOR is done in long arithmetic and
     * then cast to char, only its low 16 bits affect the result.
     */
    private static long seed;

    /**
     * Subkey table for decodeBlocks, which reads entries 16 and 17, so it needs at least 18
     * entries. Each call works on a clone, so expandKey's changes don't carry over between calls.
     */
    private static int[] keyArray;

    // Decodes an obfuscated string with a character stream cipher.
    private static String decodeChars(String input, char xorKey, String salt, int saltOffset, String alphabet) {
        char[] alphabetChars = alphabet != null ? alphabet.toCharArray() : null;
        char[] saltChars = salt != null ? salt.toCharArray() : null;
        char[] inputChars = input != null ? input.toCharArray() : null;
        synchronized (CipherState2.lock) {
            // Cloning keeps the caller's strings untouched, so every call starts from the same
            // state.
            char[] alphabetCharArray = alphabetChars.clone();
            char[] saltCharArray = saltChars.clone();
            alphabetCharArray[0] = (char) (xorKey ^ alphabetCharArray[0]);
            // Char compound assignment wraps modulo 65536, so a large or negative saltOffset still
            // yields a valid char.
            saltCharArray[2] += (char) saltOffset;
            int length = inputChars.length;
            char[] resultArray = new char[length];
            CipherState2.index = 0;
            while (CipherState2.index < length) {
                int index = CipherState2.index;
                int i1 = (index + 2) % 4, i2 = (index + 3) % 4;
                int currentCharAlphabet = alphabetCharArray[index % 4] * 32718;
                char currentCharSalt = saltCharArray[i1];
                char value = (char) ((currentCharAlphabet + currentCharSalt) % 65535);
                CipherState2.lastValue = value;
                // Trace: step 0 reads carry slot 2 and rewrites slot 3 of both arrays, and step 1
                // then reads the just-updated carry slot 3, so each char depends on the ones
                // before it.
                saltCharArray[i2] = (char) ((alphabetCharArray[i2] * 32718 + currentCharSalt) / 65535);
                alphabetCharArray[i2] = value;
                // Output char i is the keystream value XORed with input char i and the static
                // seed, mixValue and xorChar.
                resultArray[index] = (char) (value ^ inputChars[index] ^ seed ^ mixValue ^ xorChar);
                CipherState2.index = index + 1;
            }
            return new String(resultArray);
        }
    }

    private static char xorChar;

    // Decodes an obfuscated string with a block cipher.
    private static String decodeBlocks(int[] keys, int length) {
        int[] intKeyArray;
        synchronized (BlockCipher.lock) {
            char[] charKeysBuffer = new char[4];
            char[] resultArray = new char[keys.length << 1];
            intKeyArray = keyArray.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < keys.length) {
                // Splitting each int into two chars and rejoining them rebuilds the same 32-bit
                // halves.
                charKeysBuffer[0] = (char) (keys[BlockCipher.index] >> 16);
                charKeysBuffer[1] = (char) (keys[BlockCipher.index]);
                charKeysBuffer[2] = (char) (keys[BlockCipher.index + 1] >> 16);
                charKeysBuffer[3] = (char) (keys[BlockCipher.index + 1]);
                BlockCipher.left = (charKeysBuffer[0] << 16) + charKeysBuffer[1];
                BlockCipher.right = (charKeysBuffer[2] << 16) + charKeysBuffer[3];

                // expandKey runs before and after each block, so the subkeys change from one block
                // to the next within a call.
                BlockCipher.expandKey(intKeyArray);

                for (int i = 0; i < 16; i += 1) {
                    BlockCipher.left ^= intKeyArray[i];
                    BlockCipher.right ^= BlockCipher.mix(BlockCipher.left);

                    int previous = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = previous;
                }

                // The swap from the last round is undone, and subkeys 16 and 17 are then XORed in
                // as a final whitening step.
                int previous = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = previous;
                BlockCipher.right ^= intKeyArray[16];
                BlockCipher.left ^= intKeyArray[17];

                charKeysBuffer[0] = (char) (BlockCipher.left >>> 16);
                charKeysBuffer[1] = (char) BlockCipher.left;
                charKeysBuffer[2] = (char) (BlockCipher.right >>> 16);
                charKeysBuffer[3] = (char) BlockCipher.right;

                BlockCipher.expandKey(intKeyArray);

                // Each block fills four slots starting at twice the int index, which matches index
                // stepping by 2: the block at ints 2 and 3 writes chars 4 to 7.
                resultArray[BlockCipher.index << 1] = charKeysBuffer[0];
                resultArray[(BlockCipher.index << 1) + 1] = charKeysBuffer[1];
                resultArray[(BlockCipher.index << 1) + 2] = charKeysBuffer[2];
                resultArray[(BlockCipher.index << 1) + 3] = charKeysBuffer[3];

                BlockCipher.index += 2;
            }

            return new String(resultArray, 0, length);
        }
    }

    private static int stateIndex;

    /**
     * Third XOR term in decodeChars, applied to every output char alongside seed and xorChar.
     */
    private static int mixValue;

    static {
        // Set once at class load, before any decode call can read them.
        counter = 1;
        keyArray = new int[]{};
        seed = 6590275788837649902L;
        mixValue = 0;
        xorChar = '\0';
    }
}
