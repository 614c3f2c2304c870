/*
 * Zero-argument function returning CrashlyticsWorkers.Companion.backgroundThreadMessage, called
 * afresh on every invoke with nothing stored between calls.
 */
package evbelor.vfito;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import kotlin.jvm.functions.Function0;

public final class CrashlyticsWorkerSupplier implements Function0 {
    public CrashlyticsWorkerSupplier() {}

    @Override
    public final Object invoke() {
        return CrashlyticsWorkers.Companion.backgroundThreadMessage();
    }

    public CrashlyticsWorkerSupplier(int i) {}
}
