/*
 * Exposes a fixed set of FairBid SDK calls to callers that only hold names: getHandlers builds a
 * table from decoded names to BridgeHandler objects, and findClass turns decoded names into
 * FairBid class objects. Each handler casts its first argument to the expected FairBid type and
 * calls a public static wrapper. The wrapper calls a private extractor that makes the actual
 * FairBid call. Names are kept as encoded strings from StringDecoder and turned into text by
 * unscrambleName or decryptString, each with its own integer key. Almost every static method also
 * advances the shared counters stateIndex and stateCounter modulo 128, so each call changes the
 * values the next call reads.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final subclass of BaseAdapter2 that supplies the handler table, the SDK version lookup and the
 * class lookup for FairBid.
 */
public final class FairBidBridge extends BaseAdapter2 {
    /**
     * Shared counter that starts at 0; methods keep it in 0..127 by taking (other counter +
     * positive constant) % 128.
     */
    private static int stateCounter;
    /**
     * Companion counter that starts at 1; it is updated from stateCounter and stateCounter is
     * updated from it, so both stay non-negative and below 128.
     */
    private static int stateIndex = 1;

    /**
     * The version string goes to the superclass unchanged; this class keeps no per-instance state
     * of its own.
     */
    public FairBidBridge(String version) {
        super(version);
    }

