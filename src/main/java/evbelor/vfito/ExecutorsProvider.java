package evbelor.vfito;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider implements Provider {

    public ExecutorsProvider() {}

    @Override
    public final Object get() {
        // No cache is held here; every get goes to ExecutorsRegistrar.qiXHkK.
        return ExecutorsRegistrar.qiXHkK();
    }

    public ExecutorsProvider(int i) {}
}
