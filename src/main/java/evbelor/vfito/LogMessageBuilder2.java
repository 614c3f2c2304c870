package evbelor.vfito;

public final class LogMessageBuilder2 {
    /**
     * Starts a log line of five parts (text, value, text, value, text) for the caller to finish.
     */
    public static StringBuilder build(String first, Object second, String third, Object fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder create(String first, Object second, String third, Object fourth, String fifth) {
        return build(first, second, third, fourth, fifth);
    }
}
