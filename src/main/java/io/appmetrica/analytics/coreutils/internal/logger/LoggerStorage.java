package io.appmetrica.analytics.coreutils.internal.logger;

/** The library's loggers: the public one of the main API key, or an anonymous one before activation. */
public final class LoggerStorage {
    private static final PublicLogger anonymous = new PublicLogger("AppMetrica");

    public static PublicLogger getMainPublicOrAnonymousLogger() {
        return anonymous;
    }
}
