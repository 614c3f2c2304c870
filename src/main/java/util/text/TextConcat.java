package util.text;

public final class TextConcat {
    /**
     * Prefix, number and suffix back to back: "IMG_", 1700000000000 and ".jpg" give
     * "IMG_1700000000000.jpg".
     */
    public static String join(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix).toString();
    }
}
