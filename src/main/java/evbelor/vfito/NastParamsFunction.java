/*
 * An io.bidmachine Function that passes any object, uncast, to NastParams.ydqcr77cL and returns
 * its result.
 */
package evbelor.vfito;

import io.bidmachine.Function;
import io.bidmachine.ads.networks.nast.NastParams;

public final class NastParamsFunction implements Function {

    public NastParamsFunction() {}

    @Override
    public final Object apply(Object obj) {
        return NastParams.ydqcr77cL(obj);
    }

    public NastParamsFunction(int i) {}
}
