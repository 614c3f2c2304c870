/*
 * Creates a new ArrayList wrapped by Collections.synchronizedList; create only forwards to
 * createSynchronizedList.
 */
package evbelor.vfito;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SynchronizedListFactory {
    public static List createSynchronizedList() {
        // Single calls lock the list, but iteration does not; callers must hold the list's lock
        // while iterating.
        return Collections.synchronizedList(new ArrayList());
    }

    public static List create() {
        return createSynchronizedList();
    }
}
