package evbelor.vfito;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ClosingFuture;

public final class ClosingFunctionMapper implements Function {
    public ClosingFunctionMapper() {
    }

    public ClosingFunctionMapper(int i) {
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Input must be a ClosingFuture; the result is the future that tells when its step is done.
        return ((ClosingFuture) obj).statusFuture();
    }
}
