package outlined.helpers;

public final class ExceptionStrings {
    /**
     * The prefix text followed by the error's message.
     */
    public static String appendAndBuild(Throwable error, CharSequence prefix) {
        return new StringBuilder().append(prefix).append(error.getMessage()).toString();
    }
}
