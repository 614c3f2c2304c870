/*
 * Function adapter that casts its input to j5 and returns the result of b.map for it.
 */
package evbelor.vfito;

import androidx.arch.core.util.Function;

public final class AppLovinAdFunction implements Function {
    public AppLovinAdFunction() {}

    @Override
    public final Object apply(Object obj) {
        // Inputs of any other type fail here with ClassCastException.
        com.applovin.impl.j5 ad = (com.applovin.impl.j5) obj;
        return com.applovin.impl.sdk.ad.b.map(ad);
    }

    public AppLovinAdFunction(int i) {}
}
