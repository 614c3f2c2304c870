package support.collections;

import android.util.Pair;
import java.util.List;

public final class PairLists {
    /**
     * Adds the key and value to the list as one pair.
     */
    public static void addPair(String key, String value, List<Pair<String, String>> list) {
        list.add(new Pair<>(key, value));
    }
}
