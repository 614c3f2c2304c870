/*
 * Counts from the end: index 1 returns the last element.
 */
package evbelor.vfito;

import java.util.List;

public final class ListTailAccess {
    public static Object getFromEnd(List inputQueue, int index) {
        return inputQueue.get(inputQueue.size() - index);
    }
}
