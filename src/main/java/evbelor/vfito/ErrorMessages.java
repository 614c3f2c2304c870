package evbelor.vfito;

public final class ErrorMessages {
    /**
     * The prefix text followed by the error's message.
     */
    public static String appendMessage(Throwable error, CharSequence prefix) {
        return new StringBuilder().append(prefix).append(error.getMessage()).toString();
    }

    public static String buildMessage(Throwable error, CharSequence prefix) {
        return appendMessage(error, prefix);
    }

    public static String appendError(Throwable error, CharSequence prefix) {
        return appendMessage(error, prefix);
    }

    public static String compose(Throwable error, CharSequence prefix) {
        return appendMessage(error, prefix);
    }

    public static String appendThrowable(Throwable error, CharSequence prefix) {
        return appendMessage(error, prefix);
    }
}
