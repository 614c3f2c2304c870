/*
 * Keeps a small set of properties (url, suffix, ratio, enabled flag, title, debug flag) and
 * exposes them to a bridge by command name. handleCommand first maps the incoming name to an
 * action number, then runs the matching setter or getter. Setters take their value from the first
 * argument through ArgumentHelper.getArgAs. Command names and other literals are built at runtime
 * by two static decoders: decodeChars XORs a slice of keyChars, and decryptString looks codes up
 * in tableChars. buildEndpoint and toJson read the stored properties, so values must be set before
 * those calls can include them.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.SigL360;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import support.text.TextJoiner;

public class JsBridge extends ArgumentHelper implements BridgeCommandHandler {
    private static int cursor;
    private static int sequence = 1;
    /**
     * Source array for decodeChars, which reads size entries starting at offset, so offset + size
     * must stay within its length.
     */
    private static char[] keyChars = {};
    /**
     * Only the low 16 bits of index * keySeed survive the char cast in decodeChars, so only those
     * bits affect the output.
     */
    private static long keySeed = 1655881082737973750L;
    /**
     * The flags on this line and the next choose decryptString's input path. useSecondTable is
     * checked first, so while it is true the byte path runs and this flag is not consulted.
     */
    private static boolean useFirstTable = true;
    private static boolean useSecondTable = true;
    /**
     * Subtracted from every char looked up in tableChars, so table entries are stored offset by
     * this amount.
     */
    private static int tableOffset = 273;
    /**
     * decryptString indexes this table with each input code shifted by its shift argument.
     */
    private static char[] tableChars = {};

    private String url;
    /**
     * -1.0 marks the ratio as unset: toJson writes it only when it is strictly greater than -1.0,
     * so the default and any value at or below -1 are left out.
     */
    private double ratio = -1.0;
    private boolean debug = false;
    private String title;
    /**
     * Starts empty so buildEndpoint appends nothing until setSuffix is called.
     */
    private String suffix = "";
    private boolean enabled;

    /**
     * Result is TextJoiner.join over three values in this order: a string decoded with
     * decryptString, a builder holding a decoded literal followed by suffix, and a path literal
     * chosen by the enabled flag.
     */
    private String buildEndpoint() {
        int i = sequence + 33;
        cursor = i % 128;
        if (i % 2 != 0) {
            isEnabled();
            throw null;
        }
        final String path;
        // The enabled flag picks which of two decoded path literals is used; each is interned, so
        // repeated calls share one String instance.
        if (this.isEnabled()) {
            // Each size, offset and salt comes from a platform call on fixed or empty input. For
            // example, getTapTimeout returns a small millisecond count, and any value below 65536
            // shifted right by 16 is 0, so the salt here is 3746.
            path = decodeChars(View.resolveSize(0, 0), (char) ((ViewConfiguration.getTapTimeout() >> 16) + 3746),
                    10 - TextUtils.indexOf("", "", 0, 0)).intern();
            cursor = (sequence + 117) % 128;
        } else {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // elapsedRealtime counts milliseconds since boot, so on a running device its signum is
            // 1 and the size resolves to 7 - 1 = 6.
            path = decodeChars(android.os.Process.getGidForName("") + 11,
                    (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1),
                    7 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern();
        }

        // suffix is appended after the decoded literal, so a null suffix set through setSuffix
        // would be appended as the text "null".
        final StringBuilder builder = new StringBuilder(decodeChars((ViewConfiguration.getFadingEdgeLength() >> 16) + 16,
                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1929),
                10 - TextUtils.getCapsMode("", 0, 0)).intern()).append(suffix);

        return TextJoiner.join(decryptString(null, 127 - TextUtils.getOffsetBefore("", 0), null, SigL360.d(80926)), builder, path);
    }

    @Override
    public final Object handleCommand(String name, List<Object> args, BridgeCallback bridgeCallback) {
        byte action;

        // The hashCode only preselects a case. The equals check against the decoded name confirms
        // the match, so a different name whose hash collides still ends with action -1 and the
        // call returns null.
        switch (name.hashCode()) {
            case -2010356102:
                if (name.equals(decodeChars(88 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) (ImageFormat.getBitsPerPixel(0) + 1),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 21).intern())) action = 12;
                else action = -1;
                break;
            case -1679773410:
                if (name.equals(decryptString(null, Color.alpha(0) + 127, null, SigL360.d(81013)).intern()))
                    action = 8;
                else action = -1;
                break;
            case -1457409854:
                // The cast to byte and the + 128 offset are part of how the shift argument is
                // derived; the sum is passed straight to decryptString as its shift.
                if (name.equals(decryptString(null, (byte) KeyEvent.getModifierMetaStateMask() + 128, null, SigL360.d(81012)).intern())) {
                    cursor = (sequence + 113) % 128;
                    action = 1;
                } else action = -1;
                break;
            case -1033133001:
                if (name.equals(decryptString(null, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, null, SigL360.d(81011)).intern())) action = 4;
                else action = -1;
                break;
            case -869156349:
                if (name.equals(decryptString(null, TextUtils.indexOf("", "", 0) + 127, null, SigL360.d(81010)).intern()))
                    action = 13;
                else action = -1;
                break;
            case -303276684:
                if (name.equals(decryptString(null, 127 - Color.green(0), null, SigL360.d(81009)).intern()))
                    action = 3;
                else action = -1;
                break;
            case 91962794: {
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decryptString(null, 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), null, SigL360.d(81008)).intern())) {
                    sequence = (cursor + 35) % 128;
                    action = 9;
                } else action = -1;
                break;
            }
            case 701278346:
                action = name.equals(decryptString(null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, null, SigL360.d(81007)).intern()) ? (byte) 6 : -1;
                break;
            case 1006114614:
                if (name.equals(decryptString(null, 127 - (android.os.Process.myTid() >> 22), null, SigL360.d(81006)).intern()))
                    action = 0;
                else action = -1;
                break;
            case 1009851624:
                action = name.equals(decodeChars((ViewConfiguration.getFadingEdgeLength() >> 16) + 26,
                        (char) (android.os.Process.getGidForName("") + 25001),
                        22 - (ViewConfiguration.getTapTimeout() >> 16)).intern()) ? (byte) 2 : -1;
                break;
            case 1314266045:
                if (name.equals(decryptString(null, View.resolveSizeAndState(0, 0, 0) + 127, null, SigL360.d(81005)).intern())) {
                    int i = cursor + 65;
                    sequence = i % 128;
                    action = i % 2 == 0 ? (byte) 103 : 10;
                } else action = -1;
                break;
            case 1402845873: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                action = name.equals(decodeChars(78 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                        (char) (KeyEvent.keyCodeFromString("") + 33330),
                        11 - (ViewConfiguration.getScrollBarSize() >> 8)).intern()) ? (byte) 11 : -1;
                break;
            }
            case 1641431166:
                if (name.equals(decodeChars((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 60,
                        (char) (TextUtils.getOffsetBefore("", 0) + 16804),
                        (android.os.Process.myPid() >> 22) + 17).intern())) {
                    int i = cursor + 47;
                    sequence = i % 128;
                    action = i % 2 == 0 ? (byte) 1 : 7;
                } else action = -1;
                break;
            case 1712841667:
                if (name.equals(decodeChars(48 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) Gravity.getAbsoluteGravity(0, 0),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 12).intern()))
                    action = 5;
                else action = -1;
                break;
            default:
                action = -1;
                break;
        }
        // Setter actions break out and return null at the end. Getter actions return the stored
        // value directly. Every setter reads only argument index 0.
        switch (action) {
            case 0:
                setUrl(ArgumentHelper.getArgAs(args, 0, String.class));
                break;
            case 1:
                return getUrl();
            case 2:
                setSuffix(ArgumentHelper.getArgAs(args, 0, String.class));
                cursor = (sequence + 3) % 128;
                break;
            case 3:
                return getSuffix();
            case 4:
                // setRatio calls doubleValue on the argument, so a null from getArgAs would throw
                // a NullPointerException here; the same applies to the booleanValue unboxing in
                // the enabled and debug cases.
                setRatio(ArgumentHelper.getArgAs(args, 0, Double.class));
                break;
            case 5:
                return getRatio();
            case 6:
                setEnabled(ArgumentHelper.getArgAs(args, 0, Boolean.class).booleanValue());
                break;
            case 7:
                return isEnabled();
            case 8:
                setTitle(ArgumentHelper.getArgAs(args, 0, String.class));
                break;
            case 9:
                return getTitle();
            case 10:
                setDebug(ArgumentHelper.getArgAs(args, 0, Boolean.class).booleanValue());
                // falls through: the call answers with the new debug value
            case 11:
                return isDebug();
            case 12:
                // Builds the endpoint from the current suffix and enabled flag at call time;
                // nothing is cached between calls.
                return buildEndpoint();
            case 13:
                // Returns a fresh JSONObject on each call, so later setter calls do not change an
                // object that was already returned.
                return toJson();
            default:
                break;
        }
        // Reached by setter actions, except debug, and by any unmatched name.
        return null;
    }

    private boolean isDebug() {
        int i = cursor;
        boolean value = debug;
        sequence = (i + 25) % 128;
        return value;
    }

    private String getTitle() {
        int i = cursor;
        String title = this.title;
        sequence = (i + 21) % 128;
        return title;
    }

    private boolean isEnabled() {
        int i = cursor + 53;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return enabled;
    }

    private Double getRatio() {
        int i = sequence + 95;
        cursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return Double.valueOf(ratio);
    }

    // Table lookup decoder, reading the codes from the end backwards.
    private static String decryptString(String text, int shift, int[] codes, String encoded) {
        try {
            // Converts encoded to bytes using the charset named by SigL360.d(20243). Callers in
            // this class pass only encoded and leave text and codes null, which matches the byte
            // path taken while useSecondTable is true.
            byte[] bytes = encoded != null ? encoded.getBytes(SigL360.d(20243)) : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String result;
            // ArrayDecodeState.index and length are static and shared. Holding the lock keeps two
            // concurrent decodes from overwriting each other's loop position.
            synchronized (ArrayDecodeState.lock) {
                char[] table = tableChars;
                int base = tableOffset;
                if (useSecondTable) {
                    char[] decoded = new char[ArrayDecodeState.length = bytes.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        int position = ArrayDecodeState.index;
                        // Output position k reads input byte length-1-k, so the input is consumed
                        // back to front. Example: with shift 127, a byte of 3 reads table[130],
                        // and that entry minus tableOffset becomes the output char.
                        decoded[position] = (char) (table[bytes[ArrayDecodeState.length - 1 - position] + shift] - base);
                        ArrayDecodeState.index = position + 1;
                    }
                    return new String(decoded);
                }
                if (useFirstTable) {
                    char[] decoded = new char[ArrayDecodeState.length = chars.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        int position = ArrayDecodeState.index;
                        decoded[position] = (char) (table[chars[ArrayDecodeState.length - 1 - position] - shift] - base);
                        ArrayDecodeState.index = position + 1;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[ArrayDecodeState.length = codes.length];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < ArrayDecodeState.length) {
                    int position = ArrayDecodeState.index;
                    decoded[position] = (char) (table[codes[ArrayDecodeState.length - 1 - position] - shift] - base);
                    ArrayDecodeState.index = position + 1;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped. For example, an
            // UnsupportedEncodingException from getBytes reaches the caller as-is, even though the
            // method declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    private String getSuffix() {
        int i = sequence + 121;
        cursor = i % 128;
        String value;
        if (i % 2 != 0) {
            value = suffix;
            int ignored = 54 / 0;
        } else {
            value = suffix;
        }
        return value;
    }

    // XOR decoder over keyChars.
    private static String decodeChars(int offset, char salt, int size) {
        // PreloadRecord.index is a static loop counter shared by all callers, so the lock is what
        // keeps concurrent decodes correct.
        synchronized (PreloadRecord.lock) {
            char[] chars = new char[size];
            PreloadRecord.index = 0;
            while (PreloadRecord.index < size) {
                // Output char k is keyChars[offset + k] XOR (k * keySeed) XOR salt, computed as a
                // long and cut to 16 bits. At k = 0 the middle term is 0, so the first char is
                // simply keyChars[offset] XOR salt.
                chars[PreloadRecord.index] = (char) (keyChars[offset + PreloadRecord.index] ^ PreloadRecord.index * keySeed ^ salt);
                PreloadRecord.index++;
            }
            return new String(chars);
        }
    }

    private String getUrl() {
        int i = cursor + 113;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return url;
    }

    private void setEnabled(boolean value) {
        int i = cursor;
        enabled = value;
        int next = i + 93;
        sequence = next % 128;
        if (next % 2 == 0) {
            int ignored = 89 / 0;
        }
    }

    /**
     * Public, like setDebug, setRatio and setTitle, so these setters can also be called directly
     * rather than through handleCommand.
     */
    public final void setUrl(String url) {
        int i = sequence = (cursor + 89) % 128;
        this.url = url;
        cursor = (i + 111) % 128;
    }

    public final void setDebug(boolean value) {
        int i = cursor = (sequence + 91) % 128;
        debug = value;
        sequence = (i + 37) % 128;
    }

    public final void setRatio(Double ratio) {
        cursor = (sequence + 61) % 128;
        this.ratio = ratio.doubleValue();
        int i = sequence + 71;
        cursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public final void setTitle(String title) {
        int i = sequence = (cursor + 43) % 128;
        this.title = title;
        cursor = (i + 115) % 128;
    }

    private void setSuffix(String suffix) {
        int i = sequence = (cursor + 61) % 128;
        this.suffix = suffix;
        cursor = (i + 95) % 128;
    }

    public final JSONObject toJson() {
        // Two objects are built: the inner one collects the properties and is nested into the
        // outer one under a decoded key.
        final JSONObject json = IronSourceVideoBridge.jsonObjectInit();
        final JSONObject extendedJson = IronSourceVideoBridge.jsonObjectInit();
        try {
            // On Android, JSONObject.put with a null value removes the key, so an unset url or
            // title is simply absent from the inner object.
            extendedJson.put(StringTable2.decodedText02, this.url);
            final double ratio = this.ratio;
            if (ratio > -1.0) {
                final int i = sequence + 25;
                cursor = i % 128;
                // put(String, double) rejects NaN and infinities with a JSONException. Because the
                // url, ratio and title puts share one try block, such a ratio also skips the
                // title.
                extendedJson.put(StringTable2.decodedText53, ratio);
                if (i % 2 != 0) {
                    throw null;
                }
            }
            extendedJson.put(StringTable2.decodedText54, this.title);
        } catch (JSONException ignored) {
        }
        try {
            // The inner object is attached only when it already holds something, so the debug flag
            // alone never makes it appear. With nothing set, the result is an empty object.
            if (extendedJson.length() > 0) {
                if (debug) {
                    cursor = (sequence + 37) % 128;
                    extendedJson.put(StringTable2.decodedText55, true);
                    sequence = (cursor + 89) % 128;
                }
                json.put(StringTable2.decodedText52, extendedJson);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
