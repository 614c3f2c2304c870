/*
 * Function0 whose invoke returns CrashlyticsWorkers.Companion.blockingThreadMessage() afresh on
 * every call. The int constructor ignores its argument.
 */
package evbelor.vfito;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import kotlin.jvm.functions.Function0;

public final class CrashlyticsWorkersSupplier implements Function0 {

    public CrashlyticsWorkersSupplier() {}

    @Override
    public final Object invoke() {
        return CrashlyticsWorkers.Companion.blockingThreadMessage();
    }

    public CrashlyticsWorkersSupplier(int i) {}
}
