/*
 * Provides a BaseInfoProvider that reports PlacementType as its SDK class. Its descriptor and
 * source name come from decrypt, a 16-round decryption of character pairs, applied to
 * StringDecoder entries and cut to a computed length. createSource wraps the source name in a
 * PlacementKeySource, and each overridden method steps the static counter and phase modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.os.SystemClock;
import android.widget.ExpandableListView;

import com.StringDecoder;
import com.hyprmx.android.sdk.placement.PlacementType;

public final class PlacementTypeKeyProvider extends BaseInfoProvider {
    private static int counter = 0;
    private static int phase = 1;
    /**
     * The four 16-bit round keys: key2 and key3 update the second character of each block, key0
     * and key1 the first.
     */
    private static char key2 = '\u0578';
    private static char key0 = '\u58b2';
    private static char key3 = '\u771e';
    private static char key1 = '\u3fd2';

    // TEA-style decryption of two-character blocks, 16 rounds each.
    private static String decrypt(final String encoded, final int length) {
        final char[] charArray = ((encoded != null) ? encoded.toCharArray() : null);
        synchronized (DecryptState.lock) {
            final char[] result = new char[charArray.length];
            final char[] array = new char[2];
            // Input is read two characters at a time, so an odd-length input throws
            // ArrayIndexOutOfBoundsException on its last block, and a null input throws
            // NullPointerException at charArray.length.
            for (DecryptState.index = 0; DecryptState.index < charArray.length; DecryptState.index += 2) {
                array[0] = charArray[DecryptState.index];
                array[1] = charArray[DecryptState.index + 1];
                // sum is a plain int and goes negative after a few rounds, but only its low 16
                // bits reach the result because every mix ends in a char cast.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Order matters: the new second character feeds the update of the first, so
                    // swapping the two updates gives a different result.
                    final char second = array[1];
                    final char first = array[0];
                    final char c = (char)(second - ((first + sum) ^ ((first << 4) + key2) ^ ((first >>> 5) + key3)));
                    array[1] = c;
                    final int mixed = (c + sum) ^ ((c << 4) + key0);
                    array[0] = (char)(first - (((c >>> 5) + key1) ^ mixed));
                    sum -= 40503;
                }
                result[DecryptState.index] = array[0];
                result[DecryptState.index + 1] = array[1];
            }
            // Output past length is dropped; a length above the input size throws
            // StringIndexOutOfBoundsException.
            return new String(result, 0, length);
        }
    }
    
    @Override
    public final BaseAdapter2 createSource() {
        final PlacementKeySource placementKeySource = new PlacementKeySource(this.getSourceName());
        PlacementTypeKeyProvider.phase = (PlacementTypeKeyProvider.counter + 119) % 128;
        return placementKeySource;
    }
    
    @Override
    public final String getDescriptor() {
        PlacementTypeKeyProvider.counter = (PlacementTypeKeyProvider.phase + 107) % 128;
        final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // The sign of the packed position, -1, 0 or 1, is added to 47, so the descriptor length is
        // 46, 47 or 48.
        final int length = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 47;
        final String intern = decrypt(StringDecoder.decode(91615), length).intern();
        final int next = PlacementTypeKeyProvider.phase + 49;
        PlacementTypeKeyProvider.counter = next % 128;
        if (next % 2 != 0) {
            final int trap = 40 / 0;
        }
        return intern;
    }
    
    @Override
    public final Class getSdkClass() {
        final int current = PlacementTypeKeyProvider.phase;
        PlacementTypeKeyProvider.counter = (current + 61) % 128;
        final Class<PlacementType> placementClass = PlacementType.class;
        final int next = current + 25;
        PlacementTypeKeyProvider.counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return placementClass;
    }
    
    @Override
    public final String getSourceName() {
        final int next = PlacementTypeKeyProvider.counter + 125;
        PlacementTypeKeyProvider.phase = next % 128;
        final String encoded = StringDecoder.decode(91616);
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Once the boot clock has passed zero, sign is 1, giving 4 >> 1 = 2 characters on the even
        // path and 1 + 5 = 6 on the odd path.
        final int sign = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
        int n;
        if (next % 2 == 0) {
            n = 4 >> sign;
        }
        else {
            n = sign + 5;
        }
        final String intern = decrypt(encoded, n).intern();
        final int after = PlacementTypeKeyProvider.phase + 119;
        PlacementTypeKeyProvider.counter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return intern;
    }
}
