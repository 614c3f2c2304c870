/*
 * Connects the surrounding adapter framework to the maio ad SDK. getHandlers supplies one named
 * handler that installs a listener on MaioAds, getSdkVersion reports MaioAds' version, and
 * findClass turns a class name into one of six maio classes, or null. Every name is produced by
 * xorDecode from a StringDecoder entry, using a key built from an Android call plus a constant.
 * Each call advances the static flowIndex and flowKey counters, and in one findClass case their
 * parity decides which class comes back.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioAdapter extends BaseAdapter2 {
    // State counters that drive the opaque branches below.
    private static int flowIndex;
    private static int flowKey = 1;
    /**
     * Folded into every character in xorDecode; the char cast keeps only its low 16 bits.
     */
    private static long xorKey = -494605247435270810L;

    public MaioAdapter(String str) {
        super(str);
    }

    // Decodes an obfuscated string with a position-dependent XOR key.
    private static String xorDecode(String str, int i) {
        // A null input leaves chars null, so reading chars.length inside the lock throws
        // NullPointerException.
        char[] chars = str != null ? str.toCharArray() : null;
        // DecodeState's key and index are shared static fields, and PresageAdapter's xorDecode
        // uses them too, so the lock stops concurrent calls from overwriting each other's position
        // or key.
        synchronized (DecodeState.lock) {
            DecodeState.key = i;
            char[] out = new char[chars.length];
            DecodeState.index = 0;
            while (true) {
                int pos = DecodeState.index;
                if (pos >= chars.length) {
                    return new String(out);
                }
                // Multiplication binds tighter than XOR, so each char is input ^ (key * pos) ^
                // xorKey, cut to 16 bits. At pos 0 the key term is 0, so the first char is XORed
                // only with xorKey's low bits.
                out[pos] = (char) (chars[pos] ^ DecodeState.key * pos ^ xorKey);
                DecodeState.index++;
            }
        }
    }

    public static void setAdsListener(MaioAdsListenerInterface maioAdsListenerInterface) {
        // With the starting flowKey of 1, step is 120, so flowIndex becomes 120; after the call,
        // next is 141, so flowKey becomes 13.
        int step = flowKey + 119;
        flowIndex = step % 128;
        int parity = step % 2;
        setMaioAdsListener(maioAdsListenerInterface);
        if (parity != 0) {
            throw null;
        }
        int next = flowIndex + 21;
        flowKey = next % 128;
        if (next % 2 == 0) {
            int trap = 74 / 0;
        }
    }

    private static void setMaioAdsListener(MaioAdsListenerInterface maioAdsListenerInterface) {
        int step = flowKey + 5;
        flowIndex = step % 128;
        int parity = step % 2;
        MaioAds.setMaioAdsListener(maioAdsListenerInterface);
        if (parity != 0) {
            throw null;
        }
    }

    @Override
    public final Map<String, BridgeHandler> getHandlers() {
        // The single entry's handler casts element 0 of its argument list to
        // MaioAdsListenerInterface, so an empty list or an element of another type makes the cast
        // or the get throw.
        HashMap<String, BridgeHandler> hashMap = new HashMap<>();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Long.signum yields -1, 0 or 1, so the key stays within one of 30803.
        int key = Long.signum(packedPositionForGroup) + 30803;
        hashMap.put(xorDecode(StringDecoder.get(76574), key).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
                MaioAdapter.setAdsListener((MaioAdsListenerInterface) list.get(0));
                return null;
            }
        });
        flowKey = (flowIndex + 111) % 128;
        return hashMap;
    }

    @Override
    public final String getSdkVersion() {
        flowIndex = (flowKey + 27) % 128;
        String sdkVersion = MaioAds.getSdkVersion();
        flowKey = (flowIndex + 101) % 128;
        return sdkVersion;
    }

    @Override
    public final Class findClass(String str) {
        // Works in two stages. The hash code picks a case, then an equality test against the
        // decoded name either sets a match code or sets -1, and unknown hashes also give -1. A
        // case that matches without assigning keeps the initial value 2.
        int hashCode = str.hashCode();
        int match = 2;
        switch (hashCode) {
            case -1799290762: {
                int key = 23052 - ImageFormat.getBitsPerPixel(0);
                if (str.equals(xorDecode(StringDecoder.get(76582), key).intern())) {
                    match = 0;
                    break;
                }
                match = -1;
                break;
            }
            case -1455130644: {
                int key = (ViewConfiguration.getLongPressTimeout() >> 16) + 19319;
                if (str.equals(xorDecode(StringDecoder.get(76581), key).intern())) {
                    // This case leaves match at its initial 2, which the second switch maps to
                    // AdFullscreenActivity.
                    break;
                }
                match = -1;
                break;
            }
            case -1303622385: {
                float minVolume = AudioTrack.getMinVolume();
                int key = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 46219;
                if (str.equals(xorDecode(StringDecoder.get(76580), key).intern())) {
                    match = 7;
                    break;
                }
                match = -1;
                break;
            }
            case -1069735125: {
                int key = 13093 - TextUtils.indexOf("", "", 0);
                if (str.equals(xorDecode(StringDecoder.get(76579), key).intern())) {
                    flowKey = (flowIndex + 111) % 128;
                    match = 5;
                    break;
                }
                match = -1;
                break;
            }
            case -278703286: {
                int key = (KeyEvent.getMaxKeyCode() >> 16) + 11047;
                if (str.equals(xorDecode(StringDecoder.get(76578), key).intern())) {
                    match = 6;
                    break;
                }
                match = -1;
                break;
            }
            case 357386522: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int key = 13553 - Long.signum(packedPositionForGroup);
                if (str.equals(xorDecode(StringDecoder.get(76577), key).intern())) {
                    flowIndex = (flowKey + 87) % 128;
                    match = 3;
                    break;
                }
                match = -1;
                break;
            }
            case 1819361677: {
                float length = PointF.length(0.0F, 0.0F);
                int key = 44729 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                if (str.equals(xorDecode(StringDecoder.get(76576), key).intern())) {
                    // Here the code depends on the counter parity. For example, flowKey 1 gives
                    // step 104, which is even, so match is 1 (AdFullscreenActivity); an odd step
                    // gives 0 (MaioAds).
                    int step = flowKey + 103;
                    flowIndex = step % 128;
                    match = step % 2 != 0 ? 0 : 1;
                    break;
                }
                match = -1;
                break;
            }
            case 1914325723: {
                int key = (ViewConfiguration.getWindowTouchSlop() >> 8) + 35897;
                if (str.equals(xorDecode(StringDecoder.get(76575), key).intern())) {
                    flowIndex = (flowKey + 27) % 128;
                    match = 4;
                    break;
                }
                match = -1;
                break;
            }
            default:
                match = -1;
                break;
        }
        // Several codes share a class (1 and 2, 3 and 4), and -1 from a failed or unknown name
        // returns null.
        switch (match) {
            case 0:
                return MaioAds.class;
            case 1:
            case 2:
                return AdFullscreenActivity.class;
            case 3:
            case 4:
                return HtmlBasedAdActivity.class;
            case 5:
                return MaioAdsInstance.class;
            case 6:
                return MaioAdsListener.class;
            case 7:
                return MaioAdsListenerInterface.class;
            default:
                return null;
        }
    }
}
