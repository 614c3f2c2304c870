/*
 * Maps a Throwable to the shared empty Completable, routed through RxJavaPlugins.onAssembly so
 * installed assembly hooks apply.
 */
package evbelor.vfito;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableErrorMapper implements Function {

    public CompletableErrorMapper() {}

    @Override
    public final Object apply(Object throwable) {
        // The result is the same for every Throwable.
        Throwable error = (Throwable) throwable;
        return RxJavaPlugins.onAssembly(CompletableEmpty.INSTANCE);
    }

    public CompletableErrorMapper(int i) {}
}
