package evbelor.vfito;

public final class LogMessageBuilder {
    /**
     * Starts a log line of five parts (text, value, text, value, text) for the caller to finish.
     */
    public static StringBuilder create(String first, Object second, String third, Object fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder start(String first, Object second, String third, Object fourth, String fifth) {
        return create(first, second, third, fourth, fifth);
    }
}
