/*
 * Connects the adapter framework to the Presage/Ogury ad SDK. getHandlers registers three named
 * handlers: one returns the Presage instance, and two set callbacks on an interstitial or an
 * opt-in video. findClass maps names to Presage, Ogury and related classes. getSdkVersion cuts
 * down the version that getRawSdkVersion reads by reflection, and getRawSdkVersion falls back to
 * PresageSdk when reflection fails. Names come from StringDecoder entries through two routines:
 * xorDecode, which uses a position-dependent key, and xorKEncode, which runs a four-slot key and
 * state stream. The static flowKey and flowIndex counters are advanced around every call.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;
import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageAdapter extends BaseAdapter2 {
    // State counters that drive the opaque branches below.
    private static int flowKey = 1;
    /**
     * mixChar and mixInt are XORed into every xorKEncode output character, together with
     * cipherKey.
     */
    private static char mixChar;
    private static int mixInt;
    private static int flowIndex;
    private static long cipherKey = 4437560584879617831L;
    private static long xorKey = 792353447269362345L;

    public PresageAdapter(String str) {
        super(str);
    }

    /**
     * Returns Presage.getInstance() and advances the counters from flowKey.
     */
    private static Presage loadPresage() {
        int step = flowKey + 81;
        flowIndex = step % 128;
        Presage instance;
        if (step % 2 != 0) {
            instance = Presage.getInstance();
            int trap = 12 / 0;
        } else {
            instance = Presage.getInstance();
        }
        return instance;
    }

    /**
     * Public entry point used by the first handler; it delegates to loadPresage and advances both
     * counters.
     */
    public static Presage getPresage() {
        int step = flowIndex + 31;
        flowKey = step % 128;
        Presage presage;
        if (step % 2 == 0) {
            presage = loadPresage();
            int trap = 91 / 0;
        } else {
            presage = loadPresage();
        }
        int next = flowKey + 33;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 58 / 0;
        }
        return presage;
    }

    // Decodes an obfuscated string with a rolling multiplicative key stream.
    private static String xorKEncode(String data, char seed, String state, int offset, String keyText) {
        // Null keyText, state or data leave the arrays null, so clone or length throws
        // NullPointerException.
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        synchronized (CipherState.lock) {
            // Works on clones, so the stream never changes the caller's arrays, and each call
            // starts from the same key and state. This matters because getHandlers and findClass
            // pass one state string to several calls.
            char[] keys = keyChars.clone();
            char[] states = stateChars.clone();
            // The seed changes only key slot 0, and the offset is added to state slot 2. Both
            // keyText and state need at least four chars, because slots up to index 3 are read and
            // written.
            keys[0] = (char) (seed ^ keys[0]);
            states[2] += (char) offset;
            int length = dataChars.length;
            char[] out = new char[length];
            CipherState.index = 0;
            while (true) {
                int pos = CipherState.index;
                if (pos >= length) {
                    return new String(out);
                }
                // At position pos the stream reads key slot pos%4 and state slot (pos+2)%4 and
                // writes slot (pos+3)%4. At pos 0 it reads keys[0] and states[2] and writes slot
                // 3; at pos 1 it reads keys[1] and states[3] and writes slot 0.
                int next = (pos + 2) % 4;
                int target = (pos + 3) % 4;
                int scaled = keys[pos % 4] * 32718;
                char carry = states[next];
                // The remainder mod 65535 becomes the stream value, while the next line keeps the
                // quotient as a carry for later positions.
                char mixed = (char) ((scaled + carry) % 65535);
                CipherState.value = mixed;
                // Must run before the next line, because it reads keys[target] before that slot is
                // overwritten with the new stream value.
                states[target] = (char) ((keys[target] * 32718 + carry) / 65535);
                keys[target] = mixed;
                int at = CipherState.index;
                // The output char is the stream value XOR the input char XOR cipherKey, mixInt and
                // mixChar, cut to 16 bits.
                out[at] = (char) (mixed ^ dataChars[at] ^ cipherKey ^ mixInt ^ mixChar);
                CipherState.index = at + 1;
            }
        }
    }

    /**
     * Sets the given callback on the given interstitial and advances flowIndex around the call.
     */
    private static void applyInterstitialCallback(PresageInterstitial presageInterstitial, PresageInterstitialCallback presageInterstitialCallback) {
        flowIndex = (flowKey + 23) % 128;
        presageInterstitial.setInterstitialCallback(presageInterstitialCallback);
        flowIndex = (flowKey + 21) % 128;
    }

    // Decodes an obfuscated string with a position-dependent XOR key.
    private static String xorDecode(String str, int i) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (DecodeState.lock) {
            DecodeState.key = i;
            char[] out = new char[chars.length];
            DecodeState.index = 0;
            while (true) {
                int pos = DecodeState.index;
                if (pos >= chars.length) {
                    return new String(out);
                }
                out[pos] = (char) (chars[pos] ^ DecodeState.key * pos ^ xorKey);
                DecodeState.index++;
            }
        }
    }

    /**
     * Public wrapper for applyOptinVideoCallback, used by the third handler.
     */
    public static void setOptinVideoCallback(PresageOptinVideo presageOptinVideo, PresageOptinVideoCallback presageOptinVideoCallback) {
        flowIndex = (flowKey + 85) % 128;
        applyOptinVideoCallback(presageOptinVideo, presageOptinVideoCallback);
        flowIndex = (flowKey + 9) % 128;
    }

    public static void setInterstitialCallback(PresageInterstitial presageInterstitial, PresageInterstitialCallback presageInterstitialCallback) {
        flowIndex = (flowKey + 3) % 128;
        applyInterstitialCallback(presageInterstitial, presageInterstitialCallback);
        flowKey = (flowIndex + 107) % 128;
    }

    private static void applyOptinVideoCallback(PresageOptinVideo presageOptinVideo, PresageOptinVideoCallback presageOptinVideoCallback) {
        flowKey = (flowIndex + 57) % 128;
        presageOptinVideo.setOptinVideoCallback(presageOptinVideoCallback);
        flowKey = (flowIndex + 73) % 128;
    }

    @Override
    public final Map<String, BridgeHandler> getHandlers() {
        // Builds three entries. The first and third keys come from xorKEncode with different
        // seeds, offsets and key texts but the same state string; the second key comes from
        // xorDecode.
        HashMap<String, BridgeHandler> hashMap = new HashMap<>();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The char cast wraps the sum into 16 bits, and the sign of the CPU time moves the seed by
        // at most one.
        char seed = (char) (Long.signum(elapsedCpuTime) + 65132);
        // Color.argb with all zero components packs to 0, so this offset leaves state slot 2
        // unchanged.
        int argb = Color.argb(0, 0, 0, 0);
        String keyText = StringDecoder.get(80706);
        String data = StringDecoder.get(80707);
        String state = StringDecoder.get(80708);
        hashMap.put(xorKEncode(data, seed, state, argb, keyText).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
                // Ignores its arguments and returns the shared Presage instance.
                return PresageAdapter.getPresage();
            }
        });
        int key = 27823 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        hashMap.put(xorDecode(StringDecoder.get(80709), key).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
                // Expects element 0 to be a PresageInterstitial and element 1 a
                // PresageInterstitialCallback; a shorter list or other types throw.
                PresageAdapter.setInterstitialCallback((PresageInterstitial) list.get(0), (PresageInterstitialCallback) list.get(1));
                return null;
            }
        });
        char videoSeed = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
        int videoOffset = (byte) KeyEvent.getModifierMetaStateMask() - 1725439885;
        String videoKeyText = StringDecoder.get(80710);
        // Reusing the same state string gives consistent results because xorKEncode clones it on
        // every call.
        hashMap.put(xorKEncode(StringDecoder.get(80711), videoSeed, state, videoOffset, videoKeyText).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
                // Expects element 0 to be a PresageOptinVideo and element 1 a
                // PresageOptinVideoCallback.
                PresageAdapter.setOptinVideoCallback((PresageOptinVideo) list.get(0), (PresageOptinVideoCallback) list.get(1));
                return null;
            }
        });
        flowKey = (flowIndex + 31) % 128;
        return hashMap;
    }

    @Override
    public final String getSdkVersion() {
        // Takes the raw version and keeps the part before the first occurrence of a decoded
        // separator. Without the separator the whole string comes back, and a null raw version
        // returns null.
        int step = flowIndex + 75;
        flowKey = step % 128;
        String version;
        if (step % 2 == 0) {
            version = getRawSdkVersion();
            int trap = 92 / 0;
            if (version != null) {
                flowIndex = (flowKey + 15) % 128;
                int key = 14243 - KeyEvent.normalizeMetaState(0);
                // String.split treats its argument as a regular expression, so the decoded
                // separator is matched as a pattern, not as literal text.
                return version.split(xorDecode(StringDecoder.get(80712), key).intern())[0];
            }
        } else {
            version = getRawSdkVersion();
            if (version != null) {
                flowIndex = (flowKey + 15) % 128;
                int key = 14243 - KeyEvent.normalizeMetaState(0);
                return version.split(xorDecode(StringDecoder.get(80712), key).intern())[0];
            }
        }
        int next = flowKey + 117;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 51 / 0;
        }
        return null;
    }

    @Override
    public final Class findClass(String str) {
        // Uses the same two-stage lookup as MaioAdapter. The starting code 6 maps to PresageSdk,
        // and a case that matches without assigning keeps it.
        flowKey = (flowIndex + 109) % 128;
        int hashCode = str.hashCode();
        int match = 6;
        // Fetched once and shared by every xorKEncode case below, which works because each call
        // clones it.
        String state = StringDecoder.get(80708);
        switch (hashCode) {
            case -2101347995: {
                int key = (ViewConfiguration.getTapTimeout() >> 16) + 3313;
                if (str.equals(xorDecode(StringDecoder.get(80729), key).intern())) {
                    int step = flowKey + 63;
                    flowIndex = step % 128;
                    // Parity picks the code. For example, flowIndex 0 makes flowKey 109 and step
                    // 172, which is even, so the code is 12 (AdConfig); an odd step gives 55,
                    // which has no case and so returns null.
                    match = step % 2 != 0 ? 55 : 12;
                    break;
                }
                match = -1;
                break;
            }
            case -1907784110: {
                int key = 30881 - (ViewConfiguration.getTouchSlop() >> 8);
                if (str.equals(xorDecode(StringDecoder.get(80728), key).intern())) {
                    match = 9;
                    break;
                }
                match = -1;
                break;
            }
            case -1704786309: {
                float complexToFloat = TypedValue.complexToFloat(0);
                int key = 48869 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                if (str.equals(xorDecode(StringDecoder.get(80727), key).intern())) {
                    match = 1;
                    break;
                }
                match = -1;
                break;
            }
            case -938422005: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char seed = (char) (-1 - Long.signum(packedPositionForChild));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int offset = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                String keyText = StringDecoder.get(80725);
                if (str.equals(xorKEncode(StringDecoder.get(80726), seed, state, offset, keyText).intern())) {
                    flowIndex = (flowKey + 51) % 128;
                    // Leaves match at 6, so this name resolves to PresageSdk.
                    break;
                }
                match = -1;
                break;
            }
            case -610604286: {
                char seed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int offset = AndroidCharacter.getMirror('0') - 48;
                String keyText = StringDecoder.get(80723);
                if (str.equals(xorKEncode(StringDecoder.get(80724), seed, state, offset, keyText).intern())) {
                    match = 11;
                    break;
                }
                match = -1;
                break;
            }
            case -126768170: {
                int key = Color.blue(0) + 23761;
                if (str.equals(xorDecode(StringDecoder.get(80722), key).intern())) {
                    flowIndex = (flowKey + 121) % 128;
                    match = 0;
                    break;
                }
                match = -1;
                break;
            }
            case 76142724: {
                int key = 17203 - View.MeasureSpec.getSize(0);
                if (str.equals(xorDecode(StringDecoder.get(80721), key).intern())) {
                    match = 4;
                    break;
                }
                match = -1;
                break;
            }
            case 698887547: {
                int key = TextUtils.lastIndexOf("", '0', 0, 0) + 3164;
                if (str.equals(xorDecode(StringDecoder.get(80720), key).intern())) {
                    match = 7;
                    break;
                }
                match = -1;
                break;
            }
            case 1067648736: {
                int key = ExpandableListView.getPackedPositionChild(0L) + 44352;
                if (str.equals(xorDecode(StringDecoder.get(80719), key).intern())) {
                    match = 8;
                    break;
                }
                match = -1;
                break;
            }
            case 1346371759: {
                int key = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 7993;
                if (str.equals(xorDecode(StringDecoder.get(80718), key).intern())) {
                    int step = flowKey + 119;
                    flowIndex = step % 128;
                    // An odd step gives 4 (Ogury) and an even step gives 5 (Presage).
                    match = step % 2 != 0 ? 4 : 5;
                    break;
                }
                match = -1;
                break;
            }
            case 1871097647: {
                char seed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                String keyText = StringDecoder.get(80716);
                if (str.equals(xorKEncode(StringDecoder.get(80717), seed, state, resolveOpacity, keyText).intern())) {
                    match = 3;
                    break;
                }
                match = -1;
                break;
            }
            case 2109755994: {
                int key = Color.argb(0, 0, 0, 0) + 39979;
                if (str.equals(xorDecode(StringDecoder.get(80715), key).intern())) {
                    int step = flowKey + 115;
                    flowIndex = step % 128;
                    // An odd step gives 4 (Ogury) and an even step gives 2, the
                    // InterstitialActivity in the ui package.
                    match = step % 2 != 0 ? 4 : 2;
                    break;
                }
                match = -1;
                break;
            }
            case 2128976055: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char seed = (char) (Long.signum(zoomControlsTimeout) - 1);
                int offset = -188083907 - TextUtils.getOffsetAfter("", 0);
                String keyText = StringDecoder.get(80713);
                if (str.equals(xorKEncode(StringDecoder.get(80714), seed, state, offset, keyText).intern())) {
                    match = 10;
                    break;
                }
                match = -1;
                break;
            }
            default:
                match = -1;
                break;
        }
        // Two different InterstitialActivity classes are returned: codes 0 and 1 give the
        // io.presage.interstitial one, and codes 2 and 3 give the one in
        // io.presage.interstitial.ui.
        switch (match) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
            case 3:
                return io.presage.interstitial.ui.InterstitialActivity.class;
            case 4:
                return Ogury.class;
            case 5:
                return Presage.class;
            case 6:
                return PresageSdk.class;
            case 7:
                return PresageInterstitial.class;
            case 8:
                return PresageInterstitialCallback.class;
            case 9:
                return PresageOptinVideo.class;
            case 10: {
                Class<PresageOptinVideoCallback> callbackClass = PresageOptinVideoCallback.class;
                flowKey = (flowIndex + 65) % 128;
                return callbackClass;
            }
            case 11:
                return RewardItem.class;
            case 12:
                return AdConfig.class;
            default:
                return null;
        }
    }

    @Override
    public final String getRawSdkVersion() {
        flowKey = (flowIndex + 51) % 128;
        String fallback = null;
        String version;
        try {
            version = (String) Class.forName(xorDecode(StringDecoder.get(80730), 1361 - View.resolveSize(0, 0)).intern())
                    .getMethod(xorDecode(StringDecoder.get(80731), 22469 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), (Class<?>[]) null)
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            try {
                fallback = PresageSdk.getAdsSdkVersion();
            } catch (Throwable ignored) {
            }
            return fallback;
        }
        // Counters advance only on the reflection path, after the version has been read.
        int step = flowKey + 57;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return version;
    }
}
