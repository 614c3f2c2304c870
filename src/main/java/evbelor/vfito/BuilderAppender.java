/*
 * Appends a boolean and then a suffix to the caller's StringBuilder, which stays changed, and
 * returns the builder's whole text.
 */
package evbelor.vfito;

public final class BuilderAppender {
    /**
     * Example: a builder holding "x=", with true and ";", returns "x=true;", and the builder now
     * holds that text.
     */
    public static String appendBoolAndString(StringBuilder sb, boolean val, String suffix) {
        return sb.append(val).append(suffix).toString();
    }

    public static String finishWithBoolean(StringBuilder sb, boolean val, String suffix) {
        return appendBoolAndString(sb, val, suffix);
    }
}
