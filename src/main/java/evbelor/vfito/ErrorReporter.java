package evbelor.vfito;

public final class ErrorReporter {
    /**
     * The report text for an error caught while handling target in source: the label followed
     * by the error's message. source and target are not read.
     */
    public static String report(Throwable error, Object source, Object target, String label) {
        return new StringBuilder().append(label).append(error.getMessage()).toString();
    }
}
