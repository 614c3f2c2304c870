package evbelor.vfito;

import java.util.List;

/**
 * Appends list and char to a StringBuilder.
 */
public final class ListCharAppender {
    /**
     * Mutates the caller's builder. A null list appends the text null.
     */
    public static String appendListAndChar(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }
}
