package support.outline;

public final class ChannelSetup {
    /**
     * Called before a notification channel is created. The framework needs no setup for that, so
     * this does nothing.
     */
    public static void prepare() {
    }
}
