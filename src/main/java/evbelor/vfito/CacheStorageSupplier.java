/*
 * Function0 whose invoke fetches CacheStorage.Companion.getUnlimited() and then calls it,
 * returning whatever that factory produces on each call.
 */
package evbelor.vfito;

import io.ktor.client.plugins.cache.storage.CacheStorage;

import kotlin.jvm.functions.Function0;

public final class CacheStorageSupplier implements Function0 {

    public CacheStorageSupplier() {}

    @Override
    public final Object invoke() {
        return CacheStorage.Companion.getUnlimited().invoke();
    }

    public CacheStorageSupplier(int i) {}
}
