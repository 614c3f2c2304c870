package evbelor.vfito;

public final class StringSlicer {
    /**
     * Drops fromEnd chars at the end and fromStart chars at the start: ("libx.so", 3, 0) gives
     * "libx".
     */
    public static String slice(String value, int fromEnd, int fromStart) {
        return value.substring(fromStart, value.length() - fromEnd);
    }

    public static String trimEnd(String value, int fromEnd, int fromStart) {
        return slice(value, fromEnd, fromStart);
    }
}
