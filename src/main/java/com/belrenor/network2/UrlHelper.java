package com.belrenor.network2;

/** Joins a URL, key or file name with the part that follows it (a query, suffix or extension). */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** base followed by part; a null base or part counts as "". */
    public static String appendParam(String base, String part) {
        return (base == null ? "" : base) + (part == null ? "" : part);
    }
}
