/*
 * Returns zzpv.zzC(a) plus b plus c; int addition wraps on overflow.
 */
package evbelor.vfito;

import com.google.android.gms.internal.consent_sdk.zzpv;

public final class SumCalculator {
    public static int addOffsets(int a, int b, int c) {
        return zzpv.zzC(a) + b + c;
    }
}
