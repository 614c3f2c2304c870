package common.helpers;

import java.util.Arrays;

public final class HashHelper {
    /**
     * Folds the array's content hash into the running hash: hash * multiplier + hash of data.
     */
    public static int mixArrayHash(byte[] data, int hash, int multiplier) {
        return hash * multiplier + Arrays.hashCode(data);
    }
}
