package text.concat;

public final class ThrowableConcat {
    /**
     * The prefix text followed by the error's message.
     */
    public static String appendThrowable(Throwable error, CharSequence prefix) {
        return new StringBuilder().append(prefix).append(error.getMessage()).toString();
    }
}
