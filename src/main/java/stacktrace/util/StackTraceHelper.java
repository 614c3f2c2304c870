package stacktrace.util;

public final class StackTraceHelper {
    /**
     * The calling thread's current stack.
     */
    public static StackTraceElement[] getStackTrace() {
        return Thread.currentThread().getStackTrace();
    }
}
