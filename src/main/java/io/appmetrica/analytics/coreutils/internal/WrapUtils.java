package io.appmetrica.analytics.coreutils.internal;

public final class WrapUtils {

    public static double getFiniteDoubleOrDefault(double value, double fallback) {
        return Double.isNaN(value) || Double.isInfinite(value) ? fallback : value;
    }
}
