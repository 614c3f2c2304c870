package evbelor.vfito;

public final class StringBuilderConcat {
    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder appendToNew(String str1, String str2) {
        return new StringBuilder(str1)
                .append(str2);
    }

    public static StringBuilder builderOf(String str1, String str2) {
        return appendToNew(str1, str2);
    }

    public static StringBuilder concat(String str1, String str2) {
        return appendToNew(str1, str2);
    }
}
