/*
 * Builds a table of public static strings once, in the static initializer, by decrypting data with
 * two private routines. decodeInts runs 16 Feistel-like rounds over pairs of ints, using a
 * per-call copy of keyTable and helpers in BlockCipher. decodeString runs 16 subtractive mixing
 * rounds over pairs of chars, using the four mixKey chars. initKeys must run first, because both
 * routines read what it sets. Each routine holds another class's lock for the whole decode,
 * because its position counter lives in that class, and each truncates its output to the length
 * given as its second argument.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;

import java.util.Arrays;
import java.util.List;

public final class StringTable2 {
    /**
     * Set once by the static initializer; being public and non-final, these fields can also be
     * reassigned from other code.
     */
    public static String decodedText01;
    public static String decodedText02;
    public static String decodedText03;
    public static String decodedText04;
    public static String decodedText05;
    public static String decodedText06;
    public static String decodedText07;
    public static String decodedText08;
    public static String decodedText09;
    public static String decodedText10;
    public static String decodedText11;
    public static String decodedText12;
    public static String decodedText13;
    public static String decodedText14;
    public static String decodedText15;
    public static String decodedText16;
    public static String decodedText17;
    public static String decodedText18;
    public static String decodedText19;
    public static String decodedText20;
    public static String decodedText21;
    public static String decodedText22;
    public static String decodedText23;
    public static String decodedText24;
    public static String decodedText25;
    public static String decodedText26;
    public static String decodedText27;
    public static String decodedText28;
    public static String decodedText29;
    public static String decodedText30;
    public static String decodedText31;
    public static String decodedText32;
    public static String decodedText33;
    public static String decodedText34;
    public static String decodedText35;
    public static String decodedText36;
    public static String decodedText37;
    public static String decodedText38;
    public static String decodedText39;
    public static String decodedText40;
    public static String decodedText41;
    public static String decodedText42;
    public static String decodedText43;
    public static String decodedText44;
    public static String decodedText45;
    public static String decodedText46;
    public static String decodedText47;
    public static String decodedText48;
    public static String decodedText49;
    public static String decodedText50;
    public static String decodedText51;
    public static String decodedText52;
    public static String decodedText53;
    public static String decodedText54;
    public static String decodedText55;

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so add or remove throw
     * UnsupportedOperationException, while set is allowed.
     */
    public static final List<String> decodedTextList;

    /**
     * Round keys for decodeInts: entries 0 to 15 are used one per round, and 16 and 17 in the
     * final step, so the array needs 18 entries.
     */
    private static int[] keyTable;

    /**
     * Mixed into decodeString: A and C update the first char of each pair, B and D the second.
     */
    private static char mixKeyA;
    private static char mixKeyB;
    private static char mixKeyC;
    private static char mixKeyD;

    /**
     * Updated only at the end of the static initializer.
     */
    private static int callCounter = 1;
    private static int callIndex;

    /**
     * Public, so a later call resets the mix keys and replaces keyTable with a fresh array;
     * strings already decoded keep their values.
     */
    public static void initKeys() {
        mixKeyA = 10160;
        mixKeyB = 38943;
        mixKeyC = 51218;
        mixKeyD = 36322;

        // 18-entry round key table (placeholder values)
        keyTable = new int[18];
    }

    static {
        // Must come before every decode: until it runs keyTable is null, and the clone in
        // decodeInts would fail.
        initKeys();

        // The length arguments are opaque expressions that always evaluate to fixed values.
        decodedText01 = decodeString(StringDecoder.decode(91707),
                11 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();

        // Two ints form one block and yield four chars; with uptimeMillis positive its sign term
        // is 1, so the length is 4, the whole block.
        int[] intData = new int[] {
                -498205326, -334482891
        };
        long uptime = SystemClock.uptimeMillis();
        decodedText02 = decodeInts(intData, 5 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)).intern();

        decodedText03 = decodeString(StringDecoder.decode(91708), 4 - View.MeasureSpec.getSize(0)).intern();

        // Four ints are two blocks and give eight chars; the length argument keeps a prefix of
        // them.
        decodedText04 = decodeInts(new int[] {
                224868329, -1561737919, -244338116, -913064376
        }, 5 - (byte) KeyEvent.getModifierMetaStateMask()).intern();

        decodedText05 = decodeString(StringDecoder.decode(91709), 6 - KeyEvent.getDeadChar(0, 0)).intern();

        decodedText06 = decodeString(StringDecoder.decode(91710),
                2 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();

        decodedText07 = decodeInts(new int[] {
                1594732683, -1991234404, 1074882090, -2028464284
        }, 6 - View.MeasureSpec.getMode(0)).intern();

        decodedText08 = decodeString(StringDecoder.decode(91711),
                7 - ExpandableListView.getPackedPositionChild(0L)).intern();

        // Six ints give twelve chars, decoded as three blocks of two ints each; the length
        // argument must not exceed 12.
        decodedText09 = decodeInts(new int[] {
                1984114608, 506203705, 783172606, -961917670,
                960307929, -1733154794
        }, 9 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();

        decodedText10 = decodeString(StringDecoder.decode(91712),
                7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();

        decodedText11 = decodeInts(new int[] {
                -69084525, -1641115252, -1963626466, 1251136782
        }, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6).intern();

        decodedText12 = decodeInts(new int[] {
                419416770, -1265654623, 67948381, 689824142,
                1715866967, 524557713
        }, ExpandableListView.getPackedPositionGroup(0L) + 10).intern();

        decodedText13 = decodeInts(new int[] {
                -1813297723, 397644442, -1447963127, -528469189
        }, Color.argb(0, 0, 0, 0) + 5).intern();

        // The thread id shifted right by 22 adds 0 for any tid below 4194304, giving length 5.
        decodedText14 = decodeString(StringDecoder.decode(91713), (android.os.Process.myTid() >> 22) + 5).intern();

        // threadTime is compared with -1, not 0, so a zero reading still gives a sign term of 1
        // and a length of 5.
        long threadTime = SystemClock.currentThreadTimeMillis();
        decodedText15 = decodeString(StringDecoder.decode(91714),
                6 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)).intern();

        decodedText16 = decodeInts(new int[] {
                1464604843, -801341484, 1161421771, -51584362
        }, 7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern();

        // The sign of the packed position, -1, 0 or 1, moves the length around the base of 9.
        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedText17 = decodeString(StringDecoder.decode(91715),
                (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 9).intern();

        decodedText18 = decodeString(StringDecoder.decode(91716), TextUtils.indexOf("", "", 0) + 8).intern();

        intData = new int[] {
                783025666, 1104965642, -2073012042, -695371920
        };
        // complexToFloat(0) gives 0.0, so the sign term is 0 and the length is 6.
        float complexValue = TypedValue.complexToFloat(0);
        decodedText19 = decodeInts(intData,
                (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 6).intern();

        decodedText20 = decodeInts(new int[] {
                1671490142, -1031254408, 1455189805, -1331689408
        }, 7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();

        decodedText21 = decodeString(StringDecoder.decode(91717), 6 - TextUtils.indexOf("", "", 0, 0)).intern();

        decodedText22 = decodeInts(new int[] {
                439352912, -1915811394, 1451006110, -15262611
        }, (ViewConfiguration.getFadingEdgeLength() >> 16) + 7).intern();

        decodedText23 = decodeString(StringDecoder.decode(91718),
                6 - ExpandableListView.getPackedPositionChild(0L)).intern();

        // The last two ints match those of decodedText22, 25 and 26, so these strings share the
        // same encrypted second block.
        decodedText24 = decodeInts(new int[] {
                1657498432, 2030989121, 1451006110, -15262611
        }, ImageFormat.getBitsPerPixel(0) + 8).intern();

        decodedText25 = decodeInts(new int[] {
                -1397889529, -448655219, 1451006110, -15262611
        }, 7 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();

        decodedText26 = decodeInts(new int[] {
                1588009154, -1269528718, 1451006110, -15262611
        }, 7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();

        decodedText27 = decodeString(StringDecoder.decode(91719), Gravity.getAbsoluteGravity(0, 0) + 6).intern();

        decodedText28 = decodeInts(new int[] {
                -1982986149, 1759003828, -2057226330, -368271239
        }, 5 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();

        decodedText29 = decodeString(StringDecoder.decode(91720),
                ExpandableListView.getPackedPositionChild(0L) + 6).intern();

        // Adding 20 makes a thread priority in the range -20 to 19 non-negative, and shifting by 6
        // then yields 0 across that range, giving length 5.
        decodedText30 = decodeInts(new int[] {
                1059968356, 1694208728, -1731094834, -2093193337
        }, ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 5).intern();

        decodedText31 = decodeInts(new int[] {
                1961379458, -1308959392, 592515058, -220013348
        }, 5 - View.MeasureSpec.getSize(0)).intern();

        decodedText32 = decodeString(StringDecoder.decode(91721), 4 - View.MeasureSpec.getSize(0)).intern();

        decodedText33 = decodeString(StringDecoder.decode(91722),
                4 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();

        decodedText34 = decodeString(StringDecoder.decode(91723),
                ExpandableListView.getPackedPositionType(0L) + 4).intern();

        decodedText35 = decodeString(StringDecoder.decode(91724), 7 - TextUtils.lastIndexOf("", '0')).intern();

        decodedText36 = decodeString(StringDecoder.decode(91725), 7 - TextUtils.indexOf("", '0')).intern();

        decodedText37 = decodeInts(new int[] {
                -2000577504, 1217080452, -450808358, 936182669,
                960307929, -1733154794
        }, 8 - TextUtils.indexOf("", '0')).intern();

        // Eight ints give sixteen chars over four blocks; a zero colour adds 0, so the first 13
        // are kept.
        decodedText38 = decodeInts(new int[] {
                524986905, -289089429, -1606983182, -2038823744,
                -1744619149, 823385755, -1447963127, -528469189
        }, Color.argb(0, 0, 0, 0) + 13).intern();

        decodedText39 = decodeString(StringDecoder.decode(91726), TextUtils.indexOf("", '0') + 11).intern();

        decodedText40 = decodeString(StringDecoder.decode(91727),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11).intern();

        // These first two ints recur in decodedText42, 44 and 45, so those strings share an
        // encrypted first block.
        decodedText41 = decodeInts(new int[] {
                242131595, 1375407669, 1319185302, 1701518602,
                1079827599, -88721146
        }, ExpandableListView.getPackedPositionChild(0L) + 12).intern();

        decodedText42 = decodeInts(new int[] {
                242131595, 1375407669, -510305518, -438916016,
                1079827599, -88721146
        }, TextUtils.getOffsetAfter("", 0) + 11).intern();

        decodedText43 = decodeString(StringDecoder.decode(91728), View.resolveSizeAndState(0, 0, 0) + 11).intern();

        // axisFromString returns -1 for a name it does not know, giving length 13 of 16 chars.
        decodedText44 = decodeInts(new int[] {
                242131595, 1375407669, -779942554, 1525709271,
                -1082400517, 1239875977, -1447963127, -528469189
        }, 12 - MotionEvent.axisFromString("")).intern();

        decodedText45 = decodeInts(new int[] {
                242131595, 1375407669, 1596849087, 171364963,
                1884378433, -1333825646, -1189832670, 935335679
        }, 14 - View.getDefaultSize(0, 0)).intern();

        decodedText46 = decodeString(StringDecoder.decode(91729),
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 8).intern();

        decodedText47 = decodeString(StringDecoder.decode(91730), Gravity.getAbsoluteGravity(0, 0) + 10).intern();

        decodedText48 = decodeInts(new int[] {
                212981319, 1396441836
        }, ExpandableListView.getPackedPositionGroup(0L) + 2).intern();

        decodedText49 = decodeInts(new int[] {
                41426065, -999950591
        }, 3 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern();

        // lastIndexOf finds no '0' in the empty string and returns -1, so the length is 3 of the
        // four chars one block gives.
        decodedText50 = decodeInts(new int[] {
                1943103448, -486798861
        }, 2 - TextUtils.lastIndexOf("", '0')).intern();

        decodedText51 = decodeInts(new int[] {
                -583965139, -961419016, 1056357534, -572635185,
                355224915, 168618276, 963747992, 835158991
        }, 14 - (KeyEvent.getMaxKeyCode() >> 16)).intern();

        decodedText52 = decodeInts(new int[] {
                -649118139, -68681440, 1943650294, -1469818053
        }, Color.blue(0) + 8).intern();

        intData = new int[] {
                1731748647, -893896553
        };
        // getMinVolume returns 0.0, so the sign term is 0 and the length is 3 of four chars.
        float minVolume = AudioTrack.getMinVolume();
        decodedText53 = decodeInts(intData, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3).intern();

        decodedText54 = decodeString(StringDecoder.decode(91731), TextUtils.indexOf("", "", 0, 0) + 3).intern();

        decodedText55 = decodeString(StringDecoder.decode(91732),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 4).intern();

        // The array is not kept anywhere else, so decodedTextList is the only way to reach its
        // entry.
        String[] listEntries = new String[1];
        long packedChildForList = ExpandableListView.getPackedPositionForChild(0, 0);
        listEntries[0] = decodeString(StringDecoder.decode(91733),
                8 - (packedChildForList < 0L ? -1 : packedChildForList == 0L ? 0 : 1)).intern();
        decodedTextList = Arrays.asList(listEntries);

        // Counter bookkeeping; the throw is not reached while callCounter starts at 1.
        int counter = callCounter + 59;
        // callCounter is still 1 here, so counter is 60 and callIndex becomes 60.
        callIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    // Feistel-style block decryption of packed character pairs using the round key table.
    private static String decodeInts(int[] intData, int offset) {
        // blockIndex, leftHalf and rightHalf are static fields of BlockCipher, so the lock keeps
        // concurrent callers from sharing one block state.
        synchronized (BlockCipher.lock) {
            char[] blockBuffer = new char[4];
            // Each int yields two chars, so n ints give 2n chars; intData[blockIndex + 1] is read,
            // so the array length must be even.
            char[] outBuffer = new char[intData.length << 1];
            // Each call works on its own clone, so anything prepareKeys does to the keys stays
            // local and keyTable is the same for every call.
            int[] keysCopy = keyTable.clone();

            for (BlockCipher.blockIndex = 0;
                 BlockCipher.blockIndex < intData.length;
                 BlockCipher.blockIndex += 2) {
                // The >> 16 sign-extends, but the char cast keeps just 16 bits, so the high half
                // comes out unsigned.
                blockBuffer[0] = (char) (intData[BlockCipher.blockIndex] >> 16);
                blockBuffer[1] = (char) intData[BlockCipher.blockIndex];
                blockBuffer[2] = (char) (intData[BlockCipher.blockIndex + 1] >> 16);
                blockBuffer[3] = (char) intData[BlockCipher.blockIndex + 1];

                // Chars are unsigned and the low part is at most 65535, so each half gets back its
                // source int's exact bit pattern.
                BlockCipher.leftHalf = (blockBuffer[0] << 16) + blockBuffer[1];
                BlockCipher.rightHalf = (blockBuffer[2] << 16) + blockBuffer[3];

                // prepareKeys runs on the private key copy both before and after each block.
                BlockCipher.prepareKeys(keysCopy);

                int rounds = 16;
                // Each round XORs the left half with key i, mixes it through transform into the
                // right half, then swaps the halves.
                for (int i = 0; i < rounds; i++) {
                    BlockCipher.leftHalf ^= keysCopy[i];
                    BlockCipher.rightHalf = BlockCipher.transform(BlockCipher.leftHalf) ^ BlockCipher.rightHalf;
                    int swap = BlockCipher.leftHalf;
                    BlockCipher.leftHalf = BlockCipher.rightHalf;
                    BlockCipher.rightHalf = swap;
                }

                // Undoes the last round's swap, then XORs key 16 into the right half and key 17
                // into the left.
                int tempSwap = BlockCipher.leftHalf;
                BlockCipher.leftHalf = BlockCipher.rightHalf;
                BlockCipher.rightHalf = tempSwap;
                BlockCipher.rightHalf = tempSwap ^ keysCopy[16];
                BlockCipher.leftHalf ^= keysCopy[17];

                int finalLeft = BlockCipher.leftHalf;
                blockBuffer[0] = (char) (finalLeft >>> 16);
                blockBuffer[1] = (char) finalLeft;
                int finalRight = BlockCipher.rightHalf;
                blockBuffer[2] = (char) (finalRight >>> 16);
                blockBuffer[3] = (char) finalRight;

                BlockCipher.prepareKeys(keysCopy);
                // blockIndex advances by 2, so block k writes chars 2k to 2k+3; for blockIndex 2
                // the output lands at indexes 4 to 7.
                outBuffer[BlockCipher.blockIndex << 1] = blockBuffer[0];
                outBuffer[(BlockCipher.blockIndex << 1) + 1] = blockBuffer[1];
                outBuffer[(BlockCipher.blockIndex << 1) + 2] = blockBuffer[2];
                outBuffer[(BlockCipher.blockIndex << 1) + 3] = blockBuffer[3];
            }

            // offset is a length: for four ints and offset 5, 5 of the 8 chars are returned, and
            // it must stay between 0 and 2n.
            return new String(outBuffer, 0, offset);
        }
    }

    // TEA-style decryption of 16-bit character pairs.
    private static String decodeString(String encodedStr, int salt) {
        char[] inputChars = null;
        if (encodedStr != null) {
            // inputChars stays null for null input and its length is read below, so callers must
            // pass a non-null string.
            inputChars = encodedStr.toCharArray();
        }

        synchronized (DecryptState.lock) {
            // Pairs are read at position and position + 1, so the input length must be even.
            char[] resultChars = new char[inputChars.length];
            DecryptState.position = 0;

            int iter = 16;
            while (DecryptState.position < inputChars.length) {
                char[] cipherBlock = new char[2];
                cipherBlock[0] = inputChars[DecryptState.position];
                cipherBlock[1] = inputChars[DecryptState.position + 1];
                // deltaFactor falls by 40503 each round, to 17721 after one and -589824 after 16;
                // only its low 16 bits matter because each update is cast to char.
                int deltaFactor = 58224;

                for (int i = 0; i < iter; i++) {
                    // The second char is updated first, using the first, and then the first using
                    // the new second; swapping these two steps changes the output.
                    cipherBlock[1] = (char) (cipherBlock[1] -
                            (((cipherBlock[0] << 4) + mixKeyD) ^
                                    (cipherBlock[0] + deltaFactor) ^
                                    ((cipherBlock[0] >>> 5) + mixKeyB)));

                    cipherBlock[0] = (char) (cipherBlock[0] -
                            (((cipherBlock[1] << 4) + mixKeyA) ^
                                    (cipherBlock[1] + deltaFactor) ^
                                    ((cipherBlock[1] >>> 5) + mixKeyC)));

                    deltaFactor -= 40503;
                }

                resultChars[DecryptState.position] = cipherBlock[0];
                resultChars[DecryptState.position + 1] = cipherBlock[1];

                DecryptState.position += 2;
            }

            // salt is the number of chars returned, not a mixing input; it must lie between 0 and
            // the input length.
            return new String(resultChars, 0, salt);
        }
    }
}
