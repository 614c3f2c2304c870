package evbelor.vfito;

public final class py3 {
    /**
     * Text, value, text, value, text back to back.
     */
    public static String concat(String first, Object second, String third, Object fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth).toString();
    }
}
