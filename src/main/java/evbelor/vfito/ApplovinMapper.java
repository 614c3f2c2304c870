package evbelor.vfito;

import androidx.arch.core.util.Function;

public final class ApplovinMapper implements Function {

    public ApplovinMapper() {}

    @Override
    public final Object apply(Object arg1) {
        // An argument that is not a j5 throws ClassCastException before map runs.
        return        com.applovin.impl.m3.map((com.applovin.impl.j5) arg1);
    }

    public ApplovinMapper(int i) {}
}
