/*
 * Passes a message through the service's zzaV().zze().zza chain in one static call.
 */
package evbelor.vfito;

import com.google.android.gms.measurement.internal.zzic;

public final class AnalyticsLogger {
    public static void logError(zzic service, String message) {
        service.zzaV().zze().zza(message);
    }
}
