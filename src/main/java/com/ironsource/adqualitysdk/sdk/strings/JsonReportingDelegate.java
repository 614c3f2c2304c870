/*
 * Wraps a second BaseListener so that every lifecycle callback (started, completed, failed,
 * result, cancelled, with or without a detail object) first enriches the caller's JSONObject, then
 * writes a debug log line, then forwards the same payload, key, item and detail to the wrapped
 * listener. Enrichment adds the subclass's serialized form of the item and a time value, each only
 * when the payload lacks that key. Log titles and tags are produced at call time by two private
 * string-decoding routines, which share static key fields and guard their scratch state with
 * locks. Until setDelegate supplies a listener, calls go to a per-instance NoOpDelegate.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.SigL360;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply only serializeData. Most callbacks are final, so the enrich, log and forward
 * order cannot be changed, but reportFailed and reportCancelled can be overridden.
 */
public abstract class JsonReportingDelegate<K, T> implements BaseListener<K, T> {
    /**
     * keyA, keyB, keyC and keyE are the four 16-bit round keys that decryptString mixes into every
     * pair of chars. Changing any of them changes every string that method decodes.
     */
    private static char keyB = 0x643A;
    private static char keyC = 0xEEBA;
    private static char keyA = 0x9E6B;
    private static char keyE = 0x3C17;
    private static int sequence = 1;
    /**
     * Subtracted from every char in decryptStringWithKey after keyShift is added, so the net
     * change per char is keyShift minus 36.
     */
    private static int keyD = 36;
    private static int offset = 0;
    /**
     * Stays null until setDelegate is called. getDelegate reads it on every callback, so a later
     * setDelegate takes effect from the next callback on.
     */
    private BaseListener<K, T> delegate;
    /**
     * Fallback target used whenever delegate is null, so forwarding always has a listener to call.
     */
    private BaseListener<K, T> defaultDelegate = new NoOpDelegate();

