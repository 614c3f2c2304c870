package evbelor.vfito;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider implements Provider {

    public ExecutorsProvider() {}

    @Override
    public final Object get() {
        // No cache is held here; every get goes to ExecutorsRegistrar.createBackgroundExecutor.
        return ExecutorsRegistrar.createBackgroundExecutor();
    }

    public ExecutorsProvider(int i) {}
}
