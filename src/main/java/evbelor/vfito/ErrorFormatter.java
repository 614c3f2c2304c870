package evbelor.vfito;

public final class ErrorFormatter {
    /**
     * The prefix text followed by the error's message.
     */
    public static String format(Throwable error, CharSequence prefix) {
        return new StringBuilder().append(prefix).append(error.getMessage()).toString();
    }

    public static String appendError(Throwable error, CharSequence prefix) {
        return format(error, prefix);
    }

    public static String appendMessage(Throwable error, CharSequence prefix) {
        return format(error, prefix);
    }
}
