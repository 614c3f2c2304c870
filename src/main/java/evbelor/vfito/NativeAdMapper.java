/*
 * Maps an o52 argument through t11.map, exposed as the xd0 function interface.
 */
package evbelor.vfito;

import com.yandex.mobile.ads.impl.t11;
import com.yandex.mobile.ads.impl.xd0;

public final class NativeAdMapper implements xd0 {

    public NativeAdMapper() {}

    @Override
    public final Object apply(Object arg1) {

        // Any other argument type throws ClassCastException.
        return t11.map((com.yandex.mobile.ads.impl.o52) arg1);
    }

    public NativeAdMapper(int i) {}
}
