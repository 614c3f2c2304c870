/*
 * Appends list and then str to sb in place, and returns all of sb's text.
 */
package evbelor.vfito;

import java.util.List;

public final class ListAppenderWithSeparator {
    public static String appendListAndString(StringBuilder sb, List list, String str) {
        sb.append(list);
        sb.append(str);
        return sb.toString();
    }
}
