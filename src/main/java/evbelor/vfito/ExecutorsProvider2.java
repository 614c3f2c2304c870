/*
 * Provides, on each get call, the executor returned by ExecutorsRegistrar.createBlockingExecutor,
 * as a Firebase Provider.
 */
package evbelor.vfito;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider2 implements Provider {

    public ExecutorsProvider2() {}

    @Override
    public final Object get() {

        return ExecutorsRegistrar.createBlockingExecutor();
    }

    public ExecutorsProvider2(int i) {}
}