    /**
     * Builds a new HashMap on every call, so callers get a separate table each time. Keys are
     * interned decoded names. Every handler ignores the callback and reads only args.get(0), so an
     * empty list throws IndexOutOfBoundsException and an argument of the wrong type throws
     * ClassCastException. If two names decoded to the same text, the later put would replace the
     * earlier handler.
     */
    @Override
    public final Map<String, BridgeHandler> getHandlers() {
        Map<String, BridgeHandler> handlers = new HashMap<>();
        // The key is the literal plus an expression that is constant at runtime:
        // View.getDefaultSize(0, 0) returns the size argument, 0, for a zero measure spec, so
        // decryptString receives 45869.
        handlers.put(decryptString(StringDecoder.decode(76496), View.getDefaultSize(0, 0) + 45869).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getManagerInstance();
            }
        });
        // TextUtils.indexOf("", '0') finds nothing and returns -1, so negating it passes offset 1
        // to unscrambleName.
        handlers.put(unscrambleName(StringDecoder.decode(76497), -TextUtils.indexOf("", '0')).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                // Converts a Constants.AdType to its PlacementType through convertToPlacementType.
                return FairBidBridge.convertToPlacementType((Constants.AdType) args.get(0));
            }
        });
        handlers.put(decryptString(StringDecoder.decode(76498), View.getDefaultSize(0, 0) + 14489).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getPlacementType((ImpressionData) args.get(0));
            }
        });
        handlers.put(unscrambleName(StringDecoder.decode(76499), -android.os.Process.getGidForName("")).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getRenderingSdk((ImpressionData) args.get(0));
            }
        });
        handlers.put(unscrambleName(StringDecoder.decode(76500), 1 - TextUtils.indexOf("", "", 0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getRenderingSdkVersion((ImpressionData) args.get(0));
            }
        });
        handlers.put(decryptString(StringDecoder.decode(76501), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18691).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getDemandSource((ImpressionData) args.get(0));
            }
        });
        // AudioTrack.getMinVolume() returns 0.0f, so the sign expression is 0 and the key stays
        // 43391.
        float minVolume = AudioTrack.getMinVolume();
        handlers.put(decryptString(StringDecoder.decode(76502), (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 43391).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getVariantId((ImpressionData) args.get(0));
            }
        });
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // getZoomControlsTimeout() is a positive duration, so the sign term adds 1 to 43710.
        handlers.put(decryptString(StringDecoder.decode(76503), (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 43710).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                // getNetPayout returns a primitive double, which is boxed to Double because handle
                // returns Object.
                return FairBidBridge.getNetPayout((ImpressionData) args.get(0));
            }
        });
        handlers.put(unscrambleName(StringDecoder.decode(76504), (ViewConfiguration.getWindowTouchSlop() >> 8) + 1).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getCreativeId((ImpressionData) args.get(0));
            }
        });
        handlers.put(decryptString(StringDecoder.decode(76505), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 11549).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getAdvertiserDomain((ImpressionData) args.get(0));
            }
        });
        handlers.put(unscrambleName(StringDecoder.decode(76506), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getCampaignId((ImpressionData) args.get(0));
            }
        });
        // The two handlers that follow take a FairBid.AdsConfig rather than an ImpressionData, and
        // they read its fields directly.
        handlers.put(unscrambleName(StringDecoder.decode(76507), TextUtils.getOffsetBefore("", 0) + 1).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getAppId((FairBid.AdsConfig) args.get(0));
            }
        });
        handlers.put(decryptString(StringDecoder.decode(76508), 53479 - TextUtils.getCapsMode("", 0, 0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getStore((FairBid.AdsConfig) args.get(0));
            }
        });
        // complexToFraction(0, 0, 0) evaluates to 0.0f, so the sign term is 0 and decryptString
        // receives 62939.
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decryptString(StringDecoder.decode(76509), 62939 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                // Returns the raw List that MediationConfig.getAdapterConfigurations produces; no
                // copy is made here.
                return FairBidBridge.getAdapterConfigurations((MediationConfig) args.get(0));
            }
        });
        float complexToFloat = TypedValue.complexToFloat(0);
        handlers.put(decryptString(StringDecoder.decode(76510), 46187 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getAdType((Placement) args.get(0));
            }
        });
        handlers.put(decryptString(StringDecoder.decode(76511), TextUtils.indexOf("", "", 0, 0) + 65239).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getPlacementName((Placement) args.get(0));
            }
        });
        minVolume = AudioTrack.getMinVolume();
        handlers.put(decryptString(StringDecoder.decode(76512), 5261 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.getPlacementsHandler((MediationManager) args.get(0));
            }
        });
        handlers.put(decryptString(StringDecoder.decode(76513), 13669 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                // Takes a plain String. If it names no ad type, the result is null rather than an
                // exception.
                return FairBidBridge.adTypeFromName((String) args.get(0));
            }
        });
        // The two listener handlers return null because their wrappers are void; they only
        // register the listener passed in args.get(0).
        handlers.put(decryptString(StringDecoder.decode(76514), TextUtils.getCapsMode("", 0, 0) + 37217).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                FairBidBridge.setInterstitialListener((InterstitialListener) args.get(0));
                return null;
            }
        });
        handlers.put(decryptString(StringDecoder.decode(76515), View.MeasureSpec.getSize(0) + 42773).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                FairBidBridge.registerRewardedListener((RewardedListener) args.get(0));
                return null;
            }
        });
        // This handler never reads args, so an empty list is accepted.
        handlers.put(decryptString(StringDecoder.decode(76516), 21587 - TextUtils.getTrimmedLength("")).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback method) {
                return FairBidBridge.isSdkStarted();
            }
        });
        int step = stateCounter + 97;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return handlers;
    }

    /**
     * Reads a static String field of FairBid by its decoded name through reflection.
     * Field.get(null) only works for a static field. If reflection throws for any reason, the
     * method asks ObjectFinder's resolver for a field name decoded from a second string, and it
     * returns null if that also throws.
     */
    @Override
    public final String getSdkVersion() {
        int step = stateIndex + 53;
        stateCounter = step % 128;
        int parity = step % 2;
        String encodedName = StringDecoder.decode(76517);
        String version;
        try {
            // Both keys decode the same name. Color.rgb(1, 1, 0) has zero low five bits, so the
            // shift is by 0 and leaves 16842065. Color.rgb(0, 0, 0) is 0xFF000000, so the sum is
            // 64849. Both values share the same low 16 bits, and decryptString keeps only those
            // bits when it casts to char.
            version = (String) (parity != 0
                    ? FairBid.class.getDeclaredField(decryptString(encodedName, 16842065 >>> Color.rgb(1, 1, 0)).intern())
                    : FairBid.class.getDeclaredField(decryptString(encodedName, Color.rgb(0, 0, 0) + 16842065).intern())).get(null);
        } catch (Exception e) {
            // The field could not be read directly; fall back to the resolver lookup
            try {
                return ObjectFinder.getInstance().getResolver()
                        .resolveField(FairBid.class, unscrambleName(StringDecoder.decode(76518), -TextUtils.indexOf("", '0', 0, 0)).intern());
            } catch (Exception e1) {
                return null;
            }
        }
        int next = stateIndex + 103;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 81 / 0;
        }
        return version;
    }

    /**
     * Resolves a name in two stages. A switch on hashCode picks a candidate branch, and equals
     * against the decoded name guards against hash collisions. The chosen index then selects a
     * class in the second switch. A null className throws NullPointerException at hashCode, and
     * any unmatched name returns null.
     */
    @Override
    public final Class findClass(String className) {
        // Starts at 9 so that a branch that matches without assigning an index, such as the
        // -1115843213 case, resolves to ImpressionData.
        int classIndex = 9;
        switch (className.hashCode()) {
            case -2041833493: {
                if (className.equals(unscrambleName(StringDecoder.decode(76537), 1 - Color.blue(0)).intern())) {
                    int step = stateIndex + 99;
                    stateCounter = step % 128;
                    // The index depends on the parity of the counter step; 16 selects AdapterPool
                    // in the table below, and any number without a case there returns null.
                    classIndex = step % 2 != 0 ? 43 : 16;
                    break;
                }
                classIndex = -1;
                break;
            }
            case -1598046662: {
                if (className.equals(unscrambleName(StringDecoder.decode(76536), TextUtils.indexOf("", "", 0) + 1).intern())) {
                    int step = stateIndex + 25;
                    stateCounter = step % 128;
                    classIndex = step % 2 != 0 ? 3 : 4;
                    break;
                }
                classIndex = -1;
                break;
            }
            case -1115843213: {
                if (className.equals(unscrambleName(StringDecoder.decode(76535), 1 - (android.os.Process.myTid() >> 22)).intern())) {
                    break;
                }
                classIndex = -1;
                break;
            }
            case -847426041: {
                // KeyEvent.keyCodeFromString("") matches no key name and returns KEYCODE_UNKNOWN,
                // 0, so the key is 9049.
                if (className.equals(decryptString(StringDecoder.decode(76534), 9049 - KeyEvent.keyCodeFromString("")).intern())) {
                    classIndex = 17;
                    break;
                }
                classIndex = -1;
                break;
            }
            case -498060603: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int offset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 65052;
                if (className.equals(decryptString(StringDecoder.decode(76533), offset).intern())) {
                    int step = stateCounter + 109;
                    stateIndex = step % 128;
                    classIndex = step % 2 == 0 ? 100 : 6;
                    break;
                }
                classIndex = -1;
                break;
            }
            case -368841467: {
                if (className.equals(decryptString(StringDecoder.decode(76532), 42257 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    classIndex = 14;
                    break;
                }
                classIndex = -1;
                break;
            }
            case -174936018: {
                if (className.equals(unscrambleName(StringDecoder.decode(76531), (ViewConfiguration.getScrollBarSize() >> 8) + 1).intern())) {
                    // This branch only advances the counter and always yields index 12, which
                    // selects Rewarded.
                    stateIndex = (stateCounter + 9) % 128;
                    classIndex = 12;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 99044255: {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                int offset = 1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                if (className.equals(unscrambleName(StringDecoder.decode(76530), offset).intern())) {
                    classIndex = 11;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 438795617: {
                if (className.equals(decryptString(StringDecoder.decode(76529), TextUtils.lastIndexOf("", '0', 0, 0) + 64748).intern())) {
                    classIndex = 15;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 578208537: {
                if (className.equals(unscrambleName(StringDecoder.decode(76528), 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    classIndex = 0;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 769047372: {
                if (className.equals(decryptString(StringDecoder.decode(76527), 38327 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    classIndex = 10;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 806552769: {
                if (className.equals(unscrambleName(StringDecoder.decode(76526), -android.os.Process.getGidForName("")).intern())) {
                    stateIndex = (stateCounter + 31) % 128;
                    classIndex = 13;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 1062384924: {
                if (className.equals(unscrambleName(StringDecoder.decode(76525), 1 - TextUtils.indexOf("", "")).intern())) {
                    classIndex = 5;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 1212533506: {
                if (className.equals(decryptString(StringDecoder.decode(76524), (ViewConfiguration.getScrollBarSize() >> 8) + 26237).intern())) {
                    int step = stateIndex + 51;
                    stateCounter = step % 128;
                    classIndex = step % 2 != 0 ? 7 : 8;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 1297340448: {
                if (!className.equals(unscrambleName(StringDecoder.decode(76523), View.getDefaultSize(0, 0) + 1).intern())) {
                    classIndex = -1;
                    break;
                }
                int step = stateIndex + 65;
                stateCounter = step % 128;
                classIndex = step % 2 != 0 ? 65 : 7;
                break;
            }
            case 1775008410: {
                float length = PointF.length(0.0F, 0.0F);
                int offset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
                if (!className.equals(unscrambleName(StringDecoder.decode(76522), offset).intern())) {
                    classIndex = -1;
                    break;
                }
                classIndex = 18;
                break;
            }
            case 1884304309: {
                if (className.equals(decryptString(StringDecoder.decode(76521), 33636 - MotionEvent.axisFromString("")).intern())) {
                    classIndex = 1;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 1955869213: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int offset = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                if (!className.equals(unscrambleName(StringDecoder.decode(76520), offset).intern())) {
                    classIndex = -1;
                    break;
                }
                int step = stateIndex + 69;
                stateCounter = step % 128;
                classIndex = step % 2 != 0 ? 4 : 2;
                break;
            }
            case 1969669106: {
                if (className.equals(decryptString(StringDecoder.decode(76519), ExpandableListView.getPackedPositionType(0L) + 24659).intern())) {
                    int step = stateIndex + 63;
                    stateCounter = step % 128;
                    classIndex = step % 2 != 0 ? 2 : 3;
                    break;
                }
                classIndex = -1;
                break;
            }
            default:
                classIndex = -1;
                break;
        }
        // Maps indices 0 through 18 to FairBid types; -1 and every other value fall to default and
        // return null.
        switch (classIndex) {
            case 0:
                return FairBid.class;
            case 1:
                return MediationManager.class;
            case 2:
                return Constants.AdType.class;
            case 3:
                return FairBid.AdsConfig.class;
            case 4:
                return MediationConfig.class;
            case 5:
                return PlacementsHandler.class;
            case 6:
                return Placement.class;
            case 7:
                return InterstitialListener.class;
            case 8:
                return RewardedListener.class;
            case 9:
                return ImpressionData.class;
            case 10:
                return Interstitial.class;
            case 11:
                return PlacementType.class;
            case 12:
                return Rewarded.class;
            case 13:
                return ShowOptions.class;
            case 14:
                return CachedAd.class;
            case 15:
                return NetworkAdapter.class;
            case 16:
                return AdapterPool.class;
            case 17:
                return AdapterConfiguration.class;
            case 18:
                return EventStream.class;
            default:
                return null;
        }
    }

    /**
     * 64-bit key used by unscrambleName. The product cipherKey * offset is truncated to a char, so
     * only its low 16 bits affect the output.
     */
    private static long cipherKey = -7017710411839432555L;
    /**
     * 64-bit constant that decryptString XORs into every char; after the cast only its low 16 bits
     * matter.
     */
    private static long cipherSeed = 6795495270814316623L;

    /**
     * Copies the text, lets CharCipher.prepare adjust the array using cipherKey and offset, and
     * then decodes every char from position 4 onward. Each such char is XORed with one of the
     * first four chars and with cipherKey times its distance from position 4. The first four chars
     * act only as a key and are left out of the result. The whole pass holds CharCipher.lock
     * because position and offset are shared static fields.
     */
    private static String unscrambleName(String cipherText, int offset) {
        char[] hash = (cipherText != null) ? cipherText.toCharArray() : null;
        synchronized (CharCipher.lock) {
            hash = CharCipher.prepare(cipherKey, hash, offset);
            CharCipher.position = 4;
            // Example: at position 4 the offset is 0, so the product is 0 and the char is XORed
            // only with hash[0]. At position 5 it is XORed with hash[1] and with the low bits of
            // cipherKey. The first four entries are never overwritten, because the loop starts at
            // 4.
            while (CharCipher.position < hash.length) {
                CharCipher.offset = CharCipher.position - 4;
                hash[CharCipher.position] = (char) (hash[CharCipher.position] ^ hash[CharCipher.position % 4] ^ cipherKey * CharCipher.offset);
                CharCipher.position++;
            }
            return new String(hash, 4, hash.length - 4);
        }
    }

    /**
     * XORs each char with key times its index and with cipherSeed, and keeps the low 16 bits. For
     * index 0 the product is 0, so the first char depends only on cipherSeed. A null cipherText
     * leaves hash null, so hash.length throws NullPointerException. The loop runs under
     * XorState.lock because key and index are shared static fields.
     */
    private static String decryptString(String cipherText, int offset) {
        char[] hash = (cipherText != null) ? cipherText.toCharArray() : null;
        synchronized (XorState.lock) {
            XorState.key = offset;
            char[] out = new char[hash.length];
            for (XorState.index = 0; XorState.index < hash.length; XorState.index++) {
                out[XorState.index] = (char) (hash[XorState.index] ^ XorState.key * XorState.index ^ cipherSeed);
            }
            return new String(out);
        }
    }

    /**
     * Returns the boolean from FairBid.assertStarted() and advances stateIndex on each call.
     */
    private static boolean checkSdkStarted() {
        stateIndex = (stateCounter + 67) % 128;
        boolean started = FairBid.assertStarted();
        int step = stateCounter + 125;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return started;
    }

    /**
     * Fetches the MediationManager singleton through its Kotlin companion object; this is the only
     * place in the file that creates the reference.
     */
    private static MediationManager getMediationManager() {
        int step = stateCounter + 73;
        stateIndex = step % 128;
        MediationManager instance;
        if (step % 2 == 0) {
            instance = MediationManager.Companion.getInstance();
            int trap = 31 / 0;
        } else {
            instance = MediationManager.Companion.getInstance();
        }
        int next = stateIndex + 73;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return instance;
    }

    /**
     * Returns the PlacementsHandler that the given manager holds. A null manager throws
     * NullPointerException at the call.
     */
    private static PlacementsHandler extractPlacementsHandler(MediationManager mediationManager) {
        int step = stateIndex + 105;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            mediationManager.getPlacementsHandler();
            throw null;
        }
        PlacementsHandler placementsHandler = mediationManager.getPlacementsHandler();
        stateIndex = (stateCounter + 29) % 128;
        return placementsHandler;
    }

    /**
     * Reads the public store field of the ads config directly rather than through a getter.
     */
    private static String extractStore(FairBid.AdsConfig adsConfig) {
        int step = stateIndex + 101;
        stateCounter = step % 128;
        int parity = step % 2;
        String store = adsConfig.store;
        if (parity != 0) {
            int trap = 63 / 0;
        }
        return store;
    }

    /**
     * Asks the mediation config for its adapter configurations and returns the list as received.
     */
    private static List<AdapterConfiguration> extractAdapterConfigurations(MediationConfig mediationConfig) {
        int step = stateCounter + 1;
        stateIndex = step % 128;
        int parity = step % 2;
        List<AdapterConfiguration> adapterConfigurations = mediationConfig.getAdapterConfigurations();
        if (parity == 0) {
            int trap = 88 / 0;
        }
        return adapterConfigurations;
    }

    /**
     * Installs the listener through the static Rewarded.setRewardedListener, so it replaces any
     * listener set earlier through the same call.
     */
    private static void setRewardedListener(RewardedListener rewardedListener) {
        int step = stateIndex + 25;
        stateCounter = step % 128;
        int parity = step % 2;
        Rewarded.setRewardedListener(rewardedListener);
        if (parity != 0) {
            int trap = 10 / 0;
        }
        stateCounter = (stateIndex + 15) % 128;
    }

    /**
     * Reads the placement's ad type, which is also what getAdType returns.
     */
    private static Constants.AdType extractAdType(Placement placement) {
        int step = stateIndex + 41;
        stateCounter = step % 128;
        int parity = step % 2;
        Constants.AdType adType = placement.getAdType();
        if (parity != 0) {
            int trap = 38 / 0;
        }
        return adType;
    }

    /**
     * Asks the enum constant for its PlacementType. A null adType throws NullPointerException
     * here.
     */
    private static PlacementType toPlacementType(Constants.AdType adType) {
        int step = stateCounter + 103;
        stateIndex = step % 128;
        int parity = step % 2;
        PlacementType placementType = adType.getPlacementType();
        if (parity == 0) {
            int trap = 72 / 0;
        }
        return placementType;
    }

    /**
     * Returns the rendering SDK version string stored in the impression data.
     */
    private static String extractRenderingSdkVersion(ImpressionData impressionData) {
        int step = stateCounter + 117;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            impressionData.getRenderingSdkVersion();
            throw null;
        }
        return impressionData.getRenderingSdkVersion();
    }

    /**
     * Returns the name of the rendering SDK recorded in the impression data.
     */
    private static String extractRenderingSdk(ImpressionData impressionData) {
        int step = stateCounter + 115;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            impressionData.getRenderingSdk();
            throw null;
        }
        return impressionData.getRenderingSdk();
    }

    /**
     * Reads the placement's name, then advances stateCounter from stateIndex.
     */
    private static String extractPlacementName(Placement placement) {
        stateIndex = (stateCounter + 47) % 128;
        String name = placement.getName();
        int step = stateIndex + 87;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * Reads the net payout without any parity check. It only moves stateCounter twice, both times
     * from stateIndex.
     */
    private static double extractNetPayout(ImpressionData impressionData) {
        stateCounter = (stateIndex + 9) % 128;
        double netPayout = impressionData.getNetPayout();
        stateCounter = (stateIndex + 29) % 128;
        return netPayout;
    }

    /**
     * Returns the PlacementType stored in the impression data; unlike convertToPlacementType, it
     * does not derive it from an AdType.
     */
    private static PlacementType extractPlacementType(ImpressionData impressionData) {
        int step = stateCounter + 33;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            impressionData.getPlacementType();
            throw null;
        }
        return impressionData.getPlacementType();
    }

    /**
     * Reads the creative id and then sets stateCounter again from stateIndex.
     */
    private static String extractCreativeId(ImpressionData impressionData) {
        int step = stateIndex + 37;
        stateCounter = step % 128;
        int parity = step % 2;
        String creativeId = impressionData.getCreativeId();
        if (parity != 0) {
            int trap = 61 / 0;
        }
        stateCounter = (stateIndex + 125) % 128;
        return creativeId;
    }

    /**
     * Reads the advertiser domain between two updates of stateIndex, both derived from
     * stateCounter.
     */
    private static String extractAdvertiserDomain(ImpressionData impressionData) {
        stateIndex = (stateCounter + 55) % 128;
        String advertiserDomain = impressionData.getAdvertiserDomain();
        int step = stateCounter + 59;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return advertiserDomain;
    }

    /**
     * Reads the demand source and moves both counters in turn.
     */
    private static String extractDemandSource(ImpressionData impressionData) {
        stateIndex = (stateCounter + 87) % 128;
        String demandSource = impressionData.getDemandSource();
        stateCounter = (stateIndex + 27) % 128;
        return demandSource;
    }

    /**
     * Reads the public appId field of the ads config directly.
     */
    private static String extractAppId(FairBid.AdsConfig adsConfig) {
        int step = stateIndex + 55;
        stateCounter = step % 128;
        int parity = step % 2;
        String appId = adsConfig.appId;
        if (parity != 0) {
            throw null;
        }
        int next = stateIndex + 75;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 58 / 0;
        }
        return appId;
    }

    /**
     * Reads the campaign id; both counter updates write stateIndex and leave stateCounter
     * unchanged.
     */
    private static String extractCampaignId(ImpressionData impressionData) {
        stateIndex = (stateCounter + 75) % 128;
        String campaignId = impressionData.getCampaignId();
        stateIndex = (stateCounter + 117) % 128;
        return campaignId;
    }

    /**
     * Returns the variant id from the impression data.
     */
    private static String extractVariantId(ImpressionData impressionData) {
        int step = stateIndex + 81;
        stateCounter = step % 128;
        int parity = step % 2;
        String variantId = impressionData.getVariantId();
        if (parity != 0) {
            int trap = 19 / 0;
        }
        return variantId;
    }

    /**
     * Installs the listener through the static Interstitial.setInterstitialListener.
     */
    private static void registerInterstitialListener(InterstitialListener interstitialListener) {
        int step = stateIndex + 13;
        stateCounter = step % 128;
        int parity = step % 2;
        Interstitial.setInterstitialListener(interstitialListener);
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * Public entry behind the first handler. It sets stateCounter, calls getMediationManager and
     * then sets stateIndex, so the counters move on every call even though the manager is the same
     * singleton.
     */
    public static MediationManager getManagerInstance() {
        stateCounter = (stateIndex + 97) % 128;
        MediationManager instance = getMediationManager();
        stateIndex = (stateCounter + 67) % 128;
        return instance;
    }

    /**
     * Public entry that parses a name into a Constants.AdType by delegating to parseAdType.
     */
    public static Constants.AdType adTypeFromName(String adTypeName) {
        int step = stateIndex + 45;
        stateCounter = step % 128;
        int parity = step % 2;
        Constants.AdType type = parseAdType(adTypeName);
        if (parity != 0) {
            int trap = 0 / 0;
        }
        return type;
    }

    /**
     * Matches a name against four decoded ad type names. A null name throws NullPointerException
     * at hashCode, and an unmatched name returns null.
     */
    private static Constants.AdType parseAdType(String adTypeName) {
        // Starts at 0 so that the 433141802 branch, which matches without assigning, returns
        // UNKNOWN.
        int typeIndex = 0;
        switch (adTypeName.hashCode()) {
            case -1372958932: {
                // '0' has no mirror character, so AndroidCharacter.getMirror returns '0' itself
                // (48), and 49 - 48 gives offset 1.
                if (adTypeName.equals(unscrambleName(StringDecoder.decode(76495), 49 - AndroidCharacter.getMirror('0')).intern())) {
                    int step = stateCounter + 29;
                    stateIndex = step % 128;
                    // Either parity of the step selects INTERSTITIAL, because both 5 and 2 lead
                    // there through case 2 or through no case; only 2 has a case below, and 5
                    // falls to default and returns null.
                    typeIndex = step % 2 == 0 ? 5 : 2;
                    break;
                }
                typeIndex = -1;
                break;
            }
            case 433141802: {
                // Color.rgb(0, 0, 0) is -16777216, so the key is 16811469 - 16777216 = 34253.
                if (adTypeName.equals(decryptString(StringDecoder.decode(76494), Color.rgb(0, 0, 0) + 16811469).intern())) {
                    break;
                }
                typeIndex = -1;
                break;
            }
            case 543046670: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int offset = 59539 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                if (!adTypeName.equals(decryptString(StringDecoder.decode(76493), offset).intern())) {
                    typeIndex = -1;
                    break;
                }
                typeIndex = 3;
                break;
            }
            case 1951953708: {
                if (adTypeName.equals(decryptString(StringDecoder.decode(76492), 20219 - TextUtils.indexOf("", "")).intern())) {
                    stateCounter = (stateIndex + 51) % 128;
                    typeIndex = 1;
                    break;
                }
                typeIndex = -1;
                break;
            }
            default:
                typeIndex = -1;
                break;
        }
        // Maps the parsed index to a Constants.AdType constant; -1 and any other index with no
        // case return null.
        switch (typeIndex) {
            case 0:
                return Constants.AdType.UNKNOWN;
            case 1:
                return Constants.AdType.BANNER;
            case 2: {
                Constants.AdType type = Constants.AdType.INTERSTITIAL;
                int step = stateIndex + 111;
                stateCounter = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return type;
            }
            case 3:
                return Constants.AdType.REWARDED;
            default:
                return null;
        }
    }

    /**
     * Public entry that converts an AdType to a PlacementType through toPlacementType, with a
     * counter update before and after.
     */
    public static PlacementType convertToPlacementType(Constants.AdType adType) {
        stateCounter = (stateIndex + 61) % 128;
        PlacementType val = toPlacementType(adType);
        stateIndex = (stateCounter + 51) % 128;
        return val;
    }

    /**
     * Public entry that returns the impression's PlacementType. On the normal path it sets
     * stateIndex again afterwards from stateCounter.
     */
    public static PlacementType getPlacementType(ImpressionData data) {
        int step = stateCounter + 121;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            extractPlacementType(data);
            throw null;
        }
        PlacementType val = extractPlacementType(data);
        stateIndex = (stateCounter + 71) % 128;
        return val;
    }

    /**
     * Public entry for the rendering SDK name. The counter updates around the call chain
     * stateIndex into stateCounter and back.
     */
    public static String getRenderingSdk(ImpressionData data) {
        stateCounter = (stateIndex + 77) % 128;
        String val = extractRenderingSdk(data);
        stateIndex = (stateCounter + 17) % 128;
        return val;
    }

    /**
     * Public entry for the rendering SDK version, with the same before-and-after counter updates
     * as getRenderingSdk.
     */
    public static String getRenderingSdkVersion(ImpressionData data) {
        stateCounter = (stateIndex + 95) % 128;
        String val = extractRenderingSdkVersion(data);
        stateIndex = (stateCounter + 91) % 128;
        return val;
    }

    /**
     * Public entry for the demand source. It returns the result of extractDemandSource directly,
     * with no update afterwards.
     */
    public static String getDemandSource(ImpressionData data) {
        int step = stateCounter + 51;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            extractDemandSource(data);
            throw null;
        }
        return extractDemandSource(data);
    }

    /**
     * Public entry for the advertiser domain. Both updates here write stateIndex and then
     * stateCounter around the extractor call.
     */
    public static String getAdvertiserDomain(ImpressionData data) {
        stateIndex = (stateCounter + 75) % 128;
        String val = extractAdvertiserDomain(data);
        stateCounter = (stateIndex + 41) % 128;
        return val;
    }

    /**
     * Public entry for the variant id. The branch depends on stateIndex + 25, so the outcome
     * varies with earlier calls.
     */
    public static String getVariantId(ImpressionData data) {
        int step = stateIndex + 25;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            extractVariantId(data);
            throw null;
        }
        return extractVariantId(data);
    }

    /**
     * Public entry for the net payout, returned as a primitive double straight from
     * extractNetPayout.
     */
    public static double getNetPayout(ImpressionData data) {
        int step = stateCounter + 13;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            extractNetPayout(data);
            throw null;
        }
        return extractNetPayout(data);
    }

    /**
     * Public entry for the creative id. Both updates here write stateCounter, derived from
     * stateIndex.
     */
    public static String getCreativeId(ImpressionData data) {
        stateCounter = (stateIndex + 47) % 128;
        String val = extractCreativeId(data);
        stateCounter = (stateIndex + 63) % 128;
        return val;
    }

    /**
     * Public entry for the campaign id, taken from the impression data.
     */
    public static String getCampaignId(ImpressionData data) {
        stateCounter = (stateIndex + 87) % 128;
        String val = extractCampaignId(data);
        stateIndex = (stateCounter + 5) % 128;
        return val;
    }

    /**
     * Public entry for the app id. On the normal path extractAppId is called once and stateCounter
     * is refreshed afterwards.
     */
    public static String getAppId(FairBid.AdsConfig data) {
        int step = stateIndex + 7;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            extractAppId(data);
            throw null;
        }
        String val = extractAppId(data);
        stateCounter = (stateIndex + 17) % 128;
        return val;
    }

    /**
     * Public entry for the store field of the ads config.
     */
    public static String getStore(FairBid.AdsConfig data) {
        int step = stateIndex + 11;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            extractStore(data);
            throw null;
        }
        return extractStore(data);
    }

    /**
     * Public entry for the adapter configurations. It declares a raw List return type, so callers
     * receive it unchecked.
     */
    public static List getAdapterConfigurations(MediationConfig data) {
        int step = stateCounter + 85;
        stateIndex = step % 128;
        int parity = step % 2;
        List<AdapterConfiguration> val = extractAdapterConfigurations(data);
        if (parity == 0) {
            int trap = 12 / 0;
        }
        int next = stateCounter + 31;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return val;
    }

    /**
     * Public entry for a placement's ad type. stateIndex is set again after the call, from
     * stateCounter.
     */
    public static Constants.AdType getAdType(Placement data) {
        int step = stateCounter + 17;
        stateIndex = step % 128;
        int parity = step % 2;
        Constants.AdType val = extractAdType(data);
        if (parity == 0) {
            int trap = 54 / 0;
        }
        stateIndex = (stateCounter + 95) % 128;
        return val;
    }

    /**
     * Public entry for a placement's name, with a stateIndex update before the call and one after
     * it.
     */
    public static String getPlacementName(Placement data) {
        stateIndex = (stateCounter + 27) % 128;
        String val = extractPlacementName(data);
        int step = stateCounter + 97;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 59 / 0;
        }
        return val;
    }

    /**
     * Public entry that returns the PlacementsHandler of the given manager.
     */
    public static PlacementsHandler getPlacementsHandler(MediationManager data) {
        stateIndex = (stateCounter + 119) % 128;
        PlacementsHandler val = extractPlacementsHandler(data);
        int step = stateIndex + 37;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return val;
    }

    /**
     * Public entry that registers an interstitial listener through registerInterstitialListener,
     * then updates stateIndex.
     */
    public static void setInterstitialListener(InterstitialListener listener) {
        int step = stateCounter + 73;
        stateIndex = step % 128;
        int parity = step % 2;
        registerInterstitialListener(listener);
        if (parity == 0) {
            int trap = 52 / 0;
        }
        stateIndex = (stateCounter + 71) % 128;
    }

    /**
     * Public entry that registers a rewarded listener through setRewardedListener. The name is
     * swapped relative to the private method.
     */
    public static void registerRewardedListener(RewardedListener listener) {
        stateCounter = (stateIndex + 93) % 128;
        setRewardedListener(listener);
        int step = stateCounter + 111;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Public entry that reports whether FairBid has started, as returned by checkSdkStarted.
     */
    public static boolean isSdkStarted() {
        stateIndex = (stateCounter + 119) % 128;
        boolean started = checkSdkStarted();
        int step = stateCounter + 121;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return started;
    }

}
