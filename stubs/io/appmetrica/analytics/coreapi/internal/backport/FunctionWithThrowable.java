package io.appmetrica.analytics.coreapi.internal.backport;

/** Stand-in for AppMetrica's (not served) one-argument function that may throw; evbelor.vfito.ActivityFunction implements it. */
public interface FunctionWithThrowable<I, O> {
    O apply(I input) throws Throwable;
}
