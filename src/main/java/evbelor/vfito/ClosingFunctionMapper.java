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
        // Input must be a ClosingFuture; the result comes from ClosingFuture.pWSXTXqcsOU
        // unchanged.
        return ClosingFuture.pWSXTXqcsOU((ClosingFuture) obj);
    }
}