    /**
     * Builds the message as the runtime class name, then a decoded separator, then the title, and
     * passes it with the payload to the debug logger under a decoded tag. Because it uses
     * getClass(), subclasses log under their own name.
     */
    private void logEvent(String title, JSONObject payload) {
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        String tag = decryptStringWithKey((packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)) + 15, Process.getGidForName("") + 137, 60 - AndroidCharacter.getMirror('0'), SigL360.d(11402), false).intern();
        AdQualityLogger.logDebugWithObject(tag, new StringBuilder().append(getClass().getName()).append(decryptString(SigL360.d(11403), ExpandableListView.getPackedPositionChild(0L) + 4).intern()).append(title).toString(), payload);
        JsonReportingDelegate.sequence = (JsonReportingDelegate.offset + 47) % 128;
    }

    /**
     * Decodes input two chars at a time. Each pair goes through 16 rounds: block[1] and then
     * block[0] are reduced by a shift-and-xor mix of the other half, the four key fields and a
     * round value that starts at 58224 and drops by 40503 per round, wrapping as a char. Input
     * must have an even length, since index+1 is read for each pair, and keyLength must not exceed
     * that length. Only the first keyLength decoded chars are returned, so padded input can yield
     * shorter text.
     */
    private static String decryptString(String input, int keyLength) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        // DecryptState.index is shared static state, so the lock stops concurrent callers from
        // overwriting each other's position.
        synchronized (DecryptState.lock) {
            char[] output = new char[chars.length];
            DecryptState.index = 0;
            char[] block = new char[2];
            while (DecryptState.index < chars.length) {
                block[0] = chars[DecryptState.index];
                block[1] = chars[DecryptState.index + 1];
                int delta = 58224;
                for (int j = 0; j < 16; j++) {
                    block[1] = (char)(block[1] - ((block[0] << 4) + keyB ^ block[0] + delta ^ (block[0] >>> 5) + keyA));
                    block[0] = (char)(block[0] - ((block[1] << 4) + keyE ^ block[1] + delta ^ (block[1] >>> 5) + keyC));
                    delta -= 40503;
                }
                output[DecryptState.index] = block[0];
                output[DecryptState.index + 1] = block[1];
                DecryptState.index += 2;
            }
            return new String(output, 0, keyLength);
        }
    }

    /**
     * Mutates and returns the same payload object, so the caller's JSONObject carries the added
     * fields after the callback. Each field is written only if absent, so a caller can preset
     * either value, and a repeat call on the same payload adds nothing. A JSONException from put
     * is logged silently, and the payload is returned with whatever was added before the failure.
     */
    private JSONObject addPayloadFields(JSONObject payload, T item) {
        try {
            if (!payload.has(StringTable2.decodedText05)) {
                // serializeData is the subclass hook. It runs only when this key is missing and is
                // skipped entirely for payloads that already carry it.
                payload.put(StringTable2.decodedText05, serializeData(item));
                JsonReportingDelegate.sequence = (JsonReportingDelegate.offset + 71) % 128;
            }
            if (!payload.has(StringTable2.decodedText06)) {
                JsonReportingDelegate.sequence = (JsonReportingDelegate.offset + 63) % 128;
                payload.put(StringTable2.decodedText06, StringDecryptor.currentTimeMillis());
                JsonReportingDelegate.offset = (JsonReportingDelegate.sequence + 7) % 128;
                return payload;
            }
        } catch (JSONException e) {
            String tag = decryptStringWithKey(14 - (KeyEvent.getMaxKeyCode() >> 16), 136 - (ViewConfiguration.getPressedStateDuration() >> 16), 13 + MotionEvent.axisFromString(""), SigL360.d(11402), false).intern();
            AdQualityLogger.logErrorSilently(tag, decryptString(SigL360.d(11404), 25 + TextUtils.indexOf("", "", 0)).intern(), e);
            return payload;
        }
        return payload;
    }

    /**
     * Returns the listener given to setDelegate, or the NoOpDelegate when none is set.
     */
    private BaseListener<K, T> getDelegate() {
        int i = JsonReportingDelegate.offset + 55;
        JsonReportingDelegate.sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        BaseListener<K, T> candidate = this.delegate;
        if (candidate != null) {
            JsonReportingDelegate.offset = (JsonReportingDelegate.sequence + 81) % 128;
            return candidate;
        }
        return this.defaultDelegate;
    }

    /**
     * Decodes the first length chars of input by adding keyShift and subtracting keyD from each.
     * It then rotates the result left by offset places and, if reverse is set, reverses it.
     * Example: with keyShift 137, a char of value 10 becomes 10 + 137 - 36 = 111. Input must hold
     * at least length chars, and offset must not exceed length or the array copies go out of
     * range.
     */
    private static String decryptStringWithKey(int length, int keyShift, int offset, String input, boolean reverse) {
        char[] source = (char[]) (input != null ? input.toCharArray() : input);
        synchronized (CaesarLocks.lock) {
            char[] buffer = new char[length];
            CaesarLocks.index = 0;
            while (CaesarLocks.index < length) {
                CaesarLocks.current = source[CaesarLocks.index];
                buffer[CaesarLocks.index] = (char)(CaesarLocks.current + keyShift);
                buffer[CaesarLocks.index] = (char)(buffer[CaesarLocks.index] - keyD);
                CaesarLocks.index++;
            }
            // Rotation example with length 5 and offset 2: "abcde" is copied aside, its first two
            // chars go to the tail and the other three to the front, giving "cdeab".
            if (offset > 0) {
                CaesarLocks.shift = offset;
                char[] shifted = new char[length];
                System.arraycopy(buffer, 0, shifted, 0, length);
                System.arraycopy(shifted, 0, buffer, length - CaesarLocks.shift, CaesarLocks.shift);
                System.arraycopy(shifted, CaesarLocks.shift, buffer, 0, length - CaesarLocks.shift);
            }
            // Reversal runs after rotation, so with reverse set the example "cdeab" becomes
            // "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                CaesarLocks.index = 0;
                while (CaesarLocks.index < length) {
                    reversed[CaesarLocks.index] = buffer[length - CaesarLocks.index - 1];
                    CaesarLocks.index++;
                }
                buffer = reversed;
            }
            return new String(buffer);
        }
    }

    /**
     * Enriches the payload, logs it under a decoded title, then forwards it. The delegate
     * therefore receives the enriched payload, not the original.
     */
    @Override
    public final void reportStarted(JSONObject payload, K key, T item) {
        JsonReportingDelegate.sequence = (JsonReportingDelegate.offset + 7) % 128;
        JSONObject fullPayload = addPayloadFields(payload, item);
        String event = decryptStringWithKey(14 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), -16777083 - Color.rgb(0, 0, 0), Color.red(0) + 3, SigL360.d(11405), true).intern();
        logEvent(event, fullPayload);
        getDelegate().reportStarted(fullPayload, key, item);
        int i = JsonReportingDelegate.offset + 111;
        JsonReportingDelegate.sequence = i % 128;
        if (i % 2 == 0) {
            int i2 = 91 / 0;
        }
    }

    /**
     * Same order as reportStarted. detail is passed to the delegate untouched and is not added to
     * the payload.
     */
    @Override
    public final void reportStartedWithDetail(JSONObject payload, K key, Object detail, T item) {
        JsonReportingDelegate.offset = (JsonReportingDelegate.sequence + 49) % 128;
        JSONObject fullPayload = addPayloadFields(payload, item);
        logEvent(decryptString(SigL360.d(11406), 10 - TextUtils.indexOf("", '0')).intern(), fullPayload);
        getDelegate().reportStartedWithDetail(fullPayload, key, detail, item);
        int i = JsonReportingDelegate.offset + 105;
        JsonReportingDelegate.sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Produces the text stored in the payload for item. It is called at most once per callback,
     * and only when that key is absent.
     */
    public abstract String serializeData(T p0);

    /**
     * Passing null restores forwarding to the per-instance NoOpDelegate.
     */
    public final void setDelegate(BaseListener<K, T> delegate) {
        int temp = JsonReportingDelegate.offset;
        this.delegate = delegate;
        JsonReportingDelegate.sequence = (temp + 75) % 128;
    }

    /**
     * Same enrich, log and forward order as the other callbacks, under its own decoded title.
     */
    @Override
    public final void reportCompleted(JSONObject payload, K key, T item) {
        JsonReportingDelegate.sequence = (JsonReportingDelegate.offset + 51) % 128;
        JSONObject fullPayload = addPayloadFields(payload, item);
        String event = decryptStringWithKey(8 - TextUtils.lastIndexOf("", '0', 0, 0), 128 - View.MeasureSpec.getMode(0), 4 - (Process.myTid() >> 22), SigL360.d(11407), true).intern();
        logEvent(event, fullPayload);
        getDelegate().reportCompleted(fullPayload, key, item);
        int i = JsonReportingDelegate.sequence + 81;
        JsonReportingDelegate.offset = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Not final, so a subclass may override it. An override that does not call this body also
     * skips the enrichment, logging and forwarding.
     */
    @Override
    public void reportFailed(JSONObject payload, K key, T item) {
        JsonReportingDelegate.offset = (JsonReportingDelegate.sequence + 77) % 128;
        JSONObject fullPayload = addPayloadFields(payload, item);
        String event = decryptStringWithKey(14 + Process.getGidForName(""), 130 + TextUtils.indexOf("", '0'), 3 + TextUtils.indexOf("", '0'), SigL360.d(11408), true).intern();
        logEvent(event, fullPayload);
        getDelegate().reportFailed(fullPayload, key, item);
        int i = JsonReportingDelegate.offset + 93;
        JsonReportingDelegate.sequence = i % 128;
        if (i % 2 == 0) {
            int i2 = 53 / 0;
        }
    }

    /**
     * Both branches build the payload the same way; only the length of the decoded title differs
     * between them.
     */
    @Override
    public final void reportFailedWithDetail(JSONObject payload, K key, Object detail, T item) {
        int i = JsonReportingDelegate.sequence + 123;
        JsonReportingDelegate.offset = i % 128;
        String encoded = SigL360.d(11409);
        JSONObject fullPayload;
        int length;
        if (i % 2 != 0) {
            fullPayload = addPayloadFields(payload, item);
            length = 34 << Color.argb(0, 0, 1, 0);
        } else {
            fullPayload = addPayloadFields(payload, item);
            length = 10 - Color.argb(0, 0, 0, 0);
        }
        logEvent(decryptString(encoded, length).intern(), fullPayload);
        getDelegate().reportFailedWithDetail(fullPayload, key, detail, item);
    }

    /**
     * Enriches, logs and forwards the result callback; key and item reach the delegate unchanged.
     */
    @Override
    public final void reportResult(JSONObject payload, K key, T item) {
        JsonReportingDelegate.sequence = (JsonReportingDelegate.offset + 57) % 128;
        JSONObject fullPayload = addPayloadFields(payload, item);
        long elapsedCpuTime = Process.getElapsedCpuTime();
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        String event = decryptStringWithKey(14 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)), (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)) + 133, 4 - (KeyEvent.getMaxKeyCode() >> 16), SigL360.d(11410), false).intern();
        logEvent(event, fullPayload);
        getDelegate().reportResult(fullPayload, key, item);
        int i = JsonReportingDelegate.offset + 65;
        JsonReportingDelegate.sequence = i % 128;
        if (i % 2 == 0) {
            int i2 = 69 / 0;
        }
    }

    /**
     * Like reportResult, with detail forwarded untouched.
     */
    @Override
    public final void reportResultWithDetail(JSONObject payload, K key, Object detail, T item) {
        JsonReportingDelegate.offset = (JsonReportingDelegate.sequence + 7) % 128;
        JSONObject fullPayload = addPayloadFields(payload, item);
        logEvent(decryptStringWithKey(19 + (ViewConfiguration.getFadingEdgeLength() >> 16), 125 + TextUtils.getOffsetAfter("", 0), 14 - Color.argb(0, 0, 0, 0), SigL360.d(11411), false).intern(), fullPayload);
        getDelegate().reportResultWithDetail(fullPayload, key, detail, item);
        int i = JsonReportingDelegate.offset + 89;
        JsonReportingDelegate.sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Overridable like reportFailed. The base version enriches, logs and forwards in the same
     * order as the other callbacks.
     */
    @Override
    public void reportCancelled(JSONObject payload, K key, T item) {
        JsonReportingDelegate.offset = (JsonReportingDelegate.sequence + 5) % 128;
        JSONObject fullPayload = addPayloadFields(payload, item);
        String event = decryptStringWithKey(19 + (ViewConfiguration.getPressedStateDuration() >> 16), 129 - TextUtils.lastIndexOf("", '0', 0), 4 - TextUtils.indexOf("", "", 0), SigL360.d(11412), false).intern();
        logEvent(event, fullPayload);
        getDelegate().reportCancelled(fullPayload, key, item);
        int i = JsonReportingDelegate.sequence + 49;
        JsonReportingDelegate.offset = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

}
