/*
 * Builds, once at class load, a list of three key names and an insertion-ordered, unmodifiable map
 * from names to lists of BaseInfoProvider instances. Every name is produced by one of two private
 * decoders. decodeString does pair substitution through pairTable, and decryptText does a reversed
 * lookup through lookupTable. Both read tables that initTables fills, so that call has to come
 * first. getAvailableProviders filters each list through isAvailable, which keeps a provider only
 * if its check completes without throwing. The static counters flowState and flowStep are
 * rewritten by most methods, and their parity selects branches in several of them.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import evbelor.vfito.ModMath;

public final class StringTable {
    /**
     * Three decoded names, set once by the static block and returned as-is by getKeyNames.
     */
    private static List<String> keyNames = null;
    /**
     * Unmodifiable view over a LinkedHashMap; its iteration order is the order of the put calls
     * below.
     */
    private static Map<String, List<? extends BaseInfoProvider>> providers = null;
    /**
     * When true, decryptText reads the bytes of its last argument and ignores the other inputs.
     */
    private static boolean useByteInput = false;
    private static char[] pairTable = null;
    /**
     * Consulted only when useByteInput is false; it selects the char-array branch of decryptText.
     */
    private static boolean useCharInput = false;
    private static char[] lookupTable = null;

    /**
     * Width of the square grid that decodeString lays pairTable over; a code c sits at row c /
     * size and column c % size.
     */
    private static char pairGridSize = 0x0006;
    /**
     * Subtracted from every entry that decryptText reads out of lookupTable.
     */
    private static int lookupOffset = 0x0014;

    // Opaque counters driven by the obfuscated control flow.
    private static int flowState = 1;
    private static int flowStep;

    static {
        // Static initializers run in textual order, so the null initializers above have already
        // run and this call sets the tables before any decode below reads them.
        StringTable.initTables();
        List<String> nameList;
        String[] nameArray = new String[3];

        // Thread priorities run from -20 to 19, so adding 20 gives 0..39 and shifting by 6 gives
        // 0, making rand 60. A key repeat delay under 65536 ms likewise shifts to 0, giving length
        // 14.
        nameArray[0] = decodeString(StringDecoder.d(76335), 14 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 60)).intern();
        // ImageFormat.getBitsPerPixel returns -1 for format 0, so the offset is 127.
        nameArray[1] = decryptText((String) null, 126 - ImageFormat.getBitsPerPixel(0), (int[]) null, StringDecoder.d(76336)).intern();
        nameArray[2] = decryptText((String) null, 127 + View.getDefaultSize(0, 0), (int[]) null, StringDecoder.d(76337)).intern();
        // Arrays.asList gives a fixed-size list backed by nameArray, so elements can be replaced
        // but none added or removed.
        nameList = Arrays.asList(nameArray);
        keyNames = nameList;
        // A LinkedHashMap keeps the put order, which getAvailableProviders later reproduces in its
        // result.
        Map<String, List<? extends BaseInfoProvider>> providerMap = new LinkedHashMap<String, List<? extends BaseInfoProvider>>();
        // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so rand is 3. A pid below 4194304 shifts
        // to 0, giving length 10.
        providerMap.put(decodeString(StringDecoder.d(76338), 10 - (android.os.Process.myPid() >> 22), (byte) (Color.rgb(0, 0, 0) + 16777219)).intern(), asProviderList(new Provider76338()));
        // Some keys map to two providers; their list order is kept through filtering.
        providerMap.put(decryptText((String) null, 128 + TextUtils.lastIndexOf("", '0'), (int[]) null, StringDecoder.d(76339)).intern(), asProviderList(new Provider76339(), new Provider76339.Secondary()));
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // complexToFraction(0, ...) yields 0, so the sign term is 0 and the offset is 127.
        providerMap.put(decryptText((String) null, 127 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1), (int[]) null, StringDecoder.d(76340)).intern(), asProviderList(new Provider76340()));
        providerMap.put(decryptText((String) null, 127 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), (int[]) null, StringDecoder.d(76341)).intern(), asProviderList(new Provider76341()));
        providerMap.put(decodeString(StringDecoder.d(76342), 8 - KeyEvent.keyCodeFromString(""), (byte) (62 - Color.green(0))).intern(), asProviderList(new Provider76342()));
        providerMap.put(decryptText((String) null, 128 + ImageFormat.getBitsPerPixel(0), (int[]) null, StringDecoder.d(76343)).intern(), asProviderList(new Provider76343.Primary(), new Provider76343.Secondary()));
        providerMap.put(decodeString(StringDecoder.d(76344), 8 + android.os.Process.getGidForName(""), (byte) (62 + (ViewConfiguration.getPressedStateDuration() >> 16))).intern(), asProviderList(new Provider76344()));
        providerMap.put(decryptText((String) null, 127 + Color.argb(0, 0, 0, 0), (int[]) null, StringDecoder.d(76345)).intern(), asProviderList(new Provider76345()));
        // As above, the priority term is 0, so length is 6 and rand is 75 for any thread id below
        // 4194304.
        providerMap.put(decodeString(StringDecoder.d(76346), 6 - (android.os.Process.myTid() >> 22), (byte) (75 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).intern(), asProviderList(new Provider76346.Primary(), new Provider76346.Secondary()));
        float secondFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        providerMap.put(decryptText((String) null, (secondFraction > 0.0f ? 1 : secondFraction == 0.0f ? 0 : -1) + 127, (int[]) null, StringDecoder.d(76347)).intern(), asProviderList(new Provider76347.Primary(), new Provider76347.Secondary()));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        providerMap.put(decryptText((String) null, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126, (int[]) null, StringDecoder.d(76348)).intern(), asProviderList(new Provider76348()));
        providerMap.put(decryptText((String) null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), (int[]) null, StringDecoder.d(76349)).intern(), asProviderList(new Provider76349()));
        providerMap.put(decodeString(StringDecoder.d(76350), 6 - (ViewConfiguration.getJumpTapTimeout() >> 16), (byte) (19 - (View.getDefaultSize(0, 0)))).intern(), asProviderList(new Provider76350()));
        long threadTime = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is never below 0, so the comparison with -1 gives 1 and length 6.
        providerMap.put(decodeString(StringDecoder.d(76351), (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 5, (byte) (120 - (TextUtils.getOffsetBefore("", 0)))).intern(), asProviderList(new Provider76351()));
        providerMap.put(decryptText((String) null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), (int[]) null, StringDecoder.d(76352)).intern(), asProviderList(new Provider76352()));
        providerMap.put(decodeString(StringDecoder.d(76353), 10 - (Color.red(0)), (byte) (59 + (ViewConfiguration.getKeyRepeatTimeout() >> 16))).intern(), asProviderList(new Provider76353()));
        providerMap.put(decryptText((String) null, 127 + TextUtils.indexOf("", ""), (int[]) null, StringDecoder.d(76354)).intern(), asProviderList(new Provider76354()));
        providerMap.put(decryptText((String) null, 127 - (Color.blue(0)), (int[]) null, StringDecoder.d(76355)).intern(), asProviderList(new Provider76355()));
        providerMap.put(decodeString(StringDecoder.d(76356), 4 - (ViewConfiguration.getPressedStateDuration() >> 16), (byte) (37 + (ViewConfiguration.getFadingEdgeLength() >> 16))).intern(), asProviderList(new Provider76356()));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // indexOf on an empty string gives -1, making length 8. A positive zoom timeout makes the
        // sign term 1, so rand is 9.
        providerMap.put(decodeString(StringDecoder.d(76357), 7 - TextUtils.indexOf("", '0'), (byte) (10 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).intern(), asProviderList(new Provider76357()));
        providerMap.put(decryptText((String) null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), (int[]) null, StringDecoder.d(76358)).intern(), asProviderList(new Provider76358(), new Provider76358.Secondary()));
        // '0' has no mirror form, so getMirror returns it unchanged (48) and the offset is 175 -
        // 48 = 127.
        providerMap.put(decryptText((String) null, 175 - AndroidCharacter.getMirror('0'), (int[]) null, StringDecoder.d(76359)).intern(), asProviderList(new Provider76359()));
        long secondThreadTime = SystemClock.currentThreadTimeMillis();
        // combineMeasuredStates(0, 0) is 0, so rand is 13, and the positive thread time gives
        // length 6.
        providerMap.put(decodeString(StringDecoder.d(76360), 7 - (secondThreadTime < -1L ? -1 : secondThreadTime == -1L ? 0 : 1), (byte) (13 - View.combineMeasuredStates(0, 0))).intern(), asProviderList(new Provider76360()));
        providerMap.put(decodeString(StringDecoder.d(76361), 12 - View.MeasureSpec.getMode(0), (byte) (11 + android.os.Process.getGidForName(""))).intern(), asProviderList(new Provider76361()));
        providerMap.put(decryptText((String) null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), (int[]) null, StringDecoder.d(76362)).intern(), asProviderList(new Provider76362()));
        providerMap.put(decryptText((String) null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), (int[]) null, StringDecoder.d(76363)).intern(), asProviderList(new Provider76363()));
        // The outer map cannot be changed through this view; the inner lists are the fixed-size
        // lists from asProviderList.
        providers = Collections.unmodifiableMap(providerMap);
        flowStep = (flowState + 75) % 128;
    }

    /**
     * Wraps the varargs array in a fixed-size list without copying and advances both flow
     * counters.
     */
    private static List<? extends BaseInfoProvider> asProviderList(BaseInfoProvider... boxInfoProviders) {
        flowStep = (flowState + 63) % 128;
        List<? extends BaseInfoProvider> list = Arrays.asList(boxInfoProviders);
        flowState = (flowStep + 33) % 128;
        return list;
    }

    public static void initTables() {
        // With useByteInput set, decryptText always takes its byte branch, so useCharInput is not
        // reached while this holds.
        StringTable.useCharInput = true;
        StringTable.useByteInput = true;
        StringTable.lookupOffset = 0x0014;
        StringTable.lookupTable = new char[]{
        };
        StringTable.pairGridSize = 0x0006;
        StringTable.pairTable = new char[]{
        };
    }

    // Decodes character pairs by substitution through the pair table grid.
    private static String decodeString(String str, int length, byte rand) {
        // A null str leaves cipher_text null. Only the first length chars of str are read, so
        // length must not exceed its size.
        char[] cipher_text = str != null ? str.toCharArray() : null;
        String plain_text;
        // PairCipherState's static fields hold the loop cursor and pair coordinates, so the lock
        // stops concurrent decodes from clobbering them.
        synchronized (PairCipherState.lock) {
            char[] table = pairTable;
            char gridSize = pairGridSize;
            char[] output = new char[length];
            // For an odd length the last char is decoded alone by subtracting rand, and length is
            // reduced so the pair loop covers only the even prefix. With length 7, output[6] is
            // decoded here and pairs 0-1, 2-3 and 4-5 are decoded in the loop.
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (cipher_text[length] - rand);
            }
            // Below 2 chars there is no full pair left, so only the odd tail (if any) is filled.
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = cipher_text[PairCipherState.index];
                    PairCipherState.second = cipher_text[PairCipherState.index + 1];
                    // Identical chars in a pair skip the grid and are shifted back by rand like
                    // the odd tail.
                    if (PairCipherState.first == PairCipherState.second) {
                        output[PairCipherState.index] = (char) (PairCipherState.first - rand);
                        output[PairCipherState.index + 1] = (char) (PairCipherState.second - rand);
                    } else {
                        // With gridSize 6, code 14 lands at row 2, column 2.
                        PairCipherState.firstRow = PairCipherState.first / gridSize;
                        PairCipherState.firstColumn = PairCipherState.first % gridSize;
                        PairCipherState.secondRow = PairCipherState.second / gridSize;
                        PairCipherState.secondColumn = PairCipherState.second % gridSize;
                        // Both chars in one column: each row is moved by ModMath.shiftMod with
                        // step 1 in the grid size, and the new cells are read from the table.
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = ModMath.shiftMod(PairCipherState.firstRow, gridSize, 1, gridSize);
                            PairCipherState.secondRow = ModMath.shiftMod(PairCipherState.secondRow, gridSize, 1, gridSize);
                            int firstPosition = PairCipherState.firstRow * gridSize + PairCipherState.firstColumn;
                            int secondPosition = PairCipherState.secondRow * gridSize + PairCipherState.secondColumn;
                            int position = PairCipherState.index;
                            output[position] = table[firstPosition];
                            output[position + 1] = table[secondPosition];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = ModMath.shiftMod(PairCipherState.firstColumn, gridSize, 1, gridSize);
                            PairCipherState.secondColumn = ModMath.shiftMod(PairCipherState.secondColumn, gridSize, 1, gridSize);
                            int firstPosition = PairCipherState.firstRow * gridSize + PairCipherState.firstColumn;
                            int secondPosition = PairCipherState.secondRow * gridSize + PairCipherState.secondColumn;
                            int position = PairCipherState.index;
                            output[position] = table[firstPosition];
                            output[position + 1] = table[secondPosition];
                        } else {
                            // Neither row nor column shared: the chars swap columns. With gridSize
                            // 6, (row 1, col 4) and (row 3, col 0) read table[6] and table[22].
                            int firstPosition = PairCipherState.firstRow * gridSize + PairCipherState.secondColumn;
                            int secondPosition = PairCipherState.secondRow * gridSize + PairCipherState.firstColumn;
                            int position = PairCipherState.index;
                            output[position] = table[firstPosition];
                            output[position + 1] = table[secondPosition];
                        }
                    }
                    // Each step consumes one pair, so length must be even here, which the
                    // odd-length step above ensures.
                    PairCipherState.index += 2;
                }
            }
            plain_text = new String(output);
        }
        return plain_text;
    }

    // Maps the input in reverse order through the lookup table.
    private static String decryptText(String str, int offset, int[] keys, String str2) {
        // getBytes(String) declares a checked exception. The catch passes any Throwable to
        // rethrow, which throws it unchanged without this method declaring it.
        try {
            // The charset name itself comes from StringDecoder.d.
            byte[] tmp = str2 != null ? str2.getBytes(StringDecoder.d(20243)) : null;
            char[] cipher_text = str != null ? str.toCharArray() : null;
            String resolved_text;
            // TableCipherState's static index and length fields are shared, hence the lock.
            synchronized (TableCipherState.lock) {
                char[] table = StringTable.lookupTable;
                int tableOffset = lookupOffset;
                if (useByteInput) {
                    // Output char i comes from byte n-1-i, so the input is read back to front. For
                    // 3 bytes, output[0] uses tmp[2]. Here offset is added to the byte, while the
                    // other two branches subtract it.
                    char[] output = new char[TableCipherState.length = tmp.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        output[position] = (char) (table[tmp[TableCipherState.length - 1 - position] + offset] - tableOffset);
                        TableCipherState.index = position + 1;
                    }
                    return new String(output);
                }
                // Each call in this class passes null for str and keys, so only the byte branch
                // above can finish.
                if (useCharInput) {
                    char[] output = new char[TableCipherState.length = cipher_text.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        output[position] = (char) (table[cipher_text[TableCipherState.length - 1 - position] - offset] - tableOffset);
                        TableCipherState.index = position + 1;
                    }
                    return new String(output);
                }
                // Reached only when both flags are false; the keys array is then the input.
                char[] output = new char[TableCipherState.length = keys.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    int position = TableCipherState.index;
                    output[position] = (char) (table[keys[TableCipherState.length - 1 - position] - offset] - tableOffset);
                    TableCipherState.index = position + 1;
                }
                resolved_text = new String(output);
            }
            return resolved_text;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static BaseInfoProvider getStandaloneProvider() {
        // A new instance each call, so callers never share one.
        BaseInfoProvider standaloneProvider = new IronSourceSdkRef();
        int step = flowState + 57;
        flowStep = step % 128;
        if (step % 2 != 0) {
            int fault = 87 / 0;
        }
        return standaloneProvider;
    }

    public static List<BaseInfoProvider> getDefaultProviders() {
        // A new fixed-size list each call, with the three defaults in this order.
        List<BaseInfoProvider> defaults = Arrays.asList(new BaseInfoProvider[]{new LeadingDefaultProvider(), new MiddleDefaultProvider(), new TrailingDefaultProvider()});
        int step = flowState + 9;
        flowStep = step % 128;
        if (step % 2 != 0) {
            int fault = 36 / 0;
        }
        return defaults;
    }

    public static Map<String, List<BaseInfoProvider>> getAvailableProviders() {
        // Copies the key set so the loop iterates a snapshot.
        List<String> keys = new ArrayList<>(providers.keySet());
        Map<String, List<BaseInfoProvider>> result = new LinkedHashMap<String, List<BaseInfoProvider>>();
        for (String key : keys) {
            List<? extends BaseInfoProvider> provider = providers.get(key);
            // Every key with a list gets an entry, even when no provider in it passes, so the
            // result keeps each key of providers with an empty list where none is available.
            if (provider != null) {
                List<BaseInfoProvider> availableProviders = new ArrayList<BaseInfoProvider>();
                for (BaseInfoProvider infoProvider : provider) {
                    if (isAvailable(infoProvider)) {
                        // Providers are tested and added in list order, and the same instances
                        // held in providers are placed in the result.
                        flowState = (flowStep + 87) % 128;
                        availableProviders.add(infoProvider);
                    }
                }
                result.put(key, availableProviders);
                flowStep = (flowState + 31) % 128;
            }
        }
        // A fresh mutable LinkedHashMap in the key order of providers.
        return result;
    }

    public static List<String> getKeyNames() {
        int step = flowStep + 15;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // Returns the shared fixed-size list, not a copy.
        return keyNames;
    }

    public static String getLabel() {
        flowState = (flowStep + 117) % 128;
        // Decoded anew on every call, unlike the names cached by the static block.
        String label = decryptText((String) null, 127 - TextUtils.getCapsMode("", 0, 0), (int[]) null, StringDecoder.d(76364)).intern();
        int step = flowState + 5;
        flowStep = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return label;
    }

    public static boolean isAvailable(BaseInfoProvider infoProvider) {
        int step = flowState + 69;
        flowStep = step % 128;
        int parity = step % 2;
        try {
            if (parity != 0) {
                boolean enabled = Prode.isEnabled();
                int fault = 46 / 0;
                if (!enabled) {
                    Class.forName(infoProvider.getClassName());
                } else {
                    infoProvider.checkAvailability();
                }
            } else if (!Prode.isEnabled()) {
                Class.forName(infoProvider.getClassName());
            } else {
                infoProvider.checkAvailability();
            }
        } catch (Throwable ignored) {
            return false;
        }
        flowStep = (flowState + 97) % 128;
        return true;
    }

    /**
     * The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
