package com.ironsource.adqualitysdk.sdk.strings;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.inmobi.sdk.InMobiSdk;

import evbelor.vfito.ModMath;

public final class InMobiKeyProvider extends BaseInfoProvider {
    private static char gridSize = '\u0004';
    private static char[] alphabet = new char[]{'c', 'o', 'm', '.', 'i', 'n', 'b', 's', 'd', 'k', 'I', 'M', 'S', 'e', 'f', 'g'};
    private static int counter = 0;
    private static int phase = 1;

    // Digraph substitution over a square character grid of gridSize columns.
    private static String decode(final String encoded, int length, final byte b) {
        final char[] charArray;
        if (encoded != null) {
            charArray = encoded.toCharArray();
        }
        else {
            charArray = (char[])(Object)encoded;
        }
        synchronized (DecodeState.lock) {
            final char[] array = InMobiKeyProvider.alphabet;
            final char size = InMobiKeyProvider.gridSize;
            final char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char)(charArray[length] - b);
            }
            if (length > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    DecodeState.charA = charArray[DecodeState.index];
                    DecodeState.charB = charArray[DecodeState.index + 1];
                    if (DecodeState.charA == DecodeState.charB) {
                        result[DecodeState.index] = (char)(DecodeState.charA - b);
                        result[DecodeState.index + 1] = (char)(DecodeState.charB - b);
                    }
                    else {
                        DecodeState.quotientA = DecodeState.charA / size;
                        DecodeState.remainderA = DecodeState.charA % size;
                        DecodeState.quotientB = DecodeState.charB / size;
                        DecodeState.remainderB = DecodeState.charB % size;
                        if (DecodeState.remainderA == DecodeState.remainderB) {
                            DecodeState.quotientA = ModMath.reduceMod(DecodeState.quotientA, size, 1, size);
                            DecodeState.quotientB = ModMath.reduceMod(DecodeState.quotientB, size, 1, size);
                            final int n = DecodeState.quotientA * size + DecodeState.remainderA;
                            final int n2 = DecodeState.quotientB * size + DecodeState.remainderB;
                            result[DecodeState.index] = array[n];
                            result[DecodeState.index + 1] = array[n2];
                        }
                        else if (DecodeState.quotientA == DecodeState.quotientB) {
                            DecodeState.remainderA = ModMath.reduceMod(DecodeState.remainderA, size, 1, size);
                            DecodeState.remainderB = ModMath.reduceMod(DecodeState.remainderB, size, 1, size);
                            final int n3 = DecodeState.quotientA * size + DecodeState.remainderA;
                            final int n4 = DecodeState.quotientB * size + DecodeState.remainderB;
                            result[DecodeState.index] = array[n3];
                            result[DecodeState.index + 1] = array[n4];
                        }
                        else {
                            final int n5 = DecodeState.quotientA * size + DecodeState.remainderB;
                            final int n6 = DecodeState.quotientB * size + DecodeState.remainderA;
                            result[DecodeState.index] = array[n5];
                            result[DecodeState.index + 1] = array[n6];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            return new String(result);
        }
    }
    
    @Override
    public final BaseAdapter2 createSource() {
        final InMobiKeySource inMobiKeySource = new InMobiKeySource(this.getSourceName());
        InMobiKeyProvider.phase = (InMobiKeyProvider.counter + 71) % 128;
        return inMobiKeySource;
    }
    
    @Override
    public final String getDescriptor() {
        final int next = InMobiKeyProvider.counter + 15;
        InMobiKeyProvider.phase = next % 128;
        final String encoded = StringDecoder.decode(91617);
        int n2;
        byte b;
        if (next % 2 == 0) {
            n2 = 57 >>> MotionEvent.axisFromString("");
            b = (byte)(85 / (ViewConfiguration.getTouchSlop() >> 7));
        }
        else {
            n2 = 23 - MotionEvent.axisFromString("");
            b = (byte)(78 - (ViewConfiguration.getTouchSlop() >> 8));
        }
        final String intern = decode(encoded, n2, b).intern();
        final int after = InMobiKeyProvider.counter + 99;
        InMobiKeyProvider.phase = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return intern;
    }
    
    @Override
    public final Class getSdkClass() {
        InMobiKeyProvider.phase = (InMobiKeyProvider.counter + 27) % 128;
        InMobiKeyProvider.counter = (InMobiKeyProvider.phase + 9) % 128;
        return InMobiSdk.class;
    }
    
    @Override
    public final String getSourceName() {
        final int next = InMobiKeyProvider.counter + 71;
        InMobiKeyProvider.phase = next % 128;
        final String encoded = StringDecoder.decode(91618);
        int n2;
        int n3;
        if (next % 2 == 0) {
            n2 = 36 << ViewConfiguration.getKeyRepeatTimeout() - 21;
            n3 = View.MeasureSpec.makeMeasureSpec(0, 0) + 27;
        }
        else {
            n2 = 6 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            n3 = 114 - View.MeasureSpec.makeMeasureSpec(0, 0);
        }
        final String intern = decode(encoded, n2, (byte) n3).intern();
        final int after = InMobiKeyProvider.phase + 69;
        InMobiKeyProvider.counter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return intern;
    }
}
