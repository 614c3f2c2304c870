package evbelor.vfito;

public final class Signer {
    /**
     * Appends the suffix to the builder and returns its text: "abc" then "..." gives "abc...".
     */
    public static String concat(String suffix, StringBuilder builder) {
        return builder.append(suffix).toString();
    }

    public static String sign(String suffix, StringBuilder builder) {
        return concat(suffix, builder);
    }

    public static String finish(String suffix, StringBuilder builder) {
        return concat(suffix, builder);
    }

    public static String appendAndBuild(String suffix, StringBuilder builder) {
        return concat(suffix, builder);
    }
}
