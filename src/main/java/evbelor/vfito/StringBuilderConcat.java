package evbelor.vfito;

public final class StringBuilderConcat {
    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder appendToNew(String str1, String str2) {
        return new StringBuilder(str1)
                .append(str2);
    }
}
